/*
 * Shows the junk scan and clean screen. bindViews builds the title bar and the expandable junk
 * list in code, sets texts and wires click handlers. init sets the title and may jump straight to
 * the completion animation. Callers feed the screen through onDataChanged (code 1 installs the
 * junk adapter, codes 2 and 3 attach ad views) and through the scan methods, which update
 * progress, sizes and the clean button. Cleaning, or a scan that finds nothing, plays a Lottie
 * animation. Its listener callbacks, implemented here, swap the progress layout for the completion
 * layout, show an interstitial and set the junksaverinterval flag.
 */
package net.solmerex;

import android.animation.Animator;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

import java.util.ArrayList;

public class JunkCleanerView extends BaseView<JunkScanPresenter> implements Animator.AnimatorListener, View.OnClickListener {
    private TitleBar titleBar;
    private ExpandableListView junkList;
    private TextView totalJunkText;
    private TextView cleanButton;
    private TextView junkSizeText;
    private TextView scanSizeText;
    /**
     * scanLayout and scanResultLayout are package-private so that JunkLayoutResetTask can toggle
     * them.
     */
    ViewGroup scanLayout;
    ViewGroup scanResultLayout;
    private ViewGroup totalJunkLayout;
    private ViewGroup adContainerFirst;
    private ViewGroup adContainerSecond;
    /**
     * Stays null until onDataChanged(1, ...) runs. The clean click, refreshList, onScanProgress,
     * updateAdapterItem and onScanResult dereference it without a check.
     */
    private ProcessListAdapter junkAdapter;
    /**
     * 垃圾清理完成动画布局
     */
    private LottieAnimationView lottieView;
    /**
     * 扫描完成布局
     */
    private ViewGroup completeLayout;
    private ViewGroup smartCleanLayout;
    /**
     * 扫描进度布局
     */
    private ViewGroup animationLayout;

    private ViewGroup smartCleanEntry;

    private TextView completeText;


    public JunkCleanerView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.aa, this);
    }

    @Override
    public void bindViews(View view) {
        // The title bar and the list are created in code and added to placeholder containers from
        // the inflated layout.
        titleBar = new TitleBar(getActivity());
        ViewGroup titleBarContainer = view.findViewById(R.id.o5);
        titleBarContainer.addView(titleBar);

        junkList = new JunkExpandableListView(getActivity());
        junkList.setDivider(null);
        junkList.setDividerHeight(DensityUtil.dp2px(5.0F));
        // The list fills its container; the margins are given in dp and converted to
        // pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = DensityUtil.dp2px(4.0F);
        params.rightMargin = DensityUtil.dp2px(5.0F);
        params.bottomMargin = DensityUtil.dp2px(75.0F);

        ViewGroup junkListContainer = view.findViewById(R.id.ft);
        junkListContainer.addView(junkList, params);

        totalJunkText = findViewById(R.id.lx);
        cleanButton = findViewById(R.id.p_);
        scanSizeText = findViewById(R.id.pf);
        junkSizeText = findViewById(R.id.ph);
        scanLayout = findViewById(R.id.gn);
        lottieView = findViewById(R.id.gq);
        animationLayout = findViewById(R.id.lj);
        completeLayout = findViewById(R.id.gc);
        smartCleanLayout = findViewById(R.id.gj);
        completeText = findViewById(R.id.os);

        scanResultLayout = findViewById(R.id.gl);
        totalJunkLayout = findViewById(R.id.gm);
        adContainerFirst = findViewById(R.id.b2);
        adContainerSecond = findViewById(R.id.b3);

        smartCleanEntry = view.findViewById(R.id.et);

        cleanButton.setText(getString(R.string.e8));
        junkSizeText.setText(getString(R.string.dc));
        ((TextView) view.findViewById(R.id.fh)).setText(getString(R.string.hf));
        ((TextView) view.findViewById(R.id.ff)).setText(getString(R.string.fb));
        ((TextView) view.findViewById(R.id.fg)).setText(getString(R.string.fg));
        ((TextView) view.findViewById(R.id.p5)).setText(getString(R.string.d_));
        ((TextView) view.findViewById(R.id.p4)).setText(getString(R.string.da));
        view.findViewById(R.id.p_).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.jj)).setText(getString(R.string.du));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));
        // These four ids have no case in onClick, so their clicks reach only
        // FeatureNavigator.openFeature.
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.op)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.oo)).setText(getString(R.string.bn));
        ((TextView) view.findViewById(R.id.on)).setText(getString(R.string.bm));
        ((TextView) view.findViewById(R.id.l7)).setText(getString(R.string.dd));


        view.findViewById(R.id.on).setOnClickListener(this);
        view.findViewById(R.id.l6).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        titleBar.setTitle(getString(R.string.db), R.drawable.ft);
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();

        // The smart clean entry is shown only while smart clean is disabled.
        smartCleanEntry.setVisibility(app.getSettingsManager().isSmartCleanEnabled() ? View.GONE : View.VISIBLE);
        // onAnimationEnd sets this flag after a finished run; while it is set, the screen goes
        // straight to the completion animation.
        if (AppConfig.getInstance().isInInterval("junksaverinterval")){
            startCompleteAnimation();
        }
    }



    public void onHide() {
    }

    @Override
    public void onDataChanged(int msg, Object obj) {
        // setState receives every code, including the ones the switch ignores.
        super.setState(msg);
        switch (msg) {
            case 1:

                ArrayList junks = (ArrayList) obj;
                // obj must be an ArrayList or the cast throws ClassCastException. Each code-1 call
                // replaces the previous adapter.
                junkAdapter = new ProcessListAdapter(getActivity(), junks);

                junkList.setGroupIndicator(null);
                junkList.setChildIndicator(null);
                junkList.setAdapter(junkAdapter);
                playListAnimation();
                break;
            case 2:
                // Code 2 fills the second ad container and code 3 fills the first.
                AnimationHelper.attachView(adContainerSecond, (View) obj);
                break;
            case 3:
                AnimationHelper.attachView(adContainerFirst, (View) obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bk:
                getActivity().finish();
                break;
            case R.id.p_:
                // The completion animation starts before the selected groups are handed to the
                // presenter. This requires junkAdapter to have been set by code 1.
                startCompleteAnimation();
                presenter.cleanSelected(junkAdapter.getGroups());
                // With the accessibility service on, the presenter opens each app's settings.
                getActivity().sendMessage(R.id.hw);
                app.logEvent("fun", "click", "junk_cleaner_button");
                break;
            case R.id.on:
                FeatureNavigator.enableSmartClean(app);
                ViewAnimator.animateDismiss(smartCleanLayout, smartCleanEntry);
                ToastUtil.show(getString(R.string.bo));

                app.logEvent("fun", "click", "junk_cleaner_smart_clean_enable");
                break;
            case R.id.l6:
                presenter.rateApp();
                app.logEvent("fun", "click", "junk_cleaner_like_us");
                break;
        }

        // Runs after the switch for every click, including the ids handled above.
        FeatureNavigator.openFeature(getActivity(), v.getId());
    }

    /**
     * 播放垃圾列表项的动画
     */
    private void playListAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        // A delay of 0.5 starts each child's animation half an animation duration after the
        // previous child's.
        controller.setDelay(0.5f);
        junkList.setLayoutAnimation(controller);
        junkList.scheduleLayoutAnimation();
    }

    public void setGroupExpanded(boolean isChecked, int groupPosition) {
        // The mapping is inverted: an unchecked group is expanded and a checked one is collapsed.
        if (!isChecked) {
            junkList.expandGroup(groupPosition);
        } else {
            junkList.collapseGroup(groupPosition);
        }

    }

    public void refreshList() {
        junkAdapter.showAllGroupProgress();
    }

    public void onScanProgress(int progress) {
        if (scanLayout != null) {
            if (progress == 0) {  //判断是否是第一个进度
                // The reset runs 50 ms later through BackgroundExecutor. The clean button is shown
                // only if the size text is non-empty, differs from both zero texts and the button
                // is currently gone.
                BackgroundExecutor.postDelayed(new JunkLayoutResetTask(this), 50);
                if (!TextUtils.isEmpty(junkSizeText.getText().toString())
                        && !junkSizeText.getText().toString().trim().equals("OB")
                        && !junkSizeText.getText().toString().trim().equals("0B")
                        && cleanButton.getVisibility() == View.GONE) {
                    cleanButton.setVisibility(View.VISIBLE);
                    Animation cleanAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
                    cleanButton.startAnimation(cleanAnim);
                }
            }
            // Every progress value, including 0, is passed to the adapter's hideGroupProgress.
            junkAdapter.hideGroupProgress(progress);
        }
    }

    public void setItemTotalJunk(String size) {
        totalJunkLayout.setVisibility(View.VISIBLE);
        totalJunkText.setText(size);
    }

    public void setCurrentOverScanJunk(JunkNode node) {
        // The over-scan step hides the scan layout and shows the description. The system cache
        // step only shows the result layout, and shows the node's path.
        scanLayout.setVisibility(View.GONE);
        scanResultLayout.setVisibility(View.VISIBLE);
        scanSizeText.setText(node.getDescription());
    }

    public void setCurrentSysCacheScanJunk(JunkNode node) {
        scanResultLayout.setVisibility(View.VISIBLE);
        scanSizeText.setText(node.getPath());
    }

    public void updateAdapterItem(int index, String size) {
        junkAdapter.setGroupTotalSize(index, size);
    }

    public void onScanResult(JunkScanResult result) {
        // A total of zero skips the report and goes straight to the completion animation. Either
        // way the scan is logged as complete.
        if (result.getSize() == 0) {
            startCompleteAnimation();
        } else {
            junkAdapter.setScanReport(result);
        }
        app.logEvent("fun", "complete", "junk_cleaner_scaned");
    }

    public void updateJunkSize(String size, long sizeBytes) {
        junkSizeText.setText(size);
        // The button hides exactly when the byte size is zero. A positive size shows the button
        // only while it is hidden and the scan layout is visible. Negative sizes match neither branch.
        if (sizeBytes == 0) {
            if (cleanButton.getVisibility() == View.VISIBLE) {
                cleanButton.setVisibility(View.GONE);
                Animation cleanAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
                cleanButton.startAnimation(cleanAnim);
            }

        } else if (sizeBytes > 0 && cleanButton.getVisibility() == View.GONE && scanLayout.getVisibility() == View.VISIBLE) {
            cleanButton.setVisibility(View.VISIBLE);
            Animation cleanAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
            cleanButton.startAnimation(cleanAnim);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // When playback starts, the Lottie view replaces the scan progress layout.
        lottieView.setVisibility(View.VISIBLE);
        animationLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This branch reads junkAdapter, so code 1 must have arrived before the animation ends.
        if (!AppConfig.getInstance().isInInterval("junksaverinterval")) {
            // For example, with a zero adapter total the text is string d8. Otherwise it is string
            // d9 followed by whatever junkSizeText currently shows, such as "12MB".
            String result = junkAdapter.getTotalSize() == 0 ? getString(R.string.d8) :
                    getString(R.string.d9) + junkSizeText.getText().toString();

            completeText.setText(result);
        } else {
            // Inside the interval, the result text is hidden and view g6 is shown in its place.
            completeText.setVisibility(View.GONE);
            findViewById(R.id.g6).setVisibility(View.VISIBLE);
        }
        completeLayout.setVisibility(View.VISIBLE);

        Animation completeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        completeLayout.startAnimation(completeAnim);
        findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
        smartCleanLayout.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.s);
        smartCleanLayout.startAnimation(anim);
        // This interstitial was requested in startCompleteAnimation before playback began.
        app.getAdManager().getAd(ActionType.JUNK_COMPLETED_INTERSTITIAL).show();
        app.logEvent("fun", "complete", "junk_cleaner_completed");
        // The flag is set only when an adapter exists and has at least one group. An empty scan
        // therefore never starts the interval.
        if (junkAdapter != null) {
            // A finished run sets the flag and schedules message i6, carrying the flag key, 5
            // minutes later.
            if (!ListUtils.isEmpty(junkAdapter.getGroups())) {
                AppConfig.getInstance().putBoolean("junksaverinterval",true);
                sendDelayedMessage("junksaverinterval");
            }
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * 开始垃圾清理完成的动画
     */
    private void startCompleteAnimation() {
        // Both completion ads are requested before playback. onAnimationEnd later shows the
        // interstitial.
        this.app.getAdManager().load(ActionType.JUNK_COMPLETED_INTERSTITIAL);
        this.app.getAdManager().load(ActionType.JUNK_COMPLETED);
        lottieView.setAnimation("junk_file_over/data.json");
        lottieView.setImageAssetsFolder("junk_file_over/images/");
        // The view is registered as the animator listener, so onAnimationStart and onAnimationEnd
        // drive the layout swap.
        lottieView.addAnimatorListener(this);
        lottieView.playAnimation();
    }


    public ProcessListAdapter getJunkAdapter() {
        return junkAdapter;
    }

    public void sendDelayedMessage(String key) {
        Message message = Message.obtain();
        message.what = R.id.i6;
        message.obj = key;
        // 5 * 60 * 1000 = 300000 ms. The message is posted through app rather than the activity,
        // with the flag key as obj.
        app.sendMessageDelayed(message, 5 * 60 * 1000);

    }

}
