package net.solmerex;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for types that hold a lazily created list of items; the list stays null until the first
 * addItem.
 */
public abstract class ItemList<T> {
    protected List<T> items;

    public List<T> getItems() {
        return items;
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    /**
     * Returns null when the list is empty or i is past the end; a negative i on a non-empty list
     * throws IndexOutOfBoundsException.
     */
    public T getItem(int i) {
        return hasItems() && i < items.size() ? items.get(i) : null;
    }

    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }
}
