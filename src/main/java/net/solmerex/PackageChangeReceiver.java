package net.solmerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.da.cf.phonecler2.R;

/**
 * Registered by UninstallPresenter: a removed package (not an update) goes to the screens as
 * R.id.i2 with a LabeledValue labelled "package:<name>".
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING marks a removal that is part of an update, and such removals are
        // skipped.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && intent.getData() != null
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            Message msg = Message.obtain();
            msg.what = R.id.i2;
            // The label is the full data string, for example "package:com.example". The value is
            // the package name alone.
            msg.obj = new LabeledValue(intent.getDataString(), intent.getData().getSchemeSpecificPart());
            CleanerApp.getInstance().sendMessage(msg);
        }
    }
}
