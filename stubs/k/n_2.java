// Stand-in for AppCompat's renamed menu item, which ClickActionListener collapses.
package k;

public interface n_2 {
    void collapseActionView();
}
