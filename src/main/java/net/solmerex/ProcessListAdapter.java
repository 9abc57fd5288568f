/*
 * Expandable list adapter over junk groups, each group a JunkType holding JunkItem children. Group
 * rows show a title, icon, total size, a check box and a spinner that replaces the check box while
 * a group is loading. Child rows show a size and choose their icon and label by item type. Clicks
 * and size totals are not handled here; they become Messages sent to the host activity. Scan
 * results are appended through setScanReport, and each progress or size update calls
 * notifyDataSetChanged.
 */
package net.solmerex;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.da.cf.phonecler2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of junk groups and their items, with check boxes and sizes.
 * 
 */

public class ProcessListAdapter extends BaseExpandableListAdapter {


	static class GroupViewHolder {
		/** 顶层选中区域 */
		LinearLayout actionArea;

		ImageView checkIcon;
		
		/** 分组标题 */
		TextView titleText;
		
		/** 分组图标 */
		ImageView groupIcon;
		
		SpinnerView progressView;
		
		RelativeLayout headerRow;

		RelativeLayout expandArea;
		
		ImageView arrowIcon;

		/** 分组垃圾文件总大小 */
		TextView sizeText;
	}

	static class ChildViewHolder {

		LinearLayout rowLayout;
		
		RelativeLayout checkArea;
		
		/** 当前选中项 */
		ImageView checkIcon;
		
		/** 当前项图标 */
		ImageView appIcon;
		
		/** 当前项标签 */
		TextView labelText;
		
		RelativeLayout clickArea;

		/** 当前项总大小 */
		TextView sizeText;
	}

	BaseActivity host;

	private PackageManager packageManager;

	private long totalSize;

	/**
	 * Every element must be a JunkType, since each accessor casts to it. Only getGroupCount
	 * tolerates a null list.
	 */
	List<JunkDialogItem> groups = null;

	public ProcessListAdapter(BaseActivity host, List<JunkDialogItem> items) {
		this.host = host;
		this.groups = items;
		this.packageManager = host.getPackageManager();
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose item list is null reports zero children.
		return ((JunkType) groups.get(groupPosition)).getItems() == null ? 0 : ((JunkType) groups.get(groupPosition))
				.getItems().size();
	}

	@Override
	public Object getGroup(int position) {
		return groups.get(position);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((JunkType) groups.get(groupPosition)).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they stay stable only while the groups and their items keep
		// their order.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		GroupViewHolder holder = null;
		// A new row is built only when there is no recycled view. Otherwise the holder saved as
		// its tag is reused, along with the spinner added to it.
		if (view == null) {
			view = LayoutInflater.from(host).inflate(R.layout.bx, parent, false);
			holder = new GroupViewHolder();
			holder.progressView = new SpinnerView(host);
			// The spinner is a 15 dp square, vertically centered in the header layout.
			int size = DensityUtil.dp2px(15);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ViewGroup headerLayout = view.findViewById(R.id.lo);
			headerLayout.addView(holder.progressView, params);
			holder.headerRow = view.findViewById(R.id.lm);
			holder.expandArea = view.findViewById(R.id.lq);
			holder.arrowIcon = view.findViewById(R.id.f6);
			holder.checkIcon = view.findViewById(R.id.ex);
			holder.titleText = view.findViewById(R.id.pj);
			holder.groupIcon = view.findViewById(R.id.f_);
			holder.sizeText = view.findViewById(R.id.p9);
			holder.actionArea = view.findViewById(R.id.ga);
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}
		if (holder.arrowIcon != null)
			holder.arrowIcon.setImageDrawable(host.getResources().getDrawable(
					isExpanded ? R.drawable.fs : R.drawable.fv));
		final JunkType item = (JunkType) groups.get(groupPosition);
		holder.titleText.setText(item.getTitle());
		holder.groupIcon.setImageResource(item.getIconRes());
		holder.sizeText.setText(item.getTotalSize());
		// While a group's progress is visible, the spinner is shown and the check box is hidden.
		holder.checkIcon.setVisibility(item.isProgressVisible() ? View.GONE : View.VISIBLE);
		// A group whose total reads "0B" is always shown unselected, whatever its checked flag
		// says.
		if (item.getTotalSize().equals("0B")) {
			holder.checkIcon.setSelected(false);
		} else {
			holder.checkIcon.setSelected(item.isChecked());
		}
		holder.progressView.setVisibility(item.isProgressVisible() ? View.VISIBLE : View.GONE);

		// New listeners are made on each bind so they hold the current position. The group's
		// isExpanded value is passed as the listener's checked flag.
		holder.actionArea.setOnClickListener(new GroupCheckListener(this, isExpanded, groupPosition));
		holder.expandArea.setOnClickListener(new GroupClickListener(this, item, groupPosition));

		return view;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view,
			ViewGroup parent) {
		ChildViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(host).inflate(R.layout.bw, parent, false);
			holder = new ChildViewHolder();
			holder.rowLayout = view.findViewById(R.id.g5);
			holder.checkArea = view.findViewById(R.id.lk);
			holder.clickArea = view.findViewById(R.id.lp);
			holder.checkIcon = view.findViewById(R.id.fc);
			holder.appIcon = view.findViewById(R.id.fa);
			holder.labelText = view.findViewById(R.id.p8);
			holder.sizeText = view.findViewById(R.id.pb);
			view.setTag(holder);
		} else {
			holder = (ChildViewHolder) view.getTag();
		}

		// Rows whose item has no node are returned without being rebound, so a recycled view keeps
		// what it showed before.
		final JunkItem junkItem = ((JunkType) groups.get(groupPosition)).getItem(childPosition);
		final JunkNode node = junkItem.getNode();
		if (node != null) {
			holder.sizeText.setText(FileSizeUtils.formatSize(node.getSize()).toString());
			holder.checkIcon.setSelected(junkItem.isChecked());
			// Types 1 and 2 load an icon from the file path stored in the node's description and
			// show the node's name.
			if (junkItem.getType() == 1 || junkItem.getType() == 2) {
				ApkIconLoader.loadIconInto(new File(node.getDescription()), holder.appIcon);
				holder.labelText.setText(node.getName());
			} else if (junkItem.getType() == 0) {
				try {
					// Type 0 treats the node's path as a package name and asks PackageManager for
					// its icon and label.
					ApplicationInfo appInfo = packageManager.getApplicationInfo(node.getPath(), 0);
					Drawable icon = appInfo.loadIcon(packageManager);
					String label = appInfo.loadLabel(packageManager).toString();
					holder.appIcon.setImageDrawable(icon);
					holder.labelText.setText(label);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					holder.labelText.setText(node.getName());
					holder.appIcon.setImageResource(R.mipmap.b);
				}
			} else {
				holder.labelText.setText(node.getName());
				holder.appIcon.setImageResource(R.drawable.gn);
			}
			holder.clickArea.setOnClickListener(new ChildClickListener(this, junkItem, holder));
			holder.rowLayout.setOnClickListener(new NoOpClickListener(this));
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Adds up the node sizes of every checked item across all groups, skipping items without a
	 * node. It sends the host the total as formatted text and as raw bytes under R.id.i3; for
	 * example, checked items of 1024 and 2048 bytes give 3072.
	 */
	final void postSelectedSize() {
		long selectedSize = 0L;
		for (int i = 0; i < groups.size(); i++) {
			JunkType group = (JunkType) groups.get(i);
			if (group.getItems() != null) {
				for (JunkItem item : group.getItems()) {
					if ((item.isChecked()) && (item.getNode() != null)) {
						selectedSize += item.getNode().getSize();
					}
				}
			}
		}
		Message msg = Message.obtain();
		msg.what = R.id.i3;
		msg.obj = new NamedTimestamp(FileSizeUtils.formatSize(selectedSize).toString(), selectedSize);
		host.sendMessage(msg);
	}

	public void showAllGroupProgress() {
		for (int i = 0; i < groups.size(); i++) {
			((JunkType) groups.get(i)).setProgressVisible(true);
		}
		notifyDataSetChanged();
	}

	public void hideGroupProgress(int position) {
		((JunkType) groups.get(position)).setProgressVisible(false);
		notifyDataSetChanged();
	}

	public void setGroupTotalSize(int position, String sizeText) {
		getGroupAt(position).setTotalSize(sizeText);
		notifyDataSetChanged();
	}

	public JunkType getGroupAt(int position) {
		return (JunkType) groups.get(position);
	}

	/**
	 * Group i receives the items in the report's group i, and null report groups are skipped.
	 * Items are appended rather than replaced, so applying a report twice duplicates them.
	 * totalSize takes the report's size.
	 */
	public void setScanReport(JunkScanResult report) {
		totalSize = report.getSize();
		for (int i = 0; i < groups.size(); i++) {
			JunkType group = (JunkType) groups.get(i);
			ArrayList<JunkItem> temps = report.getGroup(i);
			if (temps != null) {
				for (int j = 0; j < temps.size(); j++) {
					group.addItem(temps.get(j));
				}
			}
			// This writes back the same object, so the list's contents are unchanged.
			groups.set(i, group);
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list the adapter reads, not a copy.
	 */
	public List<JunkDialogItem> getGroups() {
		return groups;
	}

	public long getTotalSize() {
		return totalSize;
	}
}
