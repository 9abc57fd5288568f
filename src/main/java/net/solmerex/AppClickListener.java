/*
 * Click listener that InstalledAppAdapter attaches to each row's button; a click asks PackageUtils
 * to uninstall that row's app by package name.
 */
package net.solmerex;

import android.view.View;

class AppClickListener implements View.OnClickListener {
    final InstalledAppAdapter adapter;
    final AppInfo app;

    AppClickListener(InstalledAppAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        PackageUtils.uninstall(app.getPackageName());
    }
}
