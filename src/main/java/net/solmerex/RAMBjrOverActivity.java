/*
 * Memory booster result screen built on BaseActivity from a MemoryCompletedView and a
 * MemoryCompletedPresenter.
 */
package net.solmerex;

/**
 * Memory booster result.
 */
public class RAMBjrOverActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new MemoryCompletedView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MemoryCompletedPresenter(this);
    }
}
