package net.solmerex;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Deletes the files of the checked junk items, given as groups or items. App caches have no
     * file and are left as they are. True when no deletion failed.
     */
    public static boolean deleteEntries(Context context, List<JunkDialogItem> entries) {
        boolean deleted = true;
        for (JunkDialogItem entry : entries) {
            // Any entry that is not a JunkType must be a JunkItem, or the cast throws.
            List<JunkItem> items = entry instanceof JunkType ? ((JunkType) entry).getItems() : Collections.singletonList((JunkItem) entry);
            // A group with a null item list is treated as empty.
            for (JunkItem item : items == null ? Collections.<JunkItem>emptyList() : items) {
                // SdCardScanTask keeps a file's path in the description.
                File file = new File(String.valueOf(item.getNode().getDescription()));
                // Unchecked items, missing paths and directories are skipped. Only a failed delete
                // makes the result false.
                if (item.isChecked() && file.isFile() && !file.delete()) {
                    deleted = false;
                }
            }
        }
        return deleted;
    }
}
