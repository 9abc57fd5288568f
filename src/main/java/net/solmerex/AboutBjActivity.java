/*
 * Pairs a MainMenuView with a SessionTracker presenter, which BaseActivity builds, links and
 * drives.
 */
package net.solmerex;

/**
 * About the app.
 */
public class AboutBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new MainMenuView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SessionTracker(this);
    }
}
