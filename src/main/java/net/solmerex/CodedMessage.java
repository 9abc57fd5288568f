/*
 * Immutable pair of an integer code and a message string, both set once by the constructor.
 */
package net.solmerex;

public class CodedMessage {
    private String message;
    private int code;

    public int getCode() {
        return code;
    }

    public CodedMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
