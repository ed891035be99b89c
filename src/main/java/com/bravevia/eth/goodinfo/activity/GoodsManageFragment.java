/*
 * Shows the user's goods in one shelf state as a paged list, and carries out the row actions it
 * receives as the binder's listener. initView reads the shelf state from the arguments and creates
 * the services, and createAdapter registers a GoodsItemBinder with that state. loadData requests a
 * page from the shop service, and onDataLoaded appends the results to the Items that the adapter
 * shows. Shelf changes post event 28 on success, while deletion and reordering refresh this list
 * directly. Invitations take two steps: onPreview remembers the product and opens
 * SpecialistActivity, and a later event carrying the chosen user sends the invite.
 */
package com.bravevia.eth.goodinfo.activity;

import android.content.DialogInterface;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.UserInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.publish.view.activity.GoodsPublishActivity;
import com.bravevia.eth.user.activities.SpecialistActivity;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.ErrorMessageParser;
import com.bravevia.web.sdk.base.CommentService;
import com.bravevia.web.sdk.base.ShopService;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品管理页
 */
public class GoodsManageFragment extends BaseRecyclerFragment<Product> implements AuctionOperationListener {
    public static String SHELF_STATE_KEY = "FIELD_SHELF_OFF_ON";
    TagUtil goodsTypeHelper;
    ShopService shopService;
    CommentService commentService;
    /**
     * Set by onPreview and read when event 47 arrives; it is never cleared, so a later pick reuses
     * the last product chosen.
     */
    Product selectedGood;
    /**
     * Created in createAdapter and shared with the adapter, so rows added here appear after
     * notifyDataSetChanged; it is null until createAdapter runs.
     */
    private Items items;
    /*
      0表示下架
      1表示上架
     */
    int shelfStatus = -1;

    @Override
    public final void onDataLoaded(List<Product> data) {
        // Any exception here, such as items still being null, is printed and that page is not
        // added.
        try {
            items.addAll(data);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final MultiTypeAdapter createAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        items = new Items();
        // The binder copies shelfStatus at this moment, so initView must already have read the
        // argument; a value still at -1 counts as nonzero and gives the on-shelf layout.
        adapter.register(Product.class, new GoodsItemBinder(getContext(), shelfStatus, this));
        adapter.setItems(items);
        return adapter;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        // Bundle.getInt returns 0 when the key is absent, so a missing argument gives the
        // off-shelf list.
        shelfStatus = getArguments().getInt(SHELF_STATE_KEY);
        goodsTypeHelper = new TagUtil(getContext());
        shopService = ServiceFactory.createShopService();
        commentService = ServiceFactory.createCommentService();
    }

    @Override
    public final void loadData() {
        super.loadData();

        // A refresh sends an empty start id instead of the stored next-page token, and the result
        // returns through the inherited callback.
        String startId = refreshing ? "" : pageData.nextPageToken;
        shopService.getUserGoodsItemList(startId, shelfStatus).enqueue(callback);
    }

    @Override
    public final void onEdit(Product good) {
        // The edit screen is opened with the product id only.
        GoodsPublishActivity.startEdit(getActivity(), good.getPid());
    }

    /**
     * 退场
     */
    @Override
    public final void onRemove(final Product good) {
        // Nothing is sent until the user confirms; cancel just closes the dialog.
        DialogUtils2.createDialog(getActivity(),
                R.string.dialog_shelf_off_title,
                R.string.dialog_shelf_off_content)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing false requests the off-shelf state; on success this list reloads
                        // only through the posted event, which onShowMessageEvent turns into
                        // refresh.
                        shopService.setOnShelfByGoodId(good.getPid(), false).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // both tabs reload: the goods moves from one to the other
                                    EventBus.getDefault().post(new Wrappers.SecondBox(28));
                                } else {
                                    // An unsuccessful response and a network failure both show the
                                    // same generic toast.
                                    ToastUtils.showLong(R.string.req_msg_failed);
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

    /**
     * 上架
     */
    @Override
    public final void onToggleSale(final Product good) {
        DialogUtils2.createDialog(getActivity(),
                R.string.dialog_shelf_on_title,
                R.string.dialog_shelf_on_content)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same flow as onRemove but passing true; it is reached from the off-shelf
                        // list's button.
                        shopService.setOnShelfByGoodId(good.getPid(), true).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // both tabs reload: the goods moves from one to the other
                                    EventBus.getDefault().post(new Wrappers.SecondBox(28));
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
                })
                .show();
    }

    @Override
    public final void onReorder(Product good) {
        // Opens the product page with both the product id and its owner's user id.
        ProductActivity.start(getContext(), good.getPid(), good.getUserId());
    }

    /**
     * 删除
     */
    @Override
    public final void onMoveUp(final Product good) {
        // Confirms before calling deleteById; unlike the shelf changes, success calls refresh on
        // this list directly.
        DialogUtils2.createDialog(getActivity(),
                R.string.dialog_delete_title,
                R.string.dialog_delete_good_item_content)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shopService.deleteById(good.getPid()).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    refresh();
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable throwable) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 下沉
     */
    @Override
    public final void onMoveDown(final Product good) {
        // Runs without a confirmation dialog and sends the product's current top value along with
        // its id; success refreshes this list.
        shopService.downSortOrderGoodItem(good.getPid(), good.top).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    refresh();
                } else {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    /**
     * 置顶
     */
    @Override
    public final void onCopy(final Product good) {
        // The move-up counterpart of onMoveDown, also sent without confirmation.
        shopService.upSortOrderGoodItem(good.getPid(), good.top).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    refresh();
                } else {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    @Override
    public final void onPreview(Product good) {
        // Must be stored before the screen opens, because the chosen user arrives later as an
        // event with no product attached.
        selectedGood = good;
        SpecialistActivity.start(getContext());
    }

    /**
     * Handles two event codes; any other code is ignored.
     */
    @Override
    public void onShowMessageEvent(Wrappers.SecondBox msg) {
        // 28: reload the list
        if (msg.code == 28) {
            refresh();
        } else if (msg.code == 47) {
            // 47: a user was picked to be invited for a review
            UserInfo userInfo = (UserInfo) msg.payload;
            // No invite is sent if the payload is null, its user id is null or empty, or no
            // product was chosen through onPreview first.
            if (userInfo != null && !Strings.isNullOrEmpty(userInfo.userId) && selectedGood != null) {
                commentService.postCommentInvite(userInfo.userId, selectedGood.getPid()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLong("成功邀请");
                        } else {
                            try {
                                // Shows the server's error message parsed from the body; if
                                // reading the body throws, it falls back to the generic toast.
                                ToastUtils.showLong(ErrorMessageParser.parse(response.errorBody().string()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }
        }
    }
}
