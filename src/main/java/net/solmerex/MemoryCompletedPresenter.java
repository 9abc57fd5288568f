/*
 * Runs the memory-clean result screen. On creation it loads two ad slots and reads the selected
 * process names and the size text from the launching intent. It then asks the data module to clean
 * those processes, sets the memoryBoosterInterval config flag and schedules a delayed R.id.i6
 * message carrying that key. Later ad and clean events reach the view as onDataChanged codes 3 and
 * 4, and a back press sends code 2 before finishing.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

import java.util.HashSet;

public class MemoryCompletedPresenter extends BasePresenter<MemoryCompletedView> {

    /**
     * Size text that is passed unchanged to the view as code 4 when the clean event arrives.
     */
    private String selectedSize;

    public MemoryCompletedPresenter(BaseActivity context) {
        super(context);
    }

    @Override
    public void onCreate() {

        app.getAdManager().load(ActionType.MEMORY_COMPLETED);
        app.getAdManager().load(ActionType.MEMORY_COMPLETED_INTERSTITIAL);
        // Written by MemoryScanView from adapter.getSelectedNames(), so the cast matches that
        // HashSet.
        HashSet<String> processSet = (HashSet<String>) getActivity().getIntent().getSerializableExtra("selectmemorychooseset");
        app.getDataModule().cleanSelected(getActivity(), processSet);
        selectedSize = getActivity().getIntent().getStringExtra("selectmemorysize");
        AppConfig.getInstance().putBoolean("memoryBoosterInterval", true);
        postDelayedMessage("memoryBoosterInterval");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        app.getAdManager().release(ActionType.MEMORY_COMPLETED);
    }

    @Override
    public void onStop() {

    }


    @Override
    public void handleMessage(Message msg) {
        // Handles only the R.id.hk message for the completed-screen ad slot; arg1 is set to
        // R.id.ip even when no ad view came back.
        if (msg.what == R.id.hk && ActionType.MEMORY_COMPLETED.getKey().equals(msg.obj)) {

            View adView = app.getAdManager().getAdView(ActionType.MEMORY_COMPLETED);
            if (adView != null) {
                view.onDataChanged(3, adView);
            }
            msg.arg1 = R.id.ip;
        }
    }

    @Override
    public void onBackPressed() {
        // Code 2 makes the view cancel a running animation before the activity finishes.
        view.onDataChanged(2, null);
        getActivity().finish();
    }


    @Override
    public void onEvent(AdEvent adEvent, AdExtra adExtra, Object data) {
        // Only a WhitelistPackages event with getCode() of 0 reveals the released size.
        if (adEvent instanceof WhitelistPackages && adEvent.getCode() == 0 ) {
            view.onDataChanged(4, selectedSize);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void postDelayedMessage(String repeatKey) {
        Message msg = Message.obtain();
        msg.what = R.id.i6;
        msg.obj = repeatKey;
        app.sendMessageDelayed(msg, 300000L);
    }



}
