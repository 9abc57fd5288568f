/*
 * Keeps config values as an append-only log in the "items" table of config_items.db, where each
 * save inserts a new row and rowid order shows which is newest. getCurrent reads the last row
 * saved under any code, and loadItems returns all rows for one code, oldest first.
 */
package net.solmerex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Config values kept in a small SQLite table, oldest first; the current item is the last saved.
 */
public class ConfigItems {
    private final SQLiteDatabase db;

    public ConfigItems(Context context) {
        db = context.openOrCreateDatabase("config_items.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every construction run this, and with no key or unique constraint a
        // single code can hold many rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS items (code TEXT, value TEXT)");
    }

    /**
     * The last saved item, or null.
     */
    public ConfigItem getCurrent() {
        List<ConfigItem> items = query("SELECT code, value FROM items ORDER BY rowid DESC LIMIT 1", new String[0]);
        return items.isEmpty() ? null : items.get(0);
    }

    public List<ConfigItem> loadItems(String code) {
        return query("SELECT code, value FROM items WHERE code = ? ORDER BY rowid", new String[] {code});
    }

    public void saveValue(String code, String value) {
        db.execSQL("INSERT INTO items (code, value) VALUES (?, ?)", new Object[] {code, value});
    }

    private List<ConfigItem> query(String sql, String[] args) {
        List<ConfigItem> items = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                items.add(new ConfigItem(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
