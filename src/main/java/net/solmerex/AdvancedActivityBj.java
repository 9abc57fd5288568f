package net.solmerex;

/**
 * Advanced cleaner: links to the media and app cleaners.
 */
public class AdvancedActivityBj extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new CleanResultView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // A new view and presenter are made on each onCreate and linked by BaseActivity.
        return new AdvancedCleanPresenter(this);
    }
}
