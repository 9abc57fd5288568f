/*
 * Pairs an AudioView with an AudioPresenter, which BaseActivity builds, links and drives.
 */
package net.solmerex;

/**
 * Audio files.
 */
public class AudioBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new AudioView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AudioPresenter(this);
    }
}
