/*
 * Shows the paged list of comment invitations returned by getCommentInvite, with this fragment as
 * the adapter's action listener. The service is created in initView, before any request uses it.
 * Detail, ignore and product taps and SecondBox events all reach methods with empty bodies, so
 * they change nothing here.
 */
package com.bravevia.eth.comment.a;

import android.view.View;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.comment.CommentActionListener;
import com.bravevia.eth.comment.adapter.InviteCommentAdapter;
import com.bravevia.eth.collect.InviteRecord;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.web.sdk.base.CommentService;

public class InviteCommentFragment extends BaseSwipeRecyclerFragment<InviteRecord> implements CommentActionListener {
    CommentService service;

    @Override
    public final void initView(View view) {
        super.initView(view);
        service = ServiceFactory.createCommentService();
    }

    @Override
    public final void requestData() {
        super.requestData();
        // super.requestData() runs first. Then a refresh sends an empty token for the first page;
        // otherwise the saved next-page token is sent.
        String flag = refreshing ? "" : pageData.nextPageToken;
        service.getCommentInvite(flag).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<InviteRecord> createAdapter() {
        return new InviteCommentAdapter(getContext(), this);
    }

    @Override
    public void onShowMessageEvent(Wrappers.SecondBox event) {

    }

    @Override
    public final void onDetail(InviteRecord record) {

    }

    @Override
    public final void onIgnore(InviteRecord record) {

    }

    @Override
    public final void onProductClick(InviteRecord record) {

    }

}
