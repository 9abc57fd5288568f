package net.solmerex;

/**
 * Marks the backend of the settings store.
 */
public interface ConfigCallback {
}
