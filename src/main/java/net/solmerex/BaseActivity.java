package net.solmerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Hosts one view/presenter pair: builds and links them, forwards the lifecycle to the presenter and
 * owns the Handler through which presenters, views and adapters post their message codes.
 */
public abstract class BaseActivity extends Activity implements DisplayHost, Handler.Callback {

    protected BjuApp app;
    protected BaseView view;
    protected BasePresenter presenter;
    /**
     * Created with this activity as its callback, so every posted message reaches handleMessage
     * below on the main thread.
     */
    private final Handler handler = new Handler(this);

    protected abstract BaseView createView();

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = BjuApp.getInstance();
        view = createView();
        // Linked both ways before build(), because the view's init() may already use the
        // presenter.
        presenter = createPresenter();
        presenter.view = view;
        view.presenter = presenter;
        // Built before setContentView, so the view is complete when it first goes on screen.
        view.build();
        setContentView(view);
        // Registered before presenter.onCreate, so the app already knows about this screen while
        // the presenter starts.
        app.addActivity(this);
        // A tapped cleaner notification is gone: the trigger is free for the next one.
        if (getIntent().hasExtra("notification_type")) {
            app.getDataModule().getNotificationTrigger().stop();
        }
        // Runs last, once the view is built and the app has this activity.
        presenter.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every gain of focus, for example after a dialog closes, so onShown can run many
        // times.
        if (hasFocus) {
            presenter.onShown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so none reaches a destroyed presenter or view.
        handler.removeCallbacksAndMessages(null);
        app.removeActivity(this);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called: the presenter decides, and BasePresenter's default finishes the
        // screen.
        presenter.onBackPressed();
    }

    /**
     * Gives the message to the presenter, then to the view; both also get the app's broadcasts.
     */
    @Override
    public boolean handleMessage(Message msg) {
        presenter.handleMessage(msg);
        view.handleMessage(msg);
        // Always reports the message as handled.
        return true;
    }

    @Override
    public void onEvent(AdEvent model, AdExtra error, Object extra) {
        // Answers that arrive after finish() are dropped.
        if (!isFinishing()) {
            presenter.onEvent(model, error, extra);
        }
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * The presenter answers the dialog's buttons.
     */
    public void showDialog(ConfirmAction<?> action) {
        // The presenter must implement ConfirmListener, or this cast throws a ClassCastException.
        action.showConfirm(this, null, (ConfirmListener) presenter);
    }

    /**
     * The confirm dialogs close themselves when a button is tapped, so nothing is left open here.
     */
    public void dismissDialog() {
    }
}
