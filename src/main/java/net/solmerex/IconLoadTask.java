/*
 * A Runnable that calls ApkIconLoader.loadApkIcon for its file and sends the result to its handler
 * as the obj of a Message taken from the pool.
 */
package net.solmerex;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class IconLoadTask implements Runnable {

    final File file;
    final Handler handler;

    IconLoadTask(File file, Handler handler) {
        this.file = file;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        Bitmap icon = ApkIconLoader.loadApkIcon(file);
        msg.obj = icon;
        handler.sendMessage(msg);
    }
}
