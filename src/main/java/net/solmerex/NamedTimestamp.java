/*
 * Immutable pair of a name and a long timestamp, both set by the constructor and both readable
 * through getters.
 */
package net.solmerex;

public class NamedTimestamp {
    private long timestamp;
    private String name;

    public long getTimestamp() {
        return timestamp;
    }

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }
}
