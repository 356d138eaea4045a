/*
 * Receives loader events: a compressed-asset notice, or an operation code with its payload.
 */
package app.dalnobex;

public interface ProfileCallback {
    void onCompressed();

    void onResult(int operation, Object payload);
}
