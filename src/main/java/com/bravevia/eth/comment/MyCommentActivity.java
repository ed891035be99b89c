/*
 * Shows the comments returned by getMyComment in a paged list, using BaseRecyclerViewActivity for
 * loading and its callback to fill the adapter. MyEvaluationAdapter reports row taps and delete
 * requests back through EvaluationListener. A tap opens GoodsCommentDetailActivity on the
 * comment's thread. Deleting here, or a FirstBox code 26 posted after a deletion in the detail
 * screen, removes items with that id from the adapter's list.
 */
package com.bravevia.eth.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.comment.adapter.MyEvaluationAdapter;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.CommentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentActivity extends BaseRecyclerViewActivity<EvaluationItem>
        implements MyEvaluationAdapter.EvaluationListener {
    /**
     * Created in initViews; onRefreshRequested and onDelete both call through it.
     */
    CommentService commentService;

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(MyCommentActivity.class).intent);
    }

    @Override
    public final void initViews() {
        super.initViews();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_my_comment);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        commentService = ServiceFactory.createCommentService();
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // A refresh asks for the first page with an empty token; otherwise loading continues from
        // the token saved with the previous page. For example, if refreshing is false and the last
        // page gave nextPageToken "p2", the request uses "p2".
        String pageToken = refreshing ? "" : pageData.nextPageToken;
        // The base class's callback receives the page and hands it to handleResponse.
        commentService.getMyComment(pageToken).enqueue(callback);
    }

    @Override
    public final void handleResponse(ApiResponse<PageResult<EvaluationItem>> response) {
        super.handleResponse(response);
    }

    @Override
    public final BaseRecyclerAdapter<EvaluationItem> createAdapter() {
        // Passes this activity as the adapter's EvaluationListener, so onDelete and onItemClick
        // below receive its events.
        return new MyEvaluationAdapter(this, false, this);
    }

    @Override
    public final void onDelete(EvaluationItem item) {
        // Deletion asks for confirmation first; only the positive button sends the request.
        DialogUtils2.createDialog(getContext(),
                R.string.dialog_title_alert, R.string.dialog_delete_reply)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                commentService.deleteComment(item.id)
                                        .enqueue(new Callback<Void>() {
                                            @Override
                                            public void onResponse(
                                                    Call<Void> call, Response<Void> res) {
                                                if (res.isSuccessful()) {
                                                    try {
                                                        ToastUtils.showLong(R.string.delete_success);
                                                        // Removes, in place, every item in the adapter's own
                                                        // list whose id equals the deleted id; null items
                                                        // and items with a null or empty id are kept.
                                                        Iterables.removeIf(adapter.getItems(),
                                                                new Predicate<EvaluationItem>() {

                                                                    @Override
                                                                    public boolean apply(@Nullable
                                                                                             EvaluationItem evaluationItem) {
                                                                        return evaluationItem != null
                                                                                && !Strings.isNullOrEmpty(evaluationItem.id)
                                                                                && evaluationItem.id.equals(item.id);
                                                                    }
                                                                });
                                                        // The adapter's list was changed directly, so the
                                                        // view must be told to redraw.
                                                        adapter.notifyDataSetChanged();
                                                    } catch (Exception e) {
                                                        Logger.e(e, "");
                                                    }
                                                } else {
                                                    ToastUtils.showLong(R.string.req_msg_failed);
                                                }
                                            }

                                            @Override
                                            public void onFailure(
                                                    Call<Void> call, Throwable t) {
                                                ToastUtils.showLong(R.string.req_msg_failed);
                                            }
                                        });
                            }
                        }).show();
    }

    @Override
    public final void onItemClick(EvaluationItem model) {
        // A parent of "-1" marks a top-level comment, which opens its own thread; a reply opens
        // its parent's thread. For example, id "7" with parent "-1" opens thread 7, and id "9"
        // with parent "3" opens thread 3.
        if (model.parent.equals("-1")) {
            // Opened with the owner flag false, so the detail screen shows delete only on replies
            // written by the signed-in user.
            GoodsCommentDetailActivity.start(getContext(), model.goodsId, model.id, false);
        } else {
            GoodsCommentDetailActivity.start(getContext(), model.goodsId, model.parent, false);
        }
    }

    public void onShowMessageEvent(Wrappers.FirstBox firstBox) {
        // Only code 26 is handled; every other code is ignored.
        switch (firstBox.code) {
            case 26:
                try {
                    // The payload is the id of the reply that GoodsCommentDetailActivity just
                    // deleted; a payload that is not a String fails the cast, and the catch below
                    // logs it.
                    String subCommentId = (String) firstBox.payload;
                    Iterables.removeIf(adapter.getItems(),
                            new Predicate<EvaluationItem>() {

                                @Override
                                public boolean apply(@Nullable EvaluationItem evaluationItem) {
                                    return evaluationItem != null && !Strings.isNullOrEmpty(evaluationItem.id) && evaluationItem.id.equals(
                                            subCommentId);
                                }
                            });
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                break;
        }
    }
}
