// Stand-in for the OSChina common module's shared-preferences map (not served by any registry): only the members the app calls.
package net.oschina.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * A named SharedPreferences file; {@link #entries} is a live, read-only view of its values.
 */
public final class SharedMap {
    public final Map<String, Object> entries;

    private SharedMap(final SharedPreferences prefs) {
        entries = new AbstractMap<String, Object>() {
            @Override
            public boolean containsKey(Object key) {
                return key instanceof String && prefs.contains((String) key);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Set<Entry<String, Object>> entrySet() {
                return ((Map<String, Object>) prefs.getAll()).entrySet();
            }
        };
    }

    public static SharedMap get(Context context, String name) {
        return new SharedMap(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
