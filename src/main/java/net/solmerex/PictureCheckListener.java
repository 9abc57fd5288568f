/*
 * Keeps the adapter's selected-path set in step with a picture's check state: the label is added
 * when the picture is unchecked and removed when it is checked. Only after that is the picture's
 * flag toggled.
 */
package net.solmerex;

import android.view.View;

class PictureCheckListener implements View.OnClickListener {

    final PictureGridAdapter adapter;
    final CheckableLabel picture;

    PictureCheckListener(PictureGridAdapter adapter, CheckableLabel picture) {
        this.adapter = adapter;
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        if (!picture.isChecked()){
            adapter.selectedPaths.add(picture.getLabel());
        }else {
            adapter.selectedPaths.remove(picture.getLabel());
        }
        adapter.toggleSelection(picture);
    }
}
