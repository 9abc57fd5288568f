package net.solmerex;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Reads memory and storage sizes, lists the media files under external storage by extension and
 * deletes files.
 */
public class FileScanner {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "wmv", "m4v");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "wma", "mid");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public static long getTotalMemory() {
        // Uses the app instance, so CleanerApp.onCreate must have run.
        return memoryInfo(CleanerApp.getInstance()).totalMem;
    }

    public static long getAvailMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalStorage() {
        // The internal data partition, not external storage.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * The video files; each name is the file's path.
     */
    public static List<CheckableName> listCheckableNames(Context context) {
        List<CheckableName> videos = new ArrayList<>();
        // A deep search from the external storage root, with no depth limit.
        for (File file : find(Environment.getExternalStorageDirectory(), VIDEO, true)) {
            videos.add(new CheckableName(file.getAbsolutePath()));
        }
        return videos;
    }

    /**
     * The audio files: title is the name without extension, album the folder, and the list
     * screen reads the path through getArtist.
     */
    public static List<MusicInfo> listMusic(Context context) {
        List<MusicInfo> music = new ArrayList<>();
        for (File file : find(Environment.getExternalStorageDirectory(), AUDIO, true)) {
            String name = file.getName();
            String path = file.getAbsolutePath();
            music.add(new MusicInfo(name.substring(0, name.lastIndexOf('.')), file.getParentFile().getName(), path, path, 0, file.length()));
        }
        return music;
    }

    /**
     * The folders holding pictures: path is the folder, title its first picture, count the number of
     * pictures in it.
     */
    public static List<FileEntry> listFileEntries(Context context) {
        List<FileEntry> folders = new ArrayList<>();
        List<File> dirs = new ArrayList<>();
        // With null extensions, every folder under external storage is collected.
        find(Environment.getExternalStorageDirectory(), null, true, dirs);
        // The root goes first, since find adds only the folders below it.
        dirs.add(0, Environment.getExternalStorageDirectory());
        for (File dir : dirs) {
            // Not deep: each folder counts only its own pictures, so nested folders are not
            // counted twice.
            List<File> pictures = find(dir, IMAGE, false);
            if (!pictures.isEmpty()) {
                FileEntry entry = new FileEntry();
                entry.setPath(dir.getAbsolutePath());
                entry.setTitle(pictures.get(0).getAbsolutePath());
                entry.setCount(pictures.size());
                folders.add(entry);
            }
        }
        return folders;
    }

    /**
     * The pictures directly in dir, unchecked, labelled with their paths.
     */
    public static List<CheckableLabel> listCheckableLabels(String dir) {
        List<CheckableLabel> pictures = new ArrayList<>();
        // Only the files directly in dir; subfolders are not entered.
        for (File file : find(new File(dir), IMAGE, false)) {
            pictures.add(new CheckableLabel(file.getAbsolutePath(), false));
        }
        return pictures;
    }

    /**
     * Deletes the files at the given paths and returns the paths it deleted.
     */
    public static HashSet<String> deleteFiles(Context context, HashSet<String> paths) {
        HashSet<String> deleted = new HashSet<>();
        for (String path : paths) {
            // delete is false for a missing file or a non-empty folder; those paths are left out
            // of the result.
            if (new File(path).delete()) {
                deleted.add(path);
            }
        }
        return deleted;
    }

    private static List<File> find(File dir, List<String> extensions, boolean deep) {
        List<File> found = new ArrayList<>();
        find(dir, extensions, deep, found);
        return found;
    }

    /**
     * Adds the files under dir with one of the extensions, in name order; with no extensions, adds
     * the folders instead.
     */
    private static void find(File dir, List<String> extensions, boolean deep, List<File> found) {
        File[] files = dir.listFiles();
        // Null for a path that is not a readable directory; nothing is added then.
        if (files == null) {
            return;
        }
        // Sorted by path, so results come in a stable order.
        Arrays.sort(files);
        // Extensions are compared in lower case, so their case does not matter.
        for (File file : files) {
            if (file.isDirectory()) {
                if (extensions == null) {
                    found.add(file);
                }
                if (deep) {
                    find(file, extensions, true, found);
                }
            } else if (extensions != null
                    && extensions.contains(FileUtils.getExtension(file.getName()).toLowerCase(Locale.US))) {
                found.add(file);
            }
        }
    }
}
