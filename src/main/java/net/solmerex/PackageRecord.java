/*
 * Mutable record with a no-argument constructor; its fields start as null and 0 and are filled one
 * at a time through setters.
 */
package net.solmerex;

/**
 * Holds a package's name, path and version code.
 */
public class PackageRecord {
    private String name;
    private String path;
    private int versionCode;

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

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
