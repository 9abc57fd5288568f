/*
 * Shows the pictures of one folder in a selectable grid with a delete button. The presenter feeds
 * it three states: 1 builds the adapter from the scanned list; 3 updates the delete button from a
 * ToggleCount sent when a check area is tapped; 2 reports deleted paths, shows a result dialog,
 * removes those paths from the grid and resets the button. The delete button opens a confirm
 * dialog whose listener deletes the adapter's selected paths. Tapping a tile opens that picture
 * full-screen.
 */
package net.solmerex;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PictureDirView extends BaseView<PictureDirPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TitleBar titleBar;
    private TextView deleteButton;
    private GridView gridView;
    /**
     * Package-private so the confirm listener can read the selected paths; it is null until state
     * 1 arrives.
     */
    PictureGridAdapter adapter;

    public PictureDirView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.af, this);
    }

    @Override
    public void bindViews(View view) {
        titleBar=new TitleBar(getActivity());
        addView(titleBar, 0);
        deleteButton = view.findViewById(R.id.p0);
        gridView = view.findViewById(R.id.dw);
        deleteButton.setText(getString(R.string.cx));
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        String title = getActivity().getIntent().getStringExtra("dirName");
        titleBar.setTitle(title, R.drawable.ft);
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();
        // The button starts disabled and stays disabled until a count above zero arrives.
        deleteButton.setClickable(false);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onDataChanged(int state, Object object) {
        super.setState(state);
        switch (state) {
            case 1:
                List<CheckableLabel> data = (ArrayList<CheckableLabel>) object;
                adapter = new PictureGridAdapter(getActivity(), data);
                gridView.setAdapter(adapter);
                break;
            case 3:
                final ToggleCount toggleCount = (ToggleCount) object;
                // For example, a count of 3 enables the button, recolours it and shows the label
                // followed by "( 3 )"; a count of zero resets it.
                if (toggleCount.getCount() != 0) {
                    deleteButton.setClickable(true);
                    deleteButton.setTextColor(getResources().getColor(R.color.be));
                    deleteButton.setText(getString(R.string.cx) + "( " + toggleCount.getCount() + " )");
                } else {
                    resetDeleteButton();
                }
                break;
            case 2:
                // This result dialog has no listeners and cannot be dismissed by touching outside
                // it.
                new DialogBuilder(getActivity(), 2)
                        .setTitleText(getString(R.string.di))
                        .setMessageText(getString(R.string.dg))
                        .setConfirmText(getString(R.string.dh))
                        .setOutsideCancelable(false)
                        .setCancelListener((DialogBuilder.ButtonClickListener) null)
                        .setConfirmListener((DialogBuilder.ButtonClickListener) null)
                        .show();
                // States 2 and 3 both use adapter, so they depend on state 1 having run first.
                adapter.removeSelected((HashSet<String>) object);
                resetDeleteButton();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bk:
                getActivity().finish();
                break;
            case R.id.p0:
                confirmDelete();
                break;
        }
    }

    private void confirmDelete() {
        new DialogBuilder(getActivity(), 3)
                .setTitleText(getString(R.string.dk))
                .setMessageText(getString(R.string.df))
                .setCancelText(getString(R.string.c1))
                .setConfirmText(getString(R.string.dl))
                .setOutsideCancelable(true)
                .setConfirmListener(new DeleteConfirmListener2(this))
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), BjPicture.class);
        // The tile's label is used as the file path passed to the full-screen viewer.
        intent.putExtra("picPath", adapter.getPicture(position).getLabel());
        getActivity().openActivity(intent);
    }

    /**
     * Restores the initial look: not clickable, colour R.color.de, and the label without a count.
     */
    private void resetDeleteButton() {
        deleteButton.setClickable(false);
        deleteButton.setTextColor(getResources().getColor(R.color.de));
        deleteButton.setText(getString(R.string.cx));
    }
}
