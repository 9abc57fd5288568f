/*
 * Adapts a list of checkable pictures to a grid and builds each tile in code: a thumbnail loaded
 * with Glide, a mask shown when checked, a check icon, and a 50dp click area in the bottom-right
 * corner. A tap on the click area goes through PictureCheckListener. That listener updates
 * selectedPaths and then calls toggleSelection, which flips the picture's flag, posts a
 * ToggleCount with the set size to the activity and redraws. removeSelected drops deleted paths
 * from the list and clears the selection.
 */
package net.solmerex;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.da.cf.phonecler2.R;

import java.util.HashSet;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

    private BaseActivity activity;
    private List<CheckableLabel> pictures;
    /**
     * Shared with PictureCheckListener, and through getSelectedPaths with the delete listener. The
     * set holds picture labels, so duplicate labels collapse into one entry.
     */
    HashSet<String> selectedPaths;

    public PictureGridAdapter(BaseActivity activity, List<CheckableLabel> pictures) {
        this.activity = activity;
        this.pictures = pictures;
        selectedPaths = new HashSet<>();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return getPicture(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed.
        return position;
    }


    public CheckableLabel getPicture(int position) {
        return pictures.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New tiles get a holder that caches their four child views in the tag, and recycled tiles
        // reuse it. Every per-item setting below must therefore be reapplied on each call.
        if (convertView == null) {
            convertView = createItemView();
            holder = new ViewHolder();
            holder.thumb = convertView.findViewById(R.id.kl);
            holder.checkIcon = convertView.findViewById(R.id.km);
            holder.selectedMask = convertView.findViewById(R.id.kn);
            holder.clickArea = convertView.findViewById(R.id.ko);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CheckableLabel picture = getPicture(position);

        // The placeholder and error drawable match the default image set in createItemView, so
        // recycled tiles show that image while loading or on failure.
        Glide.with(activity)
                .load("file://" + picture.getLabel())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .placeholder(R.drawable.g4)
                .error(R.drawable.g4)
                .into(holder.thumb);
        holder.checkIcon.setSelected(picture.isChecked());
        holder.selectedMask.setVisibility(picture.isChecked() ? View.VISIBLE : View.GONE);
        // A new listener is attached on every call, which binds the click area to the picture now
        // at this position.
        holder.clickArea.setOnClickListener(new PictureCheckListener(this,picture));

        return convertView;
    }

    private View createItemView() {
        GridItemLayout itemView = new GridItemLayout(activity);
        itemView.setBackgroundColor(activity.getResources().getColor(R.color.de));
        ImageView imageView = new ImageView(activity);
        imageView.setId(R.id.kl);
        imageView.setImageResource(R.drawable.g4);
        itemView.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView coverImage = new ImageView(activity);
        coverImage.setId(R.id.kn);
        coverImage.setBackgroundColor(activity.getResources().getColor(R.color.dg));
        coverImage.setVisibility(View.GONE);
        RelativeLayout.LayoutParams coverLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The mask is aligned to the thumbnail on all four edges, so it covers exactly the image.
        coverLayout.addRule(RelativeLayout.ALIGN_LEFT, R.id.kl);
        coverLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.kl);
        coverLayout.addRule(RelativeLayout.ALIGN_RIGHT, R.id.kl);
        coverLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.kl);
        itemView.addView(coverImage, coverLayout);

        ImageView statusIcon = new ImageView(activity);
        statusIcon.setId(R.id.km);
        statusIcon.setImageResource(R.drawable.at);
        final int padding = DensityUtil.dp2px(10.0F);
        statusIcon.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams statusLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        statusLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        itemView.addView(statusIcon, statusLayout);

        ImageView clickArea = new ImageView(activity);
        clickArea.setId(R.id.ko);
        // The click area is an empty image view that gives a fixed 50dp touch target over the
        // status icon in the same corner.
        final int clickSize = DensityUtil.dp2px(50.0F);
        RelativeLayout.LayoutParams clickLayout = new RelativeLayout.LayoutParams(clickSize, clickSize);
        clickLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clickLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        itemView.addView(clickArea, clickLayout);
        return itemView;
    }

    public void toggleSelection(CheckableLabel picture) {
        picture.setChecked(!picture.isChecked());
        final Message msg = Message.obtain();
        msg.what = R.id.ic;
        // After the flip, !isChecked() is true when the picture was just unchecked. The size
        // already includes PictureCheckListener's add or remove; for example, 2 selected plus a
        // new check gives 3.
        msg.obj = new ToggleCount(!picture.isChecked(), selectedPaths.size());
        // PictureDirPresenter handles R.id.ic by passing the ToggleCount to the view as state 3.
        activity.sendMessage(msg);
        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void removeSelected(HashSet<String> removedPaths) {
        for (String path: removedPaths){
            for (int i=0; i<pictures.size(); i++){
                if (pictures.get(i).getLabel().equals(path)){
                    pictures.remove(i);
                }
            }
        }
        // The selection is cleared after removal, including paths that were not found in the list.
        this.selectedPaths.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView thumb;
        ImageView selectedMask;
        ImageView checkIcon;
        ImageView clickArea;

        private ViewHolder() {}
    }
}
