package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.da.cf.phonecler2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gift screen from the home screen's gift icon: its ad shows and the screen closes; without an
 * ad the gift stops after 8 s, shows its close icon, and a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private GiftSBjActivity openGift() {
        MainBj main = Robolectric.buildActivity(MainBj.class).setup().get();
        main.findViewById(R.id.o6).performClick();
        return Ui.next(main, GiftSBjActivity.class);
    }

    @Test
    public void giftShowsItsAdAndCloses() {
        GiftSBjActivity gift = openGift();
        // One idle is enough for the ad dialog to show and the gift screen to finish.
        Ui.idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != null && ad.isShowing());
        assertTrue(gift.isFinishing());
    }

    @Test
    public void withoutAdGiftStopsAfterEightSecondsAndTapCloses() {
        // Set before opening, so the gift screen starts without an ad.
        AppConfig.getInstance().putBoolean("ads_disabled", true);
        GiftSBjActivity gift = openGift();
        View close = gift.findViewById(R.id.f4);
        // At 4 s the close icon is still hidden. At 8 s it shows, and the screen waits for a tap.
        Ui.pass(4000);
        assertEquals(View.GONE, close.getVisibility());
        Ui.pass(4000);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertFalse(gift.isFinishing());
        close.performClick();
        assertTrue(gift.isFinishing());
    }
}
