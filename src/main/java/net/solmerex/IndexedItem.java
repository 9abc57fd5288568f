/*
 * Immutable pairing of a JunkNode with an integer index, both fixed by the constructor.
 */
package net.solmerex;

public class IndexedItem {
    private int index;
    private JunkNode item;

    public int getIndex() {
        return index;
    }

    public JunkNode getItem() {
        return item;
    }

    public IndexedItem(int index, JunkNode item) {
        this.item = item;
        this.index = index;
    }
}
