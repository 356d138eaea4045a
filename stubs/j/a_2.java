// Stand-in for a renamed AppCompat internal that ClickActionListener's mode 3 runs.
package j;

public interface a_2 {
    void a();
}
