package net.solmerex;

/**
 * The launcher: the splash screen, which opens the home screen.
 */
public class SplashBjActivity extends BaseActivity {

    /**
     * Each screen activity supplies its view and presenter through these two methods.
     */
    @Override
    protected BaseView createView() {
        return new SplashView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SplashPresenter(this);
    }
}
