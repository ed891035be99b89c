// Stand-in for the OSChina common module's SharedPreferencesHelper (not served by any registry): only the members the app calls.
package net.oschina.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Loads a bean from the SharedPreferences file named after its class: each instance field takes
 * the stored value under its own name.
 */
public final class SharedPreferencesHelper {
    private SharedPreferencesHelper() {
    }

    /** Returns null when nothing is stored for the class or it cannot be built. */
    public static <T> T load(Context context, Class<T> clazz) {
        SharedPreferences prefs = context.getSharedPreferences(clazz.getName(), Context.MODE_PRIVATE);
        Map<String, ?> stored = prefs.getAll();
        if (stored.isEmpty()) {
            return null;
        }
        try {
            T bean = clazz.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Object value = stored.get(field.getName());
                if (value == null || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || Modifier.isTransient(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
                field.set(bean, value);
            }
            return bean;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
