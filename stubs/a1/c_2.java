// Stand-in for the ad SDK's renamed callback interface that ll implements.
package a1;

public interface c_2 {
    void h();
}
