/*
 * Presenter for the app-uninstall screen. On each resume it asks the ad manager to load both the
 * APP_UNINSTALL and APP_UNINSTALL_DEFER ads. It passes an incoming intent to the view as data
 * event 1, and its other lifecycle, message and ad callbacks do nothing.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

public class AppUninstallController extends BasePresenter<AppUninstallView> {

	public AppUninstallController(BaseActivity host) {
		super(host);
	}

	@Override
	public void onCreate() {
	}
	
	@Override
	public void onResume() {
		app.getAdManager().load(ActionType.APP_UNINSTALL);
		app.getAdManager().load(ActionType.APP_UNINSTALL_DEFER);
	}

	@Override
	public void onPause() {
	}
	
	public void handleIntent(Intent intent) {
		view.onDataChanged(1, intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onEvent(AdEvent event, AdExtra extra, Object param) {
	}

	@Override
	public void onStop() {
	}
}
