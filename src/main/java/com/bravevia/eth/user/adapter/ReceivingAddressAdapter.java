/*
 * Lists saved delivery addresses, filling each item_receiving_address row with the recipient, the
 * phone and the joined address, and marking the default entry. Each of the four tap targets
 * (delete, edit, the choose icon and the whole row) forwards the bound Address to its own
 * AddressActionListener method, so the adapter changes no data itself.
 */
package com.bravevia.eth.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.Address;

public final class ReceivingAddressAdapter extends BaseRecyclerAdapter {

  public ReceivingAddressAdapter(Context context, AddressActionListener listener) {
    super(context, 2);
    this.listener = listener;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_receiving_address, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object obj, int position) {
    // Cast outside the try, so a wrong item type throws rather than being logged.
    final Address address = (Address) obj;
    try {
      ViewHolder viewHolder = (ViewHolder) holder;
      // The parts are joined with no separator: province "A", city "B", district "C" and address
      // "12 Road" give "ABC12 Road". A null part shows as the text "null".
      viewHolder.tvAddress.setText(address.provinceName + address.cityName + address.districtName + address.address);
      viewHolder.tvName.setText(address.username);
      viewHolder.tvPhone.setText(address.mobile);
      viewHolder.tvDelete.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          listener.showDeleteDialog(address);
        }
      });
      viewHolder.tvEdit.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          listener.onItemClick(address);
        }
      });
      viewHolder.ivChoose.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Only asks the listener to change the default; the icon itself is not toggled here.
          listener.setDefaultAddress(address);
        }
      });
      // Reset from isDefault on every bind, so a recycled row never keeps the previous address's
      // mark.
      viewHolder.ivChoose.setSelected(address.isDefault);
      viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          listener.selectAddress(address);
        }
      });
    } catch (Exception e) {
      // Bind errors are logged and the row is left partly filled.
      Logger.e(e,"");
    }
  }

  AddressActionListener listener;
  /**
   * An inner, non-static class, so each holder keeps a reference to its adapter. ButterKnife fills
   * the annotated fields in the constructor.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
