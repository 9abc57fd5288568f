package net.solmerex;

/**
 * CPU cooler result.
 */
public class CoolBjOverActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        // This screen's view and presenter both take the activity as host.
        return new CpuCompletedView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CpuCompletedPresenter(this);
    }
}
