/*
 * Click handler for a group row's action area. It sends the adapter's host a message whose what is
 * R.id.i4 and whose payload is a ToggleStatus holding the flag and group position captured when
 * the row was bound.
 */
package net.solmerex;

import android.os.Message;
import android.view.View;

import com.da.cf.phonecler2.R;

class GroupCheckListener implements View.OnClickListener {

	final ProcessListAdapter adapter;
	final boolean checked;
	final int position;

	GroupCheckListener(ProcessListAdapter adapter, boolean checked, int position) {
		this.adapter = adapter;
		this.checked = checked;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		msg.what = R.id.i4;
		msg.obj = new ToggleStatus(checked, position);
		adapter.host.sendMessage(msg);
	}
}
