package net.solmerex;

import android.view.View;

class PhotoTapListener implements ZoomAttacher.OnViewTapListener {

    final PhotoView host;

    PhotoTapListener(PhotoView host) {
        this.host = host;
    }

    /**
     * A single tap closes the viewing activity, wherever it lands.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        host.getActivity().finish();
    }
}
