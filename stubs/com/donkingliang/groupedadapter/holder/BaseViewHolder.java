// Stand-in for the GroupedRecyclerViewAdapter library's BaseViewHolder: a RecyclerView holder that
// finds and caches views of its row by id.
package com.donkingliang.groupedadapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    public BaseViewHolder(View itemView) { super(itemView); }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, CharSequence text) { this.<TextView>get(id).setText(text); }

    public void setImageDrawable(int id, Drawable drawable) {
        this.<ImageView>get(id).setImageDrawable(drawable);
    }
}
