/*
 * Wraps one RecyclerView row and sets its child views by id; each setter returns the holder, so
 * calls chain, as in setText(a, t).setImageDrawable(b, d).
 */
package net.solmerex;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of SingleLayoutAdapter with chained setters by view id.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        // The row is searched again on every call, and the result is null when no child has that
        // id.
        return itemView.findViewById(id);
    }

    /**
     * The id must name a TextView in the row; a missing id or another view type makes this call
     * throw.
     */
    public CommonViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * The id must name an ImageView in the row, or the call throws.
     */
    public CommonViewHolder setImageDrawable(int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
        return this;
    }
}
