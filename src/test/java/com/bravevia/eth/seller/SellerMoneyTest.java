/*
 * Drives a seller's money screens against a fresh EthServer, logging in as the seller before each
 * test. The screens are the withdrawal form, the bank cards list and its add steps, the balance
 * details and the withdrawal records. receivedOrder seeds income by taking a buyer's order through
 * payment, shipping and receipt inside the store. openWithdraw reaches the withdrawal form from a
 * standalone seller panel. Balances are checked both on screen and in the store, which holds them
 * in hundredths: 200.00 shown is 20000 stored.
 */
package com.bravevia.eth.seller;

import static com.bravevia.eth.seller.Screens.confirm;
import static com.bravevia.eth.seller.Screens.dialogWith;
import static com.bravevia.eth.seller.Screens.follow;
import static server.AppDriver.logIn;
import static com.bravevia.eth.seller.Screens.rowOf;
import static com.bravevia.eth.seller.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.bank.BankCardEdit3Activity;
import com.bravevia.eth.bank.BankCardManagerActivity;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.SellerOrderDetailActivity;
import com.bravevia.eth.shop.AccountBalanceActivity;
import com.bravevia.eth.shop.FirstWithdrawDepositActivity;
import com.bravevia.eth.shop.WithdrawDepositRecordActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.EthServer;
import server.OrderData;
import server.SellerData;

@RunWith(RobolectricTestRunner.class)
public class SellerMoneyTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        logIn("13800000001", "secret1");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** An order of buyer 11 for the goods, paid, shipped and received: the seller's income. */
    private String receivedOrder(String goodsId) throws Exception {
        // Holds the store's monitor across all four steps, so any code that locks the same store
        // sees the order only once it has been received.
        synchronized (server.store) {
            OrderData orders = server.store.part(OrderData.class);
            // Buyer 11 orders one unit of the goods.
            OrderData.Order order = orders.place(server.store.users.get("11"), "3001",
                    Collections.singletonMap(goodsId, 1), "", 0, 0, "");
            // Paid, then shipped, then confirmed received, in that order.
            orders.markPaid(order.id);
            orders.ship(order.id, "shunfeng", "顺丰速运", "SF1000");
            orders.confirm(order);
            return order.id;
        }
    }

    private static CommonTitleBar titleOf(Activity activity) {
        return (CommonTitleBar) activity.findViewById(R.id.title_layout);
    }

    private FirstWithdrawDepositActivity openWithdraw() {
        FirstWithdrawDepositActivity withdraw = follow(Screens.sellerPanel().findViewById(R.id.balance_out));
        // the screen loads the phone its SMS code goes to but never shows it
        assertTrue(AppDriver.idleUntilAnswered(5000));
        return withdraw;
    }

    /** Types a card on the first add step and asks the lookup; the next step, if it opened. */
    private Intent addCardStepOne(BankCardManagerActivity cards, String number) {
        Activity stepOne = follow(cards, R.id.btn_add);
        ((TextView) stepOne.findViewById(R.id.et_account_no)).setText(number);
        ((TextView) stepOne.findViewById(R.id.et_account_name)).setText("林木");
        // After asking the lookup, the second step opens only when the lookup accepts the card.
        stepOne.findViewById(R.id.tv_next_action).performClick();
        return AppDriver.nextStarted(5000);
    }

    @Test
    public void aCardWithAValidNumberIsBoundMadeDefaultPickedForTheWithdrawalAndTheOldOneDeleted() {
        FirstWithdrawDepositActivity withdraw = openWithdraw();
        BankCardManagerActivity cards = follow(withdraw, R.id.cell_linear_bank);
        // The seller's existing bank card is listed before a new one is added.
        waitForText(cards, "中国工商银行   -   林木");

        Intent stepTwo = addCardStepOne(cards, "6228480402564890018");
        assertNotNull("the lookup did not accept the card", stepTwo);
        BankCardEdit3Activity phone = AppDriver.open(stepTwo);
        ((TextView) phone.findViewById(R.id.et_account_phone)).setText("13800000001");
        phone.findViewById(R.id.tv_next_action).performClick();
        assertTrue(AppDriver.idleUntil(phone::isFinishing, 5000));

        // Choosing the new card makes it the default, which the store reports with bank letters
        // ABC.
        rowOf(waitForText(cards, "中国农业银行   -   林木")).findViewById(R.id.iv_choose).performClick();
        SellerData seller = server.store.part(SellerData.class);
        assertTrue(AppDriver.idleUntil(() -> "ABC".equals(seller.defaultCard("10").bankLetter), 5000));

        rowOf(waitForText(cards, "中国工商银行   -   林木")).findViewById(R.id.tv_delete).performClick();
        // The delete dialog's text is the delete string followed by the item string.
        confirm(cards.getString(R.string.tv_delete) + cards.getString(R.string.item_ship_address));
        assertTrue(AppDriver.idleUntil(() -> seller.cardsOf("10").size() == 1, 5000));
        // After the delete, the one card left is the newly added one.
        assertEquals("6228480402564890018", seller.cardsOf("10").get(0).cardNo);

        // Tapping a row picks that card, closes the list, and the withdrawal form then shows its
        // bank.
        rowOf(waitForText(cards, "中国农业银行   -   林木")).performClick();
        assertTrue(cards.isFinishing());
        waitForText(withdraw, "中国农业银行");
    }

    @Test
    public void aNumberTheLookupDoesNotKnowIsRefusedAndACreditCardIsTurnedAway() {
        BankCardManagerActivity cards = follow(openWithdraw(), R.id.cell_linear_bank);

        // A number the lookup does not know opens no second step.
        assertNull(addCardStepOne(cards, "1234567890123456"));
        // A credit card number opens no second step either, and a dialog asking for a debit card
        // appears instead.
        assertNull(addCardStepOne(cards, "6259580012345678"));
        String onlyDebit = cards.getString(R.string.cell_input_hint_bank_card);
        assertTrue(AppDriver.idleUntil(() -> dialogWith(onlyDebit) != null, 5000));
        // Neither attempt adds a card, so only the seeded card remains.
        assertEquals(1, server.store.part(SellerData.class).cardsOf("10").size());
    }

    @Test
    public void aReceivedOrderIsTheSellersIncomeAndItsRecordOpensTheOrder() throws Exception {
        String orderId = receivedOrder("2003");
        AccountBalanceActivity balance = follow(Screens.sellerPanel().findViewById(R.id.balance_detail));

        // A received order adds 1,200.00 to the seeded 200.00, giving a balance of 1,400.00.
        waitForText(balance, "余额：1,400.00");
        Activity detail = follow(rowOf(waitForText(balance, "交易收入  + ¥1,200.00")));
        // The income record's title bar right text opens the seller's order detail for that order.
        titleOf(detail).getRightTextView().performClick();
        Intent order = AppDriver.nextStarted(5000);
        assertEquals(SellerOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("FIELD_ORDER_ID"));
    }

    @Test
    public void aWithdrawalWithTheSmsCodeIsPendingLowersTheBalanceAndCancellingGivesItBack() throws Exception {
        receivedOrder("2003");
        FirstWithdrawDepositActivity withdraw = openWithdraw();
        waitForText(withdraw, "中国工商银行");
        TextView amount = withdraw.findViewById(R.id.cell_input_account_transfer);
        // The amount field's hint shows the withdrawable balance.
        assertTrue(AppDriver.idleUntil(() -> "1,400.00".equals(String.valueOf(amount.getHint())), 5000));

        amount.setText("500");
        withdraw.findViewById(R.id.tv_get_phone_code).performClick();
        // Polls the store until it has issued an SMS code, then types that code.
        assertTrue(AppDriver.idleUntil(() -> server.store.smsCode("13800000001", 5) != null, 5000));
        ((TextView) withdraw.findViewById(R.id.edit_text_phone_code)).setText(server.store.smsCode("13800000001", 5));
        withdraw.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppDriver.idleUntil(withdraw::isFinishing, 5000));
        SellerData seller = server.store.part(SellerData.class);
        // Withdrawing 500 from 1,400.00 leaves 900.00, stored as 90000.
        assertEquals(90000, seller.balance("10"));

        WithdrawDepositRecordActivity records = follow(titleOf(openWithdraw()).getRightTextView());
        waitForText(records, "-500.00");
        waitForText(records, "余额：900.00");
        records.findViewById(R.id.tv_cancel).performClick();
        confirm(records.getString(R.string.cancel));
        // Cancelling the pending withdrawal returns the balance to 140000.
        assertTrue(AppDriver.idleUntil(() -> seller.balance("10") == 140000, 5000));
        waitForText(records, records.getString(R.string.cash_record_status_4));
    }

    @Test
    public void aWrongSmsCodeOrAnAmountAboveTheBalanceWithdrawsNothing() {
        FirstWithdrawDepositActivity withdraw = openWithdraw();
        waitForText(withdraw, "中国工商银行");
        TextView amount = withdraw.findViewById(R.id.cell_input_account_transfer);
        // Without a received order the balance is 200.00, so the 300 typed below is more than can
        // be withdrawn.
        assertTrue(AppDriver.idleUntil(() -> "200.00".equals(String.valueOf(amount.getHint())), 5000));
        amount.setText("300");
        withdraw.findViewById(R.id.tv_get_phone_code).performClick();
        assertTrue(AppDriver.idleUntil(() -> server.store.smsCode("13800000001", 5) != null, 5000));
        String code = server.store.smsCode("13800000001", 5);
        TextView codeInput = withdraw.findViewById(R.id.edit_text_phone_code);

        // Keeps the first five characters and moves the sixth digit up by one, wrapping 9 to 0;
        // for example a code ending in 4 is sent ending in 5.
        codeInput.setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        withdraw.findViewById(R.id.btn_ok).performClick();
        confirm("提示：错误码：1002, 验证码错误或已过期");
        codeInput.setText(code);
        withdraw.findViewById(R.id.btn_ok).performClick();
        confirm("提示：错误码：3005, 可提现余额不足");

        SellerData seller = server.store.part(SellerData.class);
        // Neither attempt records a withdrawal, the balance stays at 20000, and the form stays
        // open.
        assertTrue(seller.withdrawals.isEmpty());
        assertEquals(20000, seller.balance("10"));
        assertTrue(!withdraw.isFinishing());
    }
}
