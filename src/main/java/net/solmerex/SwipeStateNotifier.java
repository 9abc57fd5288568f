package net.solmerex;

/**
 * Told of the swipe switch by the main page; nothing listens to it yet.
 */
public class SwipeStateNotifier {

    private static final SwipeStateNotifier INSTANCE = new SwipeStateNotifier();

    public static SwipeStateNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * The flag passed in is not stored, so there is nothing to read back.
     */
    public void post(boolean enabled) {
    }
}
