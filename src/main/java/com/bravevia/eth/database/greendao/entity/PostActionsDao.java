/*
 * Names the POST_ACTIONS table and seven entries indexed 0 to 6.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class PostActionsDao
    extends a_2<Object, Long> {
    public static final String TABLENAME = "POST_ACTIONS";

    public static class Properties {
        /**
         * Constants are camelCase while the field-name strings use underscores, such as
         * apply_count, the same mapping JsonUtils applies.
         */
        public static final c_2 applyCount =
            new c_2(0, Integer.class, "apply_count", false, "APPLY_COUNT");
        public static final c_2 applyed =
            new c_2(1, Boolean.class, "applyed", false, "APPLYED");
        public static final c_2 cmtCount =
            new c_2(2, Integer.class, "cmt_count", false, "CMT_COUNT");
        /**
         * id alone has the boolean set, typed Long like a_2's second argument, with the name _id.
         */
        public static final c_2 id =
            new c_2(3, Long.class, "id", true, "_id");
        /**
         * pid is an Integer here, unlike the String or Long pid in the other tables.
         */
        public static final c_2 pid =
            new c_2(4, Integer.class, "pid", false, "PID");
        public static final c_2 praiseCount =
            new c_2(5, Integer.class, "praise_count", false, "PRAISE_COUNT");
        public static final c_2 praised =
            new c_2(6, Boolean.class, "praised", false, "PRAISED");
    }
}
