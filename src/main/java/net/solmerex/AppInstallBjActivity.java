package net.solmerex;

/**
 * The popup shown after an app is installed.
 */
public class AppInstallBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        // BaseActivity links this view and presenter before the view is built.
        return new AppInstallView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AppInstallController(this);
    }
}
