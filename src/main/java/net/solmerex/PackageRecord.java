package net.solmerex;

/**
 * Holds a package's name, path and size; size is an int here.
 */
public class PackageRecord {
    private String name;
    private String path;
    private int size;

    public PackageRecord() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
