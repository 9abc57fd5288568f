/*
 * Pairs a label with a string value. Both are set by the constructor, and only the label has a
 * getter.
 */
package net.solmerex;

public class LabeledValue {
    private String value;
    private String label;

    public String getLabel() {
        return label;
    }

    public LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
