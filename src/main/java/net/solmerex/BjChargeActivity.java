/*
 * Supplies BaseActivity with a CleanResultPresenter as its view and a ChargingScreenPresenter as
 * its presenter, both given this activity.
 */
package net.solmerex;

/**
 * The charging screen.
 */
public class BjChargeActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new CleanResultPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChargingScreenPresenter(this);
    }
}
