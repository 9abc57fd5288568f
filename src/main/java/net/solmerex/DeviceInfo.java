/*
 * Gathers the latest snapshot of device state in one object: memory, storage, battery, CPU, a
 * process summary, the app list, several checkable lists and a set of deleted paths. Every field
 * starts as an empty object or an empty collection, so getters return non-null values until a
 * setter passes null. Getters hand out the stored objects themselves and setters replace them, so
 * callers share and edit the same instances.
 */
package net.solmerex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeviceInfo {
    private long timestamp;
    private MemoryInfo memoryInfo = new MemoryInfo();
    private StorageInfo storageInfo = new StorageInfo();
    /**
     * Built with the no-argument constructor, so this placeholder does not join the static history
     * that the four-argument constructor keeps.
     */
    private BatteryInfo batteryInfo = new BatteryInfo();
    private CpuInfo cpuInfo = new CpuInfo();
    private List<CheckableName> checkableNames = new ArrayList<>();
    private List<MusicInfo> musicItems = new ArrayList<>();
    private List<FileEntry> fileEntries = new ArrayList<>();
    private List<CheckableLabel> checkableLabels = new ArrayList<>();
    private List<AppInfo> apps = new ArrayList<>();
    /**
     * An empty process list with a total ratio of 0.0, so readers can iterate without a null
     * check.
     */
    private ProcessSummary processSummary = new ProcessSummary(new ArrayList<AppProcessInfo>(), 0.0D);
    private HashSet<String> deletedPaths = new HashSet<>();

    /**
     * Both arguments are ignored; all state comes from the field initializers and the setters.
     */
    public DeviceInfo(CleanerApp app, DataModule dataModule) {
    }

    public MemoryInfo getMemoryInfo() {
        return this.memoryInfo;
    }

    public void setMemoryInfo(MemoryInfo memoryInfo) {
        this.memoryInfo = memoryInfo;
    }

    public StorageInfo getStorageInfo() {
        return this.storageInfo;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    public CpuInfo getCpuInfo() {
        return this.cpuInfo;
    }

    public void setCpuInfo(CpuInfo cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public BatteryInfo getBatteryInfo() {
        return this.batteryInfo;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public List<CheckableName> getCheckableNames() {
        return this.checkableNames;
    }

    public void setCheckableNames(List<CheckableName> checkableNames) {
        this.checkableNames = checkableNames;
    }

    public List<MusicInfo> getMusicItems() {
        return this.musicItems;
    }

    public void setMusicItems(List<MusicInfo> musicItems) {
        this.musicItems = musicItems;
    }

    public List<FileEntry> getFileEntries() {
        return this.fileEntries;
    }

    public void setFileEntries(List<FileEntry> fileEntries) {
        this.fileEntries = fileEntries;
    }

    public List<CheckableLabel> getCheckableLabels() {
        return this.checkableLabels;
    }

    public void setCheckableLabels(List<CheckableLabel> checkableLabels) {
        this.checkableLabels = checkableLabels;
    }

    /**
     * Returns the live set, so edits made through it change this object's deleted paths.
     */
    public HashSet<String> getDeletedPaths() {
        return this.deletedPaths;
    }

    public void setDeletedPaths(HashSet<String> deletedPaths) {
        this.deletedPaths = deletedPaths;
    }

    /**
     * Returns the same list object on every call, so adding to it changes the apps held here.
     */
    public List<AppInfo> getApps() {
        return this.apps;
    }

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
    }

    public ProcessSummary getProcessSummary() {
        return this.processSummary;
    }

    public void setProcessSummary(ProcessSummary processSummary) {
        this.processSummary = processSummary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
