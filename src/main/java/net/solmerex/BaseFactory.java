package net.solmerex;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes one instance per class on first use and keeps it.
 */
public abstract class BaseFactory {
    protected CleanerApp app;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public BaseFactory(CleanerApp app) {
        this.app = app;
    }

    /**
     * synchronized, so two threads asking at once share one instance.
     */
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = createInstance(type, type.getName());
            // A null result is not stored, so an unknown type is tried again on each call.
            if (service != null) {
                services.put(type, service);
            }
        }
        // Unchecked cast: createInstance must return an instance of type.
        return (T) service;
    }

    /**
     * Makes an instance of type; null for a type this factory does not make.
     */
    protected <T> T createInstance(Class<T> type, String key) {
        return null;
    }
}
