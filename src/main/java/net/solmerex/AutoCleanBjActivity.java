/*
 * Pairs an AutoCleanView with an AutoCleanPresenter; BaseActivity creates both, links them and
 * forwards its lifecycle.
 */
package net.solmerex;

/**
 * The smart-clean popup.
 */
public class AutoCleanBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new AutoCleanView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AutoCleanPresenter(this);
    }
}
