/*
 * Single-folder picture screen built on BaseActivity from a PictureDirView and a
 * PictureDirPresenter.
 */
package net.solmerex;

/**
 * The pictures of one folder.
 */
public class PictureDirBj extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new PictureDirView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PictureDirPresenter(this);
    }
}
