/*
 * Drives the memory booster, CPU cooler and battery saver screens under Robolectric against a
 * faked list of running processes. run installs the given packages and hands them to the shadow
 * ActivityManager, and the ProcessMemory shadow reports each process's memory as its pid in KB, so
 * every scan lists known sizes. Each test opens a scan from home or builds it directly, waits on
 * it with play or watch, deselects rows through row, and checks the set passed to the next screen
 * through chosen, as well as the package the shadow last saw killed in the background.
 * Choreographer frames are paused before every test, so animations advance only when the test
 * passes time with Ui.pass.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Debug;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Memory booster, CPU cooler and battery saver, from the home screen to their result screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.ProcessMemory.class)
public class BoostTest {

    /**
     * A running process uses as many KB as its pid (Robolectric itself reports no process memory).
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        /**
         * Only pids[0] is read and a single MemoryInfo is returned, whatever the array length. The
         * pid goes into the dalvik PSS field, so mail's pid 3584 reads as 3584 KB (3.5 MB) and
         * maps' pid 1536 reads as 1536 KB (1.5 MB).
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = pids[0];
            return new Debug.MemoryInfo[] {info};
        }
    }

    /**
     * run picks each package's label and pid by comparing the name with MAIL. Any other name
     * becomes "Maps" with pid 1536, so run is only meant for these two packages.
     */
    private static final String MAIL = "com.example.mail";
    private static final String MAPS = "com.example.maps";
    /**
     * The smart-clean offer text that the result-screen test expects on the card and then expects
     * gone from home.
     */
    private static final String OFFER = "Turn on smart clean to clean junk by itself.";

    /**
     * Installs and runs the packages: mail uses 3.5 MB, maps 1.5 MB.
     */
    private static ShadowActivityManager run(String... packages) {
        Context context = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // With no arguments the loop adds nothing, and the shadow ends up with an empty process
        // list, which is what emptyScansOpenTheResultScreens depends on.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name.equals(MAIL) ? "Mail" : "Maps";
            // The package is installed so the app can resolve the label given as nonLocalizedLabel
            // ("Mail" or "Maps"). The scans show these labels in their rows.
            shadowOf(context.getPackageManager()).installPackage(info);
            // The pid doubles as the memory size through ProcessMemory: 3584 shows as 3.5MB and
            // 1536 as 1.5MB. The process name also serves as the package name and is the only
            // entry in its package list.
            processes.add(new ActivityManager.RunningAppProcessInfo(name, name.equals(MAIL) ? 3584 : 1536,
                    new String[] {name}));
        }
        ShadowActivityManager manager = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // setProcesses replaces whatever list the shadow held before.
        manager.setProcesses(processes);
        // Returned so a test can later read getBackgroundPackage and see which package the boost
        // killed.
        return manager;
    }

    private static MainBj home() {
        return Robolectric.buildActivity(MainBj.class).setup().get();
    }

    /**
     * Frames are drawn only as the test lets time pass, so a scan animation (Lottie plays by the
     * wall clock) cannot end inside an idle before its scan has answered.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Lets time pass a frame at a time until the condition holds.
     */
    private static void play(Callable<Boolean> condition) throws Exception {
        // Each round passes 16 ms of virtual time, about one frame, then sleeps 10 ms of real time
        // so background threads can post results. At most 500 rounds run, about 8 s of virtual
        // time, and the loop stops as soon as the condition holds.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Ui.pass(16);
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that never became true fails the test here
        // instead of letting it carry on.
        assertTrue(condition.call());
    }

    /**
     * The user watches a scan screen: its animation starts, the process scan answers while it
     * plays, then the list shows or the result screen opens.
     */
    private static void watch(Activity scan, Callable<Boolean> shown) throws Exception {
        // The view R.id.gq is the scan's Lottie animation. Waiting until it animates means the
        // scan is under way before its background work is awaited.
        LottieAnimationView animation = scan.findViewById(R.id.gq);
        play(animation::isAnimating);
        // Waits in real time, up to 1000 × 10 ms, until the shared AsyncTask pool has no active
        // and no queued task. Frames are paused, so the animation cannot finish during this wait.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 1000 && (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        play(shown);
    }

    private static View row(Activity activity, String label) {
        // Only the children the RecyclerView R.id.gt has laid out are searched, and the first row
        // whose texts include the label wins.
        RecyclerView list = activity.findViewById(R.id.gt);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static Serializable chosen(Activity scan) {
        // peek leaves the started intent queued for later reads. The extra holds the selected
        // package set, which the tests compare with a HashSet.
        return shadowOf(scan).peekNextStartedActivity().getSerializableExtra("selectmemorychooseset");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoryBooster() throws Exception {
        ShadowActivityManager processes = run(MAIL, MAPS);
        MainBj home = home();
        home.findViewById(R.id.gd).performClick();
        RAMBjActivity scan = Ui.next(home, RAMBjActivity.class);
        play(() -> Ui.texts(scan).contains("Maps"));
        // Two rows, 3.5 + 1.5 = 5.0 MB selected, and a selected count of 2.
        assertTrue(Ui.texts(scan).containsAll(Arrays.asList("Mail", "3.5MB", "Maps", "1.5MB", "5.0", "2")));
        assertEquals("5.0MB", text(scan, R.id.pg));
        row(scan, "Maps").performClick();
        // Deselecting Maps takes 1.5 MB off the total: 5.0 − 1.5 = 3.5MB, and the count drops to
        // 1.
        play(() -> text(scan, R.id.pg).equals("3.5MB"));
        assertTrue(Ui.texts(scan).contains("1"));
        // The boost button R.id.bv passes on only the still-selected MAIL and finishes the scan.
        scan.findViewById(R.id.bv).performClick();
        assertEquals(new HashSet<>(Collections.singleton(MAIL)), chosen(scan));
        assertTrue(scan.isFinishing());
        RAMBjrOverActivity done = Ui.next(scan, RAMBjrOverActivity.class);
        play(() -> done.findViewById(R.id.gi).isShown());
        assertEquals("3.5MB", text(done, R.id.pe));
        // The result screen killed the chosen package in the background.
        assertEquals(MAIL, processes.getBackgroundPackage());
        // Boosted a moment ago: home opens the result again, until five minutes have passed.
        home.findViewById(R.id.gd).performClick();
        Ui.next(home, RAMBjrOverActivity.class);
        Ui.pass(5 * 60 * 1000);
        home.findViewById(R.id.gd).performClick();
        Ui.next(home, RAMBjActivity.class);
    }

    @Test
    public void selectAllTogglesEveryRowAndTheBoostButton() throws Exception {
        run(MAIL, MAPS);
        RAMBjActivity scan = Robolectric.buildActivity(RAMBjActivity.class).setup().get();
        play(() -> Ui.texts(scan).contains("Maps"));
        // The first click on R.id.fk clears every row. The total falls to 0.0MB, the boost button
        // hides, and clicking it does not finish the scan.
        scan.findViewById(R.id.fk).performClick();
        play(() -> !scan.findViewById(R.id.bv).isShown());
        assertEquals("0.0MB", text(scan, R.id.pg));
        scan.findViewById(R.id.bv).performClick();
        assertFalse(scan.isFinishing());
        // A second click selects both rows again: 5.0MB, and both packages are passed on.
        scan.findViewById(R.id.fk).performClick();
        play(() -> scan.findViewById(R.id.bv).isShown());
        assertEquals("5.0MB", text(scan, R.id.pg));
        scan.findViewById(R.id.bv).performClick();
        assertEquals(new HashSet<>(Arrays.asList(MAIL, MAPS)), chosen(scan));
    }

    @Test
    public void emptyScansOpenTheResultScreens() throws Exception {
        run();
        // The memory scan is waited on with play alone, while the CPU and battery scans go through
        // watch. With no processes, each scan finishes and opens its result screen.
        RAMBjActivity memory = Robolectric.buildActivity(RAMBjActivity.class).setup().get();
        play(memory::isFinishing);
        Ui.next(memory, RAMBjrOverActivity.class);
        CoolBjrActivity cpu = Robolectric.buildActivity(CoolBjrActivity.class).setup().get();
        watch(cpu, cpu::isFinishing);
        Ui.next(cpu, CoolBjOverActivity.class);
        PowerBjActivity battery = Robolectric.buildActivity(PowerBjActivity.class).setup().get();
        watch(battery, battery::isFinishing);
        Ui.next(battery, PowerBjOverActivity.class);
    }

    @Test
    public void cpuCooler() throws Exception {
        ShadowActivityManager processes = run(MAIL, MAPS);
        MainBj home = home();
        home.findViewById(R.id.g9).performClick();
        CoolBjrActivity scan = Ui.next(home, CoolBjrActivity.class);
        watch(scan, () -> Ui.texts(scan).contains("Maps"));
        assertTrue(Ui.texts(scan).containsAll(Arrays.asList("Mail", "Maps", "2")));
        // The CPU text R.id.ou must be digits, a point and exactly one digit.
        assertTrue(text(scan, R.id.ou).matches("\\d+\\.\\d"));
        row(scan, "Maps").performClick();
        scan.findViewById(R.id.cj).performClick();
        assertEquals(new HashSet<>(Collections.singleton(MAIL)), chosen(scan));
        CoolBjOverActivity done = Ui.next(scan, CoolBjOverActivity.class);
        play(() -> done.findViewById(R.id.g_).isShown());
        assertEquals(MAIL, processes.getBackgroundPackage());
        // Right after a cool, home's button opens the result screen instead of a new scan.
        home.findViewById(R.id.g9).performClick();
        Ui.next(home, CoolBjOverActivity.class);
    }

    @Test
    public void batterySaver() throws Exception {
        ShadowActivityManager processes = run(MAIL, MAPS);
        MainBj home = home();
        home.findViewById(R.id.g3).performClick();
        PowerBjActivity scan = Ui.next(home, PowerBjActivity.class);
        watch(scan, () -> Ui.texts(scan).contains("Maps"));
        assertTrue(Ui.texts(scan).containsAll(Arrays.asList("Mail", "Maps")));
        // In this screen R.id.ou holds the number of listed apps, not a temperature.
        assertEquals("2", text(scan, R.id.ou));
        row(scan, "Maps").performClick();
        scan.findViewById(R.id.bo).performClick();
        assertEquals(new HashSet<>(Collections.singleton(MAIL)), chosen(scan));
        PowerBjOverActivity done = Ui.next(scan, PowerBjOverActivity.class);
        play(() -> done.findViewById(R.id.g2).isShown());
        assertEquals(MAIL, processes.getBackgroundPackage());
        home.findViewById(R.id.g3).performClick();
        Ui.next(home, PowerBjOverActivity.class);
    }

    @Test
    public void resultScreensOfferSmartCleanAndLinkTheMediaScreens() throws Exception {
        // The settings object is shared across the loop, so each result screen sees changes made
        // while testing the previous one.
        SettingsManager settings = BjuApp.getInstance().getSettingsManager();
        for (Class<? extends Activity> result : Arrays.asList(
                RAMBjrOverActivity.class, CoolBjOverActivity.class, PowerBjOverActivity.class)) {
            // Reset on every pass because the previous pass turned smart clean on.
            settings.setSmartCleanEnabled(false);
            Activity done = Robolectric.buildActivity(result).setup().get();
            View card = done.findViewById(R.id.et);
            play(() -> done.findViewById(R.id.gj).isShown());
            assertTrue(Ui.texts(card).contains(OFFER));
            // R.id.on turns smart clean on: a toast appears and the card's scaleY animates down to
            // 0.
            done.findViewById(R.id.on).performClick();
            assertEquals("Smart clean is on", ShadowToast.getTextOfLatestToast());
            play(() -> card.getScaleY() == 0);
            // Home reads the same setting: its smart-clean offer is gone.
            assertFalse(Ui.texts(home()).contains(OFFER));
            // A fresh instance of the same result screen hides the card (GONE) once the setting is
            // on.
            assertEquals(View.GONE, Robolectric.buildActivity(result).setup().get().findViewById(R.id.et).getVisibility());
            // The link ids and screen classes match by index. getNextStartedActivity removes each
            // intent it returns, so every check reads the activity its own click started.
            int[] links = {R.id.jk, R.id.jm, R.id.jh, R.id.po};
            Class<?>[] screens = {PictureBjActivity.class, VideoBjActivity.class, AudioBjActivity.class, BjAppActivity.class};
            for (int i = 0; i < links.length; i++) {
                done.findViewById(links[i]).performClick();
                assertEquals(screens[i].getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
