/*
 * Names the PGC_PRAISE table with one String entry, tid, whose boolean is set, matching a_2's
 * String argument.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class PgcPraiseDao
    extends a_2<Object, String> {
    public static final String TABLENAME = "PGC_PRAISE";

    public static class Properties {
        public static final c_2 tid =
            new c_2(0, String.class, "tid", true, "TID");
    }
}
