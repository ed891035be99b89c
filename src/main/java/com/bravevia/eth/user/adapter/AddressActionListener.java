/*
 * Callbacks an address list row raises: open for editing, ask to delete, make default, or pick and
 * return in select mode.
 */
package com.bravevia.eth.user.adapter;

import com.bravevia.eth.model2.Address;

/**
 * 收货地址列表的条目操作
 */
public interface AddressActionListener {

    /**
     * 编辑地址
     */
    void onItemClick(Address address);

    void showDeleteDialog(Address address);

    void setDefaultAddress(Address address);

    /**
     * 选择模式下选中地址并返回
     */
    void selectAddress(Address address);
}
