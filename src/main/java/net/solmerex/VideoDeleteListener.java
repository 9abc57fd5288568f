/*
 * On dialog confirm, loads the VIDEO_DELETE ad, dismisses the dialog and sends the adapter's live
 * selected-path set to VideoPresenter.deleteFiles.
 */
package net.solmerex;

class VideoDeleteListener implements DialogBuilder.ButtonClickListener{
    final VideoView view;

    VideoDeleteListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onConfirm(DialogBuilder helper) {
        view.app.getAdManager().load(ActionType.VIDEO_DELETE);
        helper.dismiss();
        view.presenter.deleteFiles(view.adapter.getSelectedPaths());
    }
}
