/*
 * Builds a list of installed packages from PackageManager and a per-package memory summary of
 * running processes from ActivityManager. listApps filters and sorts the installed list.
 * stopProcesses takes a fresh summary to total memory before it kills background processes. Both
 * listings leave out this app's own package. The methods are static and keep no state, so each
 * call queries the system again.
 */
package net.solmerex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the installed apps and the running processes, and stops processes.
 */
public class AppScanner {

    /**
     * The apps the user installed, other than this one, by name.
     */
    public static List<AppInfo> listApps(Context context) {
        List<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : listInstalledApps(context)) {
            // Packages flagged as system in listInstalledApps are left out.
            if (!app.isSystem()) {
                apps.add(app);
            }
        }
        // Sorted by AppInfo's own compareTo ordering.
        Collections.sort(apps);
        return apps;
    }

    /**
     * Every installed package other than this one; size is that of its APK.
     */
    public static List<AppInfo> listInstalledApps(Context context) {
        PackageManager manager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : manager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Packages without an ApplicationInfo are skipped, since the label, icon, flags and
            // size all come from it.
            if (app == null || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            // Size is the length of the base APK file only; a null sourceDir gives 0.
            apps.add(new AppInfo().setPackageInfo(info).setPackageName(info.packageName)
                    .setName(app.loadLabel(manager).toString()).setIcon(app.loadIcon(manager))
                    .setSystem((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    .setSize(app.sourceDir == null ? 0 : new File(app.sourceDir).length())
                    .setInstallTime(info.firstInstallTime));
        }
        return apps;
    }

    /**
     * The running apps other than this one, one row per package, and their memory in MB as the
     * total.
     */
    public static ProcessSummary getProcessSummary(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        Map<String, AppProcessInfo> rows = new LinkedHashMap<>();
        long total = 0;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null from getRunningAppProcesses is treated as an empty list.
        for (ActivityManager.RunningAppProcessInfo process : processes == null
                ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : processes) {
            // The process's first package names the row; without a package list, the part of the
            // process name before any ':' is used, so "com.x:remote" groups under "com.x".
            String name = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName.split(":")[0];
            if (name.equals(context.getPackageName())) {
                continue;
            }
            AppProcessInfo row = rows.get(name);
            // The first process seen for a package creates its row with that process's pid and
            // uid; later processes only add memory.
            if (row == null) {
                row = new AppProcessInfo(name, process.pid, process.uid);
                row.setAppName(name);
                try {
                    ApplicationInfo app = packageManager.getApplicationInfo(name, 0);
                    row.setAppName(app.loadLabel(packageManager).toString());
                    row.setIcon(app.loadIcon(packageManager));
                    row.setSystem((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Not an installed package: the row keeps the process name.
                }
                rows.put(name, row);
            }
            Debug.MemoryInfo[] memory = manager.getProcessMemoryInfo(new int[] {process.pid});
            // getTotalPss is in kilobytes, so 2048 kB becomes 2,097,152 bytes; an empty answer
            // counts as 0.
            long bytes = memory == null || memory.length == 0 ? 0 : memory[0].getTotalPss() * 1024L;
            row.setMemory(row.getMemory() + bytes);
            total += bytes;
        }
        // Bytes are converted to MB, rounded half-up to two places: 3,670,016 bytes gives 3.5, and
        // 1,000,000 bytes gives 0.95.
        double mb = new BigDecimal(total / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new ProcessSummary(new ArrayList<>(rows.values()), mb);
    }

    /**
     * Stops the background processes of the given packages and returns the memory they used.
     */
    public static long stopProcesses(Context context, Set<String> packages) {
        long freed = 0;
        // Memory is summed from a summary taken before any kill, matching rows by getProcessName
        // against the requested names; a package that is not running adds 0.
        for (AppProcessInfo process : getProcessSummary(context).getProcesses()) {
            if (packages.contains(process.getProcessName())) {
                freed += process.getMemory();
            }
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The kill is requested for every given name, whether or not it appeared in the summary.
        for (String name : packages) {
            manager.killBackgroundProcesses(name);
        }
        return freed;
    }
}
