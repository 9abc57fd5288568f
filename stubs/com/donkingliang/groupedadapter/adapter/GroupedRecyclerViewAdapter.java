// Stand-in for the GroupedRecyclerViewAdapter library's adapter: a RecyclerView adapter over groups,
// each shown as an optional header row, its child rows and an optional footer row.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener onChildClickListener;

    /** Told when a child row is clicked. */
    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) { mContext = context; }

    public abstract int getGroupCount();
    public abstract int getChildrenCount(int groupPosition);
    public abstract boolean hasHeader(int groupPosition);
    public abstract boolean hasFooter(int groupPosition);

    /** A layout of 0 gives an empty row. */
    public abstract int getHeaderLayout(int viewType);
    public abstract int getFooterLayout(int viewType);
    public abstract int getChildLayout(int viewType);
    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);
    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);
    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) { onChildClickListener = listener; }

    /** Rebinds every row after the data changed. */
    public void notifyDataChanged() { notifyDataSetChanged(); }

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** Returns the group of a position and the row's index within that group. */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < size) {
                return new int[]{group, position};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] == 0 && hasHeader(at[0])) {
            return TYPE_HEADER;
        }
        if (at[1] == groupSize(at[0]) - 1 && hasFooter(at[0])) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        // A layout of 0 gives a bare View in this stub, while the library inflates whatever layout
        // id it is given.
        View view = layout == 0 ? new View(mContext)
                : LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] at = locate(position);
        final int group = at[0];
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            final int child = at[1] - (hasHeader(group) ? 1 : 0);
            // Set before binding, so a listener the adapter puts on the row itself wins.
            if (onChildClickListener != null) {
                holder.itemView.setOnClickListener(
                        v -> onChildClickListener.onChildClick(this, holder, group, child));
            }
            onBindChildViewHolder(holder, group, child);
        }
    }
}
