package net.solmerex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the group rows, starts the scanner, and turns messages posted to the activity into view
 * updates.
 */
public class JunkScanPresenter extends BasePresenter<JunkCleanerView> {

    boolean scanDone;
    long totalSize;
    long reportedSize;

    public JunkScanPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onCreate() {
        // While the "junksaverinterval" interval is active, nothing is preloaded, built or
        // scanned.
        if (AppConfig.getInstance().isInInterval("junksaverinterval")) {
            return;
        }
        app.getAdManager().load(ActionType.JUNK_SCANNED);
        // Groups reach the view before the permission check, so the rows appear even when the scan
        // has to wait for permission.
        buildGroups();
        // Only read access is checked, but read and write are both requested. When it is missing,
        // the scan starts from the activity once the user grants it.
        if (!PermissionUtils.isGranted(new String[] {
                "android.permission.READ_EXTERNAL_STORAGE"
        })) {
            PermissionHelper.requestPermissions(getActivity(), null, 0, new String [] {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            });
        } else {
            startScan();
        }
    }

    @Override
    public void onResume() {
    }

    public void cleanSelected(List<JunkDialogItem> selected) {
        app.getDataModule().getJunkScanner().cleanSelected(getActivity(), selected);
    }

    public void rateApp() {
        String url = "http://market.android.com/details?id=" + app.getPackageName();
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        boolean hasMarket = PackageUtils.isInstalled("com.android.vending");
        if (hasMarket) {
            goToMarket.setPackage("com.android.vending");
        } else {
            // Without the store app, only continue if some browser can handle a web link
            Uri webUri = Uri.parse("https://www.google.com");
            Intent goToWeb = new Intent("android.intent.action.VIEW", webUri);
            PackageManager manager = app.getPackageManager();
            ResolveInfo globalBrowser = manager.resolveActivity(goToWeb, PackageManager.MATCH_DEFAULT_ONLY);
            if (globalBrowser == null) {
                return;
            }
        }
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(goToMarket);
    }

    public void exit() {
        getActivity().finish();
    }

    public void rescan() {
        startScan();
    }

    private void startScan() {
        app.getDataModule().getJunkScanner().setListener(new ScanCallbackImpl(this));
        app.getDataModule().getJunkScanner().start();
    }

    @Override
    public void onDestroy() {
        // The scanner stops first, then its queued R.id.i5 updates are dropped, so none reach the
        // view.
        app.getDataModule().getJunkScanner().stop();
        getActivity().removeMessages(R.id.i5);
        app.getServiceFactory().getFlagStore().setOpeningAppSettings(false);
        app.getAdManager().release(ActionType.JUNK_SCANNED);
        app.getAdManager().release(ActionType.JUNK_COMPLETED);
    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object o) {
        if (event instanceof ScanResult) {
            event.getCode();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both ad keys set arg1 to R.id.ip and return. Only other keys fall through to the
            // break.
            case R.id.hk:
                if (ActionType.JUNK_SCANNED.getKey().equals(msg.obj)) {
                    View adView = this.app.getAdManager().getAdView(ActionType.JUNK_SCANNED);
                    if (adView != null) {
                        view.onDataChanged(2, adView);
                    }
                    msg.arg1 = R.id.ip;
                    return;
                }
                if (ActionType.JUNK_COMPLETED.getKey().equals(msg.obj)) {
                    View adView = this.app.getAdManager().getAdView(ActionType.JUNK_COMPLETED);
                    if (adView != null) {
                        view.onDataChanged(3, adView);
                    }
                    msg.arg1 = R.id.ip;
                    return;
                }
                break;
            case R.id.hw:
            // Per-app settings screens open only while this accessibility service is enabled.
            if (AccessibilityChecker.isServiceEnabled(SettingsAccessibilityService.class.getName())) {
                openAppSettings();
            }
            break;
            case R.id.i3:
                // A null view or a payload of another type ends handling silently.
                if (view == null || !(msg.obj instanceof NamedTimestamp)) {
                    return;
                }
                NamedTimestamp namedTimestamp = (NamedTimestamp) msg.obj;
                view.updateJunkSize(namedTimestamp.getName(), namedTimestamp.getTimestamp());
            break;
            case R.id.i4:
                if (view == null) {
                    return;
                }
                if (msg.obj instanceof ToggleStatus) {
                    ToggleStatus countState = (ToggleStatus) msg.obj;
                    view.setGroupExpanded(countState.isEnabled(), countState.getCount());
                }
            break;
            case R.id.i5:
                dispatchEvent(msg.obj);
            break;
        }
    }

    /**
     * Routes an R.id.i5 payload by its runtime type. Payloads of any other type are ignored.
     */
    private void dispatchEvent(Object o) {
        if (view == null) {
            return;
        }
        if (o instanceof ItemCursor) {
            ItemCursor cursor = (ItemCursor) o;
            JunkScanResult result = cursor.getSource();
            // The result's size is replaced by totalSize as accumulated by the scan callbacks.
            result.setSize(totalSize);
            view.onScanResult(result);
        } else if (o instanceof CodedMessage) {
            CodedMessage msg = (CodedMessage) o;
            view.updateAdapterItem(msg.getCode(), msg.getMessage());
        } else if (o instanceof TextHolder) {
            TextHolder ref = (TextHolder) o;
            view.setItemTotalJunk(ref.getText());
        } else if (o instanceof NamedTimestamp) {
            NamedTimestamp namedTimestamp = (NamedTimestamp) o;
            view.updateJunkSize(namedTimestamp.getName(), namedTimestamp.getTimestamp());
        } else if (o instanceof IntHolder) {
            IntHolder holder = (IntHolder) o;
            view.onScanProgress(holder.getValue());
        } else if (o instanceof IndexedItem) {
            IndexedItem indexedItem = (IndexedItem) o;
            // Index 1 and index 0 select which current-item line is updated. Any other index is
            // ignored.
            if (indexedItem.getIndex() == 1 && view != null) {
                view.setCurrentOverScanJunk(indexedItem.getItem());
            } else if (indexedItem.getIndex() == 0 && view != null) {
                view.setCurrentSysCacheScanJunk(indexedItem.getItem());
            }
        } else {
            if (o instanceof ToggleStatus) {
                ToggleStatus countState = (ToggleStatus) o;
                view.setGroupExpanded(countState.isEnabled(), countState.getCount());
            } else if (o instanceof Placeholder) {
                view.refreshList();
            }
        }
    }

    private void buildGroups() {
        // The new loader is not kept.
        new ApkIconLoader(getActivity());
        ArrayList<JunkType> groups = new ArrayList<>();
        // Both arrays are paired by index and must stay the same length. Each group starts checked
        // with empty size text, and its drawable goes to setProgress.
        int[] groupIdList = {R.string.c0, R.string.hg, R.string.h0,
                R.string.de};
        int[] groupImageList = {R.drawable.gq, R.drawable.gp,
                R.drawable.gr, R.drawable.go};
        for (int i = 0; i < groupIdList.length; i++) {
            JunkType group = new JunkType();
            group.setTitle(EventBuilder.resolveString(app, groupIdList[i]))
                    .setChecked(true)
                    .setTotalSize("")
                    .setProgressVisible(true)
                    .setIconRes(groupImageList[i]);
            groups.add(group);
        }
        this.view.onDataChanged(1, groups);
    }

    /**
     * Expects group 0 to exist with a non-null child list. Each child's path is used as a package
     * name, and one settings screen is started per child.
     */
    private void openAppSettings() {
        app.getServiceFactory().getFlagStore().setOpeningAppSettings(true);
        ProcessListAdapter adapter = this.view.getJunkAdapter();
        List groups = adapter.getGroups();
        JunkType junkType = (JunkType) groups.get(0);
        for (JunkItem item : junkType.getItems()) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            String pkgName = item.getNode().getPath();
            Uri uri = Uri.fromParts("package", pkgName, null);
            intent.setData(uri);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Sums node sizes in bytes before formatting. An empty list formats a size of 0.
     */
    String formatTotal(ArrayList<JunkNode> nodes) {
        long size = 0;
        for (JunkNode node : nodes) {
            size += node.getSize();
        }
        return FileSizeUtils.formatSize(size).toString();
    }
}
