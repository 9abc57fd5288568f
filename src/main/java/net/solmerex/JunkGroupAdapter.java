/*
 * Shows processes as the one group of a grouped RecyclerView adapter: a header with a select-all
 * checker, title and count, and one child row per process with its own check mark. Selection is
 * kept in two places that the toggle methods update together: each item's isSelected flag and the
 * selectedNames set of process names. After each toggle the adapter redraws and posts the
 * selection to the activity under R.id.hy. Each header bind recomputes allSelected, which
 * toggleAll then flips.
 */
package net.solmerex;

import android.view.View;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;

public class JunkGroupAdapter extends GroupedRecyclerViewAdapter {

    private BaseActivity activity;
    private String title;
    /**
     * There is always exactly one group, so every group index argument below refers to it.
     */
    private final int groupCount = 1;
    private HashSet<String> selectedNames;
    private boolean allSelected;
    private List<AppProcessInfo> items;

    public JunkGroupAdapter(BaseActivity activity, List<AppProcessInfo> items, String title) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.selectedNames = new HashSet<>();
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public int getChildrenCount(int i) {
        // All processes are children of the single group, whatever i is.
        return items.size();
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return true;
    }

    @Override
    public int getHeaderLayout(int i) {
        return R.layout.bt;
    }

    @Override
    public int getFooterLayout(int i) {
        return R.layout.bm;
    }

    @Override
    public int getChildLayout(int i) {
        return R.layout.bv;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Counting on each header bind lets the checker follow taps on child rows.
        int selectedCount = 0;
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j).isSelected()) {
                selectedCount++;
            }
        }
        ImageView checker = baseViewHolder.get(R.id.ex);
        // Three states: all selected gives a selected, disabled checker; none selected or an empty
        // list gives an unselected, disabled one; a partial selection, e.g. 2 of 5, gives an
        // unselected, enabled one.
        if (items.size() == selectedCount && selectedCount != 0) {
            checker.setSelected(true);
            checker.setEnabled(false);
        } else if (selectedCount == items.size() || selectedCount == 0) {
            checker.setSelected(false);
            checker.setEnabled(false);
        } else {
            checker.setSelected(false);
            checker.setEnabled(true);
        }
        // The header's next tap clears all only when all are selected now.
        allSelected = items.size() == selectedCount && selectedCount != 0;
        baseViewHolder.setText(R.id.p3, title);
        baseViewHolder.setText(R.id.p6, String.valueOf(items.size()));
        baseViewHolder.get(R.id.fk).setOnClickListener(this::onHeaderClick);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int i) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        AppProcessInfo appInfo = items.get(childPosition);
        baseViewHolder.get(R.id.fc).setSelected(appInfo.isSelected());
        baseViewHolder.setText(R.id.p8, appInfo.getAppName());
        baseViewHolder.setImageDrawable(R.id.f_, appInfo.getIcon());
        baseViewHolder.get(R.id.li).setOnClickListener(view -> onChildClick(appInfo, view));
    }

    private void onHeaderClick(View view) {
        // Taps act only when MessageUtils.hasItems accepts the list.
        if (MessageUtils.hasItems(items)) {
            toggleAll();
            MessageUtils.postSelectAll(activity, R.id.hy, allSelected);
        }
    }

    private void onChildClick(AppProcessInfo appInfo, View view) {
        toggleItem(appInfo);
        MessageUtils.postSelection(activity, R.id.hy, selectedNames, items);
    }

    public void toggleItem(AppProcessInfo appInfo) {
        // The set holds names, so two items with the same process name share one entry.
        appInfo.setSelected(!appInfo.isSelected());
        if (appInfo.isSelected()) {
            selectedNames.add(appInfo.getProcessName());
        } else {
            selectedNames.remove(appInfo.getProcessName());
        }
        notifyDataChanged();
    }

    public void toggleAll() {
        // allSelected flips from the state the header last showed. Names are collected only
        // when selecting all; otherwise the set stays empty.
        selectedNames.clear();
        allSelected = !allSelected;
        if (allSelected) {
            // Selecting all rebuilds the set from every item: 4 items get 4 flags set and add up
            // to 4 names.
            for (int i = 0; i < this.items.size(); i++) {
                items.get(i).setSelected(true);
                selectedNames.add(items.get(i).getProcessName());
            }
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }
        notifyDataChanged();
    }

    /**
     * Returns the field itself rather than a copy, so callers see later toggles.
     */
    public HashSet<String> getSelectedNames() {
        return selectedNames;
    }
}
