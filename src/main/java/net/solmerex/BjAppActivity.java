/*
 * Supplies BaseActivity with an UninstallProgressView as its view and an UninstallPresenter as its
 * presenter, both given this activity.
 */
package net.solmerex;

/**
 * Installed apps and their uninstall.
 */
public class BjAppActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new UninstallProgressView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UninstallPresenter(this);
    }
}
