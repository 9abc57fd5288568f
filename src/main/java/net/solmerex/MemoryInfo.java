/*
 * Holds one memory reading: total, available and used amounts and a used ratio, each set on its
 * own. The ratio is stored as given and not worked out from the amounts, so setting the amounts
 * leaves it unchanged.
 */
package net.solmerex;

public class MemoryInfo {
    private long totalMemory;
    private long availMemory;
    private long usedMemory;
    private int usedRatio;

    public MemoryInfo() {
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public void setAvailMemory(long availMemory) {
        this.availMemory = availMemory;
    }

    public void setUsedMemory(long usedMemory) {
        this.usedMemory = usedMemory;
    }

    public int getUsedRatio() {
        return this.usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }

    @Override
    public String toString() {
        return "MemoryInfo{" +
                "totalMemory=" + totalMemory +
                ", availMemory=" + availMemory +
                ", usedMemory=" + usedMemory +
                ", usedRatio=" + usedRatio +
                '}';
    }
}
