/*
 * Immutable pair of an enabled flag and a count, both set by the constructor and both readable
 * through getters.
 */
package net.solmerex;

public class ToggleStatus {
    private int count;
    private boolean enabled;

    public ToggleStatus(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
