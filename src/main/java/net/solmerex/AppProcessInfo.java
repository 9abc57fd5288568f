/*
 * Holds what is shown for one running process: names, ids, icon, a memory figure, a system flag
 * and a selection flag. Values come in through setters or the three-argument constructor and go
 * out through getters and toString.
 */
package net.solmerex;

import android.graphics.drawable.Drawable;

public class AppProcessInfo {
    private String appName, processName, process;
    private int pid, uid;
    private Drawable icon;
    private long memory;
    private String cpu, threadsCount;
    private boolean system;
    /**
     * Public even though it also has accessors, so it can be read or written either way.
     */
    public boolean selected;

    /**
     * Leaves the process name null and pid and uid at 0 until they are set.
     */
    public AppProcessInfo() {
    }

    /**
     * The only way to set pid and uid, which have no setters.
     */
    public AppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProcessName() {
        return this.processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getUid() {
        return this.uid;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemory() {
        return this.memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public boolean isSystem() {
        return this.system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    @Override
    public String toString() {
        return "AppProcessInfo{" +
                "appName='" + appName + '\'' +
                ", processName='" + processName + '\'' +
                ", process='" + process + '\'' +
                ", pid=" + pid +
                ", uid=" + uid +
                ", icon=" + icon +
                ", memory=" + memory +
                ", cpu='" + cpu + '\'' +
                ", threadsCount='" + threadsCount + '\'' +
                ", isSystem=" + system +
                '}';
    }
}
