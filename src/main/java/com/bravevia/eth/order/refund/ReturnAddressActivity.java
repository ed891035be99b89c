/*
 * Hosts an AddressListFragment for return addresses, either to manage them or to pick one.
 * startManage and startSelect differ only in the user_type extra. initView sets up the title bar,
 * reads that extra to choose the fragment's argument, then puts the fragment into the container.
 * The add button opens the address editor.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.enums.ManageSelectType;
import com.bravevia.eth.user.activities.AddressEditActivity;
import com.bravevia.eth.user.fragments.AddressListFragment;

public class ReturnAddressActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    Fragment contentFragment;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    private int userType;

    /**
     * Manage mode, which is also the mode used when the extra is missing.
     */
    public static void startManage(Context context) {
        Intent intent = new Intent(context, ReturnAddressActivity.class);
        intent.putExtra("user_type", ManageSelectType.Manage.code);
        context.startActivity(intent);
    }

    public static void startSelect(Context context) {
        Intent intent = new Intent(context, ReturnAddressActivity.class);
        intent.putExtra("user_type", ManageSelectType.Select.code);
        context.startActivity(intent);
    }

    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(getString(R.string.title_return_address));
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });



        // A missing extra falls back to Manage, so an intent built without it shows the manage
        // list.
        userType = getIntent().getIntExtra("user_type", ManageSelectType.Manage.code);

        // Select mode maps to newInstance(0) and Manage to newInstance(3); AddressListFragment
        // decides what those arguments mean.
        if (userType == ManageSelectType.Select.code) {
            contentFragment = AddressListFragment.newInstance(0);
        } else if (userType == ManageSelectType.Manage.code) {
            contentFragment = AddressListFragment.newInstance(3);
        }

        // replace swaps out any fragment already in the container instead of stacking a second
        // one, and commit schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, contentFragment).commit();
    }


    /**
     * Runs on taps of btn_add through the click hook set up in the binding class, and passes
     * classify 0 to the editor.
     */
    @OnClick(R.id.btn_add)
    void add() {
        AddressEditActivity.startWithClassify(this, 0);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_return_address;
    }

}
