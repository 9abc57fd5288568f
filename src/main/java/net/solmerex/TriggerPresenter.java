/*
 * Loads the trigger ad on create and schedules R.id.hu for eight seconds later. An R.id.hp message
 * for the trigger key shows the ad, stops the view's animation and finishes the activity. R.id.ho
 * for that key, or the timeout, switches the view to state 2.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

import com.da.cf.phonecler2.R;

public class TriggerPresenter extends BasePresenter<TriggerView> {

    public TriggerPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        app.getAdManager().load(ActionType.TRIGGER);
        // The timeout fires whether or not the ad has answered; a second state 2 only repeats the
        // same view changes.
        getActivity().sendMessageDelayed(R.id.hu, 8000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.hp && ActionType.TRIGGER.getKey().equals(msg.obj)) {
            app.getAdManager().getAd(ActionType.TRIGGER).show();
            view.setState(1);
            getActivity().finish();
        } else if (msg.what==R.id.ho&& ActionType.TRIGGER.getKey().equals(msg.obj)){
            view.setState(2);
        } else if (msg.what==R.id.hu){
            view.setState(2);
        }
    }

    @Override
    public void onEvent(AdEvent event, AdExtra extra, Object extraData) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
