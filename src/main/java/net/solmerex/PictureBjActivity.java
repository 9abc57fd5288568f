/*
 * Picture folder screen built on BaseActivity from a PictureDirListView and a
 * PictureDirListPresenter.
 */
package net.solmerex;

/**
 * Picture folders.
 */
public class PictureBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new PictureDirListView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PictureDirListPresenter(this);
    }
}
