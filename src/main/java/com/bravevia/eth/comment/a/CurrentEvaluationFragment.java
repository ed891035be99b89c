/*
 * Lists the current evaluations of one goods in a paged, pull-to-refresh list and keeps the loaded
 * rows in step with events from elsewhere. The adapter is built with a flag that is true only for
 * the logged-in artist of the goods, and it reports row actions back through this fragment's
 * listener methods. Deleting asks for confirmation, calls the service and reloads from the first
 * page on success. Incoming SecondBox events instead edit the matching loaded item in place and
 * redraw without a new request. The service is created in onViewReady, so requests and deletes
 * depend on that having run.
 */
package com.bravevia.eth.comment.a;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.comment.adapter.CurrentEvaluationAdapter;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.CommentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CurrentEvaluationFragment extends BaseSwipeRecyclerFragment<EvaluationItem>
        implements CurrentEvaluationAdapter.OnEvaluationActionListener {
    private String goodsId;
    private String artistId;
    private CommentService service;

    public static Fragment newInstance(String goodsId, String artistId) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_GOODS_ID", goodsId);
        args.putString("BUNDLE_ARTIST_ID", artistId);
        Fragment fragment = new CurrentEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        goodsId = bundle.getString("BUNDLE_KEY_GOODS_ID");
        artistId = bundle.getString("BUNDLE_ARTIST_ID");
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        service = ServiceFactory.createCommentService();
    }

    @Override
    public final void requestData() {
        // An empty token on refresh loads the first page; otherwise the saved next-page token
        // continues the list.
        String flag = refreshing ? "" : pageData.nextPageToken;
        service.getCurrent(goodsId, flag).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<EvaluationItem> createAdapter() {
        // Anonymous users and logged-in users other than the artist both get the adapter with
        // FALSE; only a user id equal to artistId gets TRUE.
        if(AccountManager.isLogin()){
            // the artist of the goods may manage its evaluations
            if(AccountManager.getUserId().equals(artistId)){
                return new CurrentEvaluationAdapter(getContext(), Boolean.TRUE, this);
            }else{
                return new CurrentEvaluationAdapter(getContext(), Boolean.FALSE, this);
            }
        }
        return new CurrentEvaluationAdapter(getContext(), Boolean.FALSE, this);
    }

    @Override
    public final void onItemClick(int position) {
        adapter2.getItem(position);
    }

    @Override
    public final void startRefreshing() {
        super.startRefreshing();
    }

    @Override
    public final void onItemClick(EvaluationItem item) {
        // The tapped item is handed on through the EventBus in a ThirdBox with code 25 rather than
        // being handled here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Wrappers.ThirdBox(25, item));
    }

    @Override
    public final boolean isEmptyEnabled() {
        return false;
    }

    @Override
    public final boolean isCacheEnabled() {
        return false;
    }

    @Override
    public final void onDeleteClick(EvaluationItem item) {
        // The delete request is sent only from the positive button; cancel just closes the dialog.
        DialogUtils2.createDialog(getContext(), R.string.dialog_title_alert, R.string.dialog_delete_reply)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    service.deleteComment(item.id).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if(response.isSuccessful()){
                                ToastUtils.showLong(R.string.delete_success);
                                // Reloading restarts from the first page, so the deleted row
                                // leaves the list through the server's result rather than by a
                                // local removal.
                                startRefreshing();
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
    public final void onShowMessageEvent(Wrappers.SecondBox event) {
        try{
            if(event.code == 26){
                String id = (String)event.payload;
                // Removes every loaded item whose id equals the payload, so duplicates loaded
                // across pages all go.
                Iterables.removeIf(adapter2.getItems(), new Predicate<Object>() {
                    @Override
                    public boolean apply(@Nullable Object o) {
                        EvaluationItem item = (EvaluationItem)o;
                        return item.id.equals(id);
                    }
                });
                adapter2.notifyDataSetChanged();
                return;
            }
            // Codes 30 and 29 lower and raise praiseCount by one, and codes 31 and 32 raise and
            // lower childEvaluationCount. The counts change with no lower bound.
            if(event.code == 30){
                String id = (String)event.payload;
                EvaluationItem evaluationItem = findComment(id);
                if(evaluationItem != null){
                    evaluationItem.praiseCount -= 1;
                }
                adapter2.notifyDataSetChanged();
                return;
            }
            if(event.code == 29){
                String id = (String)event.payload;
                EvaluationItem evaluationItem =  findComment(id);
                if(evaluationItem != null){
                    evaluationItem.praiseCount += 1;
                }
                adapter2.notifyDataSetChanged();
                return;
            }
            if(event.code == 31){
                String id = (String)event.payload;
                EvaluationItem evaluationItem = findComment(id);
                if(evaluationItem != null){
                    evaluationItem.childEvaluationCount += 1;
                }
                adapter2.notifyDataSetChanged();
                return;
            }
            if(event.code == 32){
                String id = (String)event.payload;
                EvaluationItem evaluationItem = findComment(id);
                if(evaluationItem != null){
                    evaluationItem.childEvaluationCount -= 1;
                }
                adapter2.notifyDataSetChanged();
                return;
            }

        }catch (Exception e){
            com.orhanobut.logger.Logger.e(e, "", "");
        }
    }

    /**
     * Guava's Iterables.find without a default throws NoSuchElementException when no loaded item
     * has the id. For an unknown id, the caller's catch logs the exception and the redraw is
     * skipped.
     */
    private EvaluationItem findComment(String id){
        return (EvaluationItem) Iterables.find(adapter2.getItems(), new Predicate<Object>() {
            @Override
            public boolean apply(@Nullable Object o) {
                EvaluationItem item = (EvaluationItem)o;
                return item.id.equals(id);
            }
        });
    }
}
