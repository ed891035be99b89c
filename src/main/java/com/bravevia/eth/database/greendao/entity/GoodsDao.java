/*
 * Names the GOODS table and fifty entries indexed 0 to 49 in alphabetical order of field name,
 * each given an index, a Java type, a field name, a boolean and an upper-case name. No entry has
 * its boolean set and a_2's second type argument is Void, the same pairing as FansDao and
 * FollowsDao.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c_2;

public final class GoodsDao
    extends a_2<Object, Void> {
    public static final String TABLENAME = "GOODS";

    public static class Properties {
        /**
         * Most entries are String, including auctiontm, createtm, tm, updatetm, ccnt and evlcnt,
         * so any numeric or date use of them needs conversion in the reading code.
         */
        public static final c_2 addr =
            new c_2(0, String.class, "addr", false, "ADDR");
        public static final c_2 af =
            new c_2(1, String.class, "af", false, "AF");
        public static final c_2 auctiontm =
            new c_2(2, String.class, "auctiontm", false, "AUCTIONTM");
        public static final c_2 avatar =
            new c_2(3, String.class, "avatar", false, "AVATAR");
        public static final c_2 category =
            new c_2(4, String.class, "category", false, "CATEGORY");
        public static final c_2 cavatar =
            new c_2(5, String.class, "cavatar", false, "CAVATAR");
        public static final c_2 cc =
            new c_2(6, String.class, "cc", false, "CC");
        /**
         * ccnt is a String here and in RichPostDraftDao alike.
         */
        public static final c_2 ccnt =
            new c_2(7, String.class, "ccnt", false, "CCNT");
        public static final c_2 city =
            new c_2(8, String.class, "city", false, "CITY");
        public static final c_2 cover =
            new c_2(9, String.class, "cover", false, "COVER");
        public static final c_2 createtm =
            new c_2(10, String.class, "createtm", false, "CREATETM");
        public static final c_2 ctf =
            new c_2(11, String.class, "ctf", false, "CTF");
        public static final c_2 ctt =
            new c_2(12, String.class, "ctt", false, "CTT");
        /**
         * cuid is one of four Long entries, with icid, iid and pid.
         */
        public static final c_2 cuid =
            new c_2(13, Long.class, "cuid", false, "CUID");
        public static final c_2 cusername =
            new c_2(14, String.class, "cusername", false, "CUSERNAME");
        public static final c_2 dc =
            new c_2(15, String.class, "dc", false, "DC");
        public static final c_2 dd =
            new c_2(16, String.class, "dd", false, "DD");
        public static final c_2 desc =
            new c_2(17, String.class, "desc", false, "DESC");
        public static final c_2 dg =
            new c_2(18, String.class, "dg", false, "DG");
        public static final c_2 dl =
            new c_2(19, String.class, "dl", false, "DL");
        public static final c_2 dt =
            new c_2(20, String.class, "dt", false, "DT");
        public static final c_2 evlcnt =
            new c_2(21, String.class, "evlcnt", false, "EVLCNT");
        /**
         * hasvideo and isauctionlive, at 22 and 26, are the only Boolean entries.
         */
        public static final c_2 hasvideo =
            new c_2(22, Boolean.class, "hasvideo", false, "HASVIDEO");
        public static final c_2 icid =
            new c_2(23, Long.class, "icid", false, "ICID");
        public static final c_2 iid =
            new c_2(24, Long.class, "iid", false, "IID");
        public static final c_2 interval =
            new c_2(25, String.class, "interval", false, "INTERVAL");
        public static final c_2 isauctionlive =
            new c_2(26, Boolean.class, "isauctionlive", false, "ISAUCTIONLIVE");
        public static final c_2 jc =
            new c_2(27, String.class, "jc", false, "JC");
        public static final c_2 lnt =
            new c_2(28, String.class, "lnt", false, "LNT");
        public static final c_2 nextcover =
            new c_2(29, String.class, "nextcover", false, "NEXTCOVER");
        /**
         * nextid is a String even though pid in this table is a Long.
         */
        public static final c_2 nextid =
            new c_2(30, String.class, "nextid", false, "NEXTID");
        public static final c_2 nexttitle =
            new c_2(31, String.class, "nexttitle", false, "NEXTTITLE");
        public static final c_2 pic =
            new c_2(32, String.class, "pic", false, "PIC");
        public static final c_2 pictures =
            new c_2(33, String.class, "pictures", false, "PICTURES");
        /**
         * pid is Long here, String in CollectDao, CommentMessageDao, FansMessageDao and
         * RichPostDraftDao, and Integer in PostActionsDao, so pid values from different tables
         * need conversion before comparison.
         */
        public static final c_2 pid =
            new c_2(34, Long.class, "pid", false, "PID");
        public static final c_2 price =
            new c_2(35, String.class, "price", false, "PRICE");
        public static final c_2 rmd =
            new c_2(36, String.class, "rmd", false, "RMD");
        public static final c_2 rnt =
            new c_2(37, String.class, "rnt", false, "RNT");
        /**
         * state is a String at 38 while status at 39 is an Integer; RichPostDraftDao declares
         * state as an Integer.
         */
        public static final c_2 state =
            new c_2(38, String.class, "state", false, "STATE");
        public static final c_2 status =
            new c_2(39, Integer.class, "status", false, "STATUS");
        /**
         * status, stock and type are the only Integer entries.
         */
        public static final c_2 stock =
            new c_2(40, Integer.class, "stock", false, "STOCK");
        public static final c_2 stt =
            new c_2(41, String.class, "stt", false, "STT");
        public static final c_2 title =
            new c_2(42, String.class, "title", false, "TITLE");
        public static final c_2 tm =
            new c_2(43, String.class, "tm", false, "TM");
        public static final c_2 tp =
            new c_2(44, String.class, "tp", false, "TP");
        /**
         * type is an Integer here but a String in CommentMessageDao.
         */
        public static final c_2 type =
            new c_2(45, Integer.class, "type", false, "TYPE");
        /**
         * uid is a String, as in every other table shown that declares one.
         */
        public static final c_2 uid =
            new c_2(46, String.class, "uid", false, "UID");
        public static final c_2 updatetm =
            new c_2(47, String.class, "updatetm", false, "UPDATETM");
        public static final c_2 username =
            new c_2(48, String.class, "username", false, "USERNAME");
        /**
         * zusername sorts last and holds the highest index, 49; keeping alphabetical numbering
         * means a field inserted before it renumbers every later entry.
         */
        public static final c_2 zusername =
            new c_2(49, String.class, "zusername", false, "ZUSERNAME");
    }
}
