/*
 * Runs the main screen of the cleaner app on top of a JunkCleanerPresenter. bindViews fills the
 * static labels, caches the drawer views and registers this instance as click and drawer listener.
 * init then builds a two-page pager (meter cards and a content panel), the RAM/CPU/ROM meters and
 * the smart-clean switch, and it reads chargingView and swipeView, so bindViews must have run
 * first. Numbered events reaching onDataChanged update the meters, swap the content view, page
 * forward or flip the swipe setting. Clicks and card touches launch feature activities, queue ad
 * loads and log events, while the drawer callbacks scale the main content and sync the toggles
 * with the settings manager.
 */
package net.solmerex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as drawer listener, click listener for every wired view, and touch listener
 * for the three meter cards, so each callback dispatches on the view id.
 */
public class MainPageView extends BaseView<JunkCleanerPresenter>
        implements DrawerLayout.DrawerListener, View.OnClickListener, View.OnTouchListener {

    private DrawerLayout drawerLayout;
    /**
     * Rows in the drawer that init may hide; once hidden, onDrawerOpened and refreshAll skip
     * syncing their toggles.
     */
    private ViewGroup drawerContent, chargingView, swipeView;
    private ImageView smartCleanToggle, chargingToggle, swipeToggle;
    /**
     * Built in code in init rather than from the layout; refreshSmartCleanState keeps its checked
     * state equal to the smart-clean setting.
     */
    private ToggleSwitch smartCleanSwitch;
    private ImageView smartCleanIcon;
    private TextView smartCleanLabel;

    /**
     * All of these are created or looked up in init; contentContainer lives on the second pager
     * page and receives the view passed with event 6.
     */
    private ViewPager viewPager;
    private MeterView ramMeter, cpuMeter, romMeter;
    private ViewGroup ramCard, cpuCard, romCard;
    private ViewGroup contentContainer, boosterContainer;

    public MainPageView(Context context) { super(context); }

    @Override
    public View createView(Context context) {
        // Passing this as root attaches the inflated layout to this view, and inflate then returns
        // this view itself.
        return LayoutInflater.from(context).inflate(R.layout.ab, this);
    }

    /**
     * Every label text comes from a string resource, and every interactive child reports to
     * onClick through this instance.
     */
    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.pj)).setText(getActivity().getString(R.string.bc));
        ((TextView) view.findViewById(R.id.jt)).setText(getActivity().getString(R.string.bc));
        ((TextView) view.findViewById(R.id.ju)).setText(getString(R.string.bp));
        ((TextView) view.findViewById(R.id.jv)).setText(getString(R.string.dy));
        ((TextView) view.findViewById(R.id.jy)).setText(getString(R.string.e1));
        ((TextView) view.findViewById(R.id.jx)).setText(getString(R.string.e0));
        ((TextView) view.findViewById(R.id.jw)).setText(getString(R.string.dz));
        ((TextView) view.findViewById(R.id.js)).setText(getString(R.string.dx));
        ((TextView) view.findViewById(R.id.gw)).setText(getString(R.string.ep));
        ((TextView) view.findViewById(R.id.gy)).setText(getString(R.string.db));
        ((TextView) view.findViewById(R.id.gu)).setText(getString(R.string.at));
        ((TextView) view.findViewById(R.id.gv)).setText(getString(R.string.br));
        ((TextView) view.findViewById(R.id.gx)).setText(getString(R.string.cn));
        ((TextView) view.findViewById(R.id.jl)).setText(getString(R.string.dv));
        ((TextView) view.findViewById(R.id.jn)).setText(getString(R.string.dw));
        ((TextView) view.findViewById(R.id.ji)).setText(getString(R.string.dt));
        ((TextView) view.findViewById(R.id.pr)).setText(getString(R.string.hc));

        // Cached because onClick, onDataChanged, the drawer callbacks and refreshAll all read them
        // after binding.
        drawerContent = view.findViewById(R.id.jz);
        drawerLayout = view.findViewById(R.id.d5);
        chargingView = view.findViewById(R.id.c4);
        swipeView = view.findViewById(R.id.nk);
        smartCleanToggle = view.findViewById(R.id.ez);
        chargingToggle = view.findViewById(R.id.f2);
        swipeToggle = view.findViewById(R.id.fd);
        smartCleanIcon = view.findViewById(R.id.e5);
        smartCleanLabel = view.findViewById(R.id.bh);

        // Lets onDrawerSlide scale the content and onDrawerOpened or onDrawerClosed resync the
        // toggles.
        drawerLayout.addDrawerListener(this);
        view.findViewById(R.id.bk).setOnClickListener(this);
        view.findViewById(R.id.o6).setOnClickListener(this);

        View weatherView = view.findViewById(R.id.o_);
        // The weather entry is clickable only when the settings manager says toggling is not
        // allowed; otherwise it is removed from the layout.
        if (!app.getSettingsManager().isToggleAllowed()) {
            weatherView.setOnClickListener(this);
        } else {
            weatherView.setVisibility(GONE);
        }

        // These ids are the same views cached as smartCleanToggle, chargingToggle and swipeToggle,
        // so their clicks reach the matching onClick cases.
        view.findViewById(R.id.ez).setOnClickListener(this);
        view.findViewById(R.id.f2).setOnClickListener(this);
        view.findViewById(R.id.fd).setOnClickListener(this);

        view.findViewById(R.id.l6).setOnClickListener(this);
        view.findViewById(R.id.dj).setOnClickListener(this);
        view.findViewById(R.id.g).setOnClickListener(this);

        view.findViewById(R.id.gd).setOnClickListener(this);
        view.findViewById(R.id.gb).setOnClickListener(this);
        view.findViewById(R.id.g0).setOnClickListener(this);
        view.findViewById(R.id.g3).setOnClickListener(this);
        view.findViewById(R.id.g9).setOnClickListener(this);

        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // The base setup runs before any pager or meter work here.
        super.init();

        // --- Swipe pager: home screen + content panel ---
        View cardsPage = getActivity().getLayoutInflater().inflate(R.layout.c6, null);
        View contentPage = getActivity().getLayoutInflater().inflate(R.layout.c1, null);
        List<View> pages = new ArrayList<>();
        pages.add(cardsPage);
        pages.add(contentPage);

        RelativeLayout root = findViewById(R.id.ls);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The indicator spans the root's width, sits 10dp above its bottom edge and centers its
        // dots.
        indicatorParams.bottomMargin = DensityUtil.dp2px(10);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        PagerIndicator indicator = new PagerIndicator(getActivity());
        indicator.setGravity(Gravity.CENTER);
        root.addView(indicator, indicatorParams);

        viewPager = findViewById(R.id.px);
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        // Hooked up after the adapter is set so the indicator can read the page count.
        indicator.setUpWithViewPager(viewPager);
        contentContainer = contentPage.findViewById(R.id.b2);

        // --- Status meters ---
        ramCard = cardsPage.findViewById(R.id.gh);
        // Each meter is created in code with a type number and a fixed description.
        ramMeter = new MeterView(getActivity());
        ramMeter.setType(1);
        ramMeter.setDesc("RAM");

        cpuCard = cardsPage.findViewById(R.id.g8);
        cpuMeter = new MeterView(getActivity());
        cpuMeter.setType(2);
        cpuMeter.setDesc("CPU");

        romCard = cardsPage.findViewById(R.id.gk);
        romMeter = new MeterView(getActivity());
        romMeter.setType(3);
        romMeter.setDesc("ROM");

        LinearLayout.LayoutParams meterParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 places each meter before the card's existing children from the layout.
        ramCard.addView(ramMeter, 0, meterParams);
        cpuCard.addView(cpuMeter, 0, meterParams);
        romCard.addView(romMeter, 0, meterParams);

        // Touch listeners instead of click listeners let onTouch play a press and release
        // animation as well as open the feature.
        ramCard.setOnTouchListener(this);
        cpuCard.setOnTouchListener(this);
        romCard.setOnTouchListener(this);

        // --- Smart clean toggle ---
        boosterContainer = findViewById(R.id.g1);
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        smartCleanSwitch = new ToggleSwitch(getActivity());
        // A click on the switch goes through toggleSmartClean, which also persists the new state.
        smartCleanSwitch.setOnClickListener(this::onSmartCleanClick);
        boosterContainer.addView(smartCleanSwitch, switchParams);
        // Read once here: the booster container is hidden when smart clean is already enabled at
        // init time.
        boosterContainer.setVisibility(app.getSettingsManager().isSmartCleanEnabled() ? GONE : VISIBLE);

        // A row is hidden only when its function info exists and reports disabled; a null info
        // leaves the row visible.
        FunctionInfo chargingInfo = ClipboardHelper.getInstance().getFunctionInfo(ActionType.FUNCTION_CHARGING.getConfigKey());
        if (chargingInfo != null && chargingInfo.isDisabled()) chargingView.setVisibility(GONE);
        FunctionInfo swipeInfo = ClipboardHelper.getInstance().getFunctionInfo(ActionType.FUNCTION_SWIPE.getConfigKey());
        if (swipeInfo != null && swipeInfo.isDisabled()) swipeView.setVisibility(GONE);
    }

    private void onSmartCleanClick(View v) {
        toggleSmartClean();
    }

    @Override
    public void onDataChanged(int event, Object extra) {
        super.onDataChanged(event, extra);
        switch (event) {
            case 2: {
                MemoryInfo info = (MemoryInfo) extra;
                // Example: a used ratio of 72 inside the interval gives 67, so the meter shows
                // progress 0.67 and the title "67%".
                int pct = AppConfig.getInstance().isInInterval("memoryBoosterInterval") ? info.getUsedRatio() - 5 : info.getUsedRatio();
                ramMeter.setCurrentProgress(pct / 100.0f);
                ramMeter.setTitle(pct + "%");
                break;
            }
            case 3: {
                CpuInfo info = (CpuInfo) extra;
                // The temperature is scaled against 70; e.g. 45.6 inside the interval gives 42.6,
                // progress about 0.61 and the title "42℃", because the int cast truncates.
                double temp = AppConfig.getInstance().isInInterval("cpuCoolerIntercal")
                        ? info.getTemp() - 3 : info.getTemp();
                cpuMeter.setCurrentProgress((float) (temp / 70));
                cpuMeter.setTitle((int) temp + "\u2103");
                break;
            }
            case 1: {
                StorageInfo info = (StorageInfo) extra;
                int pct = info.getUsedRatio();
                // Same percent-to-fraction mapping as RAM, without any adjustment.
                romMeter.setCurrentProgress(info.getUsedRatio() / 100.0f);
                romMeter.setTitle(pct + "%");
                break;
            }
            case 6: {
                // Any previous content is cleared so the panel holds one view at a time.
                if (contentContainer.getChildCount() > 0) contentContainer.removeAllViews();
                View adView = (View) extra;
                ViewParent parent = adView.getParent();
                // A view that still has a parent cannot be added to another group, so it is
                // detached first.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                contentContainer.addView(adView);
                break;
            }
            case 7:
                // Smooth-scrolls to page 1, the content panel.
                viewPager.setCurrentItem(1, true);
                break;
            case 8:
                // The swipe setting is flipped only while the drawer is open; the new value is
                // posted to the notifier, saved and shown on the toggle.
                if (drawerLayout.isDrawerOpen(drawerContent)) {
                    boolean swipe = app.getSettingsManager().isSwipeEnabled();
                    SwipeStateNotifier.getInstance().post(!swipe);
                    app.getSettingsManager().setSwipeEnabled(!swipe);
                    swipeToggle.setSelected(!swipe);
                }
                break;
        }
    }

    /**
     * Intentionally empty.
     */
    public void onHide() {}

    @Override
    public void onClick(View v) {
        // Feature tiles follow one pattern: launch the activity, queue the two main-screen ad
        // loads, then log a click event.
        switch (v.getId()) {
            case R.id.g:   openAbout(); break;
            case R.id.bk:
                drawerLayout.openDrawer(drawerContent);
                app.logEvent("fun", "click", "main_nav");
                break;
            case R.id.dj:
                openFeedback();
                app.logEvent("fun", "click", "main_nav_feedback");
                break;

            case R.id.ez: {
                // Enabled and off are written as complements of each other; the in-drawer toggle
                // updates now, while the booster switch catches up in onDrawerClosed.
                boolean val = app.getSettingsManager().isSmartCleanEnabled();
                app.getSettingsManager().setSmartCleanEnabled(!val);
                app.getSettingsManager().setSmartCleanOff(val);
                smartCleanToggle.setSelected(!val);
                break;
            }
            case R.id.f2: {
                boolean val = app.getSettingsManager().isChargingEnabled();
                app.getSettingsManager().setChargingEnabled(!val);
                // Only the setting and the drawer toggle change here.
                chargingToggle.setSelected(!val);
                break;
            }
            case R.id.fd:
                // This case only asks the presenter for a dialog; the swipe setting itself is
                // flipped in the event 8 branch of onDataChanged.
                presenter.showConfirmDialog();
                break;

            case R.id.l6:
                openRate();
                app.logEvent("fun", "click", "main_nav_rate");
                break;
            case R.id.o6:
                openGiftPage();
                app.logEvent("fun", "click", "main_trigger");
                break;
            case R.id.o_:
                // No activity opens for the weather entry, only an ad load with this action type.
                app.getAdManager().load(ActionType.LEFT_SWIPE_WEB);
                app.logEvent("fun", "click", "main_weather");
                break;

            case R.id.g0:
                openAdvancedCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_advanced_cleaner");
                break;
            case R.id.g3:
                openBatterySaver();
                navigateToMain();
                app.logEvent("fun", "click", "main_battery_saver");
                break;

            case R.id.g9:
                openCpuCooler();
                navigateToMain();
                app.logEvent("fun", "click", "main_cpu_cooler");
                break;
            case R.id.gb:
                openJunkCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_junk_cleaner");
                break;
            case R.id.gd:
                openMemoryBooster();
                navigateToMain();
                app.logEvent("fun", "click", "main_memory_booster");
                break;

            case R.id.jh:
                openAudioCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_audio");
                break;
            case R.id.jk:
                openPictureCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_picture");
                break;
            case R.id.jm:
                openVideoCleaner();
                navigateToMain();
                app.logEvent("fun", "click", "main_video");
                break;
            case R.id.po:
                openInstalledApps();
                navigateToMain();
                app.logEvent("fun", "click", "main_installed_apps");
                break;
        }
    }

    /**
     * The icon is g7 when the first item of the trigger function info is a TriggerItem, and g8
     * otherwise.
     */
    private void updateTriggerIcon() {
        ImageView icon = findViewById(R.id.o6);
        FunctionInfo info = ClipboardHelper.getInstance().getFunctionInfo(ActionType.TRIGGER.getConfigKey());
        try {
            if (info.getItems().get(0) instanceof TriggerItem) {
                icon.setImageResource(R.drawable.g7);
            } else {
                icon.setImageResource(R.drawable.g8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            icon.setImageResource(R.drawable.g8);
        }
    }

    /**
     * Two separate loads are queued, one per action type, after each feature launch.
     */
    private void navigateToMain() {
        app.getAdManager().load(ActionType.MAIN);
        app.getAdManager().load(ActionType.BACK_MAIN);
    }

    private void openRate() { presenter.openMarket(); }
    private void openFeedback() { presenter.sendFeedback(); }

    /**
     * When toggling is not allowed, the switch is forced back to checked and a toast explains it,
     * so smart clean cannot be turned off here.
     */
    private void toggleSmartClean() {
        if (app.getSettingsManager().isToggleAllowed()) {
            smartCleanSwitch.toggle();
        } else {
            smartCleanSwitch.setChecked(true);
            ToastUtil.show(getString(R.string.bo));
        }
        // The stored flags are taken from the switch after the change, so enabled and off stay
        // complements.
        app.getSettingsManager().setSmartCleanEnabled(smartCleanSwitch.isChecked());
        app.getSettingsManager().setSmartCleanOff(!smartCleanSwitch.isChecked());
        refreshSmartCleanState();
        app.logEvent("fun", "click", "main_smart_clean");
    }

    private void openGiftPage() {
        Intent intent = new Intent(getActivity(), GiftSBjActivity.class);
        // Every feature launch uses request code 1000, so a result handler cannot tell them apart
        // by code.
        getActivity().launchForResult(intent, 1000);
    }

    private void openMemoryBooster() {
        // The interval check decides which activity opens; the same check also lowers the RAM
        // reading in onDataChanged.
        if (!AppConfig.getInstance().isInInterval("memoryBoosterInterval")) {
            Intent intent = new Intent(getActivity(), RAMBjActivity.class);
            getActivity().launchForResult(intent, 1000);
        } else {
            Intent intent = new Intent(getActivity(), RAMBjrOverActivity.class);
            getActivity().launchForResult(intent, 1000);
        }
    }

    private void openJunkCleaner() {
        Intent intent = new Intent(getActivity(), JunkSjBjActivity.class);
        getActivity().launchForResult(intent, 1000);
    }

    private void openCpuCooler() {
        // Same choice as the memory booster, keyed on this interval name; the CPU reading in
        // onDataChanged uses the same key.
        if (!AppConfig.getInstance().isInInterval("cpuCoolerIntercal")) {
            Intent intent = new Intent(getActivity(), CoolBjrActivity.class);
            getActivity().launchForResult(intent, 1000);
        } else {
            Intent intent = new Intent(getActivity(), CoolBjOverActivity.class);
            getActivity().launchForResult(intent, 1000);
        }
    }

    private void openBatterySaver() {
        // Same choice keyed on the battery interval name.
        if (!AppConfig.getInstance().isInInterval("batterysaverinterval")) {
            Intent intent = new Intent(getActivity(), PowerBjActivity.class);
            getActivity().launchForResult(intent, 1000);
        } else {
            Intent intent = new Intent(getActivity(), PowerBjOverActivity.class);
            getActivity().launchForResult(intent, 1000);
        }
    }

    private void openAdvancedCleaner() {
        Intent intent = new Intent(getActivity(), AdvancedActivityBj.class);
        getActivity().launchForResult(intent, 1000);
    }

    private void openPictureCleaner() {
        Intent intent = new Intent(getActivity(), PictureBjActivity.class);
        getActivity().launchForResult(intent, 1000);
    }

    private void openInstalledApps() {
        Intent intent = new Intent(getActivity(), BjAppActivity.class);
        getActivity().launchForResult(intent, 1000);
    }

    private void openVideoCleaner() {
        Intent intent = new Intent(getActivity(), VideoBjActivity.class);
        getActivity().launchForResult(intent, 1000);
    }

    private void openAudioCleaner() {
        Intent intent = new Intent(getActivity(), AudioBjActivity.class);
        getActivity().launchForResult(intent, 1000);
    }

    private void openAbout() {
        Intent intent = new Intent(getActivity(), AboutBjActivity.class);
        // Opened with openActivity instead of launchForResult, so no request code applies.
        getActivity().openActivity(intent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.gh:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    ramCard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.t));
                else if (event.getAction() != MotionEvent.ACTION_MOVE)
                    ramCard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.u));
                // UP also counts as a non-MOVE action, so a tap plays the release animation and
                // then opens the feature; CANCEL plays the release animation but opens nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openMemoryBooster();
                    navigateToMain();
                    app.logEvent("fun", "click", "main_ram");
                }
                break;
            case R.id.g8:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    cpuCard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.t));
                else if (event.getAction() != MotionEvent.ACTION_MOVE)
                    cpuCard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.u));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openCpuCooler();
                    navigateToMain();
                    app.logEvent("fun", "click", "main_cpu");
                }
                break;
            case R.id.gk:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    romCard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.t));
                else if (event.getAction() != MotionEvent.ACTION_MOVE)
                    romCard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.u));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openJunkCleaner();
                    navigateToMain();
                    app.logEvent("fun", "click", "main_rom");
                }
                break;
        }
        // Returning true consumes every touch on the cards, so this method alone handles them:
        // press effect on DOWN, release effect on any other action but MOVE.
        return true;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // Called on every slide step, so the content shrinks smoothly as the drawer moves.
        scaleContent(drawerView, slideOffset);
    }

    @Override
    public void onDrawerStateChanged(int newState) {}

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Toggles are read from settings each time the drawer opens, since other code paths may
        // have changed them.
        if (chargingView.getVisibility() != GONE)
            chargingToggle.setSelected(app.getSettingsManager().isChargingEnabled());
        if (swipeView.getVisibility() != GONE)
            swipeToggle.setSelected(app.getSettingsManager().isSwipeEnabled());
        smartCleanToggle.setSelected(app.getSettingsManager().isSmartCleanEnabled());
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Brings the booster switch, icon and label in line with any change made through the
        // drawer's smart-clean toggle.
        refreshSmartCleanState();
    }

    private void scaleContent(@NonNull View drawerView, float slideOffset) {
        // Child 0 of the drawer layout is taken as the main content.
        View mainContent = drawerLayout.getChildAt(0);
        // Scale runs from 1.0 when closed to 0.9 when fully open; e.g. an offset of 0.5 gives
        // 0.95.
        float scale = 0.9f + ((1.0f - slideOffset) * 0.1f);
        mainContent.invalidate();
        mainContent.setScaleX(scale);
        mainContent.setScaleY(scale);
    }

    /**
     * Resyncs all drawer toggles, the smart-clean switch group and the trigger icon from the
     * current settings.
     */
    public void refreshAll() {
        if (chargingView.getVisibility() != GONE)
            chargingToggle.setSelected(app.getSettingsManager().isChargingEnabled());
        if (swipeView.getVisibility() != GONE)
            swipeToggle.setSelected(app.getSettingsManager().isSwipeEnabled());
        smartCleanToggle.setSelected(app.getSettingsManager().isSmartCleanEnabled());
        refreshSmartCleanState();
        updateTriggerIcon();
    }

    /**
     * The switch, icon, label color and label text all follow the stored flag; the enabled label
     * reuses the string that toggleSmartClean shows in its toast.
     */
    private void refreshSmartCleanState() {
        boolean enabled = app.getSettingsManager().isSmartCleanEnabled();
        smartCleanSwitch.setChecked(enabled);
        smartCleanIcon.setImageResource(enabled ? R.drawable.gz : R.drawable.h0);
        smartCleanLabel.setTextColor(enabled
                ? getActivity().getResources().getColor(R.color.c5)
                : getActivity().getResources().getColor(R.color.cn));
        smartCleanLabel.setText(getString(enabled ? R.string.bo : R.string.bn));
    }
}
