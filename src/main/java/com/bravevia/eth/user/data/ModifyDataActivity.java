/*
 * Screen for editing one text field of the logged-in user, the nickname or the signature, chosen
 * by an int type passed in the intent. initData reads the type, sizes the edit box and fills it
 * from the cached UserInfo; the title bar's right button sends the trimmed text to UserService,
 * and on success updates and saves the cached user, posts two EventBus events and leaves the
 * screen.
 */
package com.bravevia.eth.user.data;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.widget.BottomLineEditText;
import com.bravevia.web.sdk.base.UserService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyDataActivity extends BaseBackActivity {
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.et_data)
    BottomLineEditText etData;

    UserInfo userInfo;
    /**
     * 1 selects the nickname and 2 the signature; 0, which is also the value when the extra is
     * absent, makes initData close the screen.
     */
    private int editType;
    UserService userService;

    /**
     * Passes the type both as the "type" extra and as the request code, so the caller's
     * onActivityResult receives the same number it started with.
     */
    public static void start(Activity from, int type) {
        Intent intent = new Intent(from, ModifyDataActivity.class);
        intent.putExtra("type", type);
        from.startActivityForResult(intent, type);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_data;
    }

    @Override
    public final void initView() {
        super.initView();
        userInfo =AccountManager.getUser();
        userService = ServiceFactory.createUserService();

        // title
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText("");
        titleLayout.getRightTextView().setText(R.string.ok);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onBackPressed();
            }
        });
        titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Text that is only whitespace trims to empty, and the tap is ignored with no
                // message.
                final String data = etData.getText().toString().trim();
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                // editType is read at tap time, so it holds the value set in initData; every type
                // other than 1 takes the signature branch.
                if (editType == 1) {
                    //修改昵称
                    showProgressDialog("正在修改昵称...");
                    userService.nickname(data).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Dismissed first in each callback, so the dialog closes whether the
                            // request succeeds, is rejected or fails.
                            dismissProgressDialog();
                            if (response.isSuccessful()) {
                                // The local copy changes only after the server accepts the new
                                // name, and is then saved so later AccountManager.getUser calls
                                // return it.
                                userInfo.setName(data);
                                AccountManager.saveUser(userInfo);
                                // Notifies subscribers through two events, each built with the
                                // value 27.
                                EventBus.getDefault().post(new Wrappers.FirstBox(27));
                                EventBus.getDefault().post(new Wrappers.SecondBox(27));

                                ModifyDataActivity.this.onBackPressed();
                            } else {
                                // A response outside the 2xx range keeps the screen open with the
                                // entered text so the user can try again.
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            dismissProgressDialog();
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    });
                } else {
                    //签名
                    showProgressDialog("正在修改签名...");
                    userService.signature(data).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            dismissProgressDialog();
                            if (response.isSuccessful()) {
                                // Same flow as the nickname branch, except that the signature
                                // field is assigned directly.
                                userInfo.signature = data;
                                AccountManager.saveUser(userInfo);
                                EventBus.getDefault().post(new Wrappers.FirstBox(27));
                                EventBus.getDefault().post(new Wrappers.SecondBox(27));

                                ModifyDataActivity.this.onBackPressed();
                            } else {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            dismissProgressDialog();
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void initData() {
        super.initData();
        // A missing extra gives 0, which, like having no logged-in user, closes the screen before
        // any text is filled in.
        editType = getIntent().getIntExtra("type", 0);
        if (userInfo == null || editType == 0) {
            finish();
            return;
        }
        if (editType == 1) {
            // Nicknames are capped at 16 characters on a single line; signatures at 100 characters
            // with an ellipsis at the end.
            etData.setMaxCount(16);
            etData.setSingleLine();
            etData.setText(userInfo.getName());
        } else if (editType == 2) {
            etData.setEllipsize(TextUtils.TruncateAt.END);
            etData.setMaxCount(100);
            etData.setText(userInfo.signature);
        }
        // Puts the cursor after the prefilled text; for a type with no prefill this is position 0.
        etData.setSelection(etData.getText().toString().length());
    }
}
