package net.solmerex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every method may throw AdExtra. NotificationTrigger reads the temperature and used ratio from
 * getTemperature, and the used ratio from getBatteryStatus.
 */
public interface CleanerApi extends ServiceApi {

    List<FileEntry> getInstalledApps() throws AdExtra;

    List<MusicInfo> getCacheEntries() throws AdExtra;

    long sumSizes(Set<String> packages) throws AdExtra;

    MemoryInfo getBatteryStatus() throws AdExtra;

    List<CheckableName> listRunningApps() throws AdExtra;

    CpuInfo getTemperature() throws AdExtra;

    HashSet<String> filterPackages(HashSet<String> packages) throws AdExtra;

    StorageInfo getCleanResult() throws AdExtra;

    List<CheckableLabel> getEntriesFor(String pkg) throws AdExtra;

    boolean deleteEntries(List<JunkDialogItem> entries) throws AdExtra;

    List<AppInfo> getPackageInfos() throws AdExtra;

    ProcessSummary getOverview() throws AdExtra;
}
