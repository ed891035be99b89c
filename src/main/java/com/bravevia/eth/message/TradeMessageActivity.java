/*
 * Shows a paged list of trade messages fetched through NotifyMsgService and lets the user act on
 * them from the title bar and from the rows. initInputMethod styles the screen, wires the back and
 * mark-all-read buttons and creates the service. onRefreshRequested requests a page, and
 * handleResponse then reports the received item ids as read. A long press asks for confirmation,
 * deletes that message on the server and reloads the list on success. Every server call is
 * asynchronous and ends in a toast or a refresh.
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
import com.bravevia.eth.model2.Article;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.NotifyMsgService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradeMessageActivity
        extends BaseRecyclerViewActivity {

    /**
     * Created at the end of initInputMethod; every server request in this class goes through this
     * instance.
     */
    NotifyMsgService messageService;

    @Override
    public final void initInputMethod() {
        super.initInputMethod();

        // Opaque light grey (alpha ff) behind the list rows.
        recyclerView.setBackgroundColor(Color.parseColor("#ffeeeeee"));

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_trade_message);
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
        // double tap triggers only one back navigation.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });

        titleLayout.getRightTextView().setText(R.string.text_set_all_real);
        titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // Asks the server to mark every trade message read. The list is not reloaded; only
                // a toast is shown. A non-2xx reply and a network failure both show the failure
                // toast.
                messageService.notifyTradeAllRead()
                        .enqueue(new Callback<Void>() {
                            @Override
                            public final void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    ToastUtils.showLong(R.string.req_msg_success);
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public final void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
            }
        });

        // Assigned after the listeners are attached; the listeners read this field only when
        // tapped, which happens after this method returns.
        this.messageService = ServiceFactory.createNotifyMsgService();
    }


    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();

        // A refresh sends an empty anchor instead of the stored page token, while loading more
        // continues from pageData.nextPageToken. The inherited callback receives the result.
        String anchor = refreshing ? "" : pageData.nextPageToken;
        messageService.notifyTrade(anchor).enqueue(callback);

    }

    @Override
    public final BaseRecyclerAdapter<Article> createAdapter() {
        return new TradeMessageAdapter(getContext());
    }

    // Marks the loaded messages as read on the server.
    @Override
    public final void handleResponse(ApiResponse response) {
        // Lets the base class process the page before the read notification is sent.
        super.handleResponse(response);

        // Proceeds if either this page or the adapter holds any items.
        if (((PageResult) response.data).items.size() > 0 || adapter.getItems().size() > 0) {

            // Lists.transform returns a lazy view, so each id is read from its Article only when
            // the list is read.
            List<String> ids = Lists.transform(((PageResult) response.data).items, new Function<Article, String>() {
                @javax.annotation.Nullable
                @Override
                public String apply(@javax.annotation.Nullable Article article) {
                    return article.id;
                }
            });

            // The success toast appears after each page load that passes the check above, not only
            // after user actions.
            messageService.notifyRead(ids).enqueue(new Callback<Void>() {
                @Override
                public final void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        ToastUtils.showLong(R.string.req_msg_success);
                    } else {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                }

                @Override
                public final void onFailure(Call<Void> call, Throwable t) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
        }
    }

    @Override
    public final void onItemClick(Object item, int position) {

    }

    @Override
    public final boolean onItemLongClick(Object item) {

        // Cast once and kept final so the dialog button and the request callback can read its id
        // later.
        final Article article = (Article) item;
        DialogUtils2.createDialog(getContext(),
                R.string.text_delete, R.string.dialog_delete_content)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {

                        // Deletes only this message; on success autoRefresh reloads the list,
                        // otherwise the failure toast is shown.
                        messageService.notifyDelete(article.id).enqueue(new Callback<Void>() {
                            @Override
                            public final void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    autoRefresh();
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public final void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            // Cancel sends no request.
            @Override
            public final void onClick(DialogInterface dialog, int which) {

            }
        }).show();

        // Returning true reports the long press as handled.
        return true;
    }


    /**
     * Launches this screen from any Context by building the intent with IntentBuilder; context
     * must not be null because it also starts the activity.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(TradeMessageActivity.class).intent);
    }
}
