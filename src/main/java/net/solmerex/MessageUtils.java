/*
 * Reports a list's check state to a BaseActivity as a Message, using a what value chosen by the
 * caller.
 */
package net.solmerex;

import android.os.Message;

import java.util.List;
import java.util.Set;

/**
 * Selection messages from the list adapters: obj is a StateWrapper (0 none, 1 all, 2 some checked).
 */
public class MessageUtils {

    public static boolean hasItems(List<?> items) {
        return !ListUtils.isEmpty(items);
    }

    public static void postSelectAll(BaseActivity host, int what, boolean allSelected) {
        post(host, what, allSelected ? 1 : 0);
    }

    public static void postSelection(BaseActivity host, int what, Set<String> selected, List<?> items) {
        // Counts checked items of three known types; items of any other type count as unchecked.
        int checked = 0;
        for (Object item : items) {
            if (item instanceof MusicInfo ? ((MusicInfo) item).isChecked()
                    : item instanceof CheckableName ? ((CheckableName) item).isChecked()
                    : item instanceof AppProcessInfo && ((AppProcessInfo) item).isSelected()) {
                checked++;
            }
        }
        // For example, 5 items with 2 checked give state 2, 5 of 5 give 1, and none give 0. An
        // empty list gives 0, because checked is tested before the size.
        post(host, what, checked == 0 ? 0 : checked == items.size() ? 1 : 2);
    }

    private static void post(BaseActivity host, int what, int state) {
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = new StateWrapper(state);
        host.sendMessage(msg);
    }
}
