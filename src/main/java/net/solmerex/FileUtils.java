package net.solmerex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Opens the file in an app that views its type, told by the extension.
     */
    public static void openFile(Context context, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match this app's declared FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.da.cf.phonecler2.fileprovider", file), type == null ? "*/*" : type);
        // NEW_TASK is needed because context may not be an activity. The read grant lets the
        // viewer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The text after the last dot of name, or "" when there is none.
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz" and "name." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The package name and version code (as size) of an APK file, or null when it cannot be read.
     */
    public static PackageRecord readPackageRecord(String apkPath) {
        // Returns null for a file the system cannot parse as a package.
        PackageInfo info = CleanerApp.getInstance().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        PackageRecord record = new PackageRecord();
        record.setName(info.packageName);
        record.setPath(apkPath);
        record.setVersionCode(info.versionCode);
        return record;
    }
}
