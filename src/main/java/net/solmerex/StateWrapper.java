/*
 * Wraps an int state; isActive is true only for states 1 and 2.
 */
package net.solmerex;

public class StateWrapper {
    private int state;
    public StateWrapper(int state) {
        this.state = state;
    }

    public boolean isActive() {
        return state == 1 || state == 2;
    }
}
