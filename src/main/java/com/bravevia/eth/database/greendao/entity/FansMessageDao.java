/*
 * Names the FANS_MESSAGE table with ten entries indexed 0 to 9 alphabetically.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class FansMessageDao
    extends a_2<Object, Long> {
    public static final String TABLENAME = "FANS_MESSAGE";

    public static class Properties {
        public static final c_2 avt =
            new c_2(0, String.class, "avt", false, "AVT");
        public static final c_2 ctt =
            new c_2(1, String.class, "ctt", false, "CTT");
        /**
         * id alone has the boolean set, with Long matching a_2's second type argument and the name
         * _id.
         */
        public static final c_2 id =
            new c_2(2, Long.class, "id", true, "_id");
        public static final c_2 img =
            new c_2(3, String.class, "img", false, "IMG");
        public static final c_2 pid =
            new c_2(4, String.class, "pid", false, "PID");
        /**
         * read is the only Boolean entry.
         */
        public static final c_2 read =
            new c_2(5, Boolean.class, "read", false, "READ");
        public static final c_2 tm =
            new c_2(6, String.class, "tm", false, "TM");
        public static final c_2 tp =
            new c_2(7, String.class, "tp", false, "TP");
        /**
         * The list equals CommentMessageDao's without type, so uid and un sit at 8 and 9 here
         * rather than 9 and 10.
         */
        public static final c_2 uid =
            new c_2(8, String.class, "uid", false, "UID");
        public static final c_2 un =
            new c_2(9, String.class, "un", false, "UN");
    }
}
