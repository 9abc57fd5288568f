package net.solmerex;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * Get whether accessibility service is enabled or not.
 */

public class AccessibilityChecker {

    /**
     * Get whether your Accessibility is enable or not.
     * @param serviceName your Service class name
     * @return true if it enabled, else false
     */
    public static boolean isServiceEnabled(String serviceName) {
        AccessibilityManager manager = (AccessibilityManager) BjuApp.getInstance()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Only services whose feedback type includes FEEDBACK_GENERIC are listed, so a service
        // declaring only another feedback type is never found here.
        List<AccessibilityServiceInfo> infos = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        for (AccessibilityServiceInfo info : infos) {
            // This is a substring test on the id, so a short serviceName can also match another
            // service whose id contains it.
            if(info.getId().contains(serviceName)) {
                return true;
            }
        }
        return false;
    }

}
