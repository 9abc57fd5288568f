package net.solmerex;

/**
 * Memory booster: lists the running apps to stop.
 */
public class RAMBjActivity extends BaseActivity {

    /**
     * Pairs the memory scan view with its presenter.
     */
    @Override
    protected BaseView createView() {
        return new MemoryScanView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MemoryScanPresenter(this);
    }
}
