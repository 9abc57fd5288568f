package net.solmerex;

/**
 * Base of the request builders a backend is made with.
 */
public class BaseStorageModule {
}
