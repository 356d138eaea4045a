// Stand-in for a renamed AppCompat menu popup (compiled only: nothing in the app creates one).
package menu;

import android.view.View;

import widget.MenuPopup;

public final class StandardPopup {
    public final MenuPopup popup = new MenuPopup();
    public View shownAnchorView;

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.showing = false;
    }
}
