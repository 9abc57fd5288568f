/*
 * Supplies BaseActivity with a PhotoView and a PhotoPresenter, both built around this activity.
 */
package net.solmerex;

/**
 * One picture, zoomable.
 */
public class BjPicture extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new PhotoView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PhotoPresenter(this);
    }
}
