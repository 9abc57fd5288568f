/*
 * Drives the Settings app's per-app pages by their visible English labels, and only while the flag
 * store reports that app settings are being opened. Each window change in the Settings package is
 * checked: a page showing "Clear cache" gets that button pressed and is left with Back. A page
 * showing only "Storage" is handled in turns by one boolean that lasts across events: the first
 * visit opens Storage, and the next visit, on return from the storage page, presses Back. Clicks
 * land on the nearest clickable node at or above the matched text.
 */
package net.solmerex;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * While auto clean runs, on the Settings app-details pages opened by JunkScanPresenter: opens
 * "Storage", presses "Clear cache" and goes back.
 */
public class SettingsAccessibilityService extends AccessibilityService {

    /**
     * False means the next details page gets its Storage entry opened; true means Storage was
     * already opened, so the next details page is left with Back. Nothing shown resets it when the
     * flag turns off.
     */
    private boolean storageOpened;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || !"com.android.settings".equals(String.valueOf(event.getPackageName()))
                || !BjuApp.getInstance().getServiceFactory().getFlagStore().isOpeningAppSettings()) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        List<AccessibilityNodeInfo> clear = root.findAccessibilityNodeInfosByText("Clear cache");
        List<AccessibilityNodeInfo> storage = root.findAccessibilityNodeInfosByText("Storage");
        // "Clear cache" is checked first, so a page that shows both labels counts as the storage
        // page.
        if (!clear.isEmpty()) {
            click(clear.get(0));
            performGlobalAction(GLOBAL_ACTION_BACK);
        } else if (!storage.isEmpty()) {
            // Back on the details page after the storage page: this app is done.
            if (storageOpened) {
                performGlobalAction(GLOBAL_ACTION_BACK);
            } else {
                click(storage.get(0));
            }
            storageOpened = !storageOpened;
        }
    }

    /**
     * The node matched by text may itself be a non-clickable label, so the walk climbs parents to
     * the first clickable one. If no ancestor is clickable, nothing is clicked.
     */
    private static void click(AccessibilityNodeInfo node) {
        while (node != null && !node.isClickable()) {
            node = node.getParent();
        }
        if (node != null) {
            node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }

    @Override
    public void onInterrupt() {
    }
}
