package net.solmerex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the CPU from /sys and /proc; a value that cannot be read is 0.
 */
public class CpuUtils {
    private static long lastIdle;
    private static long lastTotal;

    /**
     * The first thermal zone that reads above 0, in °C.
     */
    public static double getTemperature() {
        // listFiles gives null when the directory cannot be listed.
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones != null) {
            for (File zone : zones) {
                String value = read(new File(zone, "temp").getPath());
                try {
                    // parseDouble(null) throws NullPointerException, which is caught below along
                    // with bad formats.
                    double temp = Double.parseDouble(value);
                    if (temp > 0) {
                        // Most kernels report millidegrees.
                        return temp > 1000 ? temp / 1000 : temp;
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    // Not readable: try the next zone.
                }
            }
        }
        return 0;
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Each core's current frequency in kHz, "0" when unreadable.
     */
    public static String[] getFrequencies(int cores) {
        // cores sets the array length; a core whose file cannot be read gives "0".
        String[] frequencies = new String[cores];
        for (int i = 0; i < cores; i++) {
            String value = read("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
            frequencies[i] = value == null ? "0" : value;
        }
        return frequencies;
    }

    /**
     * Percent of CPU time not idle since the last call (since boot on the first) from /proc/stat.
     */
    public static synchronized int getUsedRatio() {
        String line = read("/proc/stat");
        if (line == null || !line.startsWith("cpu ")) {
            return 0;
        }
        String[] fields = line.trim().split("\\s+");
        long total = 0;
        // Sums every column after "cpu" into the total time.
        for (int i = 1; i < fields.length; i++) {
            total += Long.parseLong(fields[i]);
        }
        // Columns 4 and 5 (idle and iowait) both count as not busy.
        long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
        long totalDelta = total - lastTotal;
        long idleDelta = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        // Example: total up 1000 and idle up 250 gives 75. A zero delta, from two calls within one
        // tick, gives 0.
        return totalDelta <= 0 ? 0 : (int) (100 * (totalDelta - idleDelta) / totalDelta);
    }

    /**
     * The first line of a file, or null.
     */
    private static String read(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                String line = reader.readLine();
                // Only the first line is read; for /proc/stat that is the aggregate "cpu" line.
                return line == null ? null : line.trim();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
