/*
 * Shows the paged list of comment invitations returned by getCommentInvited and lets the user open
 * the related product or ignore an invitation. Each action stores its record in selectedComment,
 * and a later SecondBox event with code 26 uses that field to mark the matching loaded rows.
 * Ignoring asks in a dialog and calls the service; on success it changes the record's status
 * locally and redraws, with no reload. The service is created in initView, before requests run.
 */
package com.bravevia.eth.comment.a;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.comment.CommentActionListener;
import com.bravevia.eth.comment.adapter.InvitedCommentAdapter;
import com.bravevia.eth.collect.InviteRecord;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.CommentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitedCommentFragment extends BaseSwipeRecyclerFragment<InviteRecord> implements CommentActionListener{
    CommentService service;
    /**
     * Holds the last record the user acted on and stays set until another action replaces it.
     * While it is null, code 26 events are skipped.
     */
    InviteRecord selectedComment;

    @Override
    public final void initView(View view) {
        super.initView(view);
        service = ServiceFactory.createCommentService();
    }

    @Override
    public final void requestData() {
        super.requestData();
        String flag = refreshing ? "" : pageData.nextPageToken;
        service.getCommentInvited(flag).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<InviteRecord> createAdapter() {
        return new InvitedCommentAdapter(getContext(), this);
    }

    @Override
    public final void onDetail(final InviteRecord p) {
        // Detail and product taps both open ProductActivity with the record's goodsId and
        // fromUserId.
        selectedComment = p;
        ProductActivity.start(getContext(), p.goodsId, p.fromUserId);
    }

    @Override
    public final void onIgnore(final InviteRecord record) {
        selectedComment = record;
        DialogUtils2.createDialog(getActivity(), R.string.dialog_ignore_title, R.string.dialog_ignore_comment_invite_content)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    service.ignoreCommentInvite(record.id).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if(response.isSuccessful()){
                                // Status 2 is set on the record passed in, and the adapter is
                                // redrawn without a fresh request.
                                record.inviteStatus = 2;
                                adapter2.notifyDataSetChanged();
                            }else{
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    });
                })
                .show();
    }

    @Override
    public final void onProductClick(final InviteRecord p) {
        selectedComment = p;
        ProductActivity.start(getContext(), p.goodsId, p.fromUserId);
    }

    @Override
    public void onShowMessageEvent(Wrappers.SecondBox event) {
        try{
            if (event.code == 26) {
                if(selectedComment != null){
                    // Every loaded row with the selected id gets status 5, not only the selected
                    // object, so copies of the same invitation loaded on different pages change
                    // too.
                    for(InviteRecord rr: adapter2.getItems()){
                        if(rr.id.equals(selectedComment.id)){
                            rr.inviteStatus = 5;
                        }
                    }
                    adapter2.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            // Any exception in the event handling, for example a row whose id is null, is only
            // logged.
            Logger.e(e, "", "");
        }
    }
}
