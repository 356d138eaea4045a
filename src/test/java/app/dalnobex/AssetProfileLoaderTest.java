/*
 * Robolectric tests of AssetProfileLoader's asset opening and result posting, and of
 * RunnableFrameCallback. The first test writes a small zip with one deflated asset and one stored
 * asset, loads it into an AssetManager and gives the loader an executor that only queues tasks, so
 * the test decides when queued results arrive.
 */
package app.dalnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.os.Looper;
import android.view.Choreographer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetProfileLoaderTest {
    @Test
    public void opensAssetsAndPostsResultsOnItsExecutor() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "assets.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/packed"));
            out.write(new byte[100]);
            ZipEntry plain = new ZipEntry("assets/plain");
            // A stored entry needs its size and CRC set before it is written; with no bytes, the
            // CRC is the one for empty input.
            plain.setMethod(ZipEntry.STORED);
            plain.setSize(0);
            plain.setCrc(new CRC32().getValue());
            out.putNextEntry(plain);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        List<Object> heard = new ArrayList<>();
        List<Runnable> queue = new ArrayList<>();
        AssetProfileLoader loader = new AssetProfileLoader(assets, queue::add, new ProfileCallback() {
            public void onCompressed() {
                heard.add("compressed");
            }

            public void onResult(int i, Object obj) {
                heard.add(i + " " + obj);
            }
        }, "base.apk", null);
        assertNull(loader.profileHeader); // SDK 35 has no header
        assertNotNull(loader.openAssetStream(assets, "plain"));
        // A missing asset gives null without reaching the callback.
        assertNull(loader.openAssetStream(assets, "missing"));
        assertTrue(heard.isEmpty());
        // The deflated asset can't be opened as a stream either, and the loader reports this
        // through onCompressed at once rather than through the executor.
        assertNull(loader.openAssetStream(assets, "packed"));
        // postResult only queues the callback, so the result arrives once the queued task runs.
        loader.postResult(7, "x");
        assertEquals(List.of("compressed"), heard);
        queue.get(0).run();
        assertEquals(List.of("compressed", "7 x"), heard);
    }

    @Test
    public void frameCallbackRunsTaskOnNextFrame() {
        boolean[] ran = {false};
        Choreographer.getInstance().postFrameCallback(new RunnableFrameCallback(() -> ran[0] = true));
        assertTrue(!ran[0]);
        // The callback waits for the next frame, which passes while the main looper idles for 20
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(ran[0]);
    }
}
