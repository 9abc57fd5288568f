/*
 * Builds and updates a charging screen with a swipeable panel holding a clock, a date, memory and
 * storage percentages, a battery ring, a hint bubble and an ad slot. init builds the view tree
 * once: a SlidingLayout goes into the R.id.lt frame, the R.layout.ck content goes inside it, and
 * the hint bubble and CircleProgressView are added in code. After that, onDataChanged is the
 * single entry point for new data. It picks what to refresh by an integer type code and casts the
 * payload to the matching class. The overflow button opens a popup whose item leads to a dialog
 * that can turn the charging screen off and close the activity.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Although it extends BaseView, this class is the view side for a ChargingScreenPresenter, and it
 * looks up its views in init rather than in bindViews.
 */
public class CleanResultPresenter extends BaseView<ChargingScreenPresenter> implements View.OnClickListener, SlidingLayout.OnSlidingFinishListener {

    private HintBubble hintView;
    private TextView timeText;
    private TextView dateText;
    private TextView statusLabel;
    private TextView memoryPercentText;
    private TextView storagePercentText;
    private CircleProgressView progressRing;
    private TextView percentLabel;
    private ImageView moreButton;
    private PopupWindow popupWindow;
    private SlidingLayout slidingLayout;

    public CleanResultPresenter(Context c) {
        super(c);
    }

    @Override
    public View createView(Context c) {
        return LayoutInflater.from(c).inflate(R.layout.a7, this);
    }

    @Override
    public void init() {
        super.init();

        //init slide view
        slidingLayout = new SlidingLayout(getActivity());
        // The sliding layout fills the R.id.lt frame, the same frame whose background is replaced
        // by types 4 and 5 of onDataChanged, so a background set there shows behind the slidable
        // content.
        FrameLayout parentFrame = findViewById(R.id.lt);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentFrame.addView(slidingLayout, layoutParams);
        // Inflated with a null parent, so the root's own layout params are dropped and the
        // match-parent params below decide its size inside the sliding layout.
        RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.ck, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slidingLayout.addView(rootLayout, params);
        //set on slide view touch action finish listener
        slidingLayout.setTouchView(slidingLayout);
        // The sliding layout tracks touches on itself and reports a finished slide to this object,
        // which implements OnSlidingFinishListener.
        slidingLayout.setOnSlidingFinishListener(this);

        //new click hint bubble
        hintView = new HintBubble(getActivity());
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The bubble is pinned to the bottom of the content with a 30dp gap and 10dp side margins;
        // DensityUtil turns these dp values into pixels for the current screen.
        hintParams.bottomMargin = DensityUtil.dp2px(getActivity(), 30f);
        hintParams.leftMargin = DensityUtil.dp2px(getActivity(), 10f);
        hintParams.rightMargin = DensityUtil.dp2px(getActivity(), 10f);
        hintView.setHintText(getString(R.string.bb));
        rootLayout.addView(hintView, hintParams);

        //init circle progress icon
        int iconWidth = DensityUtil.dp2px(getActivity(), 70f);
        // The ring is a fixed 70dp square on a 0 to 100 scale and starts at 60 until type 3 of
        // onDataChanged sets the battery level. It is inserted at index 0 so it comes before any
        // views the layout already holds.
        int iconHeight = DensityUtil.dp2px(getActivity(), 70f);
        LinearLayout iconLayout = rootLayout.findViewById(R.id.bn);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        progressRing = new CircleProgressView(getActivity());
        progressRing.setMax(100);
        progressRing.setProgress(60);
        progressRing.setTextColor(getActivity().getResources().getColor(R.color.eu));
        progressRing.setTextSize(DensityUtil.sp2px(getActivity(), 14f));
        progressRing.setFinishedColor(getActivity().getResources().getColor(R.color.at));
        progressRing.setUnfinishedColor(getActivity().getResources().getColor(R.color.av));
        progressRing.setRingColor(getActivity().getResources().getColor(R.color.au));
        progressRing.setRingSize(DensityUtil.dp2px(getActivity(), 2f));
        iconLayout.addView(progressRing, 0, iconParams);

        timeText = findViewById(R.id.mn);
        dateText = findViewById(R.id.mk);
        memoryPercentText = findViewById(R.id.h7);
        storagePercentText = findViewById(R.id.n7);
        percentLabel = findViewById(R.id.n6);
        percentLabel.setText(getString(R.string.ba));
        statusLabel = findViewById(R.id.h6);
        statusLabel.setText(getString(R.string.b_));
        ((TextView) findViewById(R.id.br)).setText(getString(R.string.b9));
        moreButton = findViewById(R.id.oa);
        moreButton.setOnClickListener(this);

        // Only the overflow button and the popup item have branches in onClick; clicks on the icon
        // row and on the h5 and n5 views reach its default branch and do nothing here.
        iconLayout.setOnClickListener(this);
        findViewById(R.id.h5).setOnClickListener(this);
        findViewById(R.id.n5).setOnClickListener(this);
        statusLabel.setText(getString(R.string.b_));
        percentLabel.setText(getString(R.string.ba));
        ((TextView) findViewById(R.id.br)).setText(getString(R.string.b9));
    }

    /**
     * These three methods pass straight to the HintBubble created in init, so init must have run
     * before any of them is called.
     */
    public void showHint() {
        hintView.show();
    }

    public void hideHint() {
        hintView.hide();
    }

    public void resetHint() {
        hintView.reset();
    }

    public void removeAdView() {

        // R.id.a7 is the ad container that type 6 of onDataChanged fills; when the layout has no
        // such view, nothing happens.
        FrameLayout parentLayout = findViewById(R.id.a7);
        if (parentLayout != null) {
            parentLayout.removeAllViews();
        }
    }

    private String getWeekDayMonth() {
        long millis = System.currentTimeMillis();
        // Both strings come from one millisecond reading, so weekday and date cannot straddle
        // midnight; they are joined as the weekday, a comma, then the abbreviated month with the
        // day.
        String dayOfMonth = DateUtils.formatDateTime(app, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        String dayOfWeek = DateUtils.formatDateTime(app, millis, DateUtils.FORMAT_SHOW_WEEKDAY);
        return dayOfWeek + ", " + dayOfMonth;
    }

    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, and %02d pads each
        // part, so 9 hours and 5 minutes become 09:05.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        //use 24 hour format
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minutes);
    }

    @Override
    public void onDataChanged(int type, Object data) {
        super.onDataChanged(type, data);
        // Type codes are 1 storage, 2 memory, 3 battery, 4 background image, 5 background colour
        // and 6 ad, and other codes are ignored. Each payload is cast without a check, so the
        // wrong object for a type throws ClassCastException.
        switch (type) {
            case 2:
                MemoryInfo memoryInfo = (MemoryInfo) data;
                int memoryInfoPercent = memoryInfo.getUsedRatio();
                // When AppConfig reports memoryBoosterInterval as in its interval, the shown
                // figure drops by 5 points: a used ratio of 72 is displayed as 67%.
                if (AppConfig.getInstance().isInInterval("memoryBoosterInterval")) {
                    memoryInfoPercent -= 5;
                }

                memoryPercentText.setText(memoryInfoPercent + "%");
                memoryPercentText.setTextColor(Color.WHITE);

                //reset color
                statusLabel.setTextColor(Color.WHITE);
                // The clock and date are set only here, so they change only as often as memory
                // data arrives.
                timeText.setText(getCurrentTime());
                dateText.setText(getWeekDayMonth());
                break;
            case 3:
                BatteryInfo batteryInfo = (BatteryInfo) data;
                // The battery level is placed on the 0 to 100 ring without scaling.
                progressRing.setProgress(batteryInfo.getLevel());
                progressRing.setTextColor(Color.WHITE);
                break;
            case 1:
                StorageInfo internalInfo = (StorageInfo) data;
                // Unlike the memory figure, the storage ratio is shown unchanged.
                storagePercentText.setText(internalInfo.getUsedRatio() + "%");
                percentLabel.setTextColor(Color.WHITE);
                storagePercentText.setTextColor(Color.WHITE);
                break;
            case 4:
                BitmapDrawable background = (BitmapDrawable) data;
                // Types 4 and 5 both set the background of R.id.lt, so whichever arrives last
                // wins.
                findViewById(R.id.lt).setBackground(background);
                break;
            case 5:
                int color = (int) data;
                findViewById(R.id.lt).setBackgroundColor(color);
                break;
            case 6: {
                View adContainer = app.getAdManager().getAdView(ActionType.CHARGING_SCREEN);
                FrameLayout preAdLayout = findViewById(R.id.a7);
                try {
                    //clean prev ad
                    if (preAdLayout.getChildCount() > 0) {
                        // The earlier ad is cleared first, so the container holds only one ad.
                        preAdLayout.removeAllViews();
                    }

                    // An Android view can have only one parent, and addView throws if the ad view
                    // is still attached elsewhere, so it is detached from its old parent first.
                    ViewParent parent = adContainer.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adContainer);
                    }
                    preAdLayout.addView(adContainer);
                } catch (Exception e) {
                    // A failure, such as a null ad view, is only printed; the container may then
                    // stay empty because the old ad was already removed.
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void closePage() {
        // Checking isFinishing makes repeated calls finish the activity only once.
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oa:
                showPopupMenu(moreButton);
                break;
            case R.id.h8:
                // popupWindow is null until showPopupMenu has run once; the popup is closed before
                // the dialog opens.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void showPopupMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.bk, null);

        // The popup item sends its clicks back into onClick under R.id.h8.
        TextView turnOffItem = contentView
                .findViewById(R.id.h8);
        turnOffItem.setText(getString(R.string.b8));
        turnOffItem.setOnClickListener(this);

        // Each call makes a new PopupWindow and replaces the field, so onClick can only dismiss
        // the newest one.
        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Focusable and outside-touchable with a non-null background, the popup is dismissed by a
        // touch outside it or by Back; older Android versions ignore outside touches when the
        // background is null.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Shown below the button, shifted 40dp left and 4dp down.
        popupWindow.showAsDropDown(view, -DensityUtil.dp2px(app, 40), DensityUtil.dp2px(app, 4));
    }

    private void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.b7));
        builder.setMessage(getString(R.string.b5));

        // The negative button turns the charging feature off in settings and closes the activity;
        // the positive button only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.b6), (dialog, which) -> {
            app.getSettingsManager().setChargingEnabled(false);
            getActivity().finish();
        });

        builder.setPositiveButton(getString(R.string.b4), (dialog, which) -> {
        });

        //show dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //set negative button text color
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // getButton returns the button only after the dialog has been shown, which is why the
        // colour is set after show().
        negativeButton.setTextColor(getResources().getColor(R.color.eh));

    }

    /**
     * Empty because every view lookup in this class happens in init.
     */
    @Override
    public void bindViews(View view) {

    }
}
