/*
 * Builds a white horizontal row in code: a square back image with a fixed id, then the title text,
 * both centred vertically. setTitle() only stores the title and icon; they appear when refresh()
 * is called. A title set with no later refresh is therefore not shown.
 */
package net.solmerex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

/**
 * Title row of a screen: a back image (id R.id.bk) and the title text.
 */
public class TitleBar extends LinearLayout {

    private final ImageView backImage;
    private final TextView titleText;
    private String title;
    private int iconRes;

    public TitleBar(Context context) {
        super(context);
        // Sizes are in dp. At density 2 the image is 96 px square with 28 px padding on each side,
        // leaving 40 px for the icon.
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (14 * dp), size = (int) (48 * dp);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        backImage = new ImageView(context);
        // The fixed id lets screens and tests find the back button as R.id.bk without holding this
        // view.
        backImage.setId(R.id.bk);
        backImage.setPadding(pad, pad, pad, pad);
        addView(backImage, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextColor(0xFF212121);
        titleText.setTextSize(18);
        addView(titleText);
    }

    /** Keeps the title and back icon; refresh() shows them. */
    public void setTitle(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public void setBackOnClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void refresh() {
        titleText.setText(title);
        backImage.setImageResource(iconRes);
    }
}
