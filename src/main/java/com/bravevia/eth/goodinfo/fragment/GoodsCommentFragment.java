/*
 * Shows the comments for one goods in two tabs. newInstance stores the goods and artist ids as
 * arguments. onCreateView reads them, builds a current-evaluation child and an all-evaluation
 * child, binds the four tab labels, and shows the current-evaluation child in the container. The
 * two listener classes read this fragment's fields to swap the labels and the child. EventBus
 * delivery lasts from onCreateView to onDestroy, and an event with code 26 refreshes the
 * current-evaluation child.
 */
package com.bravevia.eth.goodinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.comment.a.AllEvaluationFragment;
import com.bravevia.eth.comment.a.CurrentEvaluationFragment;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.BundleBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品评论
 */

public final class GoodsCommentFragment extends Fragment {
    /**
     * Package-private so the two click listener classes in this package can toggle them. Each tab
     * has a plain label and a selected label, and every click shows one of each pair.
     */
    TextView tvGoodsComment;
    TextView tvGoodsCommentSelect;
    TextView tvOtherGoodsComment;
    TextView tvOtherGoodsCommentSelect;

    /**
     * Rebuilt on every onCreateView. The event handler casts it to CurrentEvaluationFragment, so
     * it must stay that type.
     */
    Fragment goodsCommentFragment;

    Fragment otherCommentFragment;

    private String goodId, artistId;

    /**
     * The keys here must match the ones onCreateView reads. A fragment created without these
     * arguments fails there at getArguments().
     */
    public static GoodsCommentFragment newInstance(String goodId, String artistId) {
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        fragment.setArguments(
                new BundleBuilder().put("field_good_id", goodId).put("field_artist_id", artistId).bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable  Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_goods_comment, null);

        goodId = getArguments().getString("field_good_id");
        artistId = getArguments().getString("field_artist_id");
        goodsCommentFragment = CurrentEvaluationFragment.newInstance(goodId, artistId);
        otherCommentFragment = AllEvaluationFragment.newInstance(goodId, artistId);

        tvGoodsComment = (TextView) view.findViewById(R.id.tv_goods_comment);
        tvGoodsCommentSelect = (TextView) view.findViewById(R.id.tv_goods_comment_select);
        tvOtherGoodsComment = (TextView) view.findViewById(R.id.tv_other_goods_comment);
        tvOtherGoodsCommentSelect = (TextView) view.findViewById(R.id.tv_other_goods_comment_select);
        tvGoodsComment.setOnClickListener(new ShowGoodsCommentClickListener(this));
        tvOtherGoodsComment.setOnClickListener(new ShowOtherCommentClickListener(this));
        // Opens on the current-goods tab, in this fragment's own child manager.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, goodsCommentFragment).commit();

        // onCreateView can run more than once for one instance, while unregistering waits for
        // onDestroy. EventBus throws on a second register, so the check keeps a rebuilt view from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only code 26 acts, and any exception from the cast or the refresh
     * is logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onShowMessageEvent(Wrappers.SecondBox secondBox) {
        try {
            switch (secondBox.code) {
                case 26:
                    ((CurrentEvaluationFragment) goodsCommentFragment).startRefreshing();
                    break;
            }
        } catch (Exception e) {
            Logger.e(e, "", "");
        }
    }
}
