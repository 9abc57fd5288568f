package net.solmerex;

import java.util.Comparator;

/**
 * Orders by uid ascending, then within a uid by memory, largest first.
 */
public class FileComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        int result = compareFiles((AppProcessInfo) o1, (AppProcessInfo) o2);
        return result;
    }

    public int compareFiles(AppProcessInfo so1, AppProcessInfo so2) {
        if (so1.getUid() == so2.getUid()) {
            // Returning 1 when o1 has less memory puts larger memory earlier.
            if (so1.getMemory() < so2.getMemory()) {
                return 1;
            } else if (so1.getMemory() == so2.getMemory()) {
                return 0;
            }
            return -1;
        } else {
            return so1.getUid() - so2.getUid();
        }
    }
}
