package net.solmerex;

/**
 * Keeps the last swipe-switch state the main page posted.
 */
public class SwipeStateNotifier {

    private static final SwipeStateNotifier INSTANCE = new SwipeStateNotifier();
    private boolean enabled;

    public static SwipeStateNotifier getInstance() {
        return INSTANCE;
    }

    public void post(boolean enabled) {
        this.enabled = enabled;
    }
}
