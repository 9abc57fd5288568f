/*
 * Pairs a fixed name with a checked flag that starts false and changes only through setChecked.
 */
package net.solmerex;

public class CheckableName {
    private String name;
    private boolean checked;

    public CheckableName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return this.name;
    }
}
