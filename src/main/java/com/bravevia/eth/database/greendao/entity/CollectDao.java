/*
 * Names the COLLECT table with one String entry, pid, whose boolean is set and whose type matches
 * a_2's String argument.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class CollectDao
    extends a_2<Object, String> {
    public static final String TABLENAME = "COLLECT";

    public static class Properties {
        public static final c_2 pid =
            new c_2(0, String.class, "pid", true, "PID");
    }
}
