// Stand-in for the Appnext SDK's ConfigData: one background task's schedule settings.
package com.appnext.base.data.model;

public class ConfigData {
    private final String key;
    private final String taskId;
    private final String status;
    private final String sample;
    private final String sampleType;
    private final String cycleType;

    public ConfigData(String key, String taskId, String status, String sample, String sampleType, String cycleType) {
        this.key = key;
        this.taskId = taskId;
        this.status = status;
        this.sample = sample;
        this.sampleType = sampleType;
        this.cycleType = cycleType;
    }

    public String getKey() { return key; }
    public String getTaskId() { return taskId; }
    public String getStatus() { return status; }
    public String getSample() { return sample; }
    public String getSampleType() { return sampleType; }
    public String getCycleType() { return cycleType; }
}
