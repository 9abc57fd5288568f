/*
 * On dialog confirm, loads the AUDIO_DELETE ad, dismisses the dialog and passes the adapter's live
 * selected-path set to AudioPresenter.deleteFiles.
 */
package net.solmerex;

class DeleteConfirmListener implements DialogBuilder.ButtonClickListener{
    final AudioView view;

    DeleteConfirmListener(AudioView view) {
        this.view = view;
    }

    @Override
    public void onConfirm(DialogBuilder helper) {
        view.app.getAdManager().load(ActionType.AUDIO_DELETE);
        helper.dismiss();
        ((AudioPresenter)view.presenter).deleteFiles(view.adapter.getSelectedPaths());
    }
}
