// Stand-in for a renamed AppCompat spinner (compiled only: nothing in the app creates one).
package widget;

import android.content.Context;
import android.view.View;

public final class CompatSpinner extends View {
    public final DropdownPopup popup = new DropdownPopup();

    public CompatSpinner(Context context) {
        super(context);
        popup.spinnerView = this;
    }

    public DropdownPopup getInternalPopup() {
        return popup;
    }
}
