package net.solmerex;

import android.content.pm.PackageManager;

/**
 * Junk cleaner.
 */
public class JunkSjBjActivity extends BaseActivity {

    @Override
    protected BaseView createView() {
        return new JunkCleanerView(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new JunkScanPresenter(this);
    }

    /**
     * The presenter asked for storage access instead of scanning; the scan starts once it is given.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // results is empty when the request is interrupted. Only the first permission's answer is
        // checked, and requestCode is not.
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            ((JunkScanPresenter) presenter).rescan();
        }
    }
}
