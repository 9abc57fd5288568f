/*
 * Pairs a fixed label with a checked flag that the constructor sets and setChecked changes later;
 * the label itself cannot be changed.
 */
package net.solmerex;

public class CheckableLabel {
    private String label;
    private boolean checked;

    public CheckableLabel(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLabel() {
        return this.label;
    }
}
