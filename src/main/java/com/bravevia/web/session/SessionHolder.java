package com.bravevia.web.session;

/**
 * Global mutable slot; readers must null-check provider before calling getToken.
 */
public final class SessionHolder {

    // Supplies the session token; may be null until set.
    public static SessionProvider provider;
}
