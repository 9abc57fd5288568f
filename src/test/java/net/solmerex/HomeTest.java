/*
 * Tests the home screen MainBj. home builds it with "With_Interstitial" set to false, gives it
 * window focus and idles. meter reads the first text a card's first child draws, using a Canvas
 * subclass that captures drawText calls. Configuration comes from AppConfig flags, the
 * "app_config" and "feature_switches" shared preferences, and the app's SettingsManager. clicked
 * and touched return the class of the activity home started for result and check request code
 * 1000; touched also checks that ACTION_DOWN alone starts nothing.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The home screen: its meters, the media summary, the feature buttons, the switches and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The cast holds because the Robolectric application here is BjuApp.
     */
    private final SettingsManager settings = ((BjuApp) app).getSettingsManager();

    /** Home as the splash opens it when no splash ad is shown. */
    private ActivityController<MainBj> home() {
        Intent intent = new Intent(app, MainBj.class).putExtra("With_Interstitial", false);
        ActivityController<MainBj> home = Robolectric.buildActivity(MainBj.class, intent).setup();
        // Focus is given after setup and the looper is then idled, so work posted while home
        // starts runs before the test reads it.
        home.windowFocusChanged(true);
        Ui.idle();
        return home;
    }

    /** The value a meter card draws in its middle. */
    private static String meter(Activity home, int card) {
        final StringBuilder drawn = new StringBuilder();
        View meter = ((ViewGroup) home.findViewById(card)).getChildAt(0);
        // Overriding drawText captures text without a shadow canvas. Only the first text drawn is
        // kept, and any later texts are ignored.
        meter.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (drawn.length() == 0) {
                    drawn.append(text);
                }
            }
        });
        return drawn.toString();
    }

    /** The last CPU reading (the host's thermal zone, or the app's fallback without one). */
    private static double cpu() {
        return BjuApp.getInstance().getDataModule().getDeviceInfo().getCpuInfo().getTemp();
    }

    @Test
    public void metersShowTheDeviceAndRefreshEvery3s() throws Exception {
        // 4000 total with 1000 free is expected to show 75% memory. Storage has 75 of 100 blocks
        // free, which is expected to show 25%.
        Ui.memory(4000, 1000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 75, 75);
        final MainBj home = home().get();
        Ui.until(() -> meter(home, R.id.gh).equals("75%") && meter(home, R.id.gk).equals("25%")
                && meter(home, R.id.g8).equals((int) cpu() + "\u2103"));
        Ui.memory(4000, 2000);
        // With 2000 free, passing 3000 ms brings the meter to 50%.
        Ui.pass(3000);
        Ui.until(() -> meter(home, R.id.gh).equals("50%"));
    }

    @Test
    public void metersAreLoweredInsideTheIntervalsAndStopWhilePaused() throws Exception {
        Ui.memory(4000, 2000);
        // The keys are used exactly as written, including "cpuCoolerIntercal".
        AppConfig.getInstance().putBoolean("memoryBoosterInterval", true);
        AppConfig.getInstance().putBoolean("cpuCoolerIntercal", true);
        ActivityController<MainBj> controller = home();
        final MainBj home = controller.get();
        // Without the flags, 2000 free of 4000 would read 50%. Inside the booster interval the
        // meter reads 45%, and the CPU meter reads 3 below the reading.
        Ui.until(() -> meter(home, R.id.gh).equals("45%")
                && meter(home, R.id.g8).equals((int) (cpu() - 3) + "\u2103"));
        // While paused, memory changes and 6000 ms pass, two refresh periods. A real 300 ms sleep
        // and an idle let any background work land, yet the meter stays at 45%.
        controller.pause();
        Ui.memory(4000, 1000);
        Ui.pass(6000);
        Thread.sleep(300);
        Ui.idle();
        assertEquals("45%", meter(home, R.id.gh));
    }

    private static void file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes, so only its size and extension matter.
            out.write(new byte[size]);
        }
    }

    private void summary(String folders, String audio, String video) throws Exception {
        final SharedPreferences config = app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        home();
        // Waits until home has written all three keys.
        Ui.until(() -> config.contains("imageFolders") && config.contains("audioSize") && config.contains("videoSize"));
        assertEquals(folders, config.getString("imageFolders", null));
        assertEquals(audio, config.getString("audioSize", null));
        assertEquals(video, config.getString("videoSize", null));
    }

    @Test
    public void mediaSummaryIsStoredOnResume() throws Exception {
        file("DCIM/a.jpg", 10);
        file("DCIM/b.png", 10);
        file("Pictures/c.jpg", 10);
        file("Music/song.mp3", 3000);
        file("Movies/film.mp4", 5000);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // DCIM and Pictures give "2 " image folders. 3000 bytes / 1024 truncates to "2KB " and
        // 5000 / 1024 to "4KB ". The trailing spaces are part of the stored strings.
        summary("2 ", "2KB ", "4KB ");
    }

    @Test
    public void mediaSummaryIsEmptyWithoutPermission() throws Exception {
        file("Music/song.mp3", 3000);
        // READ_EXTERNAL_STORAGE is not granted, so the song is not counted.
        summary("0 ", "0B ", "0B ");
    }

    private static Class<?> clicked(Activity home, int id) throws Exception {
        home.findViewById(id).performClick();
        return started(home);
    }

    private static Class<?> started(Activity home) throws Exception {
        // The intent is removed from the queue as it is read, so each call sees only the activity
        // started by the latest click or touch.
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1000, next.requestCode);
        return Class.forName(next.intent.getComponent().getClassName());
    }

    /** Presses a meter card; it opens its screen when the finger lifts. */
    private static Class<?> touched(Activity home, int card) throws Exception {
        View view = home.findViewById(card);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // Down and up share one timestamp and point, and the screen opens only on up.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        return started(home);
    }

    @Test
    public void featureButtonsOpenTheirScreensAndComingBackShowsTheAd() throws Exception {
        // Smart clean can't be toggled: home shows the weather entry.
        app.getSharedPreferences("feature_switches", Context.MODE_PRIVATE).edit()
                .putBoolean("toggle_allowed", false).commit();
        // Each call removes its intent from the queue, so the thirteen checks read thirteen
        // separate starts.
        MainBj home = home().get();
        assertEquals(RAMBjActivity.class, clicked(home, R.id.gd));
        assertEquals(CoolBjrActivity.class, clicked(home, R.id.g9));
        assertEquals(PowerBjActivity.class, clicked(home, R.id.g3));
        assertEquals(JunkSjBjActivity.class, clicked(home, R.id.gb));
        assertEquals(AdvancedActivityBj.class, clicked(home, R.id.g0));
        assertEquals(PictureBjActivity.class, clicked(home, R.id.jk));
        assertEquals(VideoBjActivity.class, clicked(home, R.id.jm));
        assertEquals(AudioBjActivity.class, clicked(home, R.id.jh));
        assertEquals(BjAppActivity.class, clicked(home, R.id.po));
        assertEquals(GiftSBjActivity.class, clicked(home, R.id.o6));
        assertEquals(RAMBjActivity.class, touched(home, R.id.gh));
        assertEquals(CoolBjrActivity.class, touched(home, R.id.g8));
        assertEquals(JunkSjBjActivity.class, touched(home, R.id.gk));
        Ui.idle();

        ViewPager pager = home.findViewById(R.id.px);
        // The pager R.id.px starts on page 0. A cancelled result from JunkSjBjActivity moves it to
        // page 1 and shows a dialog whose first text is "Ad".
        assertEquals(0, pager.getCurrentItem());
        shadowOf(home).receiveResult(new Intent(home, JunkSjBjActivity.class), Activity.RESULT_CANCELED, null);
        Ui.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ad", Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));

        // The weather entry shows its ad over home; closing it leaves home as it was.
        closeAd(ShadowDialog.getLatestDialog());
        // The texts are saved before tapping the weather entry R.id.o_, so they can be compared
        // after its ad closes.
        List<String> texts = Ui.texts(home);
        home.findViewById(R.id.o_).performClick();
        Ui.idle();
        Dialog weather = ShadowDialog.getLatestDialog();
        assertTrue(weather.isShowing());
        assertEquals("Ad", Ui.texts(weather.getWindow().getDecorView()).get(0));
        closeAd(weather);
        assertEquals(texts, Ui.texts(home));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(home.isFinishing());
    }

    /** Taps a full-screen ad, which closes it. */
    private static void closeAd(Dialog ad) {
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        Ui.idle();
        assertFalse(ad.isShowing());
    }

    @Test
    public void resultScreensOpenInsideTheIntervals() throws Exception {
        AppConfig.getInstance().putBoolean("memoryBoosterInterval", true);
        AppConfig.getInstance().putBoolean("cpuCoolerIntercal", true);
        AppConfig.getInstance().putBoolean("batterysaverinterval", true);
        MainBj home = home().get();
        // With all three interval flags on, every button and card opens its result screen instead
        // of a scan.
        assertEquals(RAMBjrOverActivity.class, clicked(home, R.id.gd));
        assertEquals(CoolBjOverActivity.class, clicked(home, R.id.g9));
        assertEquals(PowerBjOverActivity.class, clicked(home, R.id.g3));
        assertEquals(RAMBjrOverActivity.class, touched(home, R.id.gh));
        assertEquals(CoolBjOverActivity.class, touched(home, R.id.g8));
    }

    /** Opens the drawer and lets its slide run, frame by frame. */
    private static void openDrawer(Activity home) {
        // R.id.bk opens the drawer. The canvas matches the decor view's size, and sixty rounds of
        // 16 ms, about 960 ms, each draw a frame.
        home.findViewById(R.id.bk).performClick();
        View root = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            Ui.pass(16);
            root.draw(canvas);
        }
    }

    private static void swipe(Activity home, int button) {
        home.findViewById(R.id.fd).performClick();
        Ui.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The easy-swipe switch R.id.fd opens a dialog, and its full list of texts is checked in
        // order.
        assertEquals("[Easy Swipe, Turn easy swipe on or off?, Cancel, OK]",
                Ui.texts(dialog.getWindow().getDecorView()).toString());
        dialog.getButton(button).performClick();
        Ui.idle();
    }

    @Test
    public void switchesFlipTheirSettings() throws Exception {
        MainBj home = home().get();
        ViewGroup box = home.findViewById(R.id.g1);
        // The last child of R.id.g1 is the smart-clean toggle, and the label R.id.bh follows its
        // state.
        View smartClean = box.getChildAt(box.getChildCount() - 1);
        TextView label = home.findViewById(R.id.bh);
        smartClean.performClick();
        assertTrue(settings.isSmartCleanEnabled());
        assertEquals("Smart clean is on", label.getText().toString());
        smartClean.performClick();
        assertFalse(settings.isSmartCleanEnabled());
        assertEquals("Turn on smart clean to clean junk by itself.", label.getText().toString());

        openDrawer(home);
        // In the drawer, R.id.ez turns smart clean on. R.id.f2 starts selected with charging
        // enabled, and one click turns charging off.
        home.findViewById(R.id.ez).performClick();
        assertTrue(settings.isSmartCleanEnabled());
        assertTrue(home.findViewById(R.id.ez).isSelected());
        assertTrue(home.findViewById(R.id.f2).isSelected());
        home.findViewById(R.id.f2).performClick();
        assertFalse(settings.isChargingEnabled());
        assertFalse(home.findViewById(R.id.f2).isSelected());
        swipe(home, AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings.isSwipeEnabled());
        assertTrue(home.findViewById(R.id.fd).isSelected());
    }

    @Test
    public void swipeNeedsTheOkAndSmartCleanStaysOnWhenNotToggleable() throws Exception {
        app.getSharedPreferences("feature_switches", Context.MODE_PRIVATE).edit()
                .putBoolean("toggle_allowed", false).commit();
        MainBj home = home().get();
        openDrawer(home);
        // The negative button leaves swipe off and the switch unselected.
        swipe(home, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(settings.isSwipeEnabled());
        assertFalse(home.findViewById(R.id.fd).isSelected());

        ViewGroup box = home.findViewById(R.id.g1);
        View smartClean = box.getChildAt(box.getChildCount() - 1);
        // With "toggle_allowed" false, two clicks still leave smart clean on and only show the
        // toast.
        smartClean.performClick();
        smartClean.performClick();
        assertTrue(settings.isSmartCleanEnabled());
        assertEquals("Smart clean is on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensRateFeedbackAndAbout() throws Exception {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        // A market package is installed, so rate targets it directly with the details URL.
        shadowOf(app.getPackageManager()).installPackage(market);
        MainBj home = home().get();
        home.findViewById(R.id.l6).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals("http://market.android.com/details?id=com.da.cf.phonecler2", rate.getDataString());
        home.findViewById(R.id.dj).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        // Feedback sends a mailto intent with "Feedback" as its subject.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        home.findViewById(R.id.g).performClick();
        assertEquals(AboutBjActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheBrowserWithoutTheMarketAndNothingWithoutEither() throws Exception {
        MainBj home = home().get();
        home.findViewById(R.id.l6).performClick();
        // With no market package and no activity for http or https, rate starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        // Once a browser handles http and https, rate opens the same URL with no package set.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        home.findViewById(R.id.l6).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertNull(rate.getPackage());
        assertEquals("http://market.android.com/details?id=com.da.cf.phonecler2", rate.getDataString());
    }
}
