/*
 * Draws an on/off switch itself: a rounded track, green when checked and grey when not, with a
 * white knob at the right or left end. The state changes only through setChecked() or toggle(),
 * and each call redraws.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * On/off switch drawn as a track with a knob. A click does not flip it: the owner's click
 * listener calls toggle() or setChecked().
 */
public class ToggleSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;

    public ToggleSwitch(Context context) {
        super(context);
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 by 26 dp. resolveSize lets an exact or smaller parent measure override
        // either side.
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (26 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so the track ends are semicircles. The knob is inset 3
        // px: at 52 px high, its radius is 23, and its centre sits 26 px from the active end.
        float h = getHeight(), r = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? 0xFF43A047 : 0xFFBDBDBD);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 3, paint);
    }
}
