// Stand-in for the renamed backend-factory discovery of the transport library: it answers the
// factory registered for a backend name, and null for any other name.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class G1 {
    private final HashMap<String, CctBackendFactory> factories = new HashMap<>();

    public G1(Context context, int mode, boolean flag) {
        factories.put("cct", new CctBackendFactory());
    }

    public CctBackendFactory e(String name) {
        return factories.get(name);
    }
}
