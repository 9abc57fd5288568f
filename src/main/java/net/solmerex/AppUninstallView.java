/*
 * Hosts the APP_UNINSTALL ad view from the ad manager under a fixed title. The ad is fetched and
 * attached on init and again on setState(1), and the close button finishes the host activity
 * unless it is already finishing.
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

/**
 * 应用卸载通知view
 * 
 */
public class AppUninstallView extends BaseView<AppUninstallController> implements View.OnClickListener {

	private ViewGroup adContainer;
	private ViewGroup adWrapper;

	public AppUninstallView(Context context) {
		super(context);
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ad, this);
	}

	@Override
	public void bindViews(View view) {
		adWrapper = view.findViewById(R.id.a8);
		adContainer = view.findViewById(R.id.a7);
		TextView titleText = view.findViewById(R.id.pp);
		// The title comes from a string resource and is set once, when the views are bound.
		titleText.setText(getString(R.string.bk));
		view.findViewById(R.id.cb).setOnClickListener(this);
	}

	@Override
	public void init() {
		super.init();
		attachAdView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb: {
			if (!getActivity().isFinishing()) {
				getActivity().finish();
			}
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void setState(int state) {
		super.setState(state);
		if (state == 1) {
			attachAdView();
		}
	}

	private void attachAdView() {
		View view = app.getAdManager().getAdView(ActionType.APP_UNINSTALL);
		if (view instanceof AdView) {
			// A Google Mobile Ads AdView gets 9 dp of padding above and below it on its wrapper;
			// other ad views leave the padding as it was.
			adWrapper.setPadding(0, DensityUtil.dp2px(getActivity(), 9), 0, DensityUtil.dp2px(getActivity(), 9));
		}
		if (view != null) {
			adContainer.removeAllViews();
			ViewParent vp = view.getParent();
			// Android allows only one parent per view, so the ad is removed from any earlier
			// container before it is added here.
			if (vp instanceof ViewGroup) {
				((ViewGroup) vp).removeView(view);
			}
			adContainer.addView(view);
		}
	}
}
