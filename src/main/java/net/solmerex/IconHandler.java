/*
 * Receives a loaded icon bitmap as a message's obj and shows it in the ImageView given at
 * construction; messages whose obj is null are ignored.
 */
package net.solmerex;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class IconHandler extends Handler {
    final ImageView imageView;

    IconHandler(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
