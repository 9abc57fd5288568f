/*
 * Writes a JSON string to one file as UTF-8 bytes, replacing whatever the file held before.
 */
package net.solmerex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps one JSON text in a file.
 */
public class JSONStorage {
    private final File file;

    public JSONStorage(File file) {
        this.file = file;
    }

    public void save(String json) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(json.getBytes("UTF-8"));
        } finally {
            // Closing in finally releases the file even when write throws, and the IOException
            // still reaches the caller.
            out.close();
        }
    }
}
