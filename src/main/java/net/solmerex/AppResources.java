package net.solmerex;

import com.da.cf.phonecler2.R;

/**
 * Named forms of R entries used by some files.
 */
public final class AppResources {

    public static final class MessageIds {
        public static final int msg_ad_clean_notification_show = R.id.msg_ad_clean_notification_show;
        public static final int msg_ad_checkout_shortcut = R.id.msg_ad_checkout_shortcut;
    }

    public static final class StringIds {
        public static final int ad_system_cache = R.string.ad_system_cache;
    }

    public static final class drawable {
        public static final int ic_launcher = R.drawable.ic_launcher;
    }
}
