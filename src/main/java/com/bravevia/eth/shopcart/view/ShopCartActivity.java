/*
 * Shows the shopping cart. It fetches the cart's seller groups and flattens each group into a
 * seller header row followed by that seller's work rows in a multi-type RecyclerView, with totals
 * shown in the bottom bar and title. Each cart-changing action (selecting a work or a seller,
 * select all, quantity change, single or batch delete, batch collect) sends a request, then
 * reloads the whole cart through loadCartData, so the rows always reflect the server's selection
 * and quantities. loadCartData, called at the end of initAdapter, uses shopService and bottomView
 * from initViews, so initViews must run first. Settling groups the selected works per seller and
 * opens the balance page with a shipping address.
 */
package com.bravevia.eth.shopcart.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.cart.model.CartArtist;
import com.bravevia.eth.cart.model.CartEntry;
import com.bravevia.eth.cart.model.CartProduct;
import com.bravevia.eth.cart.model.CartWork;
import com.bravevia.eth.cart.model.MessageResult;
import com.bravevia.eth.cart.model.OrderSummary;
import com.bravevia.eth.cart.model.ShippingAddress;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.entity.cart.CartBalanceResponse;
import com.bravevia.eth.model.entity.cart.CartSelectionRequest;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.shopcart.adapter.ShopCartEmptyViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.SortTitleViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.ShopCartCraftsViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.ShopCartEditGoodsViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.ShopCartInvalidGoodsViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.ShopCartNormalGoodsViewBinder;
import com.bravevia.eth.shopcart.bottom.BottomView;
import com.bravevia.eth.shopcart.callback.CartActionListener;
import com.bravevia.eth.shopcart.callback.CartItemCallback;
import com.bravevia.eth.shopcart.callback.CartQuantityCallback;
import com.bravevia.eth.shopcart.callback.CartQuantityDecreaseCallback;
import com.bravevia.eth.shopcart.callback.CartRefreshCallback;
import com.bravevia.eth.shopcart.callback.ItemCallback;
import com.bravevia.eth.shopcart.model.BalanceItem;
import com.bravevia.eth.shopcart.model.CartBalance;
import com.bravevia.eth.shopcart.model.Receiver;
import com.bravevia.eth.shopcart.model.RecommendConfig;
import com.bravevia.eth.shopcart.model.ShopCartEmpty;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.AddressService;
import com.bravevia.web.sdk.base.ShopService;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyFlow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCartActivity extends BaseActivity implements OnRefreshListener, CartActionListener,
        ItemCallback, CartItemCallback, CartQuantityCallback, CartQuantityDecreaseCallback, CartRefreshCallback<CartWork> {

    private static final String TAG = ShopCartActivity.class.getName();
    ShopService shopService;
    AddressService addressService;
    /**
     * Set first by the cart item count request in initViews. Each successful load then recomputes
     * it as the number of selected work rows, not units. It appears in the title, the settle
     * button and the batch delete prompt.
     */
    int cartCount = 0;
    /**
     * Rebuilt from scratch at the start of every load. It is copied into items only when a
     * response body reports success.
     */
    private List<Object> displayItems;
    /**
     * Toggled by the title's right button. loadCartData copies it into every new CartWork.edited,
     * so rows created by a reload keep the current mode.
     */
    private Boolean editMode = false;
    private List<CartBalanceResponse> cartGroups;
    /**
     * The work whose quantity dialog was opened last. onQuantityIncrease falls back to it when
     * called with a null work.
     */
    private CartWork lastQuantityItem;
    /**
     * Filled asynchronously from the default address request in initViews. If it is still null at
     * settle time, onSettle asks for the first address instead.
     */
    Address defaultAddress = null;
    /**
     * View
     */
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.refreshLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    /**
     * Not bound by annotation. initViews creates it, and it must exist before the first load
     * response arrives, because that response writes its price, count, selection and edit state.
     */
    BottomView bottomView;
    // Footer
    public TextView footerTextView;
    public View footerView;
    @BindView(R.id.tv_delete_tips)
    TextView tvDeleteTips;
    @BindView(R.id.tv_undo_delete)
    TextView tvUndoDelete;

    /**
     * Adapter
     */
    MultiTypeAdapter adapter;
    /**
     * The single list instance the adapter shows. Each successful load clears and refills it in
     * place.
     */
    @VisibleForTesting
    Items items;

    /**
     * Whole-cart selection from the last successful load, forced to false for an empty cart.
     * onEdit sends its inverse.
     */
    private boolean allSelected = false;


    /**
     * Toggles selection of one work. It sends the opposite of the row's current selected flag for
     * that itemId and does not change the local flag. On response the full reload shows the
     * server's result. On failure only the progress wheel is hidden.
     */
    @Override
    public final void onResult(Object o) {
        CartWork cartWork = (CartWork) o;
        CartSelectionRequest request;
        if (cartWork.selected) {
            request = new CartSelectionRequest(Lists.newArrayList(new String[]{cartWork.itemId}), false);
        }
        else {
            request = new CartSelectionRequest(Lists.newArrayList(new String[]{cartWork.itemId}), true);
        }
        shopService.cartSelect(request).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                loadCartData();
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                progressWheel.setVisibility(View.GONE);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopCartActivity.class);
        context.startActivity(starter);
    }

    /**
     * Wires pull-to-refresh, creates both services and starts two independent async requests whose
     * results land in cartCount and defaultAddress. It also sets up the title bar, the back
     * button, the bottom bar and a detached footer view.
     */
    @Override
    public final void initViews() {
        super.initViews();
        //下拉刷新控件
        swipeToLoadLayout.setOnRefreshListener(this);
        shopService = ServiceFactory.createShopService();
        addressService = ServiceFactory.createAddressService();
        shopService.cartItemCount().enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    cartCount = response.body();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
        addressService.getDefault().enqueue(new Callback<Address>() {
            @Override
            public void onResponse(Call<Address> call, Response<Address> response) {
                if (response.isSuccessful()) {
                    defaultAddress = response.body();
                }
            }

            @Override
            public void onFailure(Call<Address> call, Throwable t) {

            }
        });
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        // Uses cartCount as it is at this moment. The count request above has not necessarily
        // answered yet, and the title is rewritten with the recomputed count after each successful
        // load.
        titleLayout.getCenterTextView().setText(getString(R.string.title_shop_cart, cartCount));
        titleLayout.getRightTextView().setText(getString(R.string.btn_cart_edit));
        // Switches edit mode and flips edited on every CartWork currently in the adapter. The full
        // rebind then lets the Linker pick the other row binder for each work.
        titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (editMode) {
                    editMode = false;
                    titleLayout.getRightTextView().setText(getString(R.string.btn_cart_edit));
                }
                else {
                    editMode = true;
                    titleLayout.getRightTextView().setText(getString(R.string.btn_cart_done));
                }
                if (adapter.getItems().size() > 0) {
                    for (Object item : adapter.getItems()) {
                        if (item instanceof CartWork) {
                            CartWork cartWork = (CartWork) item;
                            cartWork.edited = !cartWork.edited;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                bottomView.setEdit(editMode);
            }
        });
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });
        // Built after the title setup. The edit toggle and loadCartData both call into it.
        bottomView = new BottomView(bottomContainer, this, this);

        // With a null root the attach flag has no effect, so the inflated footer is returned
        // unattached to any parent.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view, null, true);
        footerTextView = (TextView) footerView.findViewById(R.id.textview_footer);

        footerView.setVisibility(View.INVISIBLE);
    }


    @Override
    public final void initAdapter() {
        final Receiver receiver = new Receiver("12", 2, "", "title", "reason");
        adapter = new MultiTypeAdapter();
        // The seller header callback selects or deselects all of that seller's works in one
        // request. cartArtist.selected is true only when every work was selected at load time. A
        // fully selected seller therefore sends false, and a partly selected one sends true, which
        // selects all of them.
        adapter.register(CartArtist.class, new ShopCartCraftsViewBinder(new ItemCallback<CartArtist>() {
            @Override
            public void onResult(final CartArtist cartArtist) {
                // Guava's transform gives a view that maps each CartWork to its itemId.
                List<String> itemIds = Lists.transform(cartArtist.works, new Function<CartWork, String>() {
                    @Override
                    public String apply(CartWork cartWork) {
                        return cartWork.itemId;
                    }
                });
                CartSelectionRequest request;
                if (cartArtist.selected) {
                    request = new CartSelectionRequest(itemIds, false);
                }
                else {
                    request = new CartSelectionRequest(itemIds, true);
                }
                shopService.cartSelect(request).enqueue(new Callback<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                        loadCartData();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                        progressWheel.setVisibility(View.GONE);
                    }
                });
            }
        }));
        // cart works use the normal or the edit binder depending on edit state
        OneToManyFlow<CartWork> cartCraftsFlow = adapter.register(CartWork.class);
        // The Linker's index picks the binder by position in this to(...) call: 0 is the normal
        // goods binder and 1 is the edit binder.
        cartCraftsFlow.to(new ShopCartNormalGoodsViewBinder(this, this, this, this),
                new ShopCartEditGoodsViewBinder(this, this, this, this)).withLinker(new Linker() {
            @Override
            public final int index(@NonNull final Object o) {
                CartWork work = (CartWork) o;
                if (work.edited) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });
        adapter.register(ShopCartEmpty.class, new ShopCartEmptyViewBinder());
        adapter.register(RecommendConfig.class, new SortTitleViewBinder());
        adapter.register(Receiver.class, new ShopCartInvalidGoodsViewBinder(receiver));

        // Every position reports a span size equal to the span count of 2. Each row therefore
        // fills the full width, and the grid lays out as a single column.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ShopCartItemDecoration());
        recyclerView.setAdapter(adapter);

        // Created once here, before the first load, because loadCartData clears and refills this
        // instance.
        items = new Items();

        // First load; later loads come from refresh, events and the callbacks of each cart action.
        loadCartData();
    }

    /**
     * Shows the progress wheel and fetches the cart. It maps each CartBalanceResponse into one
     * CartArtist header plus its CartWork rows and sums the selected works into a price total and
     * a count. It then replaces the adapter list and updates the bottom bar and title. Every
     * completed call, including failures, hides the wheel and ends the refresh and load-more
     * states.
     */
    void loadCartData() {
        progressWheel.setVisibility(View.VISIBLE);
        displayItems = Lists.newArrayList();
        shopService.cartEffectList().enqueue(new Callback<ApiResponse<List<CartBalanceResponse>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<CartBalanceResponse>>> call, Response<ApiResponse<List<CartBalanceResponse>>> response) {
                // A non-2xx response keeps the previous rows on screen and only stops the loading
                // indicators.
                if (!response.isSuccessful()) {
                    progressWheel.setVisibility(View.GONE);
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    return;
                }
                try {
                    ApiResponse<List<CartBalanceResponse>> body = response.body();
                    // Stored before the success flag is checked, so cartGroups holds the latest
                    // body data even when the rows are not rebuilt.
                    cartGroups = body.data;
                    if (body.isSuccess()) {
                        // Sum of quantity times price over the selected works, in the same Long
                        // units as item.price. For example, selected works of quantity 2 at 1500
                        // and quantity 1 at 300 give 3300, while cartCount becomes 2 because it
                        // counts rows, not units.
                        Long allMoney = 0L;
                        cartCount = 0;
                        // Starts true and is cleared by any unselected work in any group. An empty
                        // cart leaves it true, which is corrected below.
                        boolean cartAllSelected = true;
                        for (CartBalanceResponse group : cartGroups) {
                            CartArtist cartArtist = new CartArtist();
                            cartArtist.id = group.seller.userId;
                            cartArtist.artistName = group.seller.name;
                            cartArtist.avatar = group.seller.avatar;
                            List<CartEntry> items = group.items;

                            List<CartWork> works = Lists.newArrayList();
                            int size = items.size();
                            // Per-seller flag that hides the field of the same name inside this
                            // loop only. It becomes the header's selected state.
                            boolean allSelected = true;
                            for (int i = 0; i < size; i++) {
                                CartEntry entity = items.get(i);
                                CartWork cartWorks = new CartWork();
                                // Only the last work of each seller hides its divider. With 3
                                // works, indexes 0 and 1 show one and index 2 does not.
                                if (i == size - 1) {
                                    cartWorks.showDivider = false;
                                }
                                else {
                                    cartWorks.showDivider = true;
                                }
                                // Copies the current edit mode so rebuilt rows bind with the
                                // matching binder.
                                cartWorks.edited = editMode;
                                cartWorks.recId = entity.recId;
                                cartWorks.title = entity.item.title;
                                cartWorks.limitCount = entity.limit.count;
                                cartWorks.quantity = entity.quantity;
                                cartWorks.stock = entity.item.stock;
                                cartWorks.updateTime = entity.item.updateTime;
                                cartWorks.selected = entity.selected;
                                cartWorks.longPrice = entity.item.price;
                                if (!entity.selected) {
                                    allSelected = false;
                                    cartAllSelected = false;
                                }
                                else {
                                    cartCount++;
                                    Long cartMoney = 0L;
                                    cartMoney = cartMoney + cartWorks.quantity * cartWorks.longPrice;
                                    allMoney = allMoney + cartMoney;
                                }
                                // A price that fails to format leaves an empty price text instead
                                // of aborting the whole load.
                                try {
                                    cartWorks.price = MoneyUtils.formatAmount(entity.item.price);
                                }
                                catch (Exception e) {
                                    cartWorks.price = "";
                                }
                                cartWorks.itemId = entity.item.id;
                                cartWorks.cover = entity.item.cover;
                                // A back-reference from each work to its seller header.
                                cartWorks.parent = cartArtist;
                                cartWorks.saleType = entity.item.saleType;
                                cartWorks.isNotify = false;
                                works.add(cartWorks);
                            }
                            cartArtist.selected = allSelected;
                            cartArtist.works = works;
                            // Keeps the row order: a header, then its works. onSettle reads works
                            // through the header's list rather than through row order.
                            displayItems.add(cartArtist);
                            displayItems.addAll(works);
                        }
                        // An empty cart shows its empty row instead of a blank list.
                        if (cartGroups.isEmpty()) displayItems.add(new ShopCartEmpty());
                        // Any exception while building rows is thrown before this point, so the
                        // adapter keeps its previous rows in that case.
                        ShopCartActivity.this.items.clear();
                        ShopCartActivity.this.items.addAll(displayItems);
                        adapter.setItems(ShopCartActivity.this.items);
                        adapter.notifyDataSetChanged();
                        ShopCartActivity.this.allSelected = cartAllSelected;
                        // With no groups, cartAllSelected stayed true. Forcing the field to false
                        // keeps the select-all control unchecked for an empty cart.
                        if (cartGroups.isEmpty()) {
                            allSelected = false;
                        }
                        bottomView.setSelected(allSelected);
                        // The bottom bar shows the selected total formatted as money, and the
                        // settle button shows the selected row count.
                        bottomView.priceView.setText(bottomView.context.getString(R.string.text_prefix_rmb, MoneyUtils.formatAmount(allMoney)));
                        bottomView.settleView.setText(bottomView.context.getString(R.string.btn_cart_settlement_accounts, cartCount));
                        bottomView.setEdit(editMode);
                        titleLayout.getCenterTextView().setText(getString(R.string.title_shop_cart, cartCount));
                    }
                }
                catch (Exception e) {
                    Logger.e(e, "");
                }
                progressWheel.setVisibility(View.GONE);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<CartBalanceResponse>>> call, Throwable t) {
                progressWheel.setVisibility(View.GONE);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }

    /**
     * Opens the quantity dialog with the work's current quantity, its maximum, the class default
     * and the requested quantity. The dialog reports back to this activity, and lastQuantityItem
     * records which work it was opened for.
     */
    @Override
    public final void onQuantityDecrease(final int quantity, final CartWork cartWork) {
        lastQuantityItem = cartWork;
        // 弹窗输入
        ChangeQuantityDialog dialog = ChangeQuantityDialog.newInstance(cartWork.quantity, cartWork.getMaxQuantity(), CartWork.getDefaultQuantity(), quantity);
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), "quantity");
        lastQuantityItem = cartWork;

    }

    /**
     * Sends the new quantity for the given work, or for lastQuantityItem when the work is null. If
     * both are null, the resulting exception is caught and logged and no request is sent. On
     * response the full reload shows the updated quantity.
     */
    @Override
    public final void onQuantityIncrease(final int quantity, CartWork cartWork) {
        if (cartWork == null) {
            cartWork = lastQuantityItem;
        }
        try {
            shopService.cartQuantityUpdate(cartWork.itemId, quantity).enqueue(new Callback<ApiResponse<Void>>() {
                @Override
                public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                    loadCartData();
                }

                @Override
                public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                    progressWheel.setVisibility(View.GONE);
                }
            });
        }
        catch (Exception e) {
            Logger.e(e, "");
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_cart;
    }


    /**
     * Pull-to-refresh; loadCartData clears the refreshing state when its call completes.
     */
    @Override
    public final void onRefresh() {
        loadCartData();
    }

    /**
     * Select-all from the bottom bar. The request carries no item ids and the inverse of
     * allSelected. On response the reload is started, and the flag is flipped at once for the
     * control. When that reload answers, it sets the flag again from server data.
     */
    @Override
    public final void onEdit() {
        CartSelectionRequest request = new CartSelectionRequest(!allSelected);
        shopService.cartSelect(request).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                loadCartData();
                allSelected = !allSelected;
                bottomView.setSelected(allSelected);
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                progressWheel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Collects the itemIds of all selected work rows. With none it shows a toast. Otherwise it
     * asks for confirmation, using cartCount from the last load in the message, and on OK sends
     * one batch delete followed by a reload. A failed delete changes nothing on screen.
     */
    @Override
    public final void onDelete() {
        // Final so the dialog's button listener can capture it.
        final List<String> ids = Lists.newArrayList();
        if (adapter.getItems().size() > 0) {
            for (Object item : adapter.getItems()) {
                if (item instanceof CartWork) {
                    CartWork cartWork = (CartWork) item;
                    if (cartWork.selected) {
                        ids.add(cartWork.itemId);
                    }
                }
            }
        }
        if (ids.size() == 0) {
            ToastUtils.showLong(R.string.toast_select_non_works);
            return;
        }
        DialogUtils2.createDialog(ShopCartActivity.this,
                getString(R.string.dialog_title),
                getString(R.string.dialog_message_confirm_delete_multi_cart, cartCount))
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shopService.cartBatchDelete(ids).enqueue(new Callback<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                        loadCartData();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {

                    }
                });
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Same selection scan as onDelete, but it moves the selected works to the collection without a
     * confirmation step, then reloads.
     */
    @Override
    public final void onCollect() {
        List<String> list = Lists.newArrayList();
        if (adapter.getItems().size() > 0) {
            for (Object item : adapter.getItems()) {
                if (item instanceof CartWork) {
                    CartWork cartWork = (CartWork) item;
                    if (cartWork.selected) {
                        list.add(cartWork.itemId);
                    }
                }
            }
        }
        if (list.size() == 0) {
            ToastUtils.showLong(R.string.toast_select_non_works);
            return;
        }
        shopService.cartBatchCollect(list).enqueue(new Callback<ApiResponse<Void>>() {
            @Override
            public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                loadCartData();
            }

            @Override
            public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {

            }
        });


    }

    /**
     * Checks that something is selected, then builds one BalanceItem per seller that has selected
     * works, each with its products and an OrderSummary. It then opens the balance page with the
     * grand total and an address. A failed quantity check stops the flow before any page opens.
     */
    @Override
    public final void onSettle() {
        try {
            Boolean flag = true;
            // 商品总额
            Long goodsTotal = 0L;

            List<?> adapterItems = adapter.getItems();
            // After a load an empty cart holds one ShopCartEmpty row, so it passes this check and
            // is stopped by the selection check below instead.
            if (adapterItems == null || adapterItems.size() == 0) {
                ToastUtils.showLong(getString(R.string.text_cart_empty));
                return;
            }

            Boolean hasSelected = false;
            // The break only leaves the inner loop; the outer scan continues, which does not
            // change the result.
            for (Object item : adapterItems) {
                if (item instanceof CartArtist) {
                    final CartArtist Artist = (CartArtist) item;
                    for (CartWork cartWork : Artist.works) {
                        if (cartWork.selected) {
                            hasSelected = true;
                            break;
                        }
                    }
                }
            }

            if (!hasSelected) {
                ToastUtils.showLong(getString(R.string.text_cart_not_select_anyone));
                return;
            }

            //组装订单
            List<BalanceItem> balanceItems = Lists.newArrayList();
            for (Object item : adapterItems) {
                // Once a quantity check fails, the remaining sellers are not processed.
                if (!flag) {
                    break;
                }
                if (!(item instanceof CartArtist)) {
                    continue;
                }
                if (!flag) {
                    break;
                }
                MessageResult messageResult = new MessageResult();
                final CartArtist cartArtist = (CartArtist) item;

                String name = cartArtist.artistName;
                String id = cartArtist.id;
                String auctionName = cartArtist.avatar;
                List<CartWork> cartWorks = cartArtist.works;
                List<CartProduct> products = Lists.newArrayList();
                int goodTotalQuantity = 0;
                Long goodsTotalMoney = 0L;
                for (CartWork cart : cartWorks) {
                    if (cart.selected) {
                        CartProduct product = new CartProduct();
                        // A missing limit, or a quantity above it, blocks settlement. With a limit
                        // of 2 and a quantity of 3 the toast shows, and the early return below
                        // prevents the balance page from opening.
                        if (cart.limitCount == null || cart.quantity > cart.limitCount) {
                            flag = false;
                            ToastUtils.showLong(getString(R.string.toast_input_quantity_above));
                        }
                        product.cover = cart.cover;
                        product.id = cart.itemId;
                        product.price = cart.longPrice;
                        product.quantity = cart.quantity;
                        product.showDivider = cart.showDivider;
                        product.supportReturn = false;
                        product.title = cart.title;
                        product.saleType = cart.saleType;
                        product.updateTime = cart.updateTime;
                        products.add(product);

                        goodTotalQuantity += product.quantity;
                        // Per-seller totals. Works of quantity 2 at 1500 and quantity 1 at 300
                        // give a goodTotalQuantity of 3 and a goodsTotalMoney of 3300, which is
                        // also added to goodsTotal.
                        goodsTotalMoney = goodsTotalMoney + product.quantity * cart.longPrice;
                    }
                }
                goodsTotal = goodsTotal + goodsTotalMoney;
                // 订单摘要
                OrderSummary summary = new OrderSummary(goodTotalQuantity, MoneyUtils.formatAmount(goodsTotalMoney));
                BalanceItem item1 = new BalanceItem(summary, name, id, auctionName, products, messageResult);
                // Sellers with no selected works produce an empty product list and are left out of
                // the balance page.
                if (item1.goods == null || item1.goods.size() == 0) {
                    continue;
                }
                balanceItems.add(item1);
            }
            if (!flag) {
                return;
            }
            // The default address may be missing, either because its request failed or has not
            // answered yet. The first address is then fetched, and the page opens only once that
            // call succeeds.
            if (defaultAddress == null) {
                // A copy of the running total that the callback can capture.
                Long finalGoodsTotal = goodsTotal;
                addressService.getFirst().enqueue(new Callback<Address>() {
                    @Override
                    public void onResponse(Call<Address> call, Response<Address> response) {
                        // An unsuccessful HTTP response neither opens the page nor shows a
                        // message; only a transport failure shows the toast.
                        if (response.isSuccessful()) {
                            Address address = response.body();
                            ShippingAddress shippingAddress = new ShippingAddress(address);
                            CartBalance cartBalance = new CartBalance(MoneyUtils.formatAmount(finalGoodsTotal), balanceItems, shippingAddress);
                            CartBalancePageActivity.start(ShopCartActivity.this, cartBalance);
                            // The cart screen is closed after the balance page is started.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Address> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }
            else {
                ShippingAddress shippingAddress = new ShippingAddress(defaultAddress);
                CartBalancePageActivity.start(this, new CartBalance(MoneyUtils.formatAmount(goodsTotal), balanceItems, shippingAddress));
                finish();
            }
        }
        catch (Exception e) {
            Logger.e(e, "");
        }

    }

    /**
     * Called through CartRefreshCallback; it performs the same full reload as pull-to-refresh.
     */
    @Override
    public final void onRefresh2() {
        //刷新回调接口
        loadCartData();
    }

    /**
     * Asks to confirm deleting this one work. On OK it sends a batch delete containing only its
     * itemId, then reloads.
     */
    @Override
    public final void onItemSelected(final CartWork cartWork) {
        // 提示删除对话框
        DialogUtils2.createDialog(ShopCartActivity.this,
                R.string.dialog_title,
                R.string.dialog_message_confirm_delete_cart)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<String> list = Lists.newArrayList();
                list.add(cartWork.itemId);
                shopService.cartBatchDelete(list).enqueue(new Callback<ApiResponse<Void>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                        loadCartData();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {

                    }
                });
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Reloads the cart only for event code 6; events with any other code are ignored.
     */
    @Override
    public void onShowMessageEvent(Wrappers.FirstBox event) {
        if (event.code == 6) {
            loadCartData();
        }

    }


}
