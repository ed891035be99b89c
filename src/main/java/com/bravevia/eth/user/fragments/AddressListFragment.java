/*
 * Lists addresses in a swipe-to-refresh list, paging through AddressService with next-page tokens.
 * It handles the row actions the adapter reports: edit, delete after confirmation, set as default,
 * and select. The classify argument picks the behavior. Classify 0 and 3 open the editor in mode
 * 1, while 1 and 4 open it in mode 3. Only 0 and 1 allow selecting, which posts the address on the
 * EventBus and finishes the activity. Deleting an address and bus events with code 2 or 3 call
 * startRefreshing so the list reloads.
 */
package com.bravevia.eth.user.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.user.activities.AddressEditActivity;
import com.bravevia.eth.user.adapter.AddressActionListener;
import com.bravevia.eth.user.adapter.ReceivingAddressAdapter;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.AddressService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressListFragment extends BaseSwipeRecyclerFragment<Address> implements AddressActionListener {

	private int classify;
	AddressService addressService;

	public static Fragment newInstance(int classify) {
		// classify is kept in the arguments so the fragment can read it back in onViewReady.
		Bundle args = new BundleBuilder().put("classify", classify).bundle;
		Fragment fragment = new AddressListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void requestData() {
		super.requestData();
		// A refresh sends an empty token to start from the first page; otherwise the token saved
		// in pageData continues after the last page loaded.
		String token = refreshing ? "" : pageData.nextPageToken;
		addressService.list(token).enqueue(callback);
	}

	@Override
	public final void onViewReady() {
		super.onViewReady();

		// addressService is only assigned here, so requestData depends on onViewReady having run
		// first.
		classify = getArguments().getInt("classify");
		addressService = EthHttpClient.getAltInstance().retrofit.create(AddressService.class);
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
	public final BaseRecyclerAdapter<Address> createAdapter() {
		return new ReceivingAddressAdapter(getContext(), this);
	}

	@Override
	public final void onItemClick(Address item) {
		// Any classify outside 0, 1, 3 and 4 does nothing on click.
		if (classify == 3 || classify == 0) {
			AddressEditActivity.startWithAddress(getContext(), 1, item);
		} else if (classify == 4 || classify == 1) {
			AddressEditActivity.startWithAddress(getContext(), 3, item);
		}
	}

	@Override
	public final void showDeleteDialog(Address item) {
		new MaterialDialog.Builder(getContext()).backgroundColor(-1).title(R.string.tv_delete)
				.titleGravity(GravityEnum.CENTER).content(getString(R.string.tv_delete) + getString(R.string.item_ship_address)).contentGravity(GravityEnum.CENTER)
				.positiveText(R.string.ok).negativeText(R.string.cancel)
				.onPositive((dialog, which) -> addressService.delete(item.id)
						.enqueue(new Callback<Void>() {
							@Override
							public void onResponse(Call<Void> call, Response<Void> response) {
								if (response.isSuccessful()) {
									// The item is marked DELETED and the list is reloaded. A
									// non-successful response changes nothing, and only onFailure
									// shows a toast.
									item.status = Address.AddressStatus.DELETED.code;
									startRefreshing();
								}
							}

							@Override
							public void onFailure(Call<Void> call, Throwable t) {
								ToastUtils.showLong(R.string.delete_failed);
							}
						}))
				.show();
	}

	@Override
	public final void setDefaultAddress(Address item) {
		// An address that is already the default sends no request.
		if (!item.isDefault) {
			addressService.setDefault(item.id).enqueue(new Callback<Void>() {
				@Override
				public void onResponse(Call<Void> call, Response<Void> response) {
					if (response.isSuccessful()) {
						// Every loaded item is cleared first, so that afterwards exactly one item
						// shows as default; the whole list is then redrawn.
						for (Address address : adapter2.getItems()) {
							address.isDefault = false;
						}
						item.isDefault = true;
						item.status = Address.AddressStatus.DEFAULT.code;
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
	public final void selectAddress(Address item) {
		if (classify == 3 || classify == 4) {
			return;
		}
		if (classify == 1) {
			// The box code depends on classify: 19 for classify 1 and 21 for classify 0. The
			// selected address travels in the box.
			EventBus.getDefault().post(new Wrappers.ThirdBox(19, item));
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		} else if (classify == 0) {
			EventBus.getDefault().post(new Wrappers.ThirdBox(21, item));
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	@Override
	public final void onShowMessageEvent(Wrappers.SecondBox event) {
		// Only event codes 3 and 2 trigger a reload.
		if (event.code == 3 || event.code == 2) {
			startRefreshing();
		}
	}
}
