// Stand-in for a renamed AppCompat cascading menu popup (compiled only: nothing in the app
// creates one).
package menu;

import android.view.View;

import java.util.ArrayList;

public final class CascadingPopup {
    public final ArrayList<CascadingPopupEntry> showingMenus = new ArrayList<>();
    public View shownAnchorView;

    public boolean isShowing() {
        return !showingMenus.isEmpty() && showingMenus.get(0).window.isShowing();
    }

    public void dismiss() {
        for (CascadingPopupEntry entry : showingMenus) {
            entry.window.showing = false;
        }
    }
}
