// Stand-in for the Appnext SDK's TimeUtils: converts an amount in a unit to milliseconds.
package com.appnext.base.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * Converts e.g. ("15", "minute") or ("2", "hours") to milliseconds; -1 for an unknown unit or a
     * sample that is not a number.
     */
    public static long toMillis(String sample, String sampleType) {
        try {
            String unit = sampleType.toUpperCase(Locale.US);
            return TimeUnit.valueOf(unit.endsWith("S") ? unit : unit + "S").toMillis(Long.parseLong(sample));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
