package net.solmerex;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one model per simple class name.
 */
public class ModelStore {
    /**
     * Keys are simple class names, so same-named classes in different packages share one entry.
     */
    protected Map<String, Object> models = new HashMap<>();
}
