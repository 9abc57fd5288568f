package net.solmerex;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Small indeterminate spinner shown while a junk group is being scanned.
 */
public class SpinnerView extends ProgressBar {

    public SpinnerView(Context context) {
        super(context);
        // Indeterminate, so it never shows a progress value.
        setIndeterminate(true);
    }
}
