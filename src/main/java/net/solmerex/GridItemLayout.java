/*
 * Relative layout that stays square, for use as a grid cell.
 */
package net.solmerex;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Grid cell whose height equals its width.
 */
public class GridItemLayout extends RelativeLayout {

    public GridItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in place of the height spec makes the measured height follow the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
