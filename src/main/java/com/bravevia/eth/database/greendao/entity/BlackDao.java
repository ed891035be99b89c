/*
 * Names the BLACK table and its six c_2 entries, each given an index, a Java type, a field name, a
 * boolean and an upper-case name.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class BlackDao
    extends a_2<Object, Long> {
    public static final String TABLENAME = "BLACK";

    public static class Properties {
        public static final c_2 avatar =
            new c_2(0, String.class, "avatar", false, "AVATAR");
        public static final c_2 createtm =
            new c_2(1, String.class, "createtm", false, "CREATETM");
        public static final c_2 ctf = new c_2(2, String.class, "ctf", false, "CTF");
        /**
         * id alone has the boolean set, its Long type matches a_2's second type argument, and its
         * name is _id.
         */
        public static final c_2 id =
            new c_2(3, Long.class, "id", true, "_id");
        public static final c_2 uid =
            new c_2(4, String.class, "uid", false, "UID");
        public static final c_2 username =
            new c_2(5, String.class, "username", false, "USERNAME");
    }
}
