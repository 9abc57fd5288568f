package net.solmerex;

import android.view.View;

class ChildClickListener implements View.OnClickListener {

    final ProcessListAdapter adapter;
    final JunkItem child;
    final ProcessListAdapter.ChildViewHolder holder;

    ChildClickListener(ProcessListAdapter adapter, JunkItem child, ProcessListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.child = child;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Flips only this item. The group's flag is left unchanged, and only this row's icon is
        // refreshed instead of the whole list.
        child.setChecked(!child.isChecked());

        holder.checkIcon.setSelected(child.isChecked());
        adapter.postSelectedSize();
    }
}
