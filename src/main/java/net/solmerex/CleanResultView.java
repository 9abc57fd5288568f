/*
 * Builds the advanced clean screen: a title bar above the inflated layout, a smart-clean card with
 * a turn-on button, four tool entries and a list container for an ad. AdvancedCleanPresenter
 * pushes typed updates: type 1 puts the installed-app count and size on the apps entry, and type 2
 * attaches an ad view to the list container. onClick handles the back and turn-on cases, then
 * passes every clicked id to FeatureNavigator.openFeature.
 */
package net.solmerex;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

public class CleanResultView extends BaseView<AdvancedCleanPresenter> implements View.OnClickListener {

    private TitleBar banner;
    private LinearLayout listContainer;
    private ViewGroup emptyState;

    public CleanResultView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a1, this);
    }

    @Override
    public void bindViews(View view) {
        banner = new TitleBar(getActivity());
        // Index 0 places the title bar before the inflated content in this layout.
        addView(banner, 0);
        listContainer = view.findViewById(R.id.b2);
        emptyState = view.findViewById(R.id.et);
        TextView smartCleanTitle = view.findViewById(R.id.op);
        smartCleanTitle.setText(getString(R.string.bp));

        TextView smartCleanText = view.findViewById(R.id.oo);
        smartCleanText.setText(getString(R.string.bn));

        TextView turnOnButton = view.findViewById(R.id.on);
        turnOnButton.setText(getString(R.string.bm));
        view.findViewById(R.id.on).setOnClickListener(this);

        TextView toolsTitle = view.findViewById(R.id.jj);
        toolsTitle.setText(getString(R.string.du));

        TextView picturesLabel = view.findViewById(R.id.jl);
        picturesLabel.setText(getString(R.string.dv));

        TextView videosLabel = view.findViewById(R.id.jn);
        videosLabel.setText(getString(R.string.dw));

        TextView audioLabel = view.findViewById(R.id.ji);
        audioLabel.setText(getString(R.string.dt));

        TextView appsLabel = view.findViewById(R.id.pr);
        appsLabel.setText(getString(R.string.hc));

        // Clicks on these four entries go to onClick, which hands their ids to FeatureNavigator.
        view.findViewById(R.id.jk).setOnClickListener(this);
        view.findViewById(R.id.jm).setOnClickListener(this);
        view.findViewById(R.id.jh).setOnClickListener(this);
        view.findViewById(R.id.po).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        banner.setTitle(getString(R.string.at), R.drawable.ft);
        banner.setBackOnClickListener(this);
        banner.refresh();
        // The smart-clean card is hidden while smart clean is on.
        emptyState.setVisibility(app.getSettingsManager().isSmartCleanEnabled() ? GONE : VISIBLE);
    }

    @Override
    public void onDataChanged(int type, Object data) {
        // setState receives the raw type number before the payload is handled.
        super.setState(type);
        switch (type) {
            // Expects the String[] from AdvancedCleanPresenter: {"12", size text} renders as the
            // base label, a line break, then "12, " and the size text.
            case 1:
                // The installed-app count and size go on the Installed apps link.
                String[] texts = (String[]) data;
                ((TextView) findViewById(R.id.pr)).setText(getString(R.string.hc) + "\n" + texts[0] + ", " + texts[1]);
                break;
            case 2:
                // For type 2, data must be a View; other types only reach setState.
                AnimationHelper.attachView(listContainer, (View) data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bk:
                getActivity().finish();
                break;
            case R.id.on:
                FeatureNavigator.enableSmartClean(app);
                // After smart clean is enabled, the card is animated away and a toast confirms the
                // change.
                ViewAnimator.animateDismiss(null, emptyState);
                ToastUtil.show(getString(R.string.bo));

        }
        // Runs for every click, including the back button and the turn-on button after their case
        // steps.
        FeatureNavigator.openFeature(getActivity(), v.getId());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
    }

    /**
     * The presenter calls this on start; it does nothing here, and the list data arrives through
     * onDataChanged.
     */
    public void onRefresh() {

    }
}
