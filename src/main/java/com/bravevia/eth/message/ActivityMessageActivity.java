/*
 * Screen listing activity notifications, paged from the notify message service into a
 * NotifyMsgAdapter. initInputMethod sets up the title bar and creates the service.
 * onRefreshRequested then fetches a page, and handleResponse reports the received ids as read. A
 * title-bar button marks all of them read at once, and a long press offers deletion followed by a
 * reload.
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

/**
 * 活动通知类别
 */
public class ActivityMessageActivity extends BaseRecyclerViewActivity {
    /**
     * Created at the end of initInputMethod. onRefreshRequested and every request here dereference
     * it, so that setup must run before any of them.
     */
    NotifyMsgService notifyService;

    /**
     * Launches this screen from any context through IntentBuilder, with only the class set on the
     * intent.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(ActivityMessageActivity.class).intent);
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        recyclerView.setBackgroundColor(Color.parseColor("#ffeeeeee"));
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_activity_message);
        // Debounced, so a quick burst of taps on back or mark-all acts once rather than
        // repeatedly.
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
                // The success toast shows only for a successful HTTP status; error codes show the
                // failure toast. The list is not reloaded afterwards.
                notifyService.notifyMessagesAllRead().enqueue(new Callback<Void>() {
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

        // Assigned after the listeners above, which read the field only when clicked.
        notifyService = ServiceFactory.createNotifyMsgService();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // Loading more continues from the stored page token, while a refresh sends an empty id in
        // its place. The inherited callback receives the result.
        String lastId = !refreshing ? pageData.nextPageToken
                : "";
        notifyService.notifyMessages(lastId).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<Article> createAdapter() {
        return new NotifyMsgAdapter(this);
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        super.handleResponse(response);
        // Runs when either the new page or the adapter holds items. If the page is empty but
        // earlier pages were shown, the id list is empty and the read request is still sent.
        if (((PageResult) response.data).items.size() > 0 || adapter.getItems().size() > 0) {
            // mark the loaded messages as read
            List ids = Lists.transform(((PageResult) response.data).items, new Function() {
                @Override
                public Object apply(Object dto) {
                    return ((Article) dto).id;
                }
            });
            Call<Void> call = notifyService.notifyTypedRead(ids);
            // The result is ignored either way.
            call.enqueue(new Callback<Void>() {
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
    public final boolean onItemLongClick(Object item) {
        final Article article = (Article) item;
        // Confirm dialog; only the OK button sends the delete for this article's id, and Cancel's
        // listener does nothing.
        DialogUtils2.createDialog(getContext(), R.string.text_delete, R.string.dialog_delete_content)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Call<Void> call = notifyService.notifyDelete(article.id);
                        call.enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // After a successful delete the list reloads through autoRefresh.
                                // An error status leads to neither a reload nor a toast; only a
                                // transport failure shows the failure toast.
                                if (response.isSuccessful()) {
                                    autoRefresh();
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
        // Returns true as soon as the dialog is shown, before the user answers.
        return true;
    }
}
