/*
 * One layout listener class serves five owners, picked by mode. Mode 0 is BaseActivity's banner
 * setup, modes 1 and 2 keep cascading and standard popups in step with their anchor, mode 3 opens
 * a spinner's popup once, and any other value repositions a dropdown. The target is cast to the
 * type its mode expects, so a mismatched pair throws ClassCastException on the first layout. Mode
 * 3 unregisters itself; the other branches stay registered and check their state again on each
 * pass.
 */
package app.calculator.listeners;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import callbacks.ActivityCallback;
import menu.CascadingPopup;
import menu.CascadingPopupEntry;
import menu.StandardPopup;
import widget.CompatSpinner;
import widget.DropdownPopup;
import widget.MenuPopup;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout; the second constructor fixes it at 0.
     */
    public final int mode;
    public final Object target;

    public GlobalLayoutListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object owner = this.target;
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) owner;
                // Runs only once, on the first layout pass
                if (!baseActivity.adRequested) {
                    // The flag is set before posting, so a later layout pass that arrives before
                    // the posted task runs cannot post it a second time.
                    baseActivity.adRequested = true;
                    BaseActivity host = baseActivity.hostActivity;
                    ActivityCallback callback = new ActivityCallback(4);
                    callback.owner = host;
                    baseActivity.layoutCallback = callback;
                    new Handler().post(baseActivity.layoutWatcher);
                    return;
                }
                return;
            case 1:
                CascadingPopup cascadingPopup = (CascadingPopup) owner;
                ArrayList showingMenus = cascadingPopup.showingMenus;
                // This applies only to non-modal menus; a modal first window is left alone. While
                // the anchor is still shown, each open window is shown again so it follows the
                // anchor's new position. Otherwise the whole cascade is dismissed.
                if (cascadingPopup.isShowing() && showingMenus.size() > 0 && !((CascadingPopupEntry) showingMenus.get(0)).window.modal) {
                    View anchor = cascadingPopup.shownAnchorView;
                    if (anchor != null && anchor.isShown()) {
                        int size = showingMenus.size();
                        for (int index = 0; index < size; index++) {
                            ((CascadingPopupEntry) showingMenus.get(index)).window.show();
                        }
                        return;
                    }
                    cascadingPopup.dismiss();
                    return;
                }
                return;
            case 2:
                StandardPopup standardPopup = (StandardPopup) owner;
                MenuPopup popup = standardPopup.popup;
                // The same rule for a single popup: show it again while the anchor is visible, and
                // dismiss it once the anchor is null or no longer shown.
                if (standardPopup.isShowing() && !popup.modal) {
                    View anchorView = standardPopup.shownAnchorView;
                    if (anchorView != null && anchorView.isShown()) {
                        popup.show();
                        return;
                    } else {
                        standardPopup.dismiss();
                        return;
                    }
                }
                return;
            case 3:
                CompatSpinner spinner = (CompatSpinner) owner;
                // The popup is opened only if it is not already showing. The listener then removes
                // itself, so this happens on at most one layout pass.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.popup.showPopup(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            default:
                DropdownPopup dropdown = (DropdownPopup) owner;
                View spinnerView = dropdown.spinnerView;
                // getGlobalVisibleRect fills dropdown.visibleRect and returns false when no part
                // of the spinner is on screen. In that case, or when the spinner is detached, the
                // dropdown is dismissed instead of being resized and shown again.
                if (spinnerView.isAttachedToWindow() && spinnerView.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.computeContentWidth();
                    dropdown.show();
                    return;
                } else {
                    dropdown.dismiss();
                    return;
                }
        }
    }

    /**
     * Mode-0 constructor used by showBannerAd; the activity argument is not stored.
     */
    public GlobalLayoutListener(BaseActivity baseActivity, Activity activity) {
        this.mode = 0;
        this.target = baseActivity;
    }
}
