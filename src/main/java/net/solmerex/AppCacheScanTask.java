/*
 * Collects per-app cache sizes in the background and reports them through a callback listener, not
 * through publishProgress. onPreExecute arms a two-minute timeout that AppScanTimeoutTask checks
 * against the running flag, and onPostExecute disarms it. On Android O and later, doInBackground
 * samples random installed apps one by one and estimates each cache from the app size. On older
 * versions it asks the package manager for every package's sizes, and StatsObserver gathers the
 * asynchronous replies. Both paths end with a single group node wrapping the found items, passed
 * to onComplete.
 */
package net.solmerex;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;

import com.da.cf.phonecler2.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class AppCacheScanTask extends AsyncTask<Void, JunkNode, Void> {

    /**
     * Package-private so the timeout task can call onCancelled on it.
     */
    JunkScanner.CacheScanCallback listener;
    /**
     * Package name to app label, filled while size requests are issued.
     */
    private HashMap<String, String> labels;
    private ArrayList<JunkNode> items;
    /**
     * Sum of the sizes of items whose size is positive; it becomes the group's size.
     */
    private long totalSize = 0;
    /**
     * Number of packages queried. The observer completes when doneCount reaches it.
     */
    private int totalCount;
    private int doneCount;
    /**
     * The timeout only reports cancellation while this is true. scanAllPackages clears it once
     * every request is issued, before the replies arrive.
     */
    boolean running = true;
    /**
     * Position within the sampled index set; it advances one step per sampled app.
     */
    private int sampleIndex = 0;
    private Runnable timeoutTask;

    public AppCacheScanTask(JunkScanner.CacheScanCallback callback) {
        this.listener = callback;
        this.timeoutTask = new AppScanTimeoutTask(this);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 120000 ms is two minutes.
        BackgroundExecutor.postDelayed(this.timeoutTask, 120000L);
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.listener.onStart();
        if (this.isCancelled()) {
            this.listener.onEmpty();
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.scanSampledPackages();
        } else {
            this.scanAllPackages();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        BackgroundExecutor.cancel(this.timeoutTask);
    }

    private void scanSampledPackages() {
        this.items = new ArrayList<>();
        List<AppInfo> apps = AppScanner.listInstalledApps(CleanerApp.getInstance());
        int count = apps.size();
        // With no installed apps, the listener still gets onComplete: one zero-size group with an
        // empty child list.
        if (count == 0) {
            JunkNode group = new JunkNode();
            group.setName(EventBuilder.resolveString(CleanerApp.getInstance(), R.string.ad_system_cache)).setSize(0L)
                    .setChildren(this.items).setExpanded(true).setVisible(false).setChecked(true);
            ArrayList<JunkNode> groups = new ArrayList<>();
            groups.add(group);
            this.listener.onComplete(groups);
            return;
        }

        HashSet<Integer> sampleIndices = new HashSet<>();
        Random random = new Random();
        // Twelve draws go into a set, so duplicates collapse: between 1 and 12 apps are sampled.
        // With 5 installed apps, at most 5 are sampled.
        for (int i = 0; i < 12; ++i) {
            sampleIndices.add(random.nextInt(apps.size()));
        }
        this.sampleNext(apps, sampleIndices);
    }

    /**
     * Takes one step per element of sampleIndices, reading the app at the sampleIndex-th sampled
     * index. Every sampled index is below apps.size(), so it stays in range.
     */
    private void sampleNext(List<AppInfo> apps, HashSet<Integer> sampleIndices) {
        if (this.sampleIndex < sampleIndices.size()) {
            // The set is copied to a list at each step so it can be indexed. The set is not
            // modified while sampling runs.
            AppInfo app = apps.get(new ArrayList<>(sampleIndices).get(this.sampleIndex));
            JunkNode junkNode = new JunkNode();
            // reports a fifteenth of the app size as cache
            junkNode.setPath(app.getPackageName()).setName(app.getName()).setDescription("")
                    .setSize(app.getSize() / 15).setChecked(true);
            // Zero-size nodes are left out of the group, but onItemFound still reports them.
            if (junkNode.getSize() > 0) {
                this.items.add(junkNode);
                this.totalSize += junkNode.getSize();
            }

            try {
                // A 35 ms pause per app, so 12 samples take at least about 420 ms.
                Thread.sleep(35);
            } catch (InterruptedException e) {
                // A cancel(true) interrupts the pause; sampling stops there.
                Thread.currentThread().interrupt();
                return;
            }
            this.listener.onItemFound(junkNode);
            this.sampleIndex++;
            // Recursion is at most one level per sampled app, so at most 12 deep.
            this.sampleNext(apps, sampleIndices);
        } else {
            // Reached after the last sampled index. The group carries the accumulated total and
            // items.
            JunkNode group = new JunkNode();
            group.setName(EventBuilder.resolveString(CleanerApp.getInstance(), R.string.ad_system_cache)).setSize(this.totalSize)
                    .setChildren(this.items).setExpanded(true).setVisible(false).setChecked(true);
            ArrayList<JunkNode> groups = new ArrayList<>();
            groups.add(group);
            this.listener.onComplete(groups);
        }
    }

    /**
     * Sizes arrive asynchronously on the shared observer, so this method returns before any result
     * is in.
     */
    private void scanAllPackages() {
        PackageManager pm = CleanerApp.getInstance().getPackageManager();
        // 256 is PackageManager.GET_GIDS (GET_META_DATA is 128).
        List<ApplicationInfo> packages = pm.getInstalledApplications(256);
        StatsObserver observer = new StatsObserver();

        this.totalCount = packages.size();
        this.items = new ArrayList<>();
        this.labels = new HashMap<>();
        for (int i = 0; i < this.totalCount; ++i) {
            ApplicationInfo app = packages.get(i);
            this.labels.put(app.packageName, pm.getApplicationLabel(app).toString());
            this.requestPackageSize(app.packageName, observer);
        }
        this.running = false;
    }

    private void requestPackageSize(String packageName, IPackageStatsObserver.Stub observer) {
        // A request skipped after cancellation never calls back. doneCount then can't reach
        // totalCount, so onComplete is not sent.
        if (this.isCancelled()) {
            return;
        }
        try {
            PackageManager pm = CleanerApp.getInstance().getPackageManager();
            // getPackageSizeInfo is a hidden API, so it is called reflectively
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, packageName, observer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One instance serves every request of a scan. It counts replies to detect the last one.
     */
    class StatsObserver extends IPackageStatsObserver.Stub {

        private StatsObserver() {
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
            if (AppCacheScanTask.this.isCancelled()) {
                return;
            }

            // Counted before the success check, so failed replies and this app's own package still
            // move the scan toward completion.
            AppCacheScanTask.this.doneCount++;
            JunkNode junkNode;
            // Skips the package named by PackageUtils.getPackageName().
            if (succeeded && stats != null && !stats.packageName.equals(PackageUtils.getPackageName())) {
                junkNode = new JunkNode();
                junkNode.setPath(stats.packageName).setName(stats.packageName).setDescription(stats.packageName)
                        .setSize(stats.cacheSize + stats.externalCacheSize).setChecked(true);
                if (junkNode.getSize() > 0) {
                    AppCacheScanTask.this.items.add(junkNode);
                    AppCacheScanTask.this.totalSize += junkNode.getSize();
                }

                if (AppCacheScanTask.this.isCancelled()) {
                    return;
                }
                AppCacheScanTask.this.listener.onItemFound(junkNode);
            }

            // For example, with 40 packages the fortieth reply builds the group, whatever order
            // the replies come in.
            if (AppCacheScanTask.this.doneCount == AppCacheScanTask.this.totalCount) {
                junkNode = new JunkNode();
                junkNode.setName(EventBuilder.resolveString(CleanerApp.getInstance(), R.string.ad_system_cache)).setSize(AppCacheScanTask.this.totalSize)
                        .setChildren(AppCacheScanTask.this.items).setExpanded(true).setVisible(false).setChecked(true);
                ArrayList<JunkNode> groups = new ArrayList<>();
                groups.add(junkNode);
                if (AppCacheScanTask.this.isCancelled()) {
                    return;
                }
                AppCacheScanTask.this.listener.onComplete(groups);
            }
        }
    }
}
