// Stand-in for a renamed AppCompat spinner dropdown (compiled only: nothing in the app creates one).
package widget;

import android.graphics.Rect;
import android.view.View;

public final class DropdownPopup extends MenuPopup {
    public View spinnerView;
    public final Rect visibleRect = new Rect();
    public int contentWidth;

    public void computeContentWidth() {
        contentWidth = spinnerView.getWidth();
    }

    public void showPopup(int textDirection, int textAlignment) {
        show();
    }

    public void dismiss() {
        showing = false;
    }
}
