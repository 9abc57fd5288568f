/*
 * Lists audio entries in one grouped RecyclerView section: a header that sums up the checked rows,
 * one row per MusicInfo and an empty footer. Row and header clicks flip each item's checked flag
 * and keep selectedPaths in step using each item's getArtist() value. They then call
 * notifyDataChanged so the header total is worked out again, and post the new selection to the
 * host activity under R.id.hx. Deleting happens outside the adapter; removeItems then drops the
 * deleted entries and empties the selection.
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
 * A single group of MusicInfo rows. The header shows the total size of the checked rows and holds
 * a select-all control. Each item keeps its own checked flag, and selectedPaths holds the paths
 * of the checked rows.
 */
public class AudioAdapter extends GroupedRecyclerViewAdapter {

    private BaseActivity host;
    /**
     * Held by reference, not copied, so removeItems and the checked flags change the caller's
     * list.
     */
    private List<MusicInfo> items;

    private final int mode;
    private boolean allSelected;
    /**
     * Holds the getArtist() values of checked rows; getSelectedPaths returns this same set, so
     * clearing it here is seen by anyone holding it.
     */
    private HashSet<String> selectedPaths;

    public AudioAdapter(BaseActivity context, List<MusicInfo> items) {
        super(context);
        mode = 1;
        allSelected = false;
        host = context;
        this.items = items;
        selectedPaths = new HashSet<>();
    }

    public List<MusicInfo> getItems() {
        return items;
    }

    @Override
    public int getGroupCount() {
        // There is only one group, so groupPosition is ignored and childPosition indexes items
        // directly.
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
        // Sums getSize() over checked items and counts them; e.g. sizes 1000, 2000 and 500 with
        // the first two checked give total 3000 and num 2, which falls in the middle branch below.
        long total = 0;
        int num = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                total += items.get(i).getSize();
                num++;
            }
        }
        final ImageView selectAllButton = holder.get(R.id.ex);
        // All checked on a non-empty list marks the control selected; the partial case leaves it
        // enabled; none checked, or an empty list, blanks the size text. Only that last branch
        // writes allSelected, resetting it to false, while the other two keep what toggleSelectAll
        // last set.
        if (items.size() != 0 && items.size() == num) {
            selectAllButton.setSelected(true);
            selectAllButton.setEnabled(false);
            holder.setText(R.id.pm, FileSizeUtils.formatSize(total).toString());
        } else if (num != 0 && num != items.size()) {
            selectAllButton.setSelected(false);
            selectAllButton.setEnabled(true);
            holder.setText(R.id.pm, FileSizeUtils.formatSize(total).toString());
        } else {
            selectAllButton.setSelected(false);
            selectAllButton.setEnabled(false);
            holder.setText(R.id.pm, "");
            allSelected = false;
        }

        holder.setText(R.id.pj, EventBuilder.resolveString(mContext, R.string.ex));

        // The listener sits on R.id.lr, not on the R.id.ex image, so disabling the image does not
        // block the header click.
        holder.get(R.id.lr).setOnClickListener(v -> {
            onSelectAllClick(v);
        });
    }

    private void onSelectAllClick(View v) {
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
        final MusicInfo musicInfo = items.get(childPosition);
        // The getArtist() value is read as a file path, but only for the modified time; the size
        // comes from getSize(), and every row shows the same drawable h2.
        File file = new File(musicInfo.getArtist());
        Glide.with(mContext)
                .load(R.drawable.h2)
                .centerCrop()
                .into((ImageView) holder.get(R.id.e7));
        holder.setText(R.id.p8, musicInfo.getTitle()+"_"+musicInfo.getAlbum());
        holder.setText(R.id.oz, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(file.lastModified()));
        holder.setText(R.id.pi, FileSizeUtils.formatSize(musicInfo.getSize()).toString());
        holder.get(R.id.fc).setSelected(musicInfo.isChecked());

        // Set again on each bind because holders are recycled; the lambda captures this row's
        // item, so a reused holder never toggles the row it showed before.
        holder.get(R.id.fc).setOnClickListener(v -> {
            onItemCheckClick(musicInfo, v);
        });
    }

    private void onItemCheckClick(MusicInfo item, View v) {
        toggleItem(item);
        MessageUtils.postSelection(host, R.id.hx, selectedPaths, items);
    }

    private void toggleItem(MusicInfo item) {
        // The flag is flipped first so the isChecked() below reads the new state when choosing add
        // or remove.
        item.setChecked(!item.isChecked());
        if (item.isChecked()) selectedPaths.add(item.getArtist());
        else selectedPaths.remove(item.getArtist());
        notifyDataChanged();//update UI
    }

    private void toggleSelectAll() {
        // Cleared first so the set matches the new all-or-nothing state and stays empty when
        // deselecting.
        selectedPaths.clear();
        allSelected = !allSelected;
        // E.g. from false with four items: allSelected becomes true, all four are checked and
        // their values added, fewer if two share a value since it is a set.
        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(true);
                selectedPaths.add(items.get(i).getArtist());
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
     * Matches items by path against files and removes the matches. The selected set is then
     * emptied and the list rebound.
     */
    public void removeItems(HashSet<String> files) {
        for (String absName : files) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getArtist().equals(absName)) {
                    items.remove(i);
                }
            }
        }
        selectedPaths.clear();
        notifyDataChanged();
    }
}
