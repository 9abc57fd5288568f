/*
 * Scan screen for running processes. init sets up the title bar, the button animations and a list
 * whose items are shared with a new JunkGroupAdapter2, then starts the scan. The presenter answers
 * through onDataChanged: code 1 brings the ProcessSummary, 2 the selection state that shows or
 * hides the clean button, 3 the selected size in MB and 4 an ad view. A tap on the clean button,
 * or an empty scan, opens the result activity with the selected names and size text and finishes
 * this screen.
 */
package net.solmerex;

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

import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.List;

public class MemoryScanView extends BaseView<MemoryScanPresenter> implements View.OnClickListener {

    /**
     * The same list object the adapter holds; showScanResult refills it in place so the adapter
     * sees the new rows.
     */
    private ArrayList<AppProcessInfo> items;
    private JunkGroupAdapter2 adapter;
    private LinearLayout scanAnimationLayout;
    private LinearLayout adContainer;

    private TextView selectedSizeText;
    private RecyclerView recyclerView;
    private TextView totalSizeText;
    private Animation showAnimation;
    private Animation hideAnimation;
    private TextView cleanButton;

    private TitleBar bannerView;

    public MemoryScanView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ah, this);
    }

    @Override
    public void bindViews(View view) {

        bannerView = new TitleBar(getActivity());
        ((ViewGroup) view.findViewById(R.id.o5)).addView(bannerView);

        recyclerView = findViewById(R.id.gt);
        totalSizeText = findViewById(R.id.p7);
        selectedSizeText = findViewById(R.id.pg);
        scanAnimationLayout = findViewById(R.id.gf);
        cleanButton = findViewById(R.id.bv);
        adContainer = findViewById(R.id.b2);

        ((TextView) view.findViewById(R.id.pl)).setText(getString(R.string.hf));
        ((TextView) view.findViewById(R.id.l4)).setText(getString(R.string.et));
        ((TextView) view.findViewById(R.id.bv)).setText(getString(R.string.eo));

        cleanButton.setOnClickListener(v -> {
            this.onCleanClicked(v);

        });

    }

    private void onCleanClicked(View view) {

        openResultIfHidden();

        app.logEvent("fun", "click", "memory_booster_button");

    }

    @Override
    public void init() {
        super.init();

        bannerView.setTitle(getString(R.string.ep), R.drawable.ft);
        bannerView.setBackOnClickListener(this);

        bannerView.refresh();

        // Loaded here rather than in bindViews; setShowButtonView does nothing until they exist.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        items = new ArrayList<>();
        // A new list and adapter on every init, so selection state starts cleared before each
        // scan.
        adapter = new JunkGroupAdapter2(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // Scanning starts only once the adapter is in place, since the results feed
        // showScanResult.
        getPresenter().startScan();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bk:
                getActivity().finish();
                break;
        }
    }


    @Override
    public void onDataChanged(int code, Object data) {

        super.onDataChanged(code, data);

        switch (code) {
            case 1:
                ProcessSummary summary = (ProcessSummary)data;
                // An empty scan skips the list and goes straight to the result page; the scan is
                // logged either way.
                if (summary.getProcesses().size() == 0) {
                    openResultPage();
                } else {
                    showScanResult(summary.getProcesses(), summary.getTotalRatio());
                    playScanAnimation();
                }

                app.logEvent("fun", "complete", "memory_booster_scaned");
                break;
            case 2:
                // Code 2 arrives from MemoryScanPresenter for the adapter's R.id.id messages.
                setShowButtonView((StateWrapper) data);
                break;
            case 3:
                DoubleValue doubleData = (DoubleValue)data;
                // DoubleValue holds the header's rounded MB figure; this text is later sent to the
                // result screen.
                selectedSizeText.setText(doubleData.getValue() + "MB");
                break;
            case 4:
                AnimationHelper.attachView(adContainer, (View) data);
                break;
        }
    }

    /**
     * The extra keys must match the ones MemoryCompletedPresenter reads. The HashSet goes as a
     * Serializable, and the size is whatever selectedSizeText shows at that moment.
     */
    private void openResultPage() {
        Intent intent = new Intent(getActivity(), RAMBjrOverActivity.class);
        intent.putExtra("selectmemorychooseset",adapter.getSelectedNames());
        intent.putExtra("selectmemorysize", selectedSizeText.getText().toString());
        getActivity().openActivity(intent);
        getActivity().finish();
    }

    private void openResultIfHidden() {
        // Nothing opens while the button is GONE, which is how setShowButtonView leaves it after
        // an inactive state.
        if(cleanButton.getVisibility() == View.GONE){
            return;
        }
        openResultPage();
    }

    private void playScanAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.v);
        scanAnimationLayout.startAnimation(animation);
    }

    public void showScanResult(List<AppProcessInfo> result, double totalMb) {
        items.clear();
        items.addAll(result);
        // allSelected starts false in a new adapter, so this first call selects every item and
        // fills the selected names.
        adapter.toggleSelectAll();

        // The layout animation is scheduled after the data is in, so it runs on the new rows.
        playListAnimation();

        totalSizeText.setText(String.valueOf(totalMb));

        // Shown unconditionally here, since every item has just been selected.
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.startAnimation(showAnimation);
    }

    private void playListAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }


    public void setShowButtonView(StateWrapper state) {


        if (showAnimation == null) {
            return;
        }

        // Each branch acts only when the visibility actually changes, so a repeated state does not
        // replay the animation. The hide animation starts before GONE is set.
        if (state.isActive() && cleanButton.getVisibility() == View.GONE) {
            cleanButton.setVisibility(View.VISIBLE);
            cleanButton.startAnimation(showAnimation);
        } else if (!state.isActive() && cleanButton.getVisibility() == View.VISIBLE) {
            cleanButton.startAnimation(hideAnimation);
            cleanButton.setVisibility(View.GONE);
        }


    }
}
