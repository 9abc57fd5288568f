/*
 * Wraps a JunkScanResult with a position that starts at -1 and no current JunkType. Only the
 * source can be read back.
 */
package net.solmerex;

public class ItemCursor {
    private JunkScanResult source;
    private int index;
    private JunkType current;

    public ItemCursor(JunkScanResult source) {
        this.source = source;
        this.current = null;
        this.index = -1;
    }

    public JunkScanResult getSource() {
        return source;
    }
}
