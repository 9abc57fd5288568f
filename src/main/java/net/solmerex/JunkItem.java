/*
 * Wraps one JunkNode with the index of the result group it came from and a checked flag of its
 * own. The index is 0 to 3 when JunkScanner builds the item.
 */
package net.solmerex;

public class JunkItem implements JunkDialogItem {
    private JunkNode node;
    private int type;
    private boolean checked;

    public JunkItem(JunkNode node, int type) {
        this.node = node;
        this.type = type;
    }

    public JunkNode getNode() {
        return this.node;
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Changing this does not change the node's checked flag; the two start equal only because the
     * scanner copies the value across.
     */
    public JunkItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public int getType() {
        return this.type;
    }
}
