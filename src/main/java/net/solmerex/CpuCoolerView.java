/*
 * CPU cooler screen driven by a Lottie scan animation. When the animation starts it asks the
 * presenter for the CPU status. The presenter's replies arrive through onDataChanged: temperature,
 * button state, ad view and scan result. When the animation ends, a CpuCoolerRevealTask is posted
 * that reads scanResult and the package-visible views to show either the process list or the
 * result page. The clean button and the empty-result path both open the result page with the
 * selected keys and finish this activity.
 */
package net.solmerex;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * CPU cooler screen: plays the scan, shows the temperature and lists the apps to close.
 */
public class CpuCoolerView extends BaseView<CpuScannedPresenter> implements Animator.AnimatorListener, View.OnClickListener {

	/**
	 * The fields without a private modifier are read and changed directly by CpuCoolerRevealTask.
	 */
	LottieAnimationView scanAnimation;

	TextView statusText;

	LinearLayout resultLayout;

	ViewGroup adContainer;

	LinearLayout bottomLayout;

	private RecyclerView processList;
	private TextView scoreText;
	private TextView cleanButton;
	private TitleBar titleBar;

	private List<AppProcessInfo> processInfos;
	private SelectableGroupAdapter adapter;

	private Animation fadeInAnim;

	private Animation fadeOutAnim;

	/**
	 * Set by data event 6 and read when the reveal task runs. If the event has not arrived by
	 * then, the reveal opens the result page.
	 */
	ProcessSummary scanResult;

	public CpuCoolerView(Context context) {
		super(context);
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.a8, this);
	}

	@Override
	public void bindViews(View view) {
		titleBar = new TitleBar(getActivity());
		((ViewGroup) view.findViewById(R.id.o5)).addView(titleBar);
		scoreText = view.findViewById(R.id.ou);
		processList = view.findViewById(R.id.gt);
		cleanButton = view.findViewById(R.id.cj);
		scanAnimation = view.findViewById(R.id.gq);
		statusText = view.findViewById(R.id.cl);
		resultLayout = view.findViewById(R.id.g7);
		adContainer = view.findViewById(R.id.n4);
		bottomLayout = view.findViewById(R.id.b2);

		double temperature = app.getDataModule().getDeviceInfo().getCpuInfo().getTemp();

		TextView tempLevelText = view.findViewById(R.id.ck);
		// Readings of 40 or more choose the first string and lower ones the second; the reading is
		// taken once, at bind time.
		tempLevelText.setText(getString(temperature >= 40 ? R.string.ct : R.string.cs));
		// This looks up the same id as statusText, so it is the same view.
		TextView coolingText = view.findViewById(R.id.cl);
		coolingText.setText(getString(R.string.cu));

		TextView cleanText = view.findViewById(R.id.cj);
		cleanText.setText(getString(R.string.cr));
		TextView tempUnitText = view.findViewById(R.id.ov);
		tempUnitText.setText(getString(R.string.he));

		view.findViewById(R.id.cj).setOnClickListener(this);

	}

	@Override
	public void init() {
		super.init();
		titleBar.setTitle(getString(R.string.cn), R.drawable.ft);
		titleBar.setBackOnClickListener(this);
		titleBar.refresh();
		// Both animations are loaded once and reused on every show and hide of the clean button.
		fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
		fadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
		// The listener is added before playAnimation so that onAnimationStart, which requests the
		// CPU temperature, runs for this play.
		scanAnimation.setAnimation("cool_scan/data.json");
		scanAnimation.setImageAssetsFolder("cool_scan/images/");
		scanAnimation.addAnimatorListener(this);
		scanAnimation.playAnimation();
		processList.setLayoutManager(new LinearLayoutManager(getActivity()));
		processList.setNestedScrollingEnabled(false);

		// The adapter keeps this exact list, so setAdapterProcessInfo refills it in place rather
		// than building a new adapter.
		processInfos = new ArrayList<>();
		adapter = new SelectableGroupAdapter(getActivity(), processInfos, getString(R.string.co));
		processList.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bk: {
			// Any running scan is cancelled before the activity finishes.
			if (scanAnimation.isAnimating()) {
				scanAnimation.cancelAnimation();
			}
			getActivity().finish();
		}
			break;
		case R.id.cj: {
			// A hidden clean button ignores clicks, so the result page opens only while the button
			// is showing.
			if (cleanButton.getVisibility() == View.GONE) {
				return;
			}
			openResultPage();
			app.logEvent("fun", "click", "cpu_cooler_button");

		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataChanged(int event, Object data) {
		super.onDataChanged(event, data);
		switch (event) {
		case 4: {
			CpuInfo cpuInfo = (CpuInfo) data;
			double temp = cpuInfo.getTemp();
			BigDecimal b = new BigDecimal(temp);
			// Rounds to one decimal place, half up. Example: 41.25 becomes 41.3, and 39.04 becomes
			// 39.0.
			temp = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			scoreText.setText(String.valueOf(temp));
		}
			break;
		case 5: {
			setShowButtonView((StateWrapper) data);
		}
			break;
		case 2: {
			if (scanAnimation.isAnimating()) {
				scanAnimation.cancelAnimation();
			}
		}
			break;
		case 3: {
			// The view passed with event 3 is handed to AnimationHelper together with the bottom
			// layout.
			AnimationHelper.attachView(bottomLayout, (View) data);
		}
			break;
		case 6: {
			scanResult = (ProcessSummary) data;
			app.logEvent("fun", "complete", "cpu_cooler_scaned");
		}
			break;
		default:
			break;
		}
	}

	final void openResultPage() {
		Intent intent = new Intent(getActivity(), CoolBjOverActivity.class);
		// The result page receives the adapter's selected keys and this class's name; this
		// activity then finishes.
		intent.putExtra("selectmemorychooseset", adapter.getSelectedKeys());
		intent.putExtra("fromPage", CpuCoolerView.class.getName());
		getActivity().openActivity(intent);
		getActivity().finish();
	}

	public void setAdapterProcessInfo(List<AppProcessInfo> appProcessInfos) {
		// The list shared with the adapter is cleared and refilled, so duplicates from earlier
		// calls do not pile up.
		processInfos.clear();
		processInfos.addAll(appProcessInfos);
		// The adapter's toggleAll is called and the layout animation is scheduled before the clean
		// button fades in.
		adapter.toggleAll();
		startLayoutAnimation();
		cleanButton.setVisibility(View.VISIBLE);
		cleanButton.startAnimation(fadeInAnim);
	}

	public void startLayoutAnimation() {
		LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
		processList.setLayoutAnimation(layoutAnimation);
		processList.scheduleLayoutAnimation();
	}

	public void setShowButtonView(StateWrapper state) {
		// The button fades only when its visibility actually changes, so repeated states of the
		// same kind do nothing. The fade-out starts after the view is set to GONE.
		if (state.isActive() && cleanButton.getVisibility() == View.GONE) {
			cleanButton.setVisibility(View.VISIBLE);
			cleanButton.startAnimation(fadeInAnim);
		} else if (!state.isActive() && cleanButton.getVisibility() == View.VISIBLE) {
			cleanButton.setVisibility(View.GONE);
			cleanButton.startAnimation(fadeOutAnim);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Each play of the scan asks the presenter for a new CPU reading, which comes back as data
		// event 4.
		getPresenter().refreshCpuStatus();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The results are revealed 200 ms after the animation ends, through CpuCoolerRevealTask.
		BackgroundExecutor.postDelayed(new CpuCoolerRevealTask(this), 200);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}
