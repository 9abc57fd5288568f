/*
 * Binds installed apps to rows showing icon, name, formatted size, install date and an uninstall
 * button, and removes a row when a package broadcast names its app.
 */
package net.solmerex;

import android.content.Context;

import com.da.cf.phonecler2.R;

import java.util.List;

public class InstalledAppAdapter extends SingleLayoutAdapter<AppInfo> {

    public InstalledAppAdapter(Context context, int layoutId, List<AppInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(CommonViewHolder holder, AppInfo item, int position) {
        holder.setImageDrawable(R.id.ey, item.getIcon())
                .setText(R.id.ok, item.getName())
                .setText(R.id.ol, FileSizeUtils.formatSize(item.getSize()).toString())
                .setText(R.id.oj, TimeFormatter.formatDate(item.getInstallTime()));
        holder.setText(R.id.pk, EventBuilder.resolveString(context, R.string.hb));
        // A new listener on each bind ties the button to this row's item.
        holder.getView(R.id.pk).setOnClickListener(new AppClickListener(this, item));
    }

    // packageName is the data string of a package broadcast, e.g. "package:<name>"
    public void removePackage(String packageName) {
        for (int i = 0; i < this.items.size(); i++) {
            // The "package:" prefix is added before comparing, so a data string of "package:com.x"
            // matches an item whose package name is "com.x".
            if (("package:" +  this.items.get(i).getPackageName()).equals(packageName)) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }
}
