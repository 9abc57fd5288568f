package net.solmerex;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every method may throw AdExtra. NotificationTrigger reads the temperature and used ratio from
 * getCpuInfo, and the used ratio from getMemoryInfo.
 */
public interface CleanerApi extends ServiceApi {

    List<FileEntry> listFileEntries() throws AdExtra;

    List<MusicInfo> listMusic() throws AdExtra;

    long stopProcesses(Set<String> packages) throws AdExtra;

    MemoryInfo getMemoryInfo() throws AdExtra;

    List<CheckableName> listCheckableNames() throws AdExtra;

    CpuInfo getCpuInfo() throws AdExtra;

    HashSet<String> deleteFiles(HashSet<String> paths) throws AdExtra;

    StorageInfo getStorageInfo() throws AdExtra;

    List<CheckableLabel> listCheckableLabels(String dir) throws AdExtra;

    boolean deleteEntries(List<JunkDialogItem> entries) throws AdExtra;

    List<AppInfo> getPackageInfos() throws AdExtra;

    ProcessSummary getOverview() throws AdExtra;
}
