package net.solmerex;

import android.view.View;
import android.widget.TextView;

/**
 * Finds the views of one BaseListAdapter row by id.
 */
public class ViewHelper {

    private final View itemView;

    public ViewHelper(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        // Looked up on each call; an unknown id gives null.
        return itemView.findViewById(id);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
