/*
 * Completes registration: collects nickname, password and gender, sends them with the phone token
 * from the SMS step, and on success stores the returned user as logged in. The token comes from
 * the intent in initView, and gender changes only through selectGender, which keeps the two gender
 * views' selected states in step with the field. After success it posts a SecondBox event and
 * calls sendFinishAllBroadcast rather than finishing only this page.
 */
package com.bravevia.eth.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.base.AccountBaseActivity;
import com.bravevia.eth.account.model.PhoneToken;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.profile.RegisterRequest;
import com.google.common.base.Strings;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册第二步：昵称、密码和性别。注册成功即登录，并关闭所有账户页面。
 */
public class RegisterStepTwoActivity extends AccountBaseActivity implements View.OnClickListener {

    /**
     * Intent key that start writes and initView reads; the string matches ResetPwdActivity's, but
     * each page reads only its own intent.
     */
    private static final String EXTRA_PHONE_TOKEN = "phone_token";

    LinearLayout mLlRegisterBar;
    LinearLayout mLlRegisterTwoUsername;
    EditText mEtRegisterUsername;
    ImageView mIvRegisterUsernameDel;
    LinearLayout mLlRegisterTwoPwd;
    EditText mEtRegisterPwd;
    TextView mTvRegisterMan;
    TextView mTvRegisterFemale;
    Button mBtRegisterSubmit;

    /**
     * Set once in initView; register reads its token, so a launch without start's extra leaves it
     * null.
     */
    private PhoneToken phoneToken;
    /** 0 未选，1 男，2 女 */
    private int gender;

    public static void start(Context context, PhoneToken phoneToken) {
        Intent intent = new Intent(context, RegisterStepTwoActivity.class);
        intent.putExtra(EXTRA_PHONE_TOKEN, phoneToken);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_two;
    }

    @Override
    protected void initView() {
        // The cast expects the object that start put under the same key.
        phoneToken = (PhoneToken) getIntent().getSerializableExtra(EXTRA_PHONE_TOKEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_username_del:
                mEtRegisterUsername.setText(null);
                break;
            case R.id.tv_register_man:
                selectGender(1);
                break;
            case R.id.tv_register_female:
                selectGender(2);
                break;
            case R.id.bt_register_submit:
                register();
                break;
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.lay_register_two_container:
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Called only with 1 or 2; selecting one view clears the other, e.g. 2 sets man to unselected
     * and female to selected.
     */
    private void selectGender(int gender) {
        this.gender = gender;
        mTvRegisterMan.setSelected(gender == 1);
        mTvRegisterFemale.setSelected(gender == 2);
    }

    private void register() {
        String name = mEtRegisterUsername.getText().toString().trim();
        // The password is not trimmed, matching the login page, so surrounding spaces stay part of
        // it.
        String pwd = mEtRegisterPwd.getText().toString();
        if (Strings.isNullOrEmpty(name)) {
            showResToast(R.string.account_name_hint);
            return;
        }
        if (Strings.isNullOrEmpty(pwd)) {
            showResToast(R.string.account_pwd_hint);
            return;
        }
        RegisterRequest request = new RegisterRequest();
        request.token = phoneToken.token;
        request.name = name;
        request.pwd = pwd;
        // The page has a single password field, so the confirmation is filled with the same value.
        request.pwdAgain = pwd;
        // Stays 0 when the user never taps a gender view.
        request.gender = gender;
        showProgress(0);
        ServiceFactory.createAuthService().register(request).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    // Storing the returned user logs the new account in and gives its token to the
                    // session for later calls.
                    AccountManager.saveUser(response.body());
                    // Posted after the user is stored, as on the login page, so subscribers see
                    // the logged-in state.
                    EventBus.getDefault().post(new Wrappers.SecondBox(17));
                    showResToast(R.string.account_register_success);
                    // Used instead of finish so the other account pages close together with this
                    // one.
                    sendFinishAllBroadcast();
                } else {
                    showErrorBody(response);
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                dismissProgress();
                showError(t);
            }
        });
    }
}
