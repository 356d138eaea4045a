package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.measurement.G1;

import java.util.HashMap;

public final class BackendRegistry {
    public final G1 factoryRegistry;
    public final HashMap<String, TransportBackend> backends = new HashMap();
    public final BackendDependencies dependencies;

    public BackendRegistry(Context context, BackendDependencies dependencies) {
        this.factoryRegistry = new G1(context, 3, false);
        this.dependencies = dependencies;
    }

    // Backends are created once per name and cached afterwards.
    public final synchronized TransportBackend getBackend(String str) {
        if (this.backends.containsKey(str)) {
            return (TransportBackend) this.backends.get(str);
        }
        // A null factory means no backend exists for this name; nothing is cached, so a later call
        // looks the name up again.
        CctBackendFactory factory = this.factoryRegistry.e(str);
        if (factory == null) {
            return null;
        }
        BackendDependencies backendDependencies = this.dependencies;
        // Each backend gets the shared context and dispatchers plus the name it was requested
        // under.
        TransportBackend create = factory.create(new AutoValue_BackendContext(backendDependencies.context, backendDependencies.blockingDispatcher, backendDependencies.backgroundDispatcher, str));
        // Because getBackend is synchronized, concurrent callers never create two backends for one
        // name.
        this.backends.put(str, create);
        return create;
    }
}
