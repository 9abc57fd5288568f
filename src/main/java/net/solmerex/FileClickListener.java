/*
 * Forwards a tap on an image-list row to the adapter's file-click listener with the row's path and
 * file name, and does nothing while no listener is set.
 */
package net.solmerex;

import android.view.View;

class FileClickListener implements View.OnClickListener {

    final FileImageAdapter adapter;
    final FileEntry file;

    FileClickListener(FileImageAdapter adapter, FileEntry file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFileClick(file.getPath(), file.getFileName());
        }
    }
}
