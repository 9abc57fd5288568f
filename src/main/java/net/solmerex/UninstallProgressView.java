/*
 * Lists installed apps and plays the uninstall progress for one package. Type 1 builds the list
 * with InstalledAppAdapter. Type 2 stores the package string, loads the INNER_UNINSTALL ad, sets
 * uninstalling, shows a dialog that cannot be cancelled and schedules R.id.ih four seconds later.
 * When that message arrives, the flag clears, the dialog switches to its finished text and style,
 * and the package's row is removed. UninstallPresenter reads isUninstalling to decide whether to
 * show the ad.
 */
package net.solmerex;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.da.cf.phonecler2.R;

import java.util.List;

public class UninstallProgressView extends BaseView<UninstallPresenter> implements View.OnClickListener {

    private TitleBar banner;
    private RecyclerView appList;
    private InstalledAppAdapter adapter;
    /**
     * Holds the package data string, e.g. "package:<name>", until the delayed message removes its
     * row.
     */
    private String pendingPackage;
    private boolean uninstalling;
    private DialogBuilder progressDialog;

    public UninstallProgressView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a2, this);
    }

    @Override
    public void bindViews(View view) {
        banner = new TitleBar(getActivity());
        addView(banner, 0);
        appList = view.findViewById(R.id.la);
    }

    @Override
    public void init() {
        super.init();
        banner.setTitle(getString(R.string.hc), R.drawable.ft);
        banner.setBackOnClickListener(this);
        banner.refresh();
    }

    @Override
    public void onDataChanged(int type, Object data) {
        super.setState(type);
        switch (type) {
            case 1:
                appList.setLayoutManager(new LinearLayoutManager(getActivity()));
                appList.setHasFixedSize(true);
                // Each type 1 update creates a new adapter that replaces any earlier one.
                adapter = new InstalledAppAdapter(getActivity(), R.layout.by, (List<AppInfo>) data);
                appList.setAdapter(adapter);
                playListAnimation();
                break;
            case 2:
                pendingPackage = (String) data;
                app.getAdManager().load(ActionType.INNER_UNINSTALL);
                uninstalling = true;
                // The wait before the result appears is fixed at 4000 ms. A type 1 update must
                // have run first, because the handler uses the adapter.
                sendMessageDelayed(R.id.ih, 4000);
                progressDialog = new DialogBuilder(getActivity(), 5);
                progressDialog.getTitleView().setTextColor(getResources().getColor(R.color.dq));
                progressDialog.setTitleText(getString(R.string.dn));
                progressDialog.setCancelable(false);
                progressDialog.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bk) {
            getActivity().finish();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.ih:
                uninstalling = false;
                progressDialog.setTitleText(getString(R.string.dm)).setConfirmText(getString(R.string.dl)).setStyle(2);
                adapter.removePackage(pendingPackage);
                // The entry animation replays on the shortened list.
                playListAnimation();
                break;

        }
    }

    private void playListAnimation() {
        // Loading the controller and scheduling it re-runs the entry animation on the list's rows.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        appList.setLayoutAnimation(controller);
        appList.scheduleLayoutAnimation();
    }

    public boolean isUninstalling() {
        return uninstalling;
    }

}
