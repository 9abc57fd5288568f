/*
 * Shows the battery scan screen. A "power_scan" animation plays, and its start calls
 * presenter.startScanning while its end posts ScanCompleteRunnable 200 ms later to swap in the
 * results. The summary arrives as data code 6 and is stored in scanResult for the runnable to
 * read. Code 5 toggles the scan button from a StateWrapper, code 3 attaches an ad and code 2
 * cancels the animation. The button sends the adapter's selected names to PowerBjOverActivity and
 * finishes this screen.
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BatteryScanView extends BaseView<BatteryScannedPresenter> implements Animator.AnimatorListener, View.OnClickListener {

    /**
     * These fields are package-private so ScanCompleteRunnable can read and change them from
     * outside the class.
     */
    TextView countText;
    private TextView scanButton;
    LottieAnimationView animationView;
    LinearLayout resultPanel;
    LinearLayout tipPanel;
    TextView titleText;
    ViewGroup bottomPanel;
    /**
     * scanResult stays null until data code 6 arrives, and the runnable treats null the same as an
     * empty scan.
     */
    ProcessSummary scanResult;
    private RecyclerView processList;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    /**
     * processes is the same list object handed to the adapter. It is refilled in place so the
     * adapter sees new rows without being rebuilt.
     */
    private List<AppProcessInfo> processes;
    private JunkGroupAdapter adapter;
    private TitleBar titleBar;

    public BatteryScanView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a5, this);
    }

    @Override
    public void bindViews(View contentView) {
        titleBar = new TitleBar(getActivity());
        ViewGroup actionBarContainer = contentView.findViewById(R.id.o5);
        actionBarContainer.addView(titleBar);

        countText = contentView.findViewById(R.id.ou);
        processList = contentView.findViewById(R.id.gt);
        scanButton = contentView.findViewById(R.id.bo);
        animationView = contentView.findViewById(R.id.gq);
        // R.id.bq is looked up again below as scan, so titleText and scan are one view.
        titleText = contentView.findViewById(R.id.bq);

        resultPanel = contentView.findViewById(R.id.g4);
        bottomPanel = contentView.findViewById(R.id.n4);
        tipPanel = contentView.findViewById(R.id.b2);

        TextView instantClean = contentView.findViewById(R.id.bp);
        instantClean.setText(getString(R.string.bv));
        TextView scan = contentView.findViewById(R.id.bq);
        scan.setText(getString(R.string.bw));
        // This is the same R.id.bo view as scanButton; only its label is set here.
        TextView smartClean = contentView.findViewById(R.id.bo);
        smartClean.setText(getString(R.string.bu));
        TextView subPower = contentView.findViewById(R.id.om);
        subPower.setText(getString(R.string.hd));
        scanButton.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        titleBar.setTitle(getString(R.string.br), R.drawable.ft);
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();

        // Both fades are loaded once and reused for every show and hide of the scan button.
        fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        fadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.r);

        animationView.setAnimation("power_scan/data.json");
        animationView.setImageAssetsFolder("power_scan/images/");
        // The listener is added before playing so that onAnimationStart kicks off the scan as the
        // animation begins.
        animationView.addAnimatorListener(this);
        animationView.playAnimation();

        processList.setLayoutManager(new LinearLayoutManager(getActivity()));
        processList.setNestedScrollingEnabled(false);
        processes = new ArrayList<>();
        adapter = new JunkGroupAdapter(getActivity(), processes, getString(R.string.bq));
        processList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bk:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.bo:
                // Ignores the click while setShowButtonView has the button hidden.
                if (scanButton.getVisibility() == GONE) {
                    return;
                }
                startCleanActivity();
                app.logEvent("fun", "click", "battery_saver_button");
                break;

        }
    }

    @Override
    public void onDataChanged(int code, Object data) {
        super.onDataChanged(code, data);
        switch (code) {
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                AnimationHelper.attachView(tipPanel, (View) data);
                break;
            case 5:
                setShowButtonView((StateWrapper) data);
                break;
            case 6:
                // The summary is only stored here and is not displayed by this class. If it
                // arrives after ScanCompleteRunnable has run, that run has already taken the null
                // path.
                scanResult = (ProcessSummary) data;
                app.logEvent("fun", "complete", "battery_saver_scaned");
                break;

        }
    }

    /**
     * Passes the adapter's selection under "selectmemorychooseset", the key
     * BatteryCompletedPresenter reads, then finishes this activity so it leaves the back stack.
     */
    final void startCleanActivity() {
        Intent intent = new Intent(getActivity(), PowerBjOverActivity.class);
        HashSet<String> selectedNames = adapter.getSelectedNames();
        intent.putExtra("selectmemorychooseset", selectedNames);
        getActivity().openActivity(intent);
        getActivity().finish();
    }

    public void setAdapterProcessInfo(List<AppProcessInfo> infos) {
        // Requires init to have run, since processes and adapter are created there.
        processes.clear();
        processes.addAll(infos);
        // toggleAll is called only after the list is refilled, so it acts on the new rows.
        adapter.toggleAll();
        playListAnimation();
        scanButton.setVisibility(VISIBLE);
        scanButton.startAnimation(fadeInAnim);
    }

    /**
     * Installs the R.anim.p layout animation and schedules it, so the rows animate on the next
     * layout pass.
     */
    private void playListAnimation() {
        LayoutAnimationController animController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        processList.setLayoutAnimation(animController);
        processList.scheduleLayoutAnimation();
    }

    public void setShowButtonView(StateWrapper wrapper) {
        // Visibility changes only when the state actually flips, so the fade animations do not
        // replay while the state stays the same.
        if (wrapper.isActive() && scanButton.getVisibility() == GONE) {
            scanButton.setVisibility(VISIBLE);
            scanButton.startAnimation(fadeInAnim);
        } else if (!wrapper.isActive() && scanButton.getVisibility() == VISIBLE) {
            scanButton.setVisibility(GONE);
            scanButton.startAnimation(fadeOutAnim);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Scanning starts with the animation, so the work runs while the animation plays.
        getPresenter().startScanning();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After a 200 ms delay, ScanCompleteRunnable replaces the animation with the result or
        // clean-screen path.
        BackgroundExecutor.postDelayed(new ScanCompleteRunnable(this), 200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
