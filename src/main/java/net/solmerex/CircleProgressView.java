/*
 * Draws a ring centred in the view: a thin outer ring, a thicker track inside it, and the finished
 * arc over the track, with the percentage text in the middle. Each setter stores its value and
 * calls invalidate, so the next onDraw picks it up, and the ring always fits the smaller of width
 * and height.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Ring showing progress / max with the percentage in the middle.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 60;
    private int textColor = 0xFFFFFFFF;
    private float textSize = 30;
    private int finishedColor = 0xFF4CAF50;
    private int unfinishedColor = 0x80FFFFFF;
    private int ringColor = 0x33FFFFFF;
    private float ringSize = 4;

    public CircleProgressView(Context context) {
        super(context);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setRingSize(float ringSize) {
        this.ringSize = ringSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // For example, a 200×120 view with ringSize 4 gives cx 100, cy 60 and r 56.
        float r = Math.min(cx, cy) - ringSize;
        paint.setStyle(Paint.Style.STROKE);
        // Outer ring, then the track and the finished arc inside it.
        paint.setStrokeWidth(ringSize);
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, r, paint);
        // The track sits three ringSizes inside the outer ring, so r 56 with ringSize 4 gives a
        // radius of 44 and a stroke 8 px wide.
        float arc = r - ringSize * 3;
        oval.set(cx - arc, cy - arc, cx + arc, cy + arc);
        paint.setStrokeWidth(ringSize * 2);
        paint.setColor(unfinishedColor);
        canvas.drawCircle(cx, cy, arc, paint);
        paint.setColor(finishedColor);
        // Integer division rounds down: 60 of 100 gives 60, 1 of 3 gives 33, and a max of 0 or
        // less gives 0.
        int percent = max > 0 ? progress * 100 / max : 0;
        // The sweep starts at the top and is clamped to 0–100 percent, so progress above max draws
        // a full circle while the text still shows, for example, 150%.
        canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(100, percent)) / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so shifting by half of ascent plus descent centres the glyphs
        // vertically on cy.
        canvas.drawText(percent + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
