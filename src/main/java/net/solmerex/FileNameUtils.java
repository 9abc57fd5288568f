/*
 * Returns a file's name without its parent folders.
 */
package net.solmerex;

import java.io.File;

public class FileNameUtils {

    public static String getFileName(File file) {
        return file.getName();
    }
}
