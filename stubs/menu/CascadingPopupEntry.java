// Stand-in for a renamed AppCompat cascading submenu entry (compiled only).
package menu;

import widget.MenuPopup;

public final class CascadingPopupEntry {
    public final MenuPopup window = new MenuPopup();
}
