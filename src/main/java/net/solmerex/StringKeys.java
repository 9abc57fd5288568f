/*
 * Two constant strings produced by StringDecoder.decode when the class is first loaded.
 */
package net.solmerex;

public class StringKeys {
    public static final String keyOne = StringDecoder.decode("00711159");
    public static final String keyTwo = StringDecoder.decode("c21cc658");
}
