/*
 * Builds the audio list screen and reacts to states from AudioPresenter. State 1 installs a fresh
 * AudioAdapter, state 2 shows or hides the delete button from the selection state, and state 3
 * reports a finished deletion and removes those rows. The delete button opens a confirmation
 * dialog whose DeleteConfirmListener hands the adapter's selected paths to the presenter, whose
 * later event produces state 3. Tapping a row asks the presenter to open that entry's file.
 */
package net.solmerex;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.da.cf.phonecler2.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;

public class AudioView extends BaseView<AudioPresenter> implements View.OnClickListener,GroupedRecyclerViewAdapter.OnChildClickListener{
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TextView deleteButton;
    AudioAdapter adapter;
    private Animation showAnimation;
    private Animation hideAnimation;

    public AudioView(Context host) {
        super(host);
    }

    @Override
    public View createView(Context host) {
        return LayoutInflater.from(host).inflate(R.layout.a3, this);
    }

    @Override
    public void bindViews(View root) {
        // The title bar is built in code and placed in the R.id.o5 container.
        titleBar = new TitleBar(getActivity());
        ((ViewGroup) root.findViewById(R.id.o5)).addView(titleBar);
        recyclerView = root.findViewById(R.id.gt);
        deleteButton = root.findViewById(R.id.ct);
        deleteButton.setText(getString(R.string.cx));
        // Its clicks are routed through onClick, which matches R.id.ct.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        titleBar.setTitle(getString(R.string.dt),R.drawable.ft);
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();
        // Both animations must be loaded before the first event 2 reaches onDataChanged.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
    }

    @Override
    public void onDataChanged(int what, Object data) {
        // The base state is set before the switch for every value, including ones the switch
        // ignores.
        super.setState(what);
        switch (what) {
            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Each state 1 creates a new adapter, so the selection set and allSelected start
                // fresh.
                adapter = new AudioAdapter(getActivity(), (List)data);
                adapter.setOnChildClickListener(this);
                recyclerView.setAdapter(adapter);
                playLayoutAnimation();
                break;
            case 2:
                StateWrapper wrapper = (StateWrapper) data;
                // Animates only on a real visibility change: active while GONE shows it, inactive
                // while VISIBLE hides it, and a repeated state leaves it alone so the animation is
                // not replayed.
                if (wrapper.isActive() && deleteButton.getVisibility() == View.GONE) {
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.startAnimation(showAnimation);
                } else if (!wrapper.isActive() && deleteButton.getVisibility() == View.VISIBLE) {
                    deleteButton.startAnimation(hideAnimation);
                    deleteButton.setVisibility(View.GONE);
                }
                break;
            case 3:
                new DialogBuilder(context, 2)
                        .setTitleText(getString(R.string.di))
                        .setMessageText(getString(R.string.dg))
                        .setConfirmText(getString(R.string.dh))
                        .setOutsideCancelable(false)
                        .setCancelListener(null)
                        .setConfirmListener(null)
                        .show();
                // Relies on state 1 having created the adapter; the rows are removed while the
                // dialog is already showing.
                adapter.removeItems((HashSet<String>) data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // R.id.bk closes the activity; R.id.ct is the delete button bound in bindViews.
        if (v.getId() == R.id.bk) {
            getActivity().finish();
        } else if (v.getId() == R.id.ct) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog(){
        new DialogBuilder(context, 3)
                .setTitleText(getString(R.string.dk))
                .setMessageText(getString(R.string.df))
                .setConfirmText(getString(R.string.dj))
                .setCancelText(getString(R.string.c1))
                .setOutsideCancelable(true)
                .setConfirmListener(new DeleteConfirmListener(this))
                .show();
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // Uses this view's adapter field, not the parameter; with a single group, childPosition
        // indexes getItems() directly, and the getArtist() value is opened as the path.
        presenter.openFile(this.adapter.getItems().get(childPosition).getArtist());
    }

    private void playLayoutAnimation() {
        // Loaded on each state 1 and scheduled so the new rows animate in on the next layout pass.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.p);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
}
