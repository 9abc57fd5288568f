/*
 * Lists video files in one grouped RecyclerView section: a summary header, one row per
 * CheckableName whose getName() is read as a file path, and an empty footer. Check clicks flip
 * each item's flag and keep selectedPaths in step. They call notifyDataChanged so the header is
 * worked out again from the files on disk, and post the selection to the host activity under
 * R.id.hx. After a deletion made elsewhere, removeItems drops the matching rows and empties the
 * selection.
 */
package net.solmerex;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.da.cf.phonecler2.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.io.File;
import java.text.DateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * A single group of CheckableName rows, where getName() is a file path. The header shows the total
 * size of checked files and holds a select-all control. selectedPaths holds the paths of
 * the checked rows.
 */
public class VideoAdapter extends GroupedRecyclerViewAdapter {

    private BaseActivity host;
    /**
     * Held by reference, so removeItems and check toggles change the caller's list.
     */
    private List<CheckableName> items;

    private final int mode;
    private boolean allSelected;
    /**
     * The same set is returned by getSelectedPaths, so clearing it here is seen by anyone holding
     * it.
     */
    private HashSet<String> selectedPaths;

    public VideoAdapter(BaseActivity context, List<CheckableName> items) {
        super(context);
        mode = 1;
        allSelected = false;
        host = context;
        this.items = items;
        selectedPaths = new HashSet<>();
    }

    public List<CheckableName> getItems() {
        return items;
    }

    @Override
    public int getGroupCount() {
        // One group only, so childPosition indexes items directly.
        return 1;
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
        return R.layout.ce;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.bm;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.cf;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        long total = 0;
        int num = 0;
        // Sizes are read from disk, not stored, and File.length() gives 0 for a missing file; e.g.
        // checked files of 4096 and 1024 bytes among five items give total 5120 and num 2, the
        // partial case.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                String absName = items.get(i).getName();
                File item = new File(absName);
                total += item.length();
                num++;
            }
        }
        final ImageView selectAllButton = holder.get(R.id.ex);
        // There are three states: all checked on a non-empty list, some checked, or none checked.
        // The last also covers the empty list. Only the first sets allSelected, so the next
        // header click clears all there and selects all in the others.
        if (items.size() != 0 && items.size() == num) {
            allSelected = true;
            selectAllButton.setSelected(true);
            selectAllButton.setEnabled(false);
            holder.setText(R.id.pm, FileSizeUtils.formatSize(total).toString());
        } else if (num != 0 && num != items.size()) {
            allSelected = false;
            selectAllButton.setSelected(false);
            selectAllButton.setEnabled(true);
            holder.setText(R.id.pm, FileSizeUtils.formatSize(total).toString());
        } else {
            selectAllButton.setSelected(false);
            selectAllButton.setEnabled(false);
            holder.setText(R.id.pm, "");
            allSelected = false;
        }

        holder.setText(R.id.pj, EventBuilder.resolveString(mContext, R.string.ey));

        // The click target is R.id.lr, so disabling the R.id.ex image does not block select-all.
        holder.get(R.id.lr).setOnClickListener(v -> {
            onSelectAllClick(v);
        });
    }

    private void onSelectAllClick(View v) {
        // Nothing is toggled or posted when MessageUtils.hasItems rejects the list.
        if (MessageUtils.hasItems(items)) {
            toggleSelectAll();
            MessageUtils.postSelectAll(host, R.id.hx, allSelected);//update UI
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final CheckableName checkableName = items.get(childPosition);
        File item = new File(checkableName.getName());
        // The thumbnail is loaded from the file itself; the title is File.getName(), e.g.
        // /sdcard/Movies/a.mp4 shows a.mp4, and date and size also come from the file.
        Glide.with(mContext)
                .load(item)
                .centerCrop()
                .into((ImageView) holder.get(R.id.e7));
        holder.setText(R.id.p8, item.getName());
        holder.setText(R.id.oz, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(item.lastModified()));
        holder.setText(R.id.pi, FileSizeUtils.formatSize(item.length()).toString());
        holder.get(R.id.fc).setSelected(checkableName.isChecked());

        // Set again on each bind since holders are recycled; the lambda captures this row's item,
        // so a reused holder never toggles its previous row.
        holder.get(R.id.fc).setOnClickListener(v -> {
            onItemCheckClick(checkableName, v);
        });
    }

    private void onItemCheckClick(CheckableName item, View v) {
        toggleItem(item);
        // Posted after toggleItem so the set and list already hold the new flag.
        MessageUtils.postSelection(host, R.id.hx, selectedPaths, items);
    }

    private void toggleItem(CheckableName item) {
        // Flipped first so isChecked() below picks add or remove by the new state.
        item.setChecked(!item.isChecked());
        if (item.isChecked()) selectedPaths.add(item.getName());
        else selectedPaths.remove(item.getName());
        notifyDataChanged();//update UI
    }

    private void toggleSelectAll() {
        // Cleared first so the set matches the new all-or-nothing state and stays empty when
        // deselecting.
        selectedPaths.clear();
        allSelected = !allSelected;
        // E.g. from false with three items: allSelected turns true, all three are checked and
        // their names added, and the HashSet drops duplicate names.
        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(true);
                selectedPaths.add(items.get(i).getName());
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
        }
        notifyDataChanged();
    }

    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Matches items by name against files and removes the matches. The selected set is then
     * emptied and the list rebound.
     */
    public void removeItems(HashSet<String> files) {
        for (String absName : files) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equals(absName)) {
                    items.remove(i);
                }
            }
        }
        selectedPaths.clear();
        notifyDataChanged();
    }
}
