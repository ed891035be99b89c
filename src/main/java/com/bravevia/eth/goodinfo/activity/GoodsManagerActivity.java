/*
 * Shows a seller's goods on a two-tab pager, in either plain goods mode or auction mode, picked by
 * the boolean extra that launch or launchAuction puts in the intent. initData builds a progress
 * dialog. initTitleBar reads the mode, creates the auction service and wires the title bar's back
 * and publish buttons. getTabPages then uses the same mode to choose the fragment class and the
 * shelf-state bundles. Event code 42 asks the server to make an auction from a product and opens
 * the auction editor with the returned id, showing the progress dialog during the call.
 */
package com.bravevia.eth.goodinfo.activity;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.activities.BaseViewPagerActivity;
import com.bravevia.eth.listener.Listener;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.publish.view.activity.AuctionPublishActivity;
import com.bravevia.eth.publish.view.activity.GoodsPublishActivity;
import com.bravevia.eth.publish.view.activity.GoodsSelectedActivity;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.AuctionService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsManagerActivity extends BaseViewPagerActivity implements Listener {
    /**
     * Key of the boolean extra that selects auction mode: launch writes false, launchAuction
     * writes true, and initTitleBar reads it.
     */
    public static String AUCTION_EXTRA_KEY = "FIELD_AUCTION";
    /**
     * Indeterminate dialog built once in initData and shown only while the code-42 request is in
     * flight; both request callbacks dismiss it.
     */
    protected com.afollestad.materialdialogs.MaterialDialog progressDialog;
    private Context context;
    private boolean isAuction;
    private AuctionService auctionService;

    /**
     * Opens the manager in plain goods mode by starting it from the caller's context.
     */
    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(GoodsManagerActivity.class)
                .putExtra(AUCTION_EXTRA_KEY, false)
                .intent);
    }

    /**
     * Same as launch, but with the auction flag set to true.
     */
    public static void launchAuction(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(GoodsManagerActivity.class)
                .putExtra(AUCTION_EXTRA_KEY, true)
                .intent);
    }

    @Override
    public final void initData() {
        super.initData();
        context = this;
        // Built here so onShowMessageEvent can show the same dialog for every request instead of
        // creating one each time.
        progressDialog = DialogBuilder.create(context)
                .content(R.string.picture_please)
                .progress(true, 0)
                .build();
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        // initTitleBar is the first view hook, so isAuction is set here, before getTabPages reads
        // it. A missing extra means plain goods mode.
        isAuction = getIntent().getBooleanExtra(AUCTION_EXTRA_KEY, false);
        context = this;
        // onShowMessageEvent calls this service for code 42, so it has to exist before such an
        // event arrives.
        auctionService = ServiceFactory.createAuctionService();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        if (isAuction) {
            titleLayout.getCenterTextView().setText(R.string.text_product_auction_manager);
            titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    onBackPressed();
                }
            });
            titleLayout.getRightTextView().setText(R.string.text_product_publish_auction);
            titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    DialogBuilder.create(context)
                            .items(R.array.auction_publish_source)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // The cases follow the order of
                                    // R.array.auction_publish_source: item 0 starts a new auction
                                    // from scratch, item 1 opens goods selection to build one from
                                    // existing goods, and any other index does nothing.
                                    switch (which) {
                                        case 0:
                                            AuctionPublishActivity.startCreate(context);
                                            break;
                                        case 1:
                                            GoodsSelectedActivity.start(context);
                                            break;
                                    }
                                }
                            })
                            .show();
                }
            });
        } else {
            titleLayout.getCenterTextView().setText(R.string.text_product_manager);
            titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    onBackPressed();
                }
            });
            titleLayout.getRightTextView().setText(R.string.text_product_publish);
            titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // In plain mode, publish opens the goods editor directly, without a chooser.
                    GoodsPublishActivity.startCreate(context);
                }
            });

        }
    }

    /**
     * Both modes return two tabs that pass shelf state 1 first and state 0 second under
     * GoodsManageFragment.SHELF_STATE_KEY. Auction mode shows both in ShelfManagerFragment and
     * plain mode in GoodsManageFragment, each with its own titles.
     */
    @Override
    public final TabInfo[] getTabPages() {
        if (isAuction) {
            return new TabInfo[]{
                    new TabInfo(getString(R.string.goods_manager_tab_on_auction), ShelfManagerFragment.class,
                            new BundleBuilder().put(GoodsManageFragment.SHELF_STATE_KEY, 1).bundle),
                    new TabInfo(getString(R.string.goods_manager_tab_off_auction), ShelfManagerFragment.class,
                            new BundleBuilder().put(GoodsManageFragment.SHELF_STATE_KEY, 0).bundle)
            };
        } else {
            return new TabInfo[]{
                    new TabInfo(getString(R.string.goods_manager_tab_sending), GoodsManageFragment.class,
                            new BundleBuilder().put(GoodsManageFragment.SHELF_STATE_KEY, 1).bundle),
                    new TabInfo(getString(R.string.goods_manager_tab_off_shelf), GoodsManageFragment.class,
                            new BundleBuilder().put(GoodsManageFragment.SHELF_STATE_KEY, 0).bundle)
            };
        }
    }


    @Override
    public final void onChanged() {
        if (mBaseViewPager != null) {
            mBaseViewPager.getAdapter();
        }
    }

    /**
     * Only code 42 is handled; any other code falls through the switch.
     */
    @Override
    public void onShowMessageEvent(Wrappers.FirstBox box) {
        switch (box.code) {
            case 42:
                // The payload must be a Product; a null payload returns before the dialog is
                // shown.
                Product shelfGoodItem = (Product) box.payload;
                if (shelfGoodItem == null) {
                    return;
                }
                progressDialog.show();
                // Sends the product's pid; a successful body is the id of the newly created
                // auction.
                auctionService.createAuctionByGoodsItem(shelfGoodItem.getPid()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            String auctionId = response.body();
                            // A null or empty id opens nothing, but the dialog is still dismissed
                            // below.
                            if (!Strings.isNullOrEmpty(auctionId)) {
                                AuctionPublishActivity.startEdit(context, auctionId);
                            }
                        }
                        // Runs after the success branch whatever the status, so a non-2xx response
                        // also clears the dialog.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only closes the dialog; no message is shown.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }
}
