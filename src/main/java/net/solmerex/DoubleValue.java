/*
 * Immutable holder for one double, set by the constructor.
 */
package net.solmerex;

public class DoubleValue {
    private double value;

    public double getValue() {
        return value;
    }

    public DoubleValue(double value) {
        this.value = value;
    }
}
