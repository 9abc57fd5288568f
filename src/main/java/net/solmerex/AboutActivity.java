package net.solmerex;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The developer screen, opened from About once the developer flag is set: the build and device
 * details.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so this screen needs no layout resource.
        TextView text = new TextView(this);
        // setPadding takes raw pixels, so the margin shrinks on denser screens.
        text.setPadding(32, 32, 32, 32);
        text.setText(getPackageName() + " " + PackageUtils.getVersionName()
                + "\nAndroid " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL);
        setContentView(text);
    }
}
