/*
 * Shows a paged list of comment notifications as ChatMessage rows and loads each page through
 * NotifyMsgService. Every page it handles is reported back as read, and a long press deletes one
 * message once the user confirms. initInputMethod sets up the title bar and creates notifyService.
 * onRefreshRequested, handleResponse and the delete dialog all use that service, so they rely on
 * initInputMethod having run first.
 */
package com.bravevia.eth.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.message.praise.PraiseMessageAdapter;
import com.bravevia.eth.model2.ChatMessage;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.NotifyMsgService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论列表
 *
 */

public class CommentMessageActivity extends BaseRecyclerViewActivity<ChatMessage> {

    /**
     * Created in initInputMethod and shared by paging, the read reports and deletes.
     */
    NotifyMsgService notifyService;

    @Override
    public final void initInputMethod() {
        super.initInputMethod();

        recyclerView.setBackgroundColor(Color.parseColor("#ffeeeeee"));
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_comment);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        notifyService = ServiceFactory.createNotifyMsgService();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // A refresh sends an empty token, while a load-more passes pageData.nextPageToken to
        // continue from the last page received.
        String paginatedToken = refreshing ? "" : pageData.nextPageToken;
        notifyService.notifyComment(paginatedToken).enqueue(callback);
    }

    @Override
    public final void handleResponse(ApiResponse<PageResult<ChatMessage>> responseBodyApiResponse) {
        super.handleResponse(responseBodyApiResponse);
        // The read report is skipped only when both the response and the adapter are empty. For
        // example, a response with 0 items while the adapter holds 5 still sends notifyTypedRead
        // with an empty id list.
        if (responseBodyApiResponse.data.items.size() > 0
                || adapter.getItems().size() > 0) {
            // Guava's Lists.transform returns a lazy view, so each id is read from its ChatMessage
            // when the list is accessed.
            List<String> msgIds =
                    Lists.transform(responseBodyApiResponse.data.items, new Function<ChatMessage, String>() {
                        @Override
                        public String apply(ChatMessage input) {
                            return input.id;
                        }
                    });

            // The outcome is ignored on both success and failure, so a failed read report is
            // neither retried nor shown.
            notifyService.notifyTypedRead(msgIds).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public final BaseRecyclerAdapter<ChatMessage> createAdapter() {
        // Rows are drawn by PraiseMessageAdapter, the same adapter the praise message list uses.
        return new PraiseMessageAdapter(getContext());
    }

    @Override
    public final boolean onItemLongClick(final ChatMessage praiseMessage) {
        DialogUtils2.createDialog(getContext(),
                R.string.text_delete,
                R.string.dialog_delete_content)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyService.notifyTypedDelete(praiseMessage.id).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // Only a successful HTTP response reloads the list. A non-success
                                // status does nothing, and a network failure shows a toast
                                // instead.
                                if (response.isSuccessful())
                                    autoRefresh();
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.dialog_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
        // Reports the long press as consumed whether or not the user later confirms the delete.
        return true;
    }

    /**
     * Builds the intent through IntentBuilder, using the caller's context and this activity class,
     * then starts it from that context.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(CommentMessageActivity.class).intent);
    }
}
