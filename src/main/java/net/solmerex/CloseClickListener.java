/*
 * Back-button listener for MainMenuView's title bar; a click finishes the owning view's activity.
 */
package net.solmerex;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MainMenuView owner;

    CloseClickListener(MainMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
