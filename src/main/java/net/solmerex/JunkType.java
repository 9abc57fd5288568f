/*
 * Header entry for one junk group in a dialog: a title, a preformatted total size string, an icon
 * resource, and checked and progress flags. Its JunkItem children sit in the inherited item list.
 * As a JunkDialogItem it can share a list with those items.
 */
package net.solmerex;

public class JunkType extends ItemList<JunkItem> implements JunkDialogItem {
    private String title;
    private String totalSize;
    private int iconRes;
    private boolean checked;
    private boolean progressVisible;

    public String getTitle() {
        return this.title;
    }

    public JunkType setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    /**
     * Unlike the other setters it returns nothing, so it cannot be chained.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTotalSize() {
        return this.totalSize;
    }

    /**
     * Takes display text, not a number, so any formatting happens before the call.
     */
    public JunkType setTotalSize(String totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public JunkType setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isProgressVisible() {
        return this.progressVisible;
    }

    public JunkType setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        return this;
    }

    @Override
    public String toString() {
        return "JunkType{" +
                "title='" + title + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ",, isCheck=" + checked +
                ", isProgressVisible=" + progressVisible +
                '}';
    }
}
