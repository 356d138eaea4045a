package app.dalnobex;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/**
 * Profile format versions for each SDK level and the entry that writes the app's baseline profile.
 */
public final class ProfileSupport {
    // The version field at the head of an ART profile: "001", "005", "009", "010", "015", NUL-ended.
    public static final byte[] API_24_VERSION = {'0', '0', '1', 0};
    public static final byte[] API_26_VERSION = {'0', '0', '5', 0};
    public static final byte[] API_27_VERSION = {'0', '0', '9', 0};
    public static final byte[] API_28_VERSION = {'0', '1', '0', 0};
    public static final byte[] API_31_VERSION = {'0', '1', '5', 0};

    /** Takes no notice of results or diagnostics. */
    public static final ProfileInstaller.DiagnosticsCallback DEFAULT_LISTENER = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    /**
     * Writes the profile unless this install already has one; the listener hears of it on the
     * executor. Only an unforced write (force false) is made.
     */
    public static void writeProfile(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback listener, boolean force) {
        ProfileInstaller.writeProfile(context, executor, listener);
    }
}
