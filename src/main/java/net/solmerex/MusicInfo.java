/*
 * Describes one audio item, with title, album, artist, url, duration and size, plus a checked flag
 * for selection. Only the six-argument constructor fills these fields, and none of them has a
 * setter.
 */
package net.solmerex;

public class MusicInfo {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String url;
    private int duration;
    private long size;
    private boolean checked;

    public MusicInfo() {
    }

    /**
     * Leaves id at 0 and checked false.
     */
    public MusicInfo(String title, String album, String artist, String url, int duration, long size) {
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.url = url;
        this.duration = duration;
        this.size = size;
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * The only field that can change after construction.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAlbum() {
        return this.album;
    }

    public String getArtist() {
        return this.artist;
    }

    public String getUrl() {
        return this.url;
    }

    public long getSize() {
        return this.size;
    }

    /**
     * Labels the output "Music" and leaves out the checked flag.
     */
    @Override
    public String toString() {
        return "Music{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
