/*
 * Lays out one group: a header, a row for each AppProcessInfo and a footer. As rows are tapped it
 * keeps each item's selected flag and the selectedKeys set of process names in step. Row taps go
 * through toggleItem and header taps through toggleAll; both redraw with notifyDataChanged, and
 * then the new state is posted to the host activity under R.id.i1. The list passed in is used
 * directly, so its items' flags change in place.
 */
package net.solmerex;

import android.view.View;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;

/**
 * Single-group adapter listing processes with per-item and select-all toggles.
 */

public class SelectableGroupAdapter extends GroupedRecyclerViewAdapter {

    private String title;
    /**
     * The process names of the selected items.
     */
    private HashSet<String> selectedKeys;
    /**
     * Only toggleAll flips this; toggleItem never updates it.
     */
    private boolean allSelected;
    private BaseActivity host;
    private List<AppProcessInfo> items;
    private final int groupCount = 1;

    public SelectableGroupAdapter(BaseActivity context, List<AppProcessInfo> applicationList, String title) {
        super(context);
        this.host = context;
        this.title = title;
        this.items = applicationList;
        this.selectedKeys = new HashSet<>();
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.bt;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {

        // The header counts selection from each item's isSelected flag, not from selectedKeys.
        int selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedCount++;
            }
        }
        ImageView selectView = (ImageView) baseViewHolder.get(R.id.ex);
        // Three states: with 5 items, 5 selected shows selected and disabled, 0 selected shows
        // unselected and disabled, and 2 selected shows unselected but enabled; an empty list
        // falls into the second case.
        if (items.size() == selectedCount && selectedCount != 0) {
            selectView.setSelected(true);
            selectView.setEnabled(false);
        } else if (selectedCount == items.size() || selectedCount == 0) {
            selectView.setSelected(false);
            selectView.setEnabled(false);
        } else {
            selectView.setSelected(false);
            selectView.setEnabled(true);
        }

        baseViewHolder.setText(R.id.p3, title);
        baseViewHolder.setText(R.id.p6, String.valueOf(items.size()));
        // A tap on the header's R.id.fk view triggers select-all.
        baseViewHolder.get(R.id.fk).setOnClickListener(v -> onSelectAllClick(v));
    }

    private void onSelectAllClick(View view) {
        // Nothing happens unless MessageUtils.hasItems accepts the list; the post carries
        // allSelected as it stands after the toggle.
        if (MessageUtils.hasItems(items)) {
            toggleAll();
            //pass select all boolean
            MessageUtils.postSelectAll(host, R.id.i1, allSelected);
        }
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bm;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        //empty method nothing to do
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.bv;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        AppProcessInfo appInfo = items.get(childPosition);
        // The row view's selected state mirrors the item's flag, and the click handler captures
        // this row's item.
        baseViewHolder.get(R.id.fc).setSelected(appInfo.isSelected());
        //set app name text view
        baseViewHolder.setText(R.id.p8, appInfo.getAppName());
        //set app icon image view
        baseViewHolder.setImageDrawable(R.id.f_, appInfo.getIcon());
        //on mem app item click listener
        baseViewHolder.get(R.id.li).setOnClickListener((View v) -> onItemClick(appInfo, v));
    }

    private void onItemClick(AppProcessInfo appInfo, View v) {
        toggleItem(appInfo);
        //pass selected and unselected list
        MessageUtils.postSelection(host, R.id.i1, selectedKeys, items);
    }

    public void toggleItem(AppProcessInfo appProcess) {
        // Flips the item, then adds or removes its process name to match. Two items with the same
        // process name share one key, so deselecting either one drops the key for both.
        appProcess.setSelected(!appProcess.isSelected());
        if (appProcess.isSelected()) {
            selectedKeys.add(appProcess.getProcessName());
        } else {
            selectedKeys.remove(appProcess.getProcessName());
        }
        notifyDataChanged();
    }

    /**
     * this methods selectAll or deSelect items
     */
    public void toggleAll() {
        // The set is rebuilt from scratch: selecting adds every name, and deselecting leaves it
        // empty. The direction depends only on allSelected, so if every row was picked one by one,
        // the next call still selects all first.
        selectedKeys.clear();
        allSelected = !allSelected;

        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
                //set key into selectedKeys
                selectedKeys.add(items.get(i).getProcessName());
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }
        notifyDataChanged();
    }

    public HashSet<String> getSelectedKeys() {
        // Returns the live set, so later toggles show up in what a caller already holds.
        return selectedKeys;
    }
}
