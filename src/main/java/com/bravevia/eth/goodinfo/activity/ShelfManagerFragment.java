/*
 * Fragment that lists auction items for one shelf state, read from its arguments, and handles the
 * actions on each row. createAdapter registers a ShelfItemBinder built with that state and with
 * this fragment as listener, so button taps come back to the ShelfActionListener methods here.
 * Shelf on, shelf off and delete each confirm in a dialog and then send the request. A successful
 * response refreshes the list, and a failed call shows a toast. Loaded pages are appended to the
 * Items list that backs the adapter.
 */
package com.bravevia.eth.goodinfo.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.bean.AuctionItemDetail;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.publish.view.activity.AuctionPublishActivity;
import com.bravevia.eth.util.DialogUtils;
import com.bravevia.web.sdk.base.AuctionService;
import com.bravevia.web.sdk.base.ShopService;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShelfManagerFragment extends BaseRecyclerFragment<AuctionItemDetail> implements ShelfActionListener {

  /**
   * Key for the shelf state in the arguments; initView reads it with getInt, which yields 0, the
   * shelf-off layout, when the key is absent.
   */
  public static String SHELF_TYPE_KEY = "FIELD_SHELF_OFF_ON";

  /**
   * 是否是上架数据
   */
  int shelfType = -1;
  private Items itemAdapter;
  TagUtil auctionModel;

  ShopService shopService;
  AuctionService auctionService;

  @Override
  public void initView(View view) {
    super.initView(view);
    // createAdapter also reads shelfType; if it runs before this line, the binder gets -1, which
    // selects the shelf-on layout.
    shelfType = getArguments().getInt(SHELF_TYPE_KEY);
    auctionModel = new TagUtil(getContext());
    shopService = ServiceFactory.createShopService();
    auctionService = ServiceFactory.createAuctionService();

  }

  @Override
  public void loadData() {
    super.loadData();
    // A refresh starts from an empty cursor; any other load continues from the token stored for
    // the next page.
    String cursor = refreshing ? "" : pageData.nextPageToken;
    auctionService.getUserList(cursor, shelfType).enqueue(callback);
  }

  @Override
  public void onDataLoaded(List<AuctionItemDetail> items) {
    try {
      // Items are appended, not replaced; an exception here is printed and swallowed, and the
      // adapter is not notified.
      itemAdapter.addAll(items);
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public MultiTypeAdapter createAdapter() {
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    // The adapter displays this same Items instance, so onDataLoaded has to add to it before
    // calling notifyDataSetChanged.
    itemAdapter = new Items();

    adapter.register(AuctionItemDetail.class, new ShelfItemBinder(getContext(), shelfType, this));
    adapter.setItems(itemAdapter);
    return adapter;
  }


  @Override
  public void onModify(AuctionItemDetail itemDetail) {
    AuctionPublishActivity.startEdit(getContext(), itemDetail.auctionItemId);
  }

  @Override
  public void onShelfOff(AuctionItemDetail itemDetail) {
    DialogUtils
        .getMessageDialog(getActivity(),
            R.string.dialog_shelf_off_auction_title,
            R.string.dialog_shelf_off_auction_content)
        .setNegativeButton(R.string.dialog_cancel, null)
        .setPositiveButton(R.string.dialog_ok, (dlg, which) -> {
          // false takes the item off sale; refresh runs only for a 2xx response, and a non-2xx
          // reply shows no toast.
          auctionService.setOnSaleByGoodId(itemDetail.auctionItemId, false).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
              if (response.isSuccessful()) {
                refresh();
              }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
              // onFailure covers network or conversion errors, not HTTP error codes.
              ToastUtils.showLong(R.string.req_msg_failed);
            }
          });
        })
        .show();

  }

  @Override
  public void onShelfOn(AuctionItemDetail itemDetail) {
    DialogUtils
        .getMessageDialog(getActivity(),
            R.string.dialog_shelf_on_auction_title,
            R.string.dialog_shelf_on_auction_content)
        .setNegativeButton(R.string.dialog_cancel, null)
        .setPositiveButton(R.string.dialog_ok, (dlg, which) -> {
          // Same flow as shelf off, but true puts the item back on sale.
          auctionService.setOnSaleByGoodId(itemDetail.auctionItemId, true).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
              if (response.isSuccessful()) {
                refresh();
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
  public void onDelete(AuctionItemDetail itemDetail) {
    DialogUtils
        .getMessageDialog(getActivity(),
            R.string.dialog_delete_auction_title,
            R.string.dialog_delete_auction_item_content)
        .setNegativeButton(R.string.dialog_cancel, null)
        .setPositiveButton(R.string.dialog_ok, (dlg, which) -> {
          // Delete uses its own dialog text, then refreshes on success like the shelf actions.
          auctionService.deleteAuction(itemDetail.auctionItemId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
              if (response.isSuccessful()) {
                refresh();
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

  /**
   * 收到代码为 46 的消息时刷新列表
   */
  @Override
  public void onShowMessageEvent(Wrappers.SecondBox event) {
    // Only code 46 triggers a refresh; any other event code falls into the empty default and is
    // ignored.
    switch (event.code) {
      case 46:
        refresh();
        break;
      default:
    }
  }
}
