/*
 * Builds a vertical layout in code, with a title bar above a WebView. The title comes from the
 * html_title extra, the page from the html_url extra, and the title bar's back control finishes
 * the activity.
 */
package net.solmerex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.da.cf.phonecler2.R;

/**
 * Shows the web page html_url under the title html_title.
 */
public class HelperBjActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(getIntent().getStringExtra("html_title"), R.drawable.ft);
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();
        WebView webView = new WebView(this);
        webView.loadUrl(getIntent().getStringExtra("html_url"));
        root.addView(titleBar);
        // A height of 0 with weight 1 gives the WebView all the vertical space left below the
        // title bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // In this activity only the title bar's back control registers this listener, so any click
        // here closes the screen.
        finish();
    }
}
