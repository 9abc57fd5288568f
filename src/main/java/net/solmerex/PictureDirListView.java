/*
 * Shows a grid of picture folders under a title bar. When the presenter delivers entries in state
 * 1, a new FileImageAdapter is built for them; clicking a folder opens the folder screen with its
 * path and name as extras.
 */
package net.solmerex;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.da.cf.phonecler2.R;

import java.util.ArrayList;
import java.util.List;

public class PictureDirListView extends BaseView<PictureDirListPresenter> implements View.OnClickListener, FileImageAdapter.OnFileClickListener {

    private TitleBar titleBar;
    private GridView gridView;

    public PictureDirListView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ag, this);
    }

    @Override
    public void bindViews(View view) {
        // The title bar is created in code and inserted at index 0 so it sits above the inflated
        // layout.
        titleBar=new TitleBar(getActivity());
        addView(titleBar, 0);
        gridView = view.findViewById(R.id.ef);

    }

    @Override
    public void init() {
        super.init();
        titleBar.setTitle(getString(R.string.dv), R.drawable.ft);
        // This view is the back listener, so its onClick receives the back button's id and
        // finishes the activity.
        titleBar.setBackOnClickListener(this);
        titleBar.refresh();
    }

    @Override
    public void onDataChanged(int state, Object object) {
        super.setState(state);
        if (state == 1) {
            // Each delivery replaces the adapter instead of updating it, and the cast expects an
            // ArrayList.
            List<FileEntry> data = (ArrayList<FileEntry>) object;
            FileImageAdapter adapter = new FileImageAdapter(getActivity(),
                    R.layout.dd, data);
            adapter.setOnFileClickListener(this);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bk:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFileClick(String path, String dirName) {
        Intent intent = new Intent(getActivity(), PictureDirBj.class);
        intent.putExtra("dirPath", path);
        intent.putExtra("dirName", dirName);
        getActivity().openActivity(intent);
    }
}
