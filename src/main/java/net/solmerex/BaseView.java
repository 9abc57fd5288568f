package net.solmerex;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A screen's view: a vertical LinearLayout that inflates its layout into itself. The activity calls
 * build() once the presenter is linked.
 */
public abstract class BaseView<P extends BasePresenter> extends LinearLayout {

    protected P presenter;
    protected Context context;
    protected BjuApp app;

    public BaseView(Context context) {
        super(context);
        this.context = context;
        this.app = BjuApp.getInstance();
        // Vertical, so the inflated layout stacks from the top.
        setOrientation(VERTICAL);
    }

    /**
     * final, so every view keeps the order createView, then bindViews, then init.
     */
    final void build() {
        bindViews(createView(context));
        init();
    }

    public abstract View createView(Context context);

    public abstract void bindViews(View view);

    /**
     * Runs after bindViews, with the presenter already linked.
     */
    public void init() {
    }

    /**
     * Data from the presenter; the code alone goes on to setState.
     */
    public void onDataChanged(int code, Object data) {
        // data is dropped here; override this method to use it.
        setState(code);
    }

    public void setState(int state) {
    }

    public void handleMessage(Message msg) {
    }

    public BaseActivity getActivity() {
        // The cast holds only while this view's context is a BaseActivity.
        return (BaseActivity) getContext();
    }

    public P getPresenter() {
        return presenter;
    }

    public String getString(int resId, Object... args) {
        return EventBuilder.resolveString(context, resId, args);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        getActivity().sendMessageDelayed(what, delayMillis);
    }
}
