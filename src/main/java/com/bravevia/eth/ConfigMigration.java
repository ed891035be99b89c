package com.bravevia.eth;

import android.content.Context;

/**
 * Tells whether the old config file still holds a login cookie that must move into the user's token.
 */
final class ConfigMigration {

    static boolean isRequired(Context context) {
        return ConfigStore.getInstance(context).getProperty2("cookie") != null;
    }
}
