/*
 * Names the FOLLOW_IDS table with a single String entry, uid, whose boolean is set, matching a_2's
 * String argument.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class FollowIdsDao
    extends a_2<Object, String> {
    public static final String TABLENAME = "FOLLOW_IDS";

    public static class Properties {
        public static final c_2 uid =
            new c_2(0, String.class, "uid", true, "UID");
    }
}
