/*
 * Describes one file entry by path, title and count, and derives the file name from the path.
 */
package net.solmerex;

public class FileEntry {
    private String path;
    private String title;
    private String fileName;
    private int count;

    public FileEntry() {
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
        // Keeps everything after the last "/". For example, "/sdcard/a/b.mp3" gives "b.mp3". A
        // path with no slash is kept whole, since lastIndexOf returns -1, and a trailing slash
        // gives an empty name. A null path throws NullPointerException.
        int lastSlash = this.path.lastIndexOf("/");
        this.fileName = this.path.substring(lastSlash + 1);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
