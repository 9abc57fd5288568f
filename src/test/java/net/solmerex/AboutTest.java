/*
 * Robolectric tests that reach About through the home drawer item and check its texts. They follow
 * both legal links into the helper page, where they check the address its web view loaded. They
 * also unlock the developer screen by tapping the logo. A second test shows the tap count does not
 * carry from one About visit to the next.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.da.cf.phonecler2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About, opened from the home drawer: the legal pages and the developer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Home starts with With_Interstitial false and is idled before the drawer item R.id.g is
     * clicked. The About activity returned is the one Ui.next takes from what home started.
     */
    private static AboutBjActivity about() {
        MainBj home = Robolectric.buildActivity(MainBj.class,
                new Intent().putExtra("With_Interstitial", false)).setup().get();
        Ui.idle();
        home.findViewById(R.id.g).performClick();
        return Ui.next(home, AboutBjActivity.class);
    }

    /** Taps the link and checks the page that opens: its title and its address. */
    private static void page(Activity about, int link, String title, String url) {
        about.findViewById(link).performClick();
        HelperBjActivity helper = Ui.next(about, HelperBjActivity.class);
        assertEquals("[" + title + "]", Ui.texts(helper).toString());
        // The helper's layout root holds the web view as its second child. Its shadow records the
        // last URL loaded, so no page is fetched.
        ViewGroup root = (ViewGroup) ((ViewGroup) helper.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl());
    }

    private static void tapLogo(Activity about, int times) {
        for (int i = 0; i < times; i++) {
            about.findViewById(R.id.dz).performClick();
        }
    }

    @Test
    public void aboutOpensTheLegalPagesAndTheDeveloperScreen() throws Exception {
        AboutBjActivity about = about();
        assertEquals("[About, Phone Cleaner, Version 1.0, Terms of use, Data notice]", Ui.texts(about).toString());
        page(about, R.id.nn, "Terms of use", "https://legal.example/conditions");
        page(about, R.id.ku, "Data notice", "https://legal.example/data-notice");

        // Ten logo taps arm R.id.i. Its click then starts the developer screen, whose first text
        // begins with the package name and version. Back on R.id.bk then finishes About.
        tapLogo(about, 10);
        about.findViewById(R.id.i).performClick();
        AboutActivity dev = Ui.next(about, AboutActivity.class);
        assertTrue(Ui.texts(dev).get(0).startsWith("com.da.cf.phonecler2 1.0\nAndroid "));
        about.findViewById(R.id.bk).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void developerScreenNeedsTenTapsInOneVisit() throws Exception {
        AboutBjActivity about = about();
        // Nine taps, then one tap on a fresh About, add up to ten, but neither visit opens
        // anything. The count starts over with each About instance.
        tapLogo(about, 9);
        about.findViewById(R.id.i).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        about = about();
        tapLogo(about, 1);
        about.findViewById(R.id.i).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
