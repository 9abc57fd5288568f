package net.solmerex;

/**
 * Battery saver: the apps that drain the battery.
 */
public class PowerBjActivity extends BaseActivity {

    /**
     * Pairs the battery scan view with its presenter.
     */
    @Override
    protected BaseView createView() {
        return new BatteryScanView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BatteryScannedPresenter(this);
    }
}
