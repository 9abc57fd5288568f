/*
 * Builds a black full-screen container holding a zoomable photo view that closes on tap. It loads
 * the picture path delivered in state 1 from the file system with Glide, with no disk caching and
 * no animation.
 */
package net.solmerex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoView extends BaseView<PhotoPresenter> {

    private uk.co.senab.photoview.PhotoView photoView;

    public PhotoView(Context context) {
        super(context);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(Context context) {
        setBackgroundColor(getActivity().getResources().getColor(android.R.color.black));
        photoView=new uk.co.senab.photoview.PhotoView(app);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(photoView, layoutParams);
        return this;
    }

    @Override
    public void init() {
        super.init();
        photoView.setZoomable(true);

        // init must run after createView, because photoView is only assigned there.
        photoView.setOnViewTapListener(new PhotoTapListener(this));
    }

    @Override
    public void onDataChanged(int state, Object object) {
        super.setState(state);

        if (state == 1) {
            String picPath = (String) object;
            Glide.with(getActivity())
                    .load("file://" + picPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(photoView);

        }
    }
}
