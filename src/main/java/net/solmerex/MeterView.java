/*
 * Custom view that draws a gauge: a grey 270-degree track, a coloured arc over it whose sweep
 * follows progress, and two centred text lines. Each setter stores its value and calls invalidate,
 * so onDraw repaints with the new state. It asks for 100dp of width and a height of that width,
 * capped at 120dp.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Gauge of one home-screen card: an arc filled by the progress, the value (title) in the middle
 * and the name (desc) under it.
 */
public class MeterView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color = 0xFF1E88E5;
    private String desc = "";
    private String title = "";
    private float progress;

    public MeterView(Context context) {
        super(context);
    }

    /** 1 RAM, 2 CPU, 3 ROM; each has its own arc colour. */
    public void setType(int type) {
        // Any type other than 2 or 3, including 1 and unknown values, gets the default colour.
        color = type == 2 ? 0xFFF57C00 : type == 3 ? 0xFF43A047 : 0xFF1E88E5;
        invalidate();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        invalidate();
    }

    /** 0..1; values outside are drawn as empty or full. */
    public void setCurrentProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (100 * d), widthMeasureSpec);
        // For example, at density 2 with unbounded specs, w is 200 and the height is min(200, 240)
        // = 200, so the view is square.
        setMeasuredDimension(w, resolveSize(Math.min(w, (int) (120 * d)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float stroke = 6 * d;
        // The diameter leaves room for the stroke and an 8dp margin: a 200x200 view at density 2
        // gives 200 - 12 - 16 = 172.
        float size = Math.min(getWidth(), getHeight()) - stroke - 8 * d;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFE0E0E0);
        // Starting at 135 degrees and sweeping 270 leaves a 90-degree gap at the bottom. The
        // progress arc uses the same start, so progress 0.5 sweeps 135 degrees.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(color);
        canvas.drawArc(oval, 135, 270 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF212121);
        paint.setTextSize(size / 5);
        // Text sizes and offsets scale with the diameter: the title baseline sits just below
        // centre, and the desc line sits a third of the diameter lower.
        canvas.drawText(title, cx, cy + size / 15, paint);
        paint.setColor(0xFF757575);
        paint.setTextSize(size / 8);
        canvas.drawText(desc, cx, cy + size / 3, paint);
    }
}
