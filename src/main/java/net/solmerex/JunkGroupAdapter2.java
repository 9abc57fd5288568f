/*
 * Lists scanned processes as one group of checkable rows under a header that shows a select-all
 * checker, the selected count and the selected size. Selection is kept in two places: each item's
 * selected flag and the selectedNames set of process names. toggleItem and toggleSelectAll update
 * both together and end in notifyDataChanged to rebind the views. Each header bind recounts the
 * selection from the flags, resets allSelected and sends the size to the host as an R.id.ie
 * message. Row and select-all taps post the new state under R.id.id.
 */
package net.solmerex;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class JunkGroupAdapter2 extends GroupedRecyclerViewAdapter {

    /**
     * There is always one group, so groupPosition is ignored and childPosition indexes items
     * directly.
     */
    private final int groupCount = 1;

    private boolean allSelected;
    /**
     * The process names of the selected items.
     */
    private HashSet<String> selectedNames;
    private BaseActivity host;
    /**
     * Held by reference, not copied, so a caller that refills the list it passed in changes what
     * the adapter shows.
     */
    private List<AppProcessInfo> items;

    public JunkGroupAdapter2(BaseActivity host, List<AppProcessInfo> items) {
        super(host);
        this.host = host;
        this.items = items;
        this.selectedNames = new HashSet<String>();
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
        return R.layout.ca;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bm;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.cb;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        long totalSelectedSize = 0;
        int selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                totalSelectedSize += items.get(i).getMemory();
                selectedCount++;
            }
        }
        ImageView checker = holder.get(R.id.ex);
        // The checker has three states. All of a non-empty list selected gives selected and
        // disabled; some selected gives unselected and enabled; none, or an empty list, gives
        // unselected and disabled. With 3 items and 2 selected, the middle branch runs.
        if (items.size() == selectedCount && selectedCount != 0) {
            checker.setSelected(true);
            checker.setEnabled(false);
        } else if (selectedCount != items.size() && selectedCount != 0){
            checker.setSelected(false);
            checker.setEnabled(true);
        } else {
            checker.setSelected(false);
            checker.setEnabled(false);
        }
        // The header's next tap clears all only when all are selected now.
        allSelected = items.size() == selectedCount && selectedCount != 0;
        // Bytes are converted to MB and rounded half-up to two places: 5,000,000 bytes gives
        // 4.768..., which is sent as 4.77.
        double selectedSize = (double) totalSelectedSize / 1024 / 1024; //MB
        double fixedSelectedSize = new BigDecimal(selectedSize).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Message msg = Message.obtain();
        msg.what = R.id.ie;
        msg.obj = new DoubleValue(fixedSelectedSize);
        host.sendMessage(msg);

        holder.setText(R.id.pc, EventBuilder.resolveString(mContext, R.string.es));
        holder.setText(R.id.pb, "" + selectedCount);

        holder.get(R.id.fk).setOnClickListener(v -> {
            onSelectAllClicked(v);
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * The allSelected value posted is the one toggleSelectAll has just set, so it tells the host
     * whether everything is now selected.
     */
    private void onSelectAllClicked(View view) {

        // Toggles only when MessageUtils.hasItems(items) returns true.
        if (MessageUtils.hasItems(items)) {

            toggleSelectAll();

            MessageUtils.postSelectAll(host, R.id.id, allSelected);

        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        AppProcessInfo item = items.get(childPosition);

        // Uses the same two-place rounding as the header, but doubleValue drops trailing zeros, so
        // 1,572,864 bytes shows as 1.5MB.
        double mbs = (double) item.getMemory() / 1024 / 1024;
        double fixedMbs = new BigDecimal(mbs).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        View checkView = holder.get(R.id.fc);
        checkView.setSelected(item.isSelected());
        holder.setText(R.id.pb, fixedMbs + "MB");
        holder.setText(R.id.p8, item.getAppName());
        holder.setText(R.id.pa, item.getProcessName());
        holder.setImageDrawable(R.id.fa, item.getIcon());

        holder.get(R.id.ln).setOnClickListener(v -> {
            onItemClicked(item, v);

        });

    }

    /**
     * Posts the whole selectedNames set and the item list to the host under R.id.id after
     * toggling.
     */
    private void onItemClicked(AppProcessInfo item, View view) {

        toggleItem(item);

        MessageUtils.postSelection(host, R.id.id, selectedNames, items);

    }

    /**
     * Flips one item and adds or removes its process name to match. Two items with the same
     * process name share one set entry, so unselecting either one removes it.
     */
    public void toggleItem(AppProcessInfo item) {
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            selectedNames.add(item.getProcessName());
        } else {
            selectedNames.remove(item.getProcessName());
        }
        notifyDataChanged();
    }

    public void toggleSelectAll() {
        // The set is cleared first, so after selecting all it holds exactly the current items'
        // names, and after clearing all it is empty.
        selectedNames.clear();
        // Flips the flag that the header last set, so with every item selected the call clears
        // them all, and otherwise it selects them all.
        allSelected = !allSelected;
        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
                selectedNames.add(items.get(i).getProcessName());
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy, so later toggles show up in it.
     */
    public HashSet<String> getSelectedNames() {
        return selectedNames;
    }
}
