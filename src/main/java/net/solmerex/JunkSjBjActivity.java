package net.solmerex;

/**
 * Junk cleaner.
 */
public class JunkSjBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new JunkCleanerView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new JunkScanPresenter(this);
    }
}
