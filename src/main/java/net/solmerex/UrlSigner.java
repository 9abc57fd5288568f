/*
 * Signs a query string by appending the client id and the lowercase SHA-256 hex of the source
 * followed by the client id, hashed as UTF-8.
 */
package net.solmerex;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UrlSigner {

    /**
     * Appends the client id and the SHA-256 hex of source + clientId:
     * "source&cid=clientId&sign=hex".
     */
    public static String sign(String source, String clientId) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((source + clientId).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value: 0x0a
                // gives "0a" and -1 gives "ff". Every byte therefore yields two characters, and
                // the hex is 64 long.
                hex.append(String.format("%02x", b));
            }
            return source + "&cid=" + clientId + "&sign=" + hex;
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
