/*
 * Base of the screen presenters. BaseActivity sets the view after construction and then calls the
 * lifecycle, message and event methods. Subclasses must implement create, resume, pause, result,
 * message and event handling; the other hooks do nothing by default.
 */
package net.solmerex;

import android.content.Intent;
import android.os.Message;

/**
 * Screen logic. The activity links it to its view and forwards the lifecycle, messages and data
 * events to it.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null inside the constructor; BaseActivity assigns it right after createPresenter.
     */
    protected V view;
    protected BjuApp app;
    private final BaseActivity activity;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
        this.app = BjuApp.getInstance();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public abstract void onCreate();

    public void onStart() {
    }

    public abstract void onResume();

    public abstract void onPause();

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onShown() {
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onBackPressed() {
        // BaseActivity routes back presses only here, so finishing is the default unless a
        // subclass overrides it.
        activity.finish();
    }

    public abstract void handleMessage(Message msg);

    public abstract void onEvent(AdEvent event, AdExtra error, Object extra);
}
