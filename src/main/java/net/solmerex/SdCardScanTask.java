/*
 * Walks external storage a few directory levels deep in the background. It sorts files into APK,
 * log and temp groups using the ApkIconLoader checks. Each matching file is reported to the
 * listener at once, from the background thread, and added to its group's children and size. When
 * the walk ends, only groups with a positive total are put into the result lists. onPostExecute
 * then clears running, disarms the two-minute timeout and passes the three lists to onComplete.
 */
package net.solmerex;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class SdCardScanTask extends AsyncTask<Void, JunkNode, Void> {

    /**
     * The three group nodes gather children and running size totals as the walk proceeds.
     */
    private final JunkNode appCache;
    private final JunkNode tempCache;
    private final JunkNode logCache;
    /**
     * Gets every non-empty group. The per-type lists below hold at most one group each.
     */
    private final ArrayList<JunkNode> allGroups;
    private final ArrayList<JunkNode> appGroups;
    private final ArrayList<JunkNode> logGroups;
    private final ArrayList<JunkNode> tempGroups;
    private Runnable timeoutTask;
    /**
     * Root is depth 0, so files down to three levels below it are read: root/a/b/c/file counts,
     * root/a/b/c/d/file does not.
     */
    private final int maxDepth = 3;
    boolean running = true;
    final JunkScanner.ScanCallback listener;

    public SdCardScanTask(JunkScanner.ScanCallback callback) {
        this.listener = callback;
        this.appCache = new JunkNode();
        this.logCache = new JunkNode();
        this.tempCache = new JunkNode();
        this.allGroups = new ArrayList<>();
        this.appGroups = new ArrayList<>();
        this.logGroups = new ArrayList<>();
        this.tempGroups = new ArrayList<>();
        this.timeoutTask = new ScanTimeoutTask(this);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        BackgroundExecutor.postDelayed(this.timeoutTask, 120000L);
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.listener.onStart();
        if (this.isCancelled()) {
            this.listener.onEmpty();
            return null;
        }

        // With no storage root, nothing is walked and onComplete gets three empty lists.
        File sdcardRoot = Environment.getExternalStorageDirectory();
        if (sdcardRoot != null) {
            this.scanDirectory(sdcardRoot, 0);
        }

        // A group needs a positive total. If only zero-byte log files were found, they were
        // reported but the log group is omitted.
        if (this.appCache.getSize() > 0) {
            this.allGroups.add(this.appCache);
            this.appGroups.add(this.appCache);
        }
        if (this.logCache.getSize() > 0) {
            this.allGroups.add(this.logCache);
            this.logGroups.add(this.logCache);
        }
        if (this.tempCache.getSize() > 0) {
            this.allGroups.add(this.tempCache);
            this.tempGroups.add(this.tempCache);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // AsyncTask calls onCancelled instead of onPostExecute after a cancel. In that case
        // running stays true and the timeout later reports onCancelled.
        this.running = false;
        BackgroundExecutor.cancel(this.timeoutTask);
        this.listener.onComplete(this.appGroups, this.logGroups, this.tempGroups);
    }

    private void scanDirectory(File root, int depth) {
        if (root == null || !root.exists() || depth > this.maxDepth) {
            return;
        }
        if (this.isCancelled()) {
            return;
        }

        // listFiles returns null for an unreadable directory or a non-directory, so such entries
        // add nothing.
        File[] entries = root.listFiles();
        if (entries == null) {
            return;
        }

        for (File entry : entries) {
            if (this.isCancelled()) {
                return;
            }

            if (entry.isFile()) {
                JunkNode node = null;
                if (ApkIconLoader.isApkFile(entry)) {
                    node = this.createEntry(entry);
                    this.appCache.getChildren().add(node);
                    this.appCache.setSize(this.appCache.getSize() + node.getSize());

                    PackageRecord record = FileUtils.readPackageRecord(entry.getAbsolutePath());
                    // The group's checked flag is overwritten by each APK with a readable record,
                    // so the last such APK decides it.
                    if (record != null && !TextUtils.isEmpty(record.getName())) {
                        this.appCache.setChecked(this.isVersionAtLeast(record.getVersionCode(), record.getName()));
                    }
                } else if (ApkIconLoader.isLogFile(entry)) {
                    node = this.createEntry(entry);
                    this.logCache.getChildren().add(node);
                    this.logCache.setSize(this.logCache.getSize() + node.getSize());
                } else if (ApkIconLoader.isTempFile(entry)) {
                    node = this.createEntry(entry);
                    this.tempCache.getChildren().add(node);
                    this.tempCache.setSize(this.tempCache.getSize() + node.getSize());
                }
                if (node != null) {
                    this.listener.onItemFound(node);
                }
            } else if (depth < this.maxDepth) {
                this.scanDirectory(entry, depth + 1);
            }
        }
    }

    /**
     * True when the installed versionCode is at least the given one: file 10 with installed 12
     * gives true. A package that is not installed gives false.
     */
    private boolean isVersionAtLeast(int versionCode, String packageName) {
        try {
            PackageInfo packageInfo = CleanerApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return versionCode <= packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private JunkNode createEntry(File file) {
        JunkNode node = new JunkNode();
        // Size is the file's length and the description holds its absolute path. Every entry
        // starts checked.
        node.setSize(file.length()).setName(file.getName()).setDescription(file.getAbsolutePath())
                .setVisible(false).setExpanded(true).setChecked(true);
        return node;
    }
}
