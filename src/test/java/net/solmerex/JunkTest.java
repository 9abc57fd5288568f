/*
 * Runs the junk cleaner end to end under Robolectric. Each test puts junk on the emulated external
 * storage and in the shadow package manager, then opens the cleaner from the home screen. It lets
 * the test clock run until the scan settles, then reads or taps the screen. The helpers find group
 * and child rows by their text in the expandable list, so every check works on rows that are laid
 * out. Storage must be granted before the scan starts. Some tests swap the AsyncTask executor or
 * pause frames to control when the scan and animations run.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The junk cleaner, opened from the home screen, over junk files on the external storage and
 * installed apps (their cache is estimated from the APK size). The tall screen lays out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class JunkTest {

    /**
     * The exact pair the screen must ask for; the first test compares it with the last permission
     * request and then reports both as granted.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Titles of the four group rows; row() finds each by this text, so they must match the strings
     * the screen shows.
     */
    private static final String[] GROUPS = {"App cache", "APK files", "Temporary files", "Log files"};

    /**
     * Robolectric's application, shared with the screens under test, so the permissions granted
     * and packages installed through it are what the cleaner sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of the emulated external storage, where makeJunk writes the junk files.
     */
    private final File sd = Environment.getExternalStorageDirectory();
    /**
     * Set by makeJunk; the clean test checks which of these files still exist afterwards.
     */
    private File apk;
    private File log;
    private File tmp;

    /**
     * Creates missing parent folders and writes size zero bytes, so the file's length is exactly
     * size; an existing file is truncated and rewritten.
     */
    private static File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * Registers an installed package whose sourceDir points at a real file of the given size, so
     * the APK length the cleaner reads for this app is that many bytes.
     */
    private void install(String pkg, String label, int size) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = file(app.getFilesDir(), pkg + ".apk", size).getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Three junk files of 10240, 30720 and 20480 bytes in three different folders, plus two
     * installed apps; the size assertions add up these file sizes.
     */
    private void makeJunk() throws IOException {
        apk = file(new File(sd, "Download"), "old.apk", 10 * 1024);
        tmp = file(sd, "b.tmp", 30 * 1024);
        log = file(new File(sd, "logs"), "a.log", 20 * 1024);
        // An APK of 15 * 4096 = 61440 bytes (60KB); the second app's is 15 * 8192 = 122880 bytes
        // (120KB).
        install("com.example.one", "One", 15 * 4096);
        install("com.example.two", "Two", 15 * 8192);
    }

    /**
     * Follows the same path as a user: the home screen is set up, its gb button is tapped, and the
     * started cleaner is obtained from Ui.next.
     */
    private static JunkSjBjActivity open() {
        MainBj home = Robolectric.buildActivity(MainBj.class).setup().get();
        home.findViewById(R.id.gb).performClick();
        return Ui.next(home, JunkSjBjActivity.class);
    }

    /** Lets time run until the condition holds (the scan and the animations run in time). */
    private static void until(Callable<Boolean> condition) throws Exception {
        // Each check first lets 50 ms pass, so the clock keeps moving while the condition is
        // false.
        Ui.until(() -> {
            Ui.pass(50);
            return condition.call();
        });
    }

    /**
     * Takes the list as the last child of the ft container, so it relies on the list being added
     * after the container's other children.
     */
    private static ExpandableListView list(Activity junk) {
        ViewGroup box = junk.findViewById(R.id.ft);
        return (ExpandableListView) box.getChildAt(box.getChildCount() - 1);
    }

    /**
     * Searches only rows that are currently attached to the list, so collapsed children are not
     * found. Throwing rather than returning null makes a missing row fail with its text.
     */
    private static View row(Activity junk, String text) {
        ExpandableListView list = list(junk);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The scan is over when every group shows its check box in place of its spinner. */
    private static void scanned(Activity junk) throws Exception {
        until(() -> {
            for (String group : GROUPS) {
                // While a group is still scanning, its ex check box is not visible; the first test
                // shows it stays GONE before storage is granted.
                if (row(junk, group).findViewById(R.id.ex).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Text of the ph view, which holds the total size of the current selection, e.g. "60KB".
     */
    private static String selected(Activity junk) {
        return ((TextView) junk.findViewById(R.id.ph)).getText().toString();
    }

    private static void tap(View view) {
        // The 100 ms pass lets the click's posted work run before the caller reads the screen.
        view.performClick();
        Ui.pass(100);
    }

    @Test
    public void scanStartsOnceStorageIsGranted() throws Exception {
        makeJunk();
        // Storage is not granted yet, so opening the screen must ask for both permissions.
        JunkSjBjActivity junk = open();
        assertEquals(Arrays.asList(STORAGE),
                Arrays.asList(shadowOf(junk).getLastRequestedPermission().requestedPermissions));
        // After two seconds without a grant, no group has finished and the p_ button is still
        // hidden.
        Ui.pass(2000);
        for (String group : GROUPS) {
            assertEquals(View.GONE, row(junk, group).findViewById(R.id.ex).getVisibility());
        }
        assertEquals(View.GONE, junk.findViewById(R.id.p_).getVisibility());

        shadowOf(app).grantPermissions(STORAGE);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Delivers the grant as the system would, with request code 0 and both results granted,
        // and this is what starts the scan.
        junk.onRequestPermissionsResult(0, STORAGE, new int[] {granted, granted});
        scanned(junk);
        List<String> texts = Ui.texts(junk);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("APK files", "10KB",
                "Temporary files", "30KB", "Log files", "20KB", "MB", "Clean Junk")));
        // The app-cache size is an estimate, so only its unit is checked.
        TextView appCache = row(junk, "App cache").findViewById(R.id.p9);
        assertTrue(appCache.getText().toString().endsWith("KB"));
    }

    @Test
    public void selectionFollowsSelectedSize() throws Exception {
        makeJunk();
        shadowOf(app).grantPermissions(STORAGE);
        JunkSjBjActivity junk = open();
        scanned(junk);
        // Every group starts selected, so unchecking App cache leaves only the three files: 10 +
        // 30 + 20 = 60KB.
        tap(row(junk, "App cache").findViewById(R.id.lq));
        assertEquals("60KB", selected(junk));
        // Unchecking APK files removes old.apk's 10KB: 60 - 10 = 50KB.
        tap(row(junk, "APK files").findViewById(R.id.lq));
        assertEquals("50KB", selected(junk));
        // Expanding the group shows old.apk unchecked, following its group.
        tap(row(junk, "APK files").findViewById(R.id.ga));
        assertFalse(row(junk, "old.apk").findViewById(R.id.fc).isSelected());
        // Tapping the child row alone checks it again and adds its 10KB back: 50 + 10 = 60KB.
        tap(row(junk, "old.apk").findViewById(R.id.lp));
        assertEquals("60KB", selected(junk));
        assertTrue(row(junk, "old.apk").findViewById(R.id.fc).isSelected());
        // A second tap on ga collapses the group, so its child row leaves the list.
        tap(row(junk, "APK files").findViewById(R.id.ga));
        assertFalse(Ui.texts(junk).contains("old.apk"));
    }

    @Test
    public void cleanDeletesSelectedFilesAndSetsInterval() throws Exception {
        makeJunk();
        shadowOf(app).grantPermissions(STORAGE);
        JunkSjBjActivity junk = open();
        scanned(junk);
        // Leaves only Temporary files and Log files checked, 30 + 20 = 50KB.
        tap(row(junk, "App cache").findViewById(R.id.lq));
        tap(row(junk, "APK files").findViewById(R.id.lq));
        tap(junk.findViewById(R.id.p_));
        // Waits for the log file to be gone as well as for the done view, so the file checks below
        // run after the deletion.
        until(() -> junk.findViewById(R.id.gc).getVisibility() == View.VISIBLE && !log.exists());
        assertTrue(Ui.texts(junk).contains("Cleaned 50KB"));
        // APK files was unchecked, so old.apk stays, while the checked temporary file is deleted.
        assertTrue(apk.exists());
        assertFalse(tmp.exists());
        // Without the accessibility service no settings page opens.
        assertNull(shadowOf(junk).getNextStartedActivity());

        // Within 5 minutes the screen opens in the done state; after them it scans again. Frames
        // follow the test clock, so the real-time animation can't run minutes of it at once.
        ShadowChoreographer.setPaused(true);
        JunkSjBjActivity again = open();
        // Opened again right away, the screen shows the g6 view and lists no groups.
        until(() -> again.findViewById(R.id.g6).getVisibility() == View.VISIBLE);
        assertFalse(Ui.texts(again).contains("APK files"));
        // After five minutes of test clock, a new screen runs a full scan again; scanned() keeps
        // waiting if the groups never show their check boxes.
        Ui.pass(5 * 60 * 1000);
        scanned(open());
    }

    /** Opens the APK group and gives the icon that the named row shows once its load has run. */
    private static Bitmap icon(Activity junk, String apk) {
        // The group must be expanded for the child row and its icon view to exist.
        tap(row(junk, "APK files").findViewById(R.id.ga));
        ImageView view = row(junk, apk).findViewById(R.id.fa);
        // The cast fails if the row shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Makes the package manager read apk as an archive of pkg and return icon as that package's
     * unbadged icon, without installing pkg.
     */
    private void archive(File apk, String pkg, Drawable icon) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(pkg, icon);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void apkRowShowsItsOwnIconOrTheLauncherIcon() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        File dir = new File(sd, "Download");
        // Both layers are 108x108: red as the background and a fully transparent foreground. The
        // assertion needs the row's bitmap to equal red in size and in every pixel.
        Bitmap red = Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap clear = Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888);
        File adaptive = file(dir, "a.apk", 1024);
        archive(adaptive, "com.example.a", new AdaptiveIconDrawable(
                new BitmapDrawable(app.getResources(), red), new BitmapDrawable(app.getResources(), clear)));
        JunkSjBjActivity junk = open();
        scanned(junk);
        assertTrue(icon(junk, "a.apk").sameAs(red));
        // An icon that is neither a bitmap nor adaptive shows the launcher icon, not the last one.
        adaptive.delete();
        // Only b.apk is left, so its row cannot reuse a.apk's icon.
        archive(file(dir, "b.apk", 1024), "com.example.b", new ColorDrawable(Color.GREEN));
        JunkSjBjActivity again = open();
        scanned(again);
        assertTrue(icon(again, "b.apk").sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_launcher)));
    }

    @Test
    public void cleanOpensAppDetailsThroughAccessibility() throws Exception {
        makeJunk();
        shadowOf(app).grantPermissions(STORAGE);
        // The user turns on the app's service as the manifest declares it.
        AccessibilityServiceInfo service = new AccessibilityServiceInfo(app.getPackageManager()
                .queryIntentServices(new Intent(AccessibilityService.SERVICE_INTERFACE),
                        PackageManager.GET_META_DATA).get(0), app);
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(service));
        MainBj home = Robolectric.buildActivity(MainBj.class).setup().get();
        home.findViewById(R.id.gb).performClick();
        // Built through a controller from the started intent, unlike open(), so the test can later
        // pause, stop and destroy this exact screen.
        ActivityController<JunkSjBjActivity> screen = Robolectric.buildActivity(JunkSjBjActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        JunkSjBjActivity junk = screen.get();
        scanned(junk);
        tap(row(junk, "App cache").findViewById(R.id.ga));
        ExpandableListView list = list(junk);
        // The rows between the App cache and APK files groups are the app children, so this
        // difference counts the apps listed.
        int apps = list.indexOfChild(row(junk, "APK files"))
                - list.indexOfChild(row(junk, "App cache")) - 1;
        assertTrue(Ui.texts(list).contains("One"));

        tap(junk.findViewById(R.id.p_));
        List<String> opened = new ArrayList<>();
        // Drains every started activity. Each one must be an app details page, and the
        // scheme-specific part of its URI is the package name.
        for (Intent next; (next = shadowOf(junk).getNextStartedActivity()) != null; ) {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
            opened.add(next.getData().getSchemeSpecificPart());
        }
        // One details page for each listed app.
        assertEquals(apps, opened.size());
        assertTrue(opened.contains("com.example.one"));

        // The Settings pages cover the junk screen: the service still works on the next app's
        // page, until the user leaves the junk screen for good.
        screen.pause().stop();
        SettingsAccessibilityService cleaner = Robolectric.setupService(SettingsAccessibilityService.class);
        // While the screen is only stopped, the service still acts on a Settings page.
        assertTrue(acts(cleaner));
        screen.destroy();
        // After the screen is destroyed, the same page draws no action.
        assertFalse(acts(cleaner));
    }

    /** Shows the service an app's details page in Settings; true when it pressed or went back. */
    private static boolean acts(SettingsAccessibilityService service) {
        // A clickable node labelled "Storage"; the fake root returns it only when searched for
        // that text, and nothing for any other text.
        AccessibilityNodeInfo storage = AccessibilityNodeInfo.obtain();
        storage.setText("Storage");
        storage.setClickable(true);
        shadowOf(service).setRootInActiveWindow(new AccessibilityNodeInfo() {
            @Override
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
                return text.equals("Storage") ? Collections.singletonList(storage)
                        : Collections.<AccessibilityNodeInfo>emptyList();
            }
        });
        // A window change from the Settings package, as when an app's details page comes up.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        service.onAccessibilityEvent(event);
        // A click on the node and a global action such as back both count as acting.
        return !shadowOf(storage).getPerformedActions().isEmpty()
                || !shadowOf(service).getGlobalActionsPerformed().isEmpty();
    }

    @Test
    public void cleanPhoneShowsNothingFoundAndLikeUsOpensMarket() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Only this app, which the cleaner leaves out, and the market, with no cache, are installed.
        assertTrue(new File(app.getPackageCodePath()).length() > 0);
        // A zero-byte APK gives the market no cache.
        install("com.android.vending", "Market", 0);
        JunkSjBjActivity junk = open();
        until(() -> junk.findViewById(R.id.gc).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(junk).containsAll(
                Arrays.asList("Your phone is clean", "Like this app? Rate us")));

        junk.findViewById(R.id.l6).performClick();
        Intent market = shadowOf(junk).getNextStartedActivity();
        // The rate link opens this app's market page and is pinned to the market package.
        assertEquals(Uri.parse("http://market.android.com/details?id=" + app.getPackageName()),
                market.getData());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void scanIsHeardWhenTasksRunAtOnce() throws Exception {
        makeJunk();
        shadowOf(app).grantPermissions(STORAGE);
        MainBj home = Robolectric.buildActivity(MainBj.class).setup().get();
        // The scan tasks run inside start(), so the screen must be listening before it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // From here on, every AsyncTask runs on the calling thread as soon as it is executed.
        home.findViewById(R.id.gb).performClick();
        JunkSjBjActivity junk = Ui.next(home, JunkSjBjActivity.class);
        scanned(junk);
        assertTrue(Ui.texts(junk).contains("Clean Junk"));
    }

    @Test
    public void appCacheTimeoutStillListsTheFiles() throws Exception {
        makeJunk();
        shadowOf(app).grantPermissions(STORAGE);
        MainBj home = Robolectric.buildActivity(MainBj.class).setup().get();
        List<Runnable> tasks = new ArrayList<>();
        // Queued tasks never run by themselves, so the test decides which scan runs.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        home.findViewById(R.id.gb).performClick();
        JunkSjBjActivity junk = Ui.next(home, JunkSjBjActivity.class);
        // The file scan runs; the app-cache scan never does and times out after 2 minutes.
        Thread files = new Thread(tasks.get(0));
        // Run on its own thread and joined, so the file scan is complete before time moves on.
        files.start();
        files.join();
        // 121 seconds, one past the two-minute timeout, while the app-cache task has still not
        // run.
        Ui.pass(121 * 1000);
        // The log group lists its file even though the app-cache scan never reported.
        tap(row(junk, "Log files").findViewById(R.id.ga));
        assertTrue(Ui.texts(junk).contains("a.log"));
    }
}
