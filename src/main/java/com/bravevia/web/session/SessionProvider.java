/*
 * Single-method contract whose implementation, stored in SessionHolder.provider, supplies the
 * session token.
 */
package com.bravevia.web.session;

public interface SessionProvider {

    String getToken();
}
