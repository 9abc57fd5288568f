/*
 * Pairs a list of process entries with an overall ratio. The no-argument constructor leaves the
 * list null, and only the ratio can change afterward.
 */
package net.solmerex;

import java.util.List;

public class ProcessSummary {
    private List<AppProcessInfo> processes;
    private double totalRatio;

    public ProcessSummary() {
    }

    public ProcessSummary(List<AppProcessInfo> processes, double totalRatio) {
        this.processes = processes;
        this.totalRatio = totalRatio;
    }

    public List<AppProcessInfo> getProcesses() {
        return this.processes;
    }

    public double getTotalRatio() {
        return this.totalRatio;
    }

    public void setTotalRatio(double totalRatio) {
        this.totalRatio = totalRatio;
    }
}
