/*
 * Names the FANS table with five String entries indexed 0 to 4 alphabetically.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

/**
 * a_2 takes Void as its second type argument, and no entry here has its boolean set.
 */
public final class FansDao
    extends a_2<Object, Void> {
    public static final String TABLENAME = "FANS";

    public static class Properties {
        public static final c_2 avt =
            new c_2(0, String.class, "avt", false, "AVT");
        public static final c_2 brf =
            new c_2(1, String.class, "brf", false, "BRF");
        public static final c_2 tm =
            new c_2(2, String.class, "tm", false, "TM");
        public static final c_2 uid =
            new c_2(3, String.class, "uid", false, "UID");
        public static final c_2 un =
            new c_2(4, String.class, "un", false, "UN");
    }
}
