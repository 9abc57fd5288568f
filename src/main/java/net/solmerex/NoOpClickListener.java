package net.solmerex;

import android.view.View;

/**
 * Ignores clicks. The stored adapter is never read.
 */
class NoOpClickListener implements View.OnClickListener {

    final ProcessListAdapter adapter;

    NoOpClickListener(ProcessListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
