package net.solmerex;

/**
 * CPU cooler: the temperature and the apps to close.
 */
public class CoolBjrActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        // This screen's view and presenter both take the activity as host.
        return new CpuCoolerView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CpuScannedPresenter(this);
    }
}
