/*
 * Orders AppProcessInfo entries by ascending uid, and within one uid by descending memory; both
 * arguments are cast, so other element types throw ClassCastException.
 */
package net.solmerex;

import java.util.Comparator;

public class FileComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareFiles((AppProcessInfo) o1, (AppProcessInfo) o2);
    }

    public int compareFiles(AppProcessInfo first, AppProcessInfo second) {
        if (first.getUid() == second.getUid()) {
            // Returning 1 when first has less memory puts larger memory earlier.
            if (first.getMemory() < second.getMemory()) {
                return 1;
            } else if (first.getMemory() == second.getMemory()) {
                return 0;
            }
            return -1;
        } else {
            // For example, uids 1000 and 1005 give -5, which places 1000 first.
            return first.getUid() - second.getUid();
        }
    }
}
