/*
 * Process-wide mutable globals kept in plain static fields with no locking; ETHApplication
 * overwrites userToken with the package name during startup.
 */
package com.bravevia.eth;

import java.util.HashMap;
import java.util.Map;

public final class AppState {

    public static String userToken = "";
    public static Map<String, String> sessionCache = new HashMap<>();
    public static int retryCount = 0;
    public static String lastError = "";
    public static boolean firstLaunch;
    public static boolean notificationsEnabled;


}
