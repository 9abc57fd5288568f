/*
 * Shows the auto-clean result: a label that starts with its base text and gains the total from
 * AutoCleanPresenter on a type 1 update, an ad slot that init fills with the AUTO_CLEAN ad view,
 * and a button that closes the screen. bindViews must run before init and onDataChanged, because
 * both use the fields it sets.
 */
package net.solmerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.da.cf.phonecler2.R;
import com.google.android.gms.ads.AdView;

public class AutoCleanView extends BaseView<AutoCleanPresenter> implements View.OnClickListener {

    private ViewGroup adContainer, viewContainer;
    private TextView sizeLabel;

    public AutoCleanView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a4, this);
    }

    @Override
    public void bindViews(View view) {
        adContainer = view.findViewById(R.id.a8);
        viewContainer = view.findViewById(R.id.a7);
        sizeLabel = view.findViewById(R.id.bj);
        TextView titleText = view.findViewById(R.id.ok);
        titleText.setText(getString(R.string.bp));
        sizeLabel.setText(getString(R.string.eq));
        view.findViewById(R.id.cb).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        View view = app.getAdManager().getAdView(ActionType.AUTO_CLEAN);
        // Only an AdView gets 9 dp of top and bottom padding on the outer container; other ad
        // views are added without it.
        if (view instanceof AdView) {
            adContainer.setPadding(0, DensityUtil.dp2px(getActivity(), 9.0F), 0, DensityUtil.dp2px(getActivity(), 9.0F));
        }
        if (view != null) {
            // Clearing first keeps a single ad in the container when init runs again.
            viewContainer.removeAllViews();
            // A view can have only one parent, so the ad is detached from any earlier container
            // before it is added here.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            viewContainer.addView(view);
        }
    }

    @Override
    public void onDataChanged(int type, Object data) {
        super.onDataChanged(type, data);
        switch (type) {
            case 1:
                // The total is appended to the base label text, e.g. the base text followed by
                // "3.5MB".
                sizeLabel.setText(getString(R.string.eq) + data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb) {
            if (!getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }
}
