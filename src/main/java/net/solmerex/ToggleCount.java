/*
 * Pairs an enabled flag with a count, both set by the constructor; only the count can be read
 * back.
 */
package net.solmerex;

public class ToggleCount {
    private int count;
    private boolean enabled;

    public int getCount() {
        return count;
    }

    public ToggleCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
