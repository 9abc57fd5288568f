/*
 * Builds a screen with a title bar whose back button closes the activity, an app name, a version
 * label, two underlined text links and a further button. Each link opens HelperBjActivity with a
 * page address and a title as extras. The version label opens AboutActivity only when the
 * AppConfig "dev" flag is true. The remaining button reports a tap to the SessionTracker
 * presenter.
 */
package net.solmerex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

public class MainMenuView extends BaseView<SessionTracker> implements View.OnClickListener {

    TitleBar banner;
    TextView versionLabel;

    public MainMenuView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a0, this);
    }

    @Override
    public void bindViews(View view) {
        banner = new TitleBar(getActivity());
        addView(banner, 0);
        // versionLabel and the local version both refer to the R.id.i view.
        versionLabel = view.findViewById(R.id.i);
        TextView appNameText = view.findViewById(R.id.h);
        appNameText.setText(getActivity().getString(R.string.bc));
        TextView version = view.findViewById(R.id.i);
        version.setText(getString(R.string.ap) + PackageUtils.getVersionName());
        TextView termsOfUse = view.findViewById(R.id.nn);
        // Underlining marks the two text views as links.
        termsOfUse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsOfUse.setText(getString(R.string.h1));
        TextView dataNotice = view.findViewById(R.id.ku);
        dataNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dataNotice.setText(getString(R.string.em));
        view.findViewById(R.id.nn).setOnClickListener(this);
        view.findViewById(R.id.ku).setOnClickListener(this);
        view.findViewById(R.id.dz).setOnClickListener(this);
        // The version label is clickable too; onClick filters its tap through the dev flag.
        view.findViewById(R.id.i).setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        banner.setTitle(getString(R.string.dx), R.drawable.ft);
        banner.setBackOnClickListener(new CloseClickListener(this));
        banner.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i:
                AppConfig config = AppConfig.getInstance();
                // The flag defaults to false, so without the "dev" setting the tap does nothing.
                if (config.getBoolean("dev", false)) {
                    getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                }
                break;
            case R.id.ku:
                // The page address and title travel as the "html_url" and "html_title" extras; the
                // second link below uses the same keys.
                Intent dataNoticeIntent = new Intent();
                dataNoticeIntent.putExtra("html_url", "https://legal.example/data-notice");
                dataNoticeIntent.putExtra("html_title", getString(R.string.em));
                dataNoticeIntent.setClass(getActivity(), HelperBjActivity.class);
                getActivity().startActivity(dataNoticeIntent);
                break;
            case R.id.nn:
                Intent termsIntent = new Intent();
                termsIntent.putExtra("html_url", "https://legal.example/conditions");
                termsIntent.putExtra("html_title", getString(R.string.h1));
                termsIntent.setClass(getActivity(), HelperBjActivity.class);
                getActivity().startActivity(termsIntent);
                break;
            case R.id.dz:
                // Only this case reaches the presenter; the other cases act on the activity
                // directly.
                getPresenter().recordTap();
                break;
        }
    }
}
