/*
 * Immutable holder for a single string set at construction.
 */
package net.solmerex;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
