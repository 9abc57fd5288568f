/*
 * Shows the details of the app the config holder reports as newly added, and hosts the APP_INSTALL
 * ad view taken from the ad manager. init first fills in the icon, the name, the size badge, and a
 * description, rate text and color chosen by app size, and then attaches the ad. setState(1)
 * attaches the ad again. The close button finishes the host activity unless it is already
 * finishing.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

/**
 * 应用安装通知view
 * 
 */
public class AppInstallView extends BaseView<AppInstallController> implements View.OnClickListener {

	private TextView titleText;

	private ImageView iconView;

	private ViewGroup actionContainer;

	private TextView sizeText;

	private TextView sizeBadge;

	private TextView descText;

	public AppInstallView(Context context) {
		super(context);
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ac, this);
	}

	@Override
	public void bindViews(View view) {
		actionContainer = view.findViewById(R.id.a7);
		iconView = view.findViewById(R.id.el);
		titleText = view.findViewById(R.id.ek);
		sizeText = view.findViewById(R.id.bb);
		descText = view.findViewById(R.id.b_);
		sizeBadge = view.findViewById(R.id.ba);
		view.findViewById(R.id.cb).setOnClickListener(this);
	}

	@Override
	public void init() {
		super.init();
		// App details are filled in before the ad is attached. refreshAppInfo returns early and
		// leaves the views untouched when the config holder has no added app.
		refreshAppInfo();
		attachInstallView();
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
		// On state 1 the ad view is fetched again. If the manager returns null, the container
		// keeps its current children.
		if (state == 1) {
			attachInstallView();
		}
	}

	private void attachInstallView() {
		View view = app.getAdManager().getAdView(ActionType.APP_INSTALL);
		if (view != null) {
			actionContainer.removeAllViews();
			// A View can have only one parent, so the ad is detached from any earlier container
			// first; otherwise addView would throw IllegalStateException.
			ViewParent vp = view.getParent();
			if (vp instanceof ViewGroup) {
				((ViewGroup) vp).removeView(view);
			}
			actionContainer.addView(view);
		}
	}

	private void refreshAppInfo() {
		AppInfo info = app.getServiceFactory().getConfigHolder().getAddedApp();
		if (info == null) {
			return;
		}
		iconView.setImageDrawable(info.getIcon());
		titleText.setText(info.getName());
		String desc = "";
		String rate = "";
		Drawable badge = new BitmapDrawable(getResources());
		int color = 0;
		// Sizes of 20 MB or more, or an unknown size, use the first style
		boolean isLarge = !(info.getSize() < 20 * 1024 * 1024 && info.getSize() != 0);

		// Example: a size of 0 lands here, so the large style is used while the size badge below
		// stays hidden.
		if (isLarge) {
			desc = getString(R.string.be);
			rate = getString(R.string.bd);
			badge = getResources().getDrawable(R.drawable.gg);
			color = getResources().getColor(R.color.e4);
		} else if (info.getSize() < 20 * 1024 * 1024 && info.getSize() >= 8 * 1024 * 1024) {
			desc = getString(R.string.bj);
			rate = getString(R.string.bi);
			badge = getResources().getDrawable(R.drawable.gi);
			color = getResources().getColor(R.color.e6);
		} else if (info.getSize() < 8 * 1024 * 1024) {
			desc = getString(R.string.bh);
			rate = getString(R.string.bg);
			badge = getResources().getDrawable(R.drawable.gh);
			color = getResources().getColor(R.color.e5);
		}
		// Only a positive size is shown, formatted by the platform Formatter into the badge
		// string.
		if (info.getSize() > 0) {
			sizeBadge.setVisibility(VISIBLE);
			sizeBadge.setText(getString(R.string.bf, Formatter.formatFileSize(getActivity(), info.getSize())));
		} else {
			sizeBadge.setVisibility(GONE);
		}
		descText.setText(desc);

		try {
			Spannable span = new SpannableString(rate);
			badge.setBounds(0, 0, DensityUtil.dp2px(app, 18), DensityUtil.dp2px(app, 18));
			// The 18 dp square badge replaces the last seven characters of the rate text. A rate
			// shorter than seven characters makes setSpan throw, which the catch below handles.
			span.setSpan(new ImageSpan(badge, ImageSpan.ALIGN_BASELINE), rate.length() - 7, rate.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			sizeText.setText(span);
		} catch (Exception e) {
			e.printStackTrace();
			// If building the span fails for any reason, the plain rate text is shown instead; the
			// color below is applied in both cases.
			sizeText.setText(rate);
		}
		sizeText.setTextColor(color);

	}
}
