package net.solmerex;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Expandable list that, inside a scroll view, takes the full height of its rows.
 */
public class JunkExpandableListView extends ExpandableListView {

    public JunkExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // A scroll view measures children with UNSPECIFIED, where the list would size to one
            // row. AT_MOST with a large bound makes it measure every row. Shifting by 2 keeps the
            // size clear of the spec's two mode bits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
