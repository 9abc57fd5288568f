/*
 * Answers CleanerApi calls. It builds memory, storage and CPU snapshots from FileScanner and
 * CpuUtils, and hands listing, process and deletion work to FileScanner, AppScanner and ListUtils.
 * The four file-listing methods first check READ_EXTERNAL_STORAGE and return an empty list when it
 * is not granted. dataModule is read only by getCpuInfo, which falls back to the temperature
 * already stored in DeviceInfo.
 */
package net.solmerex;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StorageInfoProvider extends BaseDataService implements CleanerApi {

    private DataModule dataModule;

    public StorageInfoProvider(CleanerServiceImpl service, CleanerApp app, DataModule dataModule) {
        super(service, app);
        this.dataModule = dataModule;
    }

    @MethodHash(hash = 1707301668)
    @Override
    public MemoryInfo getMemoryInfo() throws ServiceException {
        MemoryInfo memoryInfo = new MemoryInfo();
        // Both memory figures come from FileScanner, and usedMemory is their plain difference with
        // no clamping at zero.
        long totalMemory = FileScanner.getTotalMemory();
        long availMemory = FileScanner.getAvailMemory(context);
        long usedMemory = totalMemory - availMemory;
        // The ratio is rounded half-up to two decimals and then scaled: 6 GB used of 8 GB gives
        // 0.75 and then 75. A total of zero makes divide throw ArithmeticException.
        int usedRate = (int) (BigDecimal.valueOf(usedMemory).divide(BigDecimal.valueOf(totalMemory), 2, BigDecimal.ROUND_HALF_UP).floatValue() * 100);
        memoryInfo.setTotalMemory(totalMemory);
        memoryInfo.setAvailMemory(availMemory);
        memoryInfo.setUsedMemory(usedMemory);
        memoryInfo.setUsedRatio(usedRate);
        return memoryInfo;
    }

    @MethodHash(hash = 373967130)
    @Override
    public StorageInfo getStorageInfo() throws ServiceException {
        StorageInfo storageInfo = new StorageInfo();
        long totalSpace = FileScanner.getTotalStorage();
        long availSpace = FileScanner.getAvailStorage();
        long usedSpace = totalSpace - availSpace;
        // Computed the same way as in getMemoryInfo, so the result lies between 0 and 100 whenever
        // the available space is between zero and the total.
        int usedRate = (int) (BigDecimal.valueOf(usedSpace).divide(BigDecimal.valueOf(totalSpace), 2, BigDecimal.ROUND_HALF_UP).floatValue() * 100);
        storageInfo.setTotalStorage(totalSpace);
        storageInfo.setAvailStorage(availSpace);
        storageInfo.setUsedStorage(usedSpace);
        storageInfo.setUsedRatio(usedRate);
        return storageInfo;
    }

    @MethodHash(hash = -925677043)
    @Override
    public CpuInfo getCpuInfo() throws ServiceException {
        CpuInfo cpuInfo = new CpuInfo();

        // 获取目标温度
        double temp = CpuUtils.getTemperature();
        // A reading of zero or below, or of 80 or above, is treated as invalid. It is replaced by
        // the temperature already in DeviceInfo plus 2 and RandomProvider's nextInt(5).
        if (temp <= 0 || temp >= 80) {
            temp = dataModule.getDeviceInfo().getCpuInfo().getTemp() + RandomProvider.getRandom().nextInt(5) + 2.0f;
        }

        // 获取核心数
        int core = CpuUtils.getCoreCount();
        String[] freq = CpuUtils.getFrequencies(core);
        int usedRatio = CpuUtils.getUsedRatio();

        cpuInfo.setTemp(temp);
        cpuInfo.setCore(core);
        cpuInfo.setFreq(freq);
        cpuInfo.setUsedRatio(usedRatio);
        return cpuInfo;
    }

    @MethodHash(hash = -1164616422)
    @Override
    public List<CheckableName> listCheckableNames() throws ServiceException {
        // Without read permission, each lister returns a new empty list instead of scanning.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
        return FileScanner.listCheckableNames(context);
    }

    @MethodHash(hash = 2002597535)
    @Override
    public List<MusicInfo> listMusic() throws ServiceException {
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
        return FileScanner.listMusic(context);
    }

    @MethodHash(hash = -1844259590)
    @Override
    public List<FileEntry> listFileEntries() throws ServiceException {
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
        return FileScanner.listFileEntries(context);
    }

    @MethodHash(hash = -1309325193)
    @Override
    public List<CheckableLabel> listCheckableLabels(String target) throws ServiceException {
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return new ArrayList<>();
        }
        return FileScanner.listCheckableLabels(target);
    }

    @MethodHash(hash = -1890900171)
    @Override
    public List<AppInfo> getPackageInfos() throws ServiceException {
        // Unlike the file listers, the app, process and deletion calls run without a permission
        // check.
        return AppScanner.listApps(context);
    }

    @MethodHash(hash = -821074599)
    @Override
    public ProcessSummary getOverview() throws ServiceException {
        return AppScanner.getProcessSummary(context);
    }

    @MethodHash(hash = -153316015)
    @Override
    public HashSet<String> deleteFiles(HashSet<String> preset) throws ServiceException {
        return FileScanner.deleteFiles(context, preset);
    }

    @MethodHash(hash = -2060220760)
    @Override
    public long stopProcesses(Set<String> filters) throws ServiceException {
        return AppScanner.stopProcesses(context, filters);
    }

    @MethodHash(hash = -394052698)
    @Override
    public boolean deleteEntries(List<JunkDialogItem> entries) throws ServiceException {
        return ListUtils.deleteEntries(context, entries);
    }
}
