/*
 * Tests the picture, audio and video screens under Robolectric with native graphics. Each test
 * writes files to the emulated external storage and opens the screen from the home screen. It
 * waits until the grid or list is filled, then taps through opening, selecting and deleting.
 * Pictures are real PNG images so the viewer can decode them, and other files are 2KB of zeros.
 * The tests confirm deletions in a dialog and then wait for the "Deleted" dialog that dialogTexts
 * reads. A static FileProvider cache is cleared before each test so content URIs resolve against
 * that test's storage.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.da.cf.phonecler2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * Pictures, the photo viewer, audio and video, each opened from the home screen over files made on
 * the external storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    /**
     * The path is relative to the external storage root, and its folders are created. A ".png"
     * path gets a real 40x30 PNG; any other path gets 2048 zero bytes, shown as "2KB".
     */
    private static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (path.endsWith(".png")) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return file;
    }

    /** Home, then the feature button; with the storage permission unless told otherwise. */
    private static Activity open(int button, Class<? extends Activity> screen, boolean granted) {
        // Grants only READ_EXTERNAL_STORAGE; when granted is false nothing is granted, as the last
        // test needs.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Activity home = Robolectric.buildActivity(MainBj.class).setup().get();
        // Lets the home screen's posted work run before its button is tapped.
        Ui.idle();
        home.findViewById(button).performClick();
        return Ui.next(home, screen);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * ShadowDialog still lists dialogs that were dismissed, so only those still showing are read.
     */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** A finger down and up in the middle of the view. */
    private static void tap(View view) {
        // Both events use the view's own coordinates and are 50 ms apart; the 500 ms pass lets the
        // view react.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Ui.pass(500);
    }

    /** Taps OK on the confirm dialog that shows last. */
    private static void confirm() {
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Before
    public void freshFileProviderRoots() {
        // FileProvider keeps its roots in a static cache, while each test has its own storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void picturesOpenFolderThenViewer() throws Exception {
        file("DCIM/Camera/a.png");
        file("DCIM/Camera/b.png");
        file("Music/x.mp3");
        Activity folders = open(R.id.jk, PictureBjActivity.class, true);
        GridView grid = folders.findViewById(R.id.ef);
        // The mp3 is not a picture, so only the Camera folder appears, with a count of 2.
        Ui.until(() -> grid.getChildCount() == 1);
        assertTrue(Ui.texts(folders).containsAll(List.of("Pictures", "Camera", "2")));
        grid.getChildAt(0).findViewById(R.id.lt).performClick();

        Activity folder = Ui.next(folders, PictureDirBj.class);
        GridView pictures = folder.findViewById(R.id.dw);
        Ui.until(() -> pictures.getChildCount() == 2);
        assertTrue(Ui.texts(folder).contains("Camera"));
        // Opens the second picture in the folder.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);

        Activity photo = Ui.next(folder, BjPicture.class);
        PhotoView image = find(photo.getWindow().getDecorView(), PhotoView.class);
        Ui.until(() -> image.getDrawable() != null);
        // The 40x30 picture, fitted to the screen's width.
        assertEquals(240, image.getDrawable().getIntrinsicHeight());
        assertTrue(image.canZoom());
        // A single tap on the photo closes the viewer.
        tap(image);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void picturesSelectedRowByRowAreDeleted() throws Exception {
        File a = file("DCIM/a.png");
        File b = file("DCIM/b.png");
        File c = file("DCIM/c.png");
        Activity folders = open(R.id.jk, PictureBjActivity.class, true);
        GridView grid = folders.findViewById(R.id.ef);
        Ui.until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.lt).performClick();
        Activity folder = Ui.next(folders, PictureDirBj.class);
        GridView pictures = folder.findViewById(R.id.dw);
        Ui.until(() -> pictures.getChildCount() == 3);
        View delete = folder.findViewById(R.id.p0);

        // With nothing selected Delete does nothing.
        tap(delete);
        assertTrue(dialogTexts().isEmpty());
        // Picture 1 is toggled twice, so only pictures 0 and 2 stay selected and the button reads
        // "Delete( 2 )".
        for (int i : new int[] {0, 1, 2, 1}) {
            pictures.getChildAt(i).findViewById(R.id.ko).performClick();
            Ui.idle();
        }
        assertTrue(Ui.texts(folder).contains("Delete( 2 )"));
        tap(delete);
        assertTrue(dialogTexts().contains("Delete files?"));
        confirm();
        // Waits for the result dialog before checking the files.
        Ui.until(() -> dialogTexts().contains("Deleted"));
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertFalse(c.exists());
        // Only b.png remains, and with nothing selected the label drops its count.
        assertEquals(1, pictures.getAdapter().getCount());
        assertTrue(Ui.texts(folder).contains("Delete"));
    }

    @Test
    public void audioListOpensAFileAndDeletesTheCheckedRows() throws Exception {
        File a = file("Music/a.mp3");
        File b = file("Music/b.mp3");
        File c = file("Download/c.wav");
        // The PNG is not audio, so it adds no row.
        file("Music/cover.png");
        Activity audio = open(R.id.jh, AudioBjActivity.class, true);
        RecyclerView list = audio.findViewById(R.id.gt);
        // A header, three rows and a footer.
        Ui.until(() -> list.getChildCount() == 5);
        List<String> texts = Ui.texts(audio);
        // Each row names the file with its folder, such as "a_Music", and shows its size, 2048
        // bytes as "2KB".
        assertTrue(texts.toString(), texts.containsAll(List.of("Audio", "Audio files", "a_Music", "b_Music", "c_Download", "2KB")));

        // Child 2 is the second file row, because the header sits at 0.
        list.getChildAt(2).performClick();
        Intent play = shadowOf(audio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // A content URI with read permission granted; reading through it gives the file's 2048
        // bytes.
        assertEquals("content", play.getData().getScheme());
        assertEquals("audio/mpeg", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = audio.getContentResolver().openInputStream(play.getData())) {
            assertEquals(2048, in.available());
        }

        View delete = audio.findViewById(R.id.ct);
        // Delete stays hidden until a row is checked.
        assertEquals(View.GONE, delete.getVisibility());
        // Row 1 is toggled twice, which leaves rows 2 and 3 checked. The file checks below show
        // that those rows hold the two mp3 files and row 1 holds c.wav.
        for (int row : new int[] {1, 3, 2, 1}) {
            list.getChildAt(row).findViewById(R.id.fc).performClick();
            Ui.idle();
        }
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        Ui.until(() -> dialogTexts().contains("Deleted"));
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        // The header, the c.wav row and the footer remain.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void videoSelectAllDeletesEveryFile() throws Exception {
        File a = file("Movies/a.mp4");
        File b = file("DCIM/b.3gp");
        Activity video = open(R.id.jm, VideoBjActivity.class, true);
        RecyclerView list = video.findViewById(R.id.gt);
        // The header, two file rows and the footer.
        Ui.until(() -> list.getChildCount() == 4);
        assertTrue(Ui.texts(video).containsAll(List.of("Videos", "Video files", "a.mp4", "b.3gp")));
        list.getChildAt(2).performClick();
        assertEquals("video/mp4", shadowOf(video).getNextStartedActivity().getType());

        // The header's lr box selects every file: 2 * 2048 bytes, shown as "4KB".
        list.getChildAt(0).findViewById(R.id.lr).performClick();
        Ui.idle();
        assertTrue(Ui.texts(video).contains("4KB"));
        // Unchecked after select-all, b.3gp stays.
        list.getChildAt(1).findViewById(R.id.fc).performClick();
        Ui.idle();
        video.findViewById(R.id.ct).performClick();
        confirm();
        Ui.until(() -> dialogTexts().contains("Deleted"));
        assertFalse(a.exists());
        assertTrue(b.exists());
        // Selects all again, which now covers only b.3gp.
        list.getChildAt(0).findViewById(R.id.lr).performClick();
        Ui.idle();
        video.findViewById(R.id.ct).performClick();
        confirm();
        Ui.until(() -> !b.exists());
        // Only the header and the footer are left.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutStoragePermissionEveryListIsEmpty() throws Exception {
        file("DCIM/a.png");
        file("Music/a.mp3");
        file("Movies/a.mp4");
        Activity folders = open(R.id.jk, PictureBjActivity.class, false);
        // Without the permission, the picture screen still sets its adapter, but with no folders.
        Ui.pass(1000);
        GridView grid = folders.findViewById(R.id.ef);
        assertNotNull(grid.getAdapter());
        assertEquals(0, grid.getAdapter().getCount());
        // Each pair holds a home button and 0 for the audio screen or 1 for the video screen.
        for (int[] screen : new int[][] {{R.id.jh, 0}, {R.id.jm, 1}}) {
            Activity media = open(screen[0], screen[1] == 0 ? AudioBjActivity.class : VideoBjActivity.class, false);
            RecyclerView list = media.findViewById(R.id.gt);
            Ui.until(() -> list.getAdapter() != null);
            // Only the header and the footer.
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }
}
