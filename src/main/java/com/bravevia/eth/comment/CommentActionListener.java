/*
 * Callbacks through which an invitation list reports detail, ignore and product taps on one
 * InviteRecord.
 */
package com.bravevia.eth.comment;

import com.bravevia.eth.collect.InviteRecord;

public interface CommentActionListener {
    void onDetail(InviteRecord record);
    void onIgnore(InviteRecord record);
    void onProductClick(InviteRecord record);
}
