/*
 * Holds the four groups of items a junk scan produces plus a total size; getGroup addresses the
 * groups by index 0 to 3.
 */
package net.solmerex;

import java.util.ArrayList;

public class JunkScanResult {
    private ArrayList<JunkItem> firstGroup, secondGroup, thirdGroup, fourthGroup;
    private long size;

    /**
     * Setters return this so all four groups can be set in one chained call, as JunkScanner does.
     */
    public JunkScanResult setSecondGroup(ArrayList<JunkItem> secondGroup) {
        this.secondGroup = secondGroup;
        return this;
    }

    public JunkScanResult setThirdGroup(ArrayList<JunkItem> thirdGroup) {
        this.thirdGroup = thirdGroup;
        return this;
    }

    public JunkScanResult setFirstGroup(ArrayList<JunkItem> firstGroup) {
        this.firstGroup = firstGroup;
        return this;
    }

    public JunkScanResult setFourthGroup(ArrayList<JunkItem> fourthGroup) {
        this.fourthGroup = fourthGroup;
        return this;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Returns null for an index outside 0 to 3 or for a group that was never set.
     */
    public ArrayList<JunkItem> getGroup(int index) {
        switch (index) {
            case 0:
                return this.firstGroup;
            case 1:
                return this.secondGroup;
            case 2:
                return this.thirdGroup;
            case 3:
                return this.fourthGroup;
            default:
                return null;
        }
    }
}
