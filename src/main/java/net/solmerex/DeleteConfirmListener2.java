/*
 * On confirming the delete dialog, loads the picture-delete ad, closes the dialog, then asks the
 * presenter to delete the adapter's selected paths.
 */
package net.solmerex;

class DeleteConfirmListener2 implements DialogBuilder.ButtonClickListener {

    final PictureDirView dirView;

    DeleteConfirmListener2(PictureDirView dirView) {
        this.dirView = dirView;
    }

    @Override
    public void onConfirm(DialogBuilder dialogBuilder) {
        dirView.app.getAdManager().load(ActionType.PICTURE_DELETE);
        dialogBuilder.dismiss();
        ((PictureDirPresenter)dirView.presenter).deletePictures(dirView.adapter.getSelectedPaths());

    }
}
