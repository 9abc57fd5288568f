/*
 * Battery saver result screen built on BaseActivity from a BatteryCompletedView and a
 * BatteryCompletedPresenter.
 */
package net.solmerex;

/**
 * Battery saver result.
 */
public class PowerBjOverActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new BatteryCompletedView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BatteryCompletedPresenter(this);
    }
}
