/*
 * Describes one installed app for list display, filled by chained setters that each return the
 * same object. Sorting goes through compareTo, which puts user apps ahead of system apps and
 * orders each group by name.
 */
package net.solmerex;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class AppInfo implements Comparable {
    /**
     * Public and read through isChecked; there is no setter, so callers write the field directly.
     */
    public boolean checked;
    private PackageInfo packageInfo;
    private boolean system;
    private Drawable icon;
    private String name;
    private String packageName;
    private long size;
    private long installTime;

    @Override
    public int compareTo(@NonNull Object o) {
        // The cast is not guarded, so comparing with anything but an AppInfo throws
        // ClassCastException.
        return compareSystemThenName((AppInfo) o);
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Setters return this so several fields can be set in one chained expression.
     */
    public AppInfo setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public boolean isSystem() {
        return this.system;
    }

    public AppInfo setSystem(boolean system) {
        this.system = system;
        return this;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public AppInfo setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public AppInfo setName(String name) {
        this.name = name;
        return this;
    }

    public long getSize() {
        return size;
    }

    public AppInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public long getInstallTime() {
        return this.installTime;
    }

    public AppInfo setInstallTime(long installTime) {
        this.installTime = installTime;
        return this;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public AppInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "mPackageInfo=" + packageInfo +
                ", mIsSystem=" + system +
                ", mDrawable=" + icon +
                ", mName='" + name + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mSize=" + size +
                ", mInstallTime=" + installTime +
                '}';
    }

    /**
     * Returns a negative value when this app sorts first. With equal system flags the names are
     * compared with String.compareTo, which is case-sensitive, so "Zed" sorts before "alpha".
     * Otherwise a user app against a system app gives -1 and the reverse gives 1. A null name on
     * this object throws NullPointerException when the flags match.
     */
    public int compareSystemThenName(@NonNull AppInfo o) {
        if ((this.isSystem() && o.isSystem())
                ||(!this.isSystem() && !o.isSystem())) {
            return this.getName().compareTo(o.getName());
        } else if (this.isSystem() && !o.isSystem()) {
            return 1;
        } else if (!this.isSystem() && o.isSystem()) {
            return -1;
        }
        return 0;
    }
}
