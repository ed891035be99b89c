/*
 * Shows one text field for a goods description, prefilled from the FIELD_DESC extra that start
 * puts in the intent. The title bar's left button only goes back and posts nothing. The right
 * button hides the keyboard, posts the current text in a Wrappers.FirstBox on the default
 * EventBus, and finishes. Because the result travels only as that event, the page waiting for it
 * must be registered on the bus when it is posted.
 */
package com.bravevia.eth.publish.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑作品描述：完成时以FirstBox(1, 描述)交回发布页
 */
public class GoodsDescriptionActivity extends BaseBackActivity {

    private CommonTitleBar titleLayout;
    private EditText etDesc;

    /**
     * currentDesc may be null, and initViews then leaves the field empty.
     */
    public static void start(Context context, String currentDesc) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(GoodsDescriptionActivity.class)
                .putExtra("FIELD_DESC", currentDesc)
                .intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_goods_description;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        titleLayout = (CommonTitleBar) findViewById(R.id.title_layout);
        etDesc = (EditText) findViewById(R.id.et_desc);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_goods_description);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        titleLayout.getRightTextView().setText(R.string.dialog_ok);
        titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                KeyboardUtils.hideSoftInput(etDesc);
                // The text is read before finish, and an empty field posts an empty string, never
                // null.
                EventBus.getDefault().post(new Wrappers.FirstBox(1, etDesc.getText().toString()));
                finish();
            }
        });
        String desc = getIntent().getStringExtra("FIELD_DESC");
        if (desc != null) {
            etDesc.setText(desc);
            // Moves the cursor past the prefilled text. An empty string gives position 0, which is
            // valid.
            etDesc.setSelection(desc.length());
        }
    }
}
