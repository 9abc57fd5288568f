/*
 * Node in a tree of junk entries, with a name, size, path and description, child nodes, and flags
 * for expanded, visible and checked. Most setters return this for chaining, and sorting goes
 * through compareCacheFirst.
 */
package net.solmerex;

import com.da.cf.phonecler2.R;

import java.util.ArrayList;

public class JunkNode implements Comparable {
    private String name;
    private long size;
    private String path;
    private String description;
    /**
     * Starts empty rather than null, so callers can add children or iterate right away.
     */
    private ArrayList<JunkNode> children = new ArrayList<>();
    private boolean expanded = false;
    private boolean visible = true;
    private boolean checked = false;

    @Override
    public int compareTo(Object o) {
        // The type is not checked first, so comparing with a non-JunkNode throws ClassCastException.
        return compareCacheFirst((JunkNode) o);
    }

    public String getName() {
        return this.name;
    }

    public JunkNode setName(String name) {
        this.name = name;
        return this;
    }

    public long getSize() {
        return this.size;
    }

    public JunkNode setSize(long size) {
        this.size = size;
        return this;
    }

    public String getPath() {
        return this.path;
    }

    public JunkNode setPath(String path) {
        this.path = path;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public JunkNode setDescription(String description) {
        this.description = description;
        return this;
    }

    public ArrayList<JunkNode> getChildren() {
        return this.children;
    }

    public JunkNode setChildren(ArrayList<JunkNode> children) {
        this.children = children;
        return this;
    }

    public JunkNode setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public JunkNode setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Orders by size, smallest first, except that a node named like the ad_system_cache string
     * resource always compares greater and so sorts last. This side is checked first, so two such
     * nodes each report 1 against the other. For example, sizes 10 against 20 give -1, and 20
     * against 20 give 0. The string is looked up from the application on every call.
     */
    public int compareCacheFirst(JunkNode other) {
        String systemCacheName = EventBuilder.resolveString(CleanerApp.getInstance(), R.string.ad_system_cache);
        if (this.name != null && this.name.equals(systemCacheName)) {
            return 1;
        }

        if (other.name != null && other.name.equals(systemCacheName)) {
            return -1;
        }

        long ownSize = this.size;
        long otherSize = other.size;
        if (ownSize > otherSize) {
            return 1;
        }

        return ownSize < otherSize ? -1 : 0;
    }
}
