/*
 * Names the EVENT_ENTITY table with a String data entry and a Long uuid entry whose boolean is set
 * and whose name is _id, matching a_2's Long argument.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class EventEntityDao
    extends a_2<Object, Long> {
    public static final String TABLENAME = "EVENT_ENTITY";

    public static class Properties {
        public static final c_2 data =
            new c_2(0, String.class, "data", false, "DATA");
        public static final c_2 uuid =
            new c_2(1, Long.class, "uuid", true, "_id");
    }
}
