// Stand-in for the CCT backend factory of the transport library: its server can't be had, so
// the backend it creates is a plain local one that keeps the context it was made with.
package com.google.android.datatransport.cct;

import app.transport.AutoValue_BackendContext;
import app.transport.TransportBackend;

public final class CctBackendFactory {
    public TransportBackend create(AutoValue_BackendContext backendContext) {
        return new LocalBackend(backendContext);
    }

    /** A backend that sends nothing anywhere. */
    public static final class LocalBackend implements TransportBackend {
        public final AutoValue_BackendContext backendContext;

        LocalBackend(AutoValue_BackendContext backendContext) {
            this.backendContext = backendContext;
        }
    }
}
