/*
 * Feeds a list to a RecyclerView whose rows are all inflated from one layout id into a
 * CommonViewHolder. Each bind passes that row's item and position to the subclass's convert(). The
 * list is kept by reference, so a change to it shows only after the adapter is notified.
 */
package net.solmerex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter whose rows all use one layout; subclasses fill a row in convert().
 */
public abstract class SingleLayoutAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected final Context context;
    protected final List<T> items;
    private final int layoutId;

    public SingleLayoutAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's own params are resolved.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
