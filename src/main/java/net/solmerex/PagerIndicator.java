/*
 * Horizontal row of dot views, one per ViewPager page. A page-change listener keeps the dots in
 * step with the pager by recolouring them so only the current page's dot is highlighted.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots, one per pager page; the current page's dot is coloured.
 */
public class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        super(context);
    }

    public void setUpWithViewPager(ViewPager pager) {
        // Clears the old dots so a repeated call rebuilds the row for the pager's current page
        // count.
        removeAllViews();
        // The dots are 8dp wide with 4dp side margins. At density 2 that gives 16px dots with a
        // 16px gap between neighbours.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // The pager must already have an adapter. The count is read only here, so pages added
        // later get no dot.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its own oval drawable, so changing one dot's colour leaves the
            // others unchanged.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFF1E88E5 : 0xFFBDBDBD);
            getChildAt(i).setBackground(dot);
        }
    }
}
