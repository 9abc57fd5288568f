package net.solmerex;

import android.view.View;

/**
 * Flipping the group forces every child to the group's new state, so any mixed child selection is
 * overwritten.
 */
class GroupClickListener implements View.OnClickListener {

    final ProcessListAdapter adapter;
    final JunkType group;
    final int position;

    GroupClickListener(ProcessListAdapter adapter, JunkType group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        group.setChecked(!group.isChecked());
        // A group with a null child list only flips its own flag.
        if (group.getItems() != null) {
            if (group.isChecked()) {
                for (int i = 0; i < group.getItems().size(); i++) {
                    JunkItem item = group.getItem(i);
                    item.setChecked(true);
                }
            } else {
                for (int i = 0; i < group.getItems().size(); i++) {
                    JunkItem item = group.getItem(i);
                    item.setChecked(false);
                }
            }
        }
        // The group is stored back at its slot before the selected size is recomputed and the list
        // redrawn.
        adapter.groups.set(position, group);
        adapter.postSelectedSize();
        adapter.notifyDataSetChanged();
    }
}
