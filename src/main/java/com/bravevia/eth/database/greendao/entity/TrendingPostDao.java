/*
 * Describes the TRENDING_POST table for greenDAO: the table name and, in Properties, one Property
 * per column that links an ordinal, a Java type, an entity field name and a column name. Query
 * code builds conditions and orderings from these constants, so each one must match both the
 * entity field it names and the column in the table schema.
 */
package com.bravevia.eth.database.greendao.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public final class TrendingPostDao extends AbstractDao<Object, Long> {
	public static final String TABLENAME = "TRENDING_POST";

	/**
	 * Each Property takes an ordinal, a type, an entity field name, a primary-key flag and a
	 * column name. The ordinals run from 0 to 25 with no gaps and give each column's position.
	 */
	public static class Properties {
		public static final Property address = new Property(0, String.class, "addr", false, "ADDR");
		public static final Property authorFirst = new Property(1, String.class, "af", false, "AF");
		public static final Property avatar = new Property(2, String.class, "avt", false, "AVT");
		/**
		 * Counts and dates such as commentCount, publishDate and timestamp are held as String, so
		 * sorting on them follows text order; for example "9" sorts after "10".
		 */
		public static final Property commentCount = new Property(3, String.class, "cc", false, "CC");
		public static final Property content = new Property(4, String.class, "ctt", false, "CTT");
		public static final Property description = new Property(5, String.class, "dc", false, "DC");
		public static final Property deadline = new Property(6, String.class, "dd", false, "DD");
		public static final Property digest = new Property(7, String.class, "dg", false, "DG");
		public static final Property detailLink = new Property(8, String.class, "dl", false, "DL");
		public static final Property publishDate = new Property(9, String.class, "dt", false, "DT");
		/**
		 * rowId is the only property flagged as primary key. It maps to the _id column and is a
		 * Long that may be null.
		 */
		public static final Property rowId = new Property(10, Long.class, "id", true, "_id");
		/**
		 * applied and praised are the only Boolean columns. The entity field is spelled isApplyed
		 * and the column IS_APPLYED, and both spellings must stay as they are to match the stored
		 * schema.
		 */
		public static final Property applied = new Property(11, Boolean.class, "isApplyed", false, "IS_APPLYED");
		public static final Property praised = new Property(12, Boolean.class, "isPraised", false, "IS_PRAISED");
		public static final Property jumpCode = new Property(13, String.class, "jc", false, "JC");
		public static final Property lastNoteTime = new Property(14, String.class, "lnt", false, "LNT");
		public static final Property pictures = new Property(15, String.class, "pics", false, "PICS");
		public static final Property postId = new Property(16, String.class, "pid", false, "PID");
		public static final Property recommend = new Property(17, String.class, "rmd", false, "RMD");
		public static final Property replyTime = new Property(18, String.class, "rnt", false, "RNT");
		public static final Property status = new Property(19, String.class, "stt", false, "STT");
		public static final Property tagList = new Property(20, String.class, "tags", false, "TAGS");
		public static final Property title = new Property(21, String.class, "title", false, "TITLE");
		public static final Property timestamp = new Property(22, String.class, "tm", false, "TM");
		public static final Property type = new Property(23, String.class, "tp", false, "TP");
		public static final Property userId = new Property(24, String.class, "uid", false, "UID");
		public static final Property userName = new Property(25, String.class, "un", false, "UN");
	}

}
