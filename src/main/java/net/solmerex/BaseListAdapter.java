/*
 * Serves rows from a list using one layout and recycles row views. Each new row is inflated once
 * and tagged with a ViewHelper, which bindView receives for every position it shows.
 */
package net.solmerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows all use one layout; subclasses fill a row in bindView().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int resId;
    /**
     * The reference is kept as given, so changes to the list appear after notifyDataSetChanged.
     */
    private final List<T> list;

    public BaseListAdapter(Context context, int resId, List<T> list) {
        this.context = context;
        this.resId = resId;
        this.list = list;
    }

    protected abstract void bindView(ViewHelper helper, T item, int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent for layout params but not attached; the list
            // view attaches it.
            convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            convertView.setTag(new ViewHelper(convertView));
        }
        // A recycled view keeps its earlier contents, so bindView must reset whatever it may have
        // set for an earlier item.
        bindView((ViewHelper) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
