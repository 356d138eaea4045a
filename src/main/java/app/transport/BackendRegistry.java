/*
 * Creates TransportBackend instances by name through factoryRegistry and keeps them in a map. Each
 * backend is given the shared dependencies plus its own name.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.measurement.G1;

import java.util.HashMap;

public final class BackendRegistry {
    public final G1 factoryRegistry;
    public final HashMap<String, TransportBackend> backends = new HashMap<>();
    public final BackendDependencies dependencies;

    public BackendRegistry(Context context, BackendDependencies dependencies) {
        this.factoryRegistry = new G1(context, 3, false);
        this.dependencies = dependencies;
    }

    // Backends are created once per name and cached afterwards.
    public final synchronized TransportBackend getBackend(String name) {
        if (this.backends.containsKey(name)) {
            return this.backends.get(name);
        }
        CctBackendFactory factory = this.factoryRegistry.e(name);
        // A name without a factory returns null and is not cached, so a later call looks it up
        // again.
        if (factory == null) {
            return null;
        }
        TransportBackend backend = factory.create(new AutoValue_BackendContext(this.dependencies.context, this.dependencies.blockingDispatcher, this.dependencies.backgroundDispatcher, name));
        this.backends.put(name, backend);
        return backend;
    }
}
