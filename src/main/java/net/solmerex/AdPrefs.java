package net.solmerex;

/**
 * The ad preferences holder that ServiceFactory makes; nothing reads from it yet.
 */
public class AdPrefs {

    /**
     * The app is not kept; the constructor only takes what the factory passes.
     */
    public AdPrefs(CleanerApp app) {
    }
}
