package net.solmerex;

/**
 * The popup shown after an app is removed.
 */
public class AppUninstallBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        // BaseActivity links this view and presenter before the view is built.
        return new AppUninstallView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AppUninstallController(this);
    }
}
