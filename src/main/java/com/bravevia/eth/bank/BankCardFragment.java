/*
 * Lists the user's bound bank cards in a swipe-refresh list and handles the row actions declared
 * by BankCardView: delete after confirmation, make a card the default, and pick a card.
 * onViewReady reads the argument set by newInstance and creates the financial service. requestData
 * then uses that service to fetch the bound cards into the inherited callback. Delete and
 * set-default both call the service asynchronously. A successful delete reloads the whole list,
 * while a successful set-default updates the selection flags locally and redraws.
 */
package com.bravevia.eth.bank;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.model2.BankCard;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.FinancialService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankCardFragment extends BaseSwipeRecyclerFragment<BankCard> implements BankCardView {
    FinancialService service;
    private int category;

    /**
     * This is the creation path that supplies the "classify" argument. onViewReady reads the
     * arguments bundle without a null check, so constructing the fragment directly fails there.
     */
    public static Fragment newInstance() {
        Fragment fragment = new BankCardFragment();
        fragment.setArguments(new BundleBuilder().put("classify", 1)
                .bundle);
        return fragment;
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        category = getArguments().getInt("classify");

        // The service must exist before requestData runs, because requestData dereferences it.
        service = ServiceFactory.createFinancialService();
    }

    @Override
    public final void requestData() {
        super.requestData();
        // Results go to the inherited callback, which fills the list.
        service.getCardBind().enqueue(callback);
    }

    @Override
    public final boolean isCacheEnabled() {
        return false;
    }

    @Override
    public final boolean isEmptyEnabled() {
        return false;
    }

    @Override
    public final BaseRecyclerAdapter<BankCard> createAdapter() {
        return new BankCardAdapter(getContext(), this);
    }

    @Override
    public final void showDeleteDialog(BankCard bankCard) {
        final BankCard card = bankCard;
        // The delete request is sent only from the positive button. After a successful response
        // the list is reloaded from the server instead of the row being removed locally.
        new MaterialDialog.Builder(getContext()).backgroundColor(-1)
                .title(R.string.tv_delete)
                .titleGravity(GravityEnum.CENTER)
                .content(getString(R.string.tv_delete) + getString(R.string.item_ship_address))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.ok).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                service.cardsDelete(card.bankCardId).enqueue(new Callback<Void>() {
                    @Override
                    public final void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            startRefreshing();
                        } else { ToastUtils.showLong(R.string.delete_failed); }
                    }

                    @Override
                    public final void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.showLong(R.string.delete_failed);
                    }
                });
            }
        }).show();
    }

    @Override
    public final void setDefault(BankCard bankCard) {
        final BankCard card = bankCard;
        // Skips the request when the card is already marked selected. A null flag counts as not
        // selected.
        if (card.selected == null || !card.selected) {
            service.setDefault(card.bankCardId).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Clears every row first so only the tapped card ends up selected, then
                        // redraws all rows. A non-successful response changes nothing and shows no
                        // message.
                        for (BankCard item : adapter2.getItems()) {
                            item.selected = false;
                        }
                    card.selected = true;
                    adapter2.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ToastUtils.showLong(R.string.network_exception_hint);
                }
            });
        }
    }

    @Override
    public final void selectCard(BankCard bankCard) {
        // Hands the chosen card to any EventBus subscriber for this event, then closes the host
        // activity.
        EventBus.getDefault().post(new Wrappers.ThirdBox(45, bankCard));
        getActivity().finish();
    }
}
