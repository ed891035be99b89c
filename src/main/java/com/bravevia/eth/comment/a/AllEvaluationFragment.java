/*
 * Shows a pull-to-refresh, paged list of evaluations fetched for one user and goods, and opens a
 * product page when a row is tapped. newInstance stores the ids in the arguments and
 * parseArguments reads them back. onViewReady creates the comment service, and requestData uses
 * that service, so it must run after onViewReady. Each page goes to the inherited callback, and
 * the empty view and caching are both turned off.
 */
package com.bravevia.eth.comment.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.comment.adapter.AllEvaluationAdapter;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.web.sdk.base.CommentService;

public final class AllEvaluationFragment extends BaseSwipeRecyclerFragment<EvaluationItem> {
    private String userId;
    private String goodsId;
    private CommentService service;

    /**
     * The artistId parameter is saved under the user-id key. It therefore becomes userId, the
     * first argument of getAll and the user passed on to ProductActivity.
     */
    public static Fragment newInstance(String goodsId, String artistId) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_USER_ID", artistId);
        args.putString("BUNDLE_KEY_GOODS_ID", goodsId);
        Fragment fragment = new AllEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        userId = bundle.getString("BUNDLE_KEY_USER_ID");
        goodsId = bundle.getString("BUNDLE_KEY_GOODS_ID");
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        service = ServiceFactory.createCommentService();
    }

    @Override
    public final void requestData() {
        // A refresh sends an empty token to fetch the first page; otherwise the token saved from
        // the previous page continues the list.
        String flag = refreshing ? "" : pageData.nextPageToken;
        service.getAll(userId, goodsId, flag).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<EvaluationItem> createAdapter() {
        return new AllEvaluationAdapter(getContext());
    }

    @Override
    public final void onItemClick(int position) {
        // The host activity is finished before the product screen starts, so back does not return
        // to this list. Any exception here is only logged.
        try{
            EvaluationItem item = adapter2.getItem(position);
            getActivity().finish();
            ProductActivity.start(getContext(), item.goodsId, userId);
        }catch (Exception e){
            Logger.e(e, "", "");
        }
    }

    @Override
    public final boolean isEmptyEnabled() {
        return false;
    }

    @Override
    public final boolean isCacheEnabled() {
        return false;
    }
}
