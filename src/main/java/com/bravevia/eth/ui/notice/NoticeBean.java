/*
 * Holds counts of unread notices by kind; it is Serializable so it can travel in an Intent extra
 * and be loaded from shared preferences, and getCached never returns null.
 */
package com.bravevia.eth.ui.notice;

import android.content.Context;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    public int mention;
    public int letter;
    public int review;
    public int fans;
    int like = 0;

    int extra;

    /**
     * Sums only the four public counts and leaves out like and extra, so a bean with only like set
     * totals 0.
     */
    public final int getTotal() {
        return (((this.mention + this.letter) + this.review) + this.fans);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NoticeBean that = (NoticeBean) obj;
        return this.mention == that.mention && this.letter == that.letter && this.review == that.review && this.fans == that.fans && this.like == that.like && this.extra == that.extra;
    }

    @Override public String toString() {
        return "NoticeBean{" +
                "mention=" + mention +
                ", letter=" + letter +
                ", review=" + review +
                ", fans=" + fans +
                ", like=" + like +
                '}';
    }

    /**
     * Falls back to a fresh all-zero bean when nothing is loaded, so callers need no null check.
     */
    static NoticeBean getCached(Context context) {
        NoticeBean cache = net.oschina.common.helper.SharedPreferencesHelper.load(context, NoticeBean.class);
        if (cache == null) {
            NoticeBean bean = new NoticeBean();
            return bean;
        }
        return cache;
    }

}
