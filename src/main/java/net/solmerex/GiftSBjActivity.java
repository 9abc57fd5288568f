/*
 * Gift screen built on BaseActivity from a TriggerView and a TriggerPresenter, both created for
 * this activity.
 */
package net.solmerex;

/**
 * The gift screen.
 */
public class GiftSBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new TriggerView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new TriggerPresenter(this);
    }
}
