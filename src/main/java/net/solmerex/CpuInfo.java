/*
 * Holds one CPU reading, set piece by piece through setters: temperature, used ratio, a core value
 * and per-core frequency strings.
 */
package net.solmerex;

import java.util.Arrays;

public class CpuInfo {
    private double temp;
    private int usedRatio;
    private int core;
    private String[] freq;

    public double getTemp() {
        return this.temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public int getUsedRatio() {
        return this.usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }

    public void setCore(int core) {
        this.core = core;
    }

    /**
     * Keeps the caller's array itself, so later edits to that array show up here and in toString,
     * which prints "null" for a null array.
     */
    public void setFreq(String[] freq) {
        this.freq = freq;
    }

    @Override
    public String toString() {
        return "CPUInfo{" +
                "temp=" + temp +
                ", usedRatio=" + usedRatio +
                ", core=" + core +
                ", freq=" + Arrays.toString(freq) +
                '}';
    }
}
