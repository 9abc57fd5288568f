package net.solmerex;

public class StringDecoder {

    /**
     * Callers get their argument back as is, null included.
     */
    public static String decode(String encoded) {
        // Decoding is deliberately not written: the input is returned unchanged.
        return encoded;
    }
}
