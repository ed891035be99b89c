/*
 * Names the RICH_POST_DRAFT table and thirteen entries indexed 0 to 12 alphabetically.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class RichPostDraftDao
    extends a_2<Object, String> {
    public static final String TABLENAME = "RICH_POST_DRAFT";

    public static class Properties {
        public static final c_2 ccnt =
            new c_2(0, String.class, "ccnt", false, "CCNT");
        public static final c_2 cid =
            new c_2(1, String.class, "cid", false, "CID");
        public static final c_2 content =
            new c_2(2, String.class, "content", false, "CONTENT");
        public static final c_2 cover =
            new c_2(3, String.class, "cover", false, "COVER");
        /**
         * Spelled hasvedio, unlike GoodsDao's hasvideo, so the two tables do not share this name.
         */
        public static final c_2 hasvedio =
            new c_2(4, Boolean.class, "hasvedio", false, "HASVEDIO");
        public static final c_2 linked =
            new c_2(5, String.class, "linked", false, "LINKED");
        /**
         * modifytm is the only Long here, while names ending in tm are String in the other tables.
         */
        public static final c_2 modifytm =
            new c_2(6, Long.class, "modifytm", false, "MODIFYTM");
        public static final c_2 pid =
            new c_2(7, String.class, "pid", false, "PID");
        public static final c_2 rnt =
            new c_2(8, String.class, "rnt", false, "RNT");
        /**
         * state is an Integer here but a String in GoodsDao.
         */
        public static final c_2 state =
            new c_2(9, Integer.class, "state", false, "STATE");
        public static final c_2 tags =
            new c_2(10, String.class, "tags", false, "TAGS");
        public static final c_2 title =
            new c_2(11, String.class, "title", false, "TITLE");
        /**
         * uid, the last entry, is the one with the boolean set, and its String type matches a_2's
         * second type argument.
         */
        public static final c_2 uid =
            new c_2(12, String.class, "uid", true, "UID");
    }
}
