/*
 * Shows one comment thread for a goods item: the parent comment at the top, its replies below it,
 * and a bottom bar for praising the comment and writing a reply. initViews reads the goods id,
 * comment id and owner flag from the intent built by start, then calls loadCommentDetail, which
 * fetches the thread and rebuilds the reply rows from scratch on every call. Posting a reply and
 * deleting a reply both use the shared commentService. On success each reloads the thread or
 * leaves the screen, then posts EventBus notices so other screens can update. Every reply is sent
 * with replyToId, which initViews sets to the thread's comment id.
 */
package com.bravevia.eth.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.collect.EvaluationThread;
import com.bravevia.eth.comment.adapter.GoodsCommentAdapter;
import com.bravevia.eth.enums.ContentType;
import com.bravevia.eth.enums.ReportTargetType;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.StatusBarHelper;
import com.bravevia.eth.widget.BottomCommentPraiseSimpleLayout;
import com.bravevia.eth.widget.CommentBar;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.web.sdk.base.CommentService;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsCommentDetailActivity extends BaseActivity {
    private String goodsId;
    String commentId;
    /**
     * Holds the most recent thread returned by loadCommentDetail; each successful response
     * replaces it.
     */
    EvaluationThread commentDetail;
    CommentService commentService;
    Activity activity;
    /**
     * Read from the intent extra, defaulting to false; when true, the delete button shows on every
     * reply row.
     */
    private Boolean isOwner;
    /**
     * Passed as the parent of each new comment; the initial "-1" matches the parent value
     * MyCommentActivity treats as a top-level comment, but initViews replaces it with commentId
     * before any send can happen.
     */
    private String replyToId = "-1";

    /**
     * Created in initViews rather than bound by id; the send listener, the praise bar and each
     * reply row all open this same input.
     */
    CommentBar commentInput;
    BottomCommentPraiseSimpleLayout praiseLayout;

    @BindView(R.id.title_layout) CommonTitleBar titleLayout;
    @BindView(R.id.iv_portrait) PortraitView ivPortrait;
    @BindView(R.id.tv_nick) TextView tvNick;
    @BindView(R.id.identityView) IdentityView identityView;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_parent_comment) HtmlTextView tvParentComment;
    @BindView(R.id.tv_comment_count) TextView tvCommentCount;
    @BindView(R.id.layout_container) LinearLayout layoutContainer;
    @BindView(R.id.bottom_container) LinearLayout bottomContainer;
    @BindView(R.id.comment_container) LinearLayout commentContainer;

    /**
     * The extra keys written here must match the ones initViews reads back; a missing owner extra
     * reads as false there.
     */
    public static void start(
            Context context, String goodsId, String commentId, Boolean isOwner) {
        Intent intent = new Intent(context, GoodsCommentDetailActivity.class);
        intent.putExtra("BUNDLE_GOODS_ID", goodsId);
        intent.putExtra("BUNDLE_COMMENT_ID", commentId);
        intent.putExtra("BUNDLE_IS_OWNER", isOwner);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_goods_comment_detail;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        super.initViews();
        // Kept so the anonymous listeners below can reach the activity as a Context.
        activity = GoodsCommentDetailActivity.this;

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.view_more_hint);

        // Back in the title bar behaves like the system back key.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        StatusBarHelper.setup(this);
        // The service must exist before loadCommentDetail and the listeners below run, because
        // they all call through it.
        commentService = ServiceFactory.createCommentService();
        goodsId = getIntent().getStringExtra("BUNDLE_GOODS_ID");
        commentId = getIntent().getStringExtra("BUNDLE_COMMENT_ID");
        isOwner = getIntent().getBooleanExtra("BUNDLE_IS_OWNER", false);
        // New replies attach to the thread's comment, not to any individual reply row.
        replyToId = commentId;

        // The request is asynchronous, so its views fill in after the rest of initViews has
        // already set up the bars.
        loadCommentDetail();

        commentInput = CommentBar.create(activity);
        // The bar's target must be set before setup is called, because it is configured for this
        // comment.
        commentInput.targetType = ReportTargetType.Comment;
        commentInput.targetId = commentId;
        commentInput.setup();
        commentInput.setOnSendListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String content = commentInput.getCommentText();
                // Null or empty text shows a toast and sends no request.
                if (Strings.isNullOrEmpty(content)) {
                    ToastUtils.showLong(R.string.comment_toast);
                    return;
                }

                commentService.createGoodsComment(goodsId, content, replyToId)
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // The list is cleared at once so old rows disappear while the
                                    // reload is in flight.
                                    layoutContainer.removeAllViews();
                                    commentInput.editText.setText("");
                                    commentInput.dismiss();
                                    // Drops the draft cached for this input under its cache key,
                                    // so a cleared draft is not restored on the next open.
                                    AppState.sessionCache.remove(commentInput.getCacheKey());
                                    ToastUtils.showLong(R.string.pub_comment_success);
                                    loadCommentDetail();
                                    // Posts code 31 with the thread's comment id, so listeners
                                    // learn the thread gained a reply.
                                    EventBus.getDefault().post(new Wrappers.SecondBox(
                                            31,
                                            commentId));
                                } else {
                                    ToastUtils.showLong(R.string.pub_comment_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                // A network failure shows the same message as a rejected request.
                                ToastUtils.showLong(R.string.pub_comment_failed);
                            }
                        });
            }
        });

        praiseLayout = new BottomCommentPraiseSimpleLayout(activity);
        // The praise bar targets this comment; getPraiseStatus is called only after the type, id
        // and service have been set, since it relies on them.
        praiseLayout.setPraiseObjectType(ContentType.Comment.code);
        praiseLayout.setPraiseObjectId(commentId);
        praiseLayout.setCommentService(commentService);
        praiseLayout.getPraiseStatus();
        praiseLayout.setLayoutCommentButtonOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only signed-in users get the input; others are sent to the login screen.
                if (AccountManager.isLogin()) {
                    commentInput.show(getString(R.string.text_comment_hint));
                } else {
                    LoginActivity.start((Context) activity);
                }
            }
        });

        // Clearing first keeps exactly one praise bar in the container.
        bottomContainer.removeAllViews();
        bottomContainer.addView(praiseLayout);
    }

    /**
     * Fetches the thread for commentId and redraws the header and all reply rows; if the response
     * is unsuccessful or the call fails, the views currently shown stay as they are.
     */
    final void loadCommentDetail() {
        commentService.getCommentDetail(commentId).enqueue(new Callback<EvaluationThread>() {
            @Override
            public void onResponse(Call<EvaluationThread> call, Response<EvaluationThread> res) {
                if (!res.isSuccessful()) {
                    return;
                }

                commentDetail = res.body();
                // The count comes from the server's childEvaluationCount, not from the number of replies in
                // the list.
                tvCommentCount.setText("评论 (" + commentDetail.childEvaluationCount + ")");
                tvParentComment.setHtml(commentDetail.content);
                tvNick.setText(commentDetail.username);
                ivPortrait.setup(commentDetail.userId, commentDetail.username,
                        commentDetail.avatar);
                // createTime is parsed by Joda's DateTime and converted to a Calendar in the
                // default locale before being formatted.
                tvTime.setText(
                        AccountMasker.formatCalendar(new DateTime(commentDetail.createTime).toCalendar((Locale) null)));

                // Clearing before rebuilding keeps repeated reloads from stacking duplicate rows.
                layoutContainer.removeAllViews();
                List<EvaluationItem> childList = commentDetail.child;
                // Reverses the list in place, so commentDetail.child itself is reordered. Combined
                // with adding each row at index 0, the screen ends up in server order, but floor
                // numbers count from the server's last item. For a server order of A, B, C the
                // list becomes C, B, A; rows show A, B, C from the top, labelled floors 3, 2 and
                // 1.
                Collections.reverse(childList);

                for (int i = 0, size = childList.size(); i < size; ++i) {
                    EvaluationItem evaluation = childList.get(i);
                    // The container is passed so the row gets its layout params; it is not
                    // attached here but added at index 0 at the end of the loop.
                    final View itemView =
                            LayoutInflater.from(GoodsCommentDetailActivity.this)
                                    .inflate(R.layout.list_item_tweet_comment, layoutContainer,
                                            false);

                    GoodsCommentAdapter.GoodsEvaluationBeanHolderView holder
                            = new GoodsCommentAdapter.GoodsEvaluationBeanHolderView(itemView);
                    holder.tvName.setText(evaluation.username);
                    holder.ivPortrait.setup(evaluation.userId, evaluation.username,
                            evaluation.avatar);
                    // The floor label uses the index in the reversed list plus one, followed by a
                    // friendly form of the formatted time.
                    holder.tvTime.setText(String.format("%s楼  %s", i + 1,
                            AccountMasker.toFriendlyTime(
                                    AccountMasker.formatCalendar(new DateTime(evaluation.createTime)
                                            .toCalendar((Locale) null)))));
                    holder.tvContent.setHtml(evaluation.content);
                    // Stores the item on the reply button so the row's data can be recovered from
                    // the view.
                    holder.btnReply.setTag(evaluation);

                    // Thread owners see delete on every row. Other signed-in users see it only on
                    // their own replies, and signed-out users never see it. INVISIBLE keeps the
                    // button's space, so rows stay aligned.
                    if (isOwner) {
                        holder.tvDelete.setVisibility(View.VISIBLE);
                    } else {
                        if (AccountManager.isLogin()) {
                            // 显示删除评论按钮
                            if (evaluation.userId.equals(AccountManager.getUserId())) {
                                holder.tvDelete.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDelete.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.tvDelete.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Deletion asks for confirmation first; only the positive button sends the
                    // request.
                    holder.tvDelete.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            DialogUtils2.createDialog(activity, R.string.dialog_title_alert,
                                    R.string.dialog_delete_reply)
                                    .setNegativeButton(R.string.dialog_cancel, null)
                                    .setPositiveButton(R.string.dialog_ok, new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface,
                                                            int i) {
                                            // Deletes by the reply's own id, captured from this
                                            // iteration of the loop.
                                            commentService.deleteComment(evaluation.id)
                                                    .enqueue(new Callback<Void>() {
                                                        @Override
                                                        public void onResponse(Call<Void> call,
                                                                               Response<Void> res) {
                                                            if (res.isSuccessful()) {
                                                                ToastUtils
                                                                        .showLong(R.string
                                                                                .delete_success);
                                                                // A deleted item with no parent leaves the screen.
                                                                // Otherwise the thread is reloaded.
                                                                if (Strings.isNullOrEmpty(evaluation.parent)) {
                                                                    onBackPressed();
                                                                } else {
                                                                    loadCommentDetail();
                                                                }
                                                                // Posts code 32 with the thread's comment id, so
                                                                // listeners learn the thread lost a reply.
                                                                EventBus.getDefault()
                                                                        .post(new Wrappers
                                                                                .SecondBox(
                                                                                32,
                                                                                commentId));
                                                                // My comments drops the deleted reply from its list.
                                                                EventBus.getDefault().post(new Wrappers.FirstBox(26, evaluation.id));
                                                            } else {
                                                                ToastUtils
                                                                        .showLong(R.string
                                                                                .req_msg_failed);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<Void> call,
                                                                              Throwable t) {
                                                            ToastUtils
                                                                    .showLong(R.string.req_msg_failed);
                                                        }
                                                    });
                                        }
                                    }).show();
                        }
                    });

                    // Opens the same input as the bottom bar; the reply still goes to replyToId,
                    // the thread's comment id, not to this row's id.
                    holder.btnReply.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View view) {
                            if (AccountManager.isLogin()) {
                                commentInput.show(getString(R.string.text_comment_hint));
                            } else {
                                LoginActivity.start(itemView.getContext());
                            }
                        }
                    });

                    // Tapping anywhere on the row acts the same as the reply button.
                    holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View view) {
                            if (AccountManager.isLogin()) {
                                commentInput.show(getString(R.string.text_comment_hint));
                            } else {
                                LoginActivity.start(itemView.getContext());
                            }
                        }
                    });

                    // Inserting at the front reverses the loop order again; see the reversal
                    // above.
                    layoutContainer.addView(itemView, 0);
                }
            }

            @Override
            public void onFailure(Call<EvaluationThread> call, Throwable t) {

            }
        });
    }
}
