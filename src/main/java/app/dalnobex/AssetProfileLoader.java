/*
 * Prepares the reading of a profile asset and reports on it. The constructor picks the version
 * header bytes that match the running SDK level. openAssetStream opens a named asset through the
 * AssetManager it is given, and postResult hands an operation code and payload to the callback on
 * the executor. Both paths use the same callback, so it receives both compressed-asset notices and
 * results.
 */
package app.dalnobex;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetProfileLoader {
    public ProfileEntry[] cachedEntries;
    public byte[] cachedBytes;
    public boolean loading = false;
    public final Executor executor;
    public final ProfileCallback callback;
    public final String assetName;
    public final File outputFile;
    public final byte[] profileHeader;

    public AssetProfileLoader(AssetManager assetManager, Executor executor, ProfileCallback profileCallback, String assetName, File outputFile) {
        this.executor = executor;
        this.callback = profileCallback;
        this.assetName = assetName;
        this.outputFile = outputFile;
        // Version bytes for the running SDK level; null when the level is not supported
        int sdk = Build.VERSION.SDK_INT;
        byte[] header = null;
        // Several levels share one header: 25 uses the API 24 bytes, 29 and 30 use the API 28
        // bytes, and 32 to 34 use the API 31 bytes; 23 or 35 skip the switch and leave the header
        // null.
        if (sdk >= 24 && sdk <= 34) {
            switch (sdk) {
                case 24:
                case 25:
                    header = ProfileSupport.API_24_VERSION;
                    break;
                case 26:
                    header = ProfileSupport.API_26_VERSION;
                    break;
                case 27:
                    header = ProfileSupport.API_27_VERSION;
                    break;
                case 28:
                case 29:
                case 30:
                    header = ProfileSupport.API_28_VERSION;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    header = ProfileSupport.API_31_VERSION;
                    break;
                default:
                    break;
            }
        }
        this.profileHeader = header;
    }

    /**
     * Returns null when the asset cannot be opened, and runs the callback's onCompressed first if
     * the failure message mentions compression. Other IOExceptions from openFd reach the caller.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
        try {
            return assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressed();
                return null;
            }
            return null;
        }
    }

    /**
     * Wraps the pair in a CallbackTask, so onResult runs on whatever thread the executor uses
     * rather than on the caller's thread.
     */
    public final void postResult(int operation, Serializable payload) {
        this.executor.execute(new CallbackTask(this, operation, payload));
    }
}
