/*
 * Looks up a string resource and formats it only when at least one argument is given.
 */
package net.solmerex;

import android.content.Context;

/**
 * Resource strings.
 */
public class EventBuilder {

    public static String resolveString(Context context, int resId, Object... args) {
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }
}
