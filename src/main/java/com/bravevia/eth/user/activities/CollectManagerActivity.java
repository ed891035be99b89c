/*
 * Lists the user's collected goods on a paged recycler screen and lets the user open or remove an
 * entry. initInputMethod styles the title bar and creates the ShopService. The base activity then
 * calls onRefreshRequested for each page, and the shared callback inherited from it receives the
 * results. CollectAdapter reports row taps and delete requests back through ItemActionListener.
 * This activity then opens the product page for a tap, or removes the entry after confirmation and
 * reloads the whole list.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.collect.GoodsShopItem;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.user.adapter.CollectAdapter;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.ShopService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的收藏
 */

public class CollectManagerActivity extends BaseRecyclerViewActivity<GoodsShopItem> implements CollectAdapter.ItemActionListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectManagerActivity.class));
    }

    /**
     * Created in initInputMethod. Both onRefreshRequested and onDelete use it, so they depend on
     * that setup having run first.
     */
    private ShopService shopService;

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.collect_title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        this.shopService = ServiceFactory.createShopService();
    }

    @Override
    public final void onRefreshRequested() {
        // A refresh sends an empty cursor. Loading more pages passes pageData.nextPageToken from the
        // previous page.
        String cursor = refreshing ? "" : pageData.nextPageToken;
        // Results are handed to the callback inherited from the base activity rather than handled
        // here.
        shopService.getCollect(cursor).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<GoodsShopItem> createAdapter() {
        // Passes this activity as the adapter's listener, which is how onDelete and onItemClick
        // get called.
        return new CollectAdapter(getContext(), this);
    }

    @Override
    public final void onDelete(GoodsShopItem item) {
        // Removal happens only after the user confirms. The cancel button has no listener, so
        // pressing it runs nothing beyond closing the dialog.
        DialogUtils2.createDialog(this, R.string.dialog_title, R.string.collect_dialog_del_works)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shopService.deleteCollect(item.id).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // On success the whole list is reloaded from the server rather
                                    // than the row being dropped locally. Retrofit calls onFailure
                                    // only when no response arrived, such as on a network error.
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
                .show();
    }

    @Override
    public final void onItemClick(GoodsShopItem item) {
        // Opens the product page using both the goods id and the owning user's id stored on the
        // collected item.
        ProductActivity.start(getContext(), item.goodsId, item.userId);
    }
}
