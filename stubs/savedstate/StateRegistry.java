// Stand-in for the renamed saved-state registry (can't be had under this name): providers by key.
package savedstate;

import java.util.HashMap;
import java.util.Map;

import compat.DelegateStateProvider;

public final class StateRegistry {
    public final Map<String, DelegateStateProvider> providers = new HashMap<>();

    public void registerProvider(String key, DelegateStateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }
}
