/*
 * Binds FileEntry items into image-list rows: each row loads a centre-cropped thumbnail with
 * Glide, shows the name and count, and gets a FileClickListener that reads the adapter's listener
 * at tap time, so setOnFileClickListener takes effect even for rows bound earlier.
 */
package net.solmerex;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.da.cf.phonecler2.R;

import java.util.List;

/**
 * Image file list view
 */

public class FileImageAdapter extends BaseListAdapter<FileEntry> {

    OnFileClickListener listener;

    public FileImageAdapter(Context context, int resId, List<FileEntry> list) {
        super(context, resId, list);
    }

    @Override
    protected void bindView(ViewHelper helper, FileEntry item, int position) {
        Glide.with(context).load("file://" + item.getTitle()).centerCrop().into((ImageView) helper.getView(R.id.f8));
        helper.setText(R.id.p1, item.getFileName());
        helper.setText(R.id.ow, item.getCount() + "");
        helper.getView(R.id.lt).setOnClickListener(new FileClickListener(this, item));
    }


    public void setOnFileClickListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    public interface OnFileClickListener {
        void onFileClick(String title, String filename);
    }
}
