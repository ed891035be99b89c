/*
 * Callbacks the bank card list rows invoke: confirm deletion, make a card the default, and pick
 * one.
 */
package com.bravevia.eth.bank;

import com.bravevia.eth.model2.BankCard;

public interface BankCardView{

    void showDeleteDialog(BankCard bankCard);

    void setDefault(BankCard bankCard);

    void selectCard(BankCard bankCard);

}
