/*
 * Screen listing praise notifications as ChatMessage items through PraiseMessageAdapter, fetched
 * page by page from the notify message service. initInputMethod prepares the title bar and creates
 * the service. onRefreshRequested loads a page, and handleResponse reports the received ids as
 * read. A tap opens the sender's home page, a long press confirms and deletes one message then
 * reloads, and the title bar's right text marks all praise read.
 */
package com.bravevia.eth.message;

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
import com.bravevia.eth.model2.ChatMessage;
import com.bravevia.eth.message.praise.PraiseMessageAdapter;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.NotifyMsgService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点赞
 */
public class PraiseMessageActivity extends BaseRecyclerViewActivity {
    /**
     * Set at the end of initInputMethod. Every request on this screen goes through it, so that
     * method must have run first.
     */
    NotifyMsgService notifyService;

    /**
     * Opens this screen from any context via an intent carrying only the target class.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(PraiseMessageActivity.class).intent);
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        recyclerView.setBackgroundColor(Color.parseColor("#ffeeeeee"));
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.mesaage_praise);
        // The back arrow calls onBackPressed, so it acts like the system back key.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        titleLayout.getRightTextView().setText(R.string.text_set_all_real);
        titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A successful response shows the success toast. An error status or a transport
                // failure shows the failure toast.
                notifyService.notifyPraiseAllRead().enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLong(R.string.req_msg_success);
                        } else {
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }
        });
        // Assigned after the listeners, which read the field only when clicked.
        notifyService = ServiceFactory.createNotifyMsgService();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // Loading more passes the stored page token; when refreshing, an empty id replaces it. The
        // inherited callback takes the response.
        String lastId = !refreshing ? pageData.nextPageToken
                : "";
        notifyService.notifyPraise(lastId).enqueue(callback);

    }

    @Override
    public final BaseRecyclerAdapter<ChatMessage> createAdapter() {
        // Passes getContext() where the other message screens pass the activity itself.
        return new PraiseMessageAdapter(getContext());
    }

    @Override
    public final boolean onItemLongClick(Object item) {
        final ChatMessage message = (ChatMessage) item;
        // The OK button sends a typed delete for this message's id; Cancel's listener does
        // nothing.
        DialogUtils2.createDialog(getContext(), R.string.text_delete, R.string.dialog_delete_content)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Call<Void> call = notifyService.notifyTypedDelete(message.id);
                        call.enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // On success the list reloads through autoRefresh. An error status
                                // or a transport failure shows the failure toast, and the list
                                // stays as it is.
                                if (response.isSuccessful()) {
                                    autoRefresh();
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });

                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
        // Returns true once the dialog is up, without waiting for the choice.
        return true;
    }

    /**
     * Opens the home page of the user stored on the tapped message.
     */
    @Override
    public final void onItemClick(Object item, int position) {
        ChatMessage message = (ChatMessage) item;
        OtherUserHomeActivity.start(getContext(), message.userId);
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        super.handleResponse(response);
        // Either a non-empty page or an already filled adapter triggers the read call, so an empty
        // page after earlier ones sends an empty id list.
        if (((PageResult) response.data).items.size() > 0 || adapter.getItems().size() > 0) {
            // mark the loaded messages as read
            List ids = Lists.transform(((PageResult) response.data).items, new Function() {
                @Override
                public Object apply(Object dto) {
                    return ((ChatMessage) dto).id;
                }
            });
            Call<Void> call = notifyService.notifyTypedRead(ids);
            // Unlike the other screens, a transport failure here shows the failure toast; an error
            // status stays silent.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
        }
    }
}
