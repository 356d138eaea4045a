// Stand-in for a renamed AppCompat popup window (compiled only: nothing in the app creates one).
package widget;

public class MenuPopup {
    public boolean modal;
    public boolean showing;

    public void show() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }
}
