/*
 * Checks that the backend registry builds a backend for a known name once and returns that same
 * instance on later lookups. It also checks that an unknown name yields null. The registry gets
 * the Robolectric application context and a dependencies object whose other two arguments are
 * null.
 */
package app.transport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackendRegistryTest {
    @Test
    public void createsEachBackendOnceAndCachesNoUnknownName() {
        BackendRegistry registry = new BackendRegistry(RuntimeEnvironment.getApplication(),
                new BackendDependencies(RuntimeEnvironment.getApplication(), null, null));
        TransportBackend backend = registry.getBackend("cct");
        assertNotNull(backend);
        assertSame(backend, registry.getBackend("cct"));
        assertNull(registry.getBackend("unknown"));
        // A failed lookup must not leave a null entry in the package-visible cache map, so
        // repeated unknown names don't grow it.
        assertFalse(registry.backends.containsKey("unknown"));
    }
}
