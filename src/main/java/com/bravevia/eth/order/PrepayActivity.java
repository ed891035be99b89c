/*
 * Purchase confirmation screen for a single product passed in as the Serializable "entry" extra,
 * with "bid" and "iid" strings beside it. initView first checks the product's stock and status.
 * For an unavailable product it shows a dialog whose buttons both close the screen. Otherwise it
 * hides the error layout, passes the product to the craftsman and product views, and sets the tag
 * line's text and colour from TagUtil.
 */
package com.bravevia.eth.order;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.widget.order.CraftsmanInfoLayout;
import com.bravevia.eth.widget.order.ProductLayout;

/**
 * 订单购买页面
 */
public class PrepayActivity extends BaseActivity {

    private static final String TAG = PrepayActivity.class.getName();
    @BindView(R.id.titleLayout)
    CommonTitleBar titleLayout;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_order_receiver)
    TextView tvOrderReceiver;
    @BindView(R.id.tv_order_receiver_phone)
    TextView tvOrderReceiverPhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_empty_location)
    TextView tvEmptyLocation;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.layout_address_content)
    TableLayout layoutAddressContent;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.layout_product)
    ProductLayout productLayout;
    @BindView(R.id.layout_craftsman_info)
    CraftsmanInfoLayout layoutCraftsmanInfo;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_label_msg)
    TextView tvLabelMsg;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    private Product entry;
    private String bid = "", iid = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_prepay;
    }

    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.activity_prepay_title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // These reads replace the "" defaults, so bid and iid become null when the extras are
        // absent.
        bid = getIntent().getStringExtra("bid");
        iid = getIntent().getStringExtra("iid");
        // The cast throws ClassCastException if "entry" holds some other Serializable type; a
        // missing extra gives null.
        entry = (Product) getIntent().getSerializableExtra("entry");

        // Without an entry the views stay as the layout defines them, and no dialog appears.
        if (entry!=null){
            // The checks run in order, and the first match picks the message. For example, stock 0
            // with status 0 shows the sold-out text rather than the off-shelf text. Each match
            // returns at once, so errorLayout is not hidden and no product views are filled behind
            // the dialog.
            if(entry.isSoldOut()){
                //已售完
                showFinishDialog(R.string.text_prepay_finish_toast_sellout);
                return ;
            }else if(entry.isOffShelf()){
                //商品已经下架
                showFinishDialog(R.string.text_prepay_finish_toast_status_off);
                return ;
            } else if(entry.getStatus()==0){
                //商品下架
                showFinishDialog(R.string.text_product_down);
                return ;
            } else if(entry.getStatus()==-1){
                //商品删除
                showFinishDialog(R.string.text_product_deleted);
                return ;
            } else if (entry.getStock()==0){
                //已售完
                showFinishDialog(R.string.toast_sell_out);
                return ;
            }
            errorLayout.setVisibility(View.GONE);
            if (entry != null) {

                // Both custom views get the same Product instance, so whatever they read from it
                // comes from the one object passed in the Intent.
                layoutCraftsmanInfo.setProduct(entry);
                productLayout.setProduct(entry);
                // 订单下面的类型
                if (TagUtil.isInStock(entry.getType())) {
                    // Type 1 gets color_999999. Every other type, including 2 and unknown values,
                    // gets color_2692ba in the else branch.
                    tvGoodType.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    tvGoodType.setTextColor(getResources().getColor(R.color.color_2692ba));
                }
                // getTagText decides by sale type first. An auction product with type 1 therefore
                // shows the auction tag while still taking the in-stock colour above, which
                // follows type alone.
                tvGoodType.setText(TagUtil.getTagText(entry));


            }
        }
    }

    /**
     * Both buttons finish the activity, so the dialog works as a notice rather than a choice; the
     * message argument is a string resource id.
     */
    private void showFinishDialog(int message){
        DialogUtils2.createDialog(PrepayActivity.this, R.string.dialog_title, message)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrepayActivity.this.finish();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrepayActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    public final void loadData() {}

    @OnClick(R.id.tv_submit_order)
    protected void tvSubmitOrder() {}
}
