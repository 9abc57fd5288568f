/*
 * Immutable holder of one function's settings: an interval in hours, a disabled flag and an
 * untyped item list, each set once in the constructor.
 */
package net.solmerex;

import java.util.List;

/**
 * Settings of one function (charging screen, swipe, notifications, trigger, ...).
 */
public class FunctionInfo {

    private final float intervalHours;
    private final boolean disabled;
    private final List<?> items;

    public FunctionInfo(float intervalHours, boolean disabled, List<?> items) {
        this.intervalHours = intervalHours;
        this.disabled = disabled;
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getItems.
        this.items = items;
    }

    /**
     * 0 means the caller's default.
     */
    public float getIntervalHours() {
        return intervalHours;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public List<?> getItems() {
        return items;
    }
}
