/*
 * Turns epoch milliseconds into a yyyy-MM-dd date in the default time zone, building a new
 * formatter on every call.
 */
package net.solmerex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
