/*
 * Tapping anywhere on the zoomable picture finishes the hosting activity, so a single tap closes
 * the full-screen viewer.
 */
package net.solmerex;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

    final PhotoView host;

    PhotoTapListener(PhotoView host) {
        this.host = host;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        host.getActivity().finish();
    }
}
