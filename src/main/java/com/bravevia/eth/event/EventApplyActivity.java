/*
 * Screen for signing up to an event. It is opened with an event id, fills in the user's phone
 * number from the server, checks the name and phone the user types, and sends a registration
 * request. start puts the id into the intent, and initView reads it back and creates both
 * services. confirmChange, bound to the confirm button, uses the id and the event service, so it
 * depends on initView having run first. After a successful registration the screen posts a
 * ThirdBox with code 9 on the default EventBus and closes itself.
 */
package com.bravevia.eth.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model.profile.PhoneLoginRequest;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.g.model.EventRegistration;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.PhoneValidator;
import com.bravevia.web.sdk.base.EventService;
import com.bravevia.web.sdk.base.UserService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventApplyActivity extends BaseBackActivity {
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    @BindView(R.id.et_apply_username)
    EditText etApplyUsername;
    @BindView(R.id.et_apply_mobile)
    EditText etApplyMobile;

    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;

    /**
     * Event id taken from the FIELD_ID extra. It is null if the caller left the extra out, and the
     * registration is then sent with a null eventId.
     */
    private String fieldId;

    EventService eventService;
    private UserService userService;

    /**
     * Opens this screen for the given event; the extra key FIELD_ID must match the one initView
     * reads.
     */
    public static void start(Context context, String fieldId) {

        IntentBuilder builder = new IntentBuilder();
        builder.context = context;

        context.startActivity(builder.setClass(EventApplyActivity.class).putExtra("FIELD_ID", fieldId).intent);
    }

    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_event_apply);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        fieldId = intent.getStringExtra("FIELD_ID");



        eventService = ServiceFactory.createEventService();
        userService = ServiceFactory.createUserService();


        // The phone prefill runs asynchronously and only acts on a successful response. The try
        // block covers a null body, and a failed call leaves the field empty for the user. A late
        // response overwrites whatever the user has already typed.
        userService.userPhone().enqueue(new Callback<PhoneLoginRequest>() {
            @Override
            public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                if (response.isSuccessful()){
                    try{
                        etApplyMobile.setText(response.body().phone);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.tv_confirm_change)
    void confirmChange(){


        // The checks run in order and stop at the first failure, each with its own toast: an empty
        // name, then an empty phone, then a phone that PhoneValidator rejects. For example, an
        // empty name together with an empty phone reports only the name.
        String name = etApplyUsername.getText().toString();
        String phone = etApplyMobile.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong(R.string.hint_input_name);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong(R.string.hint_input_phone);
            return;
        }

        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.showLong(R.string.toast_input_right_phone);
            return;
        }

        // Only the event id, name and phone come from the screen. Gender, company, job and remark
        // are sent as empty strings rather than null.
        EventRegistration registration = new EventRegistration();
        registration.eventId = fieldId;
        registration.name = name;
        registration.gender = "";
        registration.mobile = phone;
        registration.company = "";
        registration.job = "";
        registration.remark = "";


        eventService.apply(registration).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx status and a network failure both show the same failure toast and keep
                // the screen open, so the user can retry.
                if (response.isSuccessful()) {
                    ToastUtils.showLong(R.string.toast_apply_success);
                    // Code 9 is the message EventDetailActivity uses to disable its apply button.
                    // It is posted before finish so the detail screen is already updated when the
                    // user returns to it.
                    EventBus.getDefault().post(new Wrappers.ThirdBox(9, null));
                    finish();
                } else {
                    ToastUtils.showLong(R.string.toast_apply_failed);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.showLong(R.string.toast_apply_failed);
            }
        });


    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_apply;
    }
}
