/*
 * Holds one storage reading: total, available and used amounts and a used ratio, each set on its
 * own. The ratio is stored as given rather than worked out from the amounts, so setting the
 * amounts leaves it unchanged.
 */
package net.solmerex;

public class StorageInfo {
    private long totalStorage;
    private long availStorage;
    private long usedStorage;
    private int usedRatio;

    public StorageInfo() {
    }

    public void setTotalStorage(long totalStorage) {
        this.totalStorage = totalStorage;
    }

    public void setAvailStorage(long availStorage) {
        this.availStorage = availStorage;
    }

    public void setUsedStorage(long usedStorage) {
        this.usedStorage = usedStorage;
    }

    public int getUsedRatio() {
        return this.usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }

    @Override
    public String toString() {
        return "StorageInfo{" +
                "totalStorage=" + totalStorage +
                ", availStorage=" + availStorage +
                ", usedStorage=" + usedStorage +
                ", usedRatio=" + usedRatio +
                '}';
    }
}
