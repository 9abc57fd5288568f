/*
 * Screen for video files that supplies BaseActivity with a VideoView and a VideoPresenter through
 * its two factory methods.
 */
package net.solmerex;

/**
 * Video files.
 */
public class VideoBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new VideoView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new VideoPresenter(this);
    }
}
