/*
 * A form for filing a complaint against another user. start passes the user and target ids as
 * extras, and isBundleValid reads them back. initViews binds the views, creates the services,
 * locks the target field to targetId and loads the complaint-type list asynchronously. The type
 * dialog can open only after that list arrives; it writes complainType, and the submit button
 * reads complainType. Submit checks the description and type, posts a Complaint and finishes the
 * screen on a 2xx response.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseInputActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.model2.Complaint;
import com.bravevia.eth.model.ParcelablePair;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.ComplainService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserComplainActivity extends BaseInputActivity {
    /**
     * Read from the FIELD_USER_ID extra; sent as Complaint.toUserId.
     */
    String toUserId;
    /**
     * Read from the FIELD_ID extra; shown in the locked target field and placed in the complaint
     * title.
     */
    String targetId;
    private CommonTitleBar titleBar;
    private EditText complainTarget;
    private LinearLayout complainTypeLayout;
    private TextView starText;
    private TextView labelExplain;
    TextView complainTypeText;
    EditText descriptionEdit;
    /**
     * Key of the chosen complaint type. It stays null until the dialog sets it, and submit refuses
     * to run while it is null or empty.
     */
    String complainType;
    private TextView submitButton;

    ComplainService complainService;

    /**
     * Null until the dictionary request succeeds. It stays null on failure, and the type picker
     * then does nothing when tapped.
     */
    List<ParcelablePair> complainTypes;

    private AuthService authService;

    public static void start(Context context, String toUserId, String targetId) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        // These extra keys must match the ones isBundleValid reads, or both ids arrive as null.
        context.startActivity(builder.putExtra("FIELD_USER_ID", toUserId)
                .putExtra("FIELD_ID", targetId)
                .setClass(UserComplainActivity.class).intent);
    }

    @Override
    public boolean isBundleValid(Bundle savedInstanceState) {
        // Ids are taken before the superclass check, so they are set whatever that check returns.
        toUserId = getIntent().getStringExtra("FIELD_USER_ID");
        targetId = getIntent().getStringExtra("FIELD_ID");
        return super.isBundleValid(savedInstanceState);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (CommonTitleBar) findViewById(R.id.title_layout);

        complainTarget = (EditText) findViewById(R.id.edit_投诉对象);

        complainTypeLayout = (LinearLayout) findViewById(R.id.ll_投诉类型);
        complainTypeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Returns without feedback while the type list is missing or empty.
                if (complainTypes == null || complainTypes.size() == 0) return;
                // Item view ids are the zero-based type keys, read back in the selection callback
                new MaterialDialog.Builder(activity).backgroundColor(getResources().getColor(R.color.white))
                        .itemsColor(getResources().getColor(R.color.black))
                        .itemsIds(Ints.toArray(Lists.transform(complainTypes, new Function<ParcelablePair, Integer>() {
                            @Override
                            public Integer apply(ParcelablePair input) {
                                // Parses the string key, so a non-numeric key throws
                                // NumberFormatException. For example, key "3" gives item id 2.
                                return Integer.valueOf(input.key) - 1;
                            }
                        })))
                        .items(Lists.transform(complainTypes, new Function<ParcelablePair, Object>() {
                            @Override
                            public Object apply(ParcelablePair input) {
                                return input.value;
                            }
                        }))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int position, CharSequence charSequence) {
                                // Uses the item view id (key minus one) as a list index. This
                                // picks the tapped entry only when keys run "1", "2", "3"… in list
                                // order; then keys "1" and "2" give ids 0 and 1, which are indexes
                                // 0 and 1.
                                int selectedIndex = view.getId();
                                ParcelablePair parcelablePair = complainTypes.get(selectedIndex);
                                complainTypeText.setText(parcelablePair.value);
                                // Stores the key, not the label, because the key is what the
                                // server receives.
                                complainType = parcelablePair.key;
                            }
                        })
                        .show();
            }
        });
        starText = (TextView) findViewById(R.id.tv_star);
        labelExplain = (TextView) findViewById(R.id.tv_label_explain);
        complainTypeText = (TextView) findViewById(R.id.tv_投诉类型);

        descriptionEdit = (EditText) findViewById(R.id.edit_更多描述);

        submitButton = (TextView) findViewById(R.id.btn_submit_bottom);

        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The text is trimmed before the check, so a description of only spaces counts as
                // empty. This check runs before the type check, so its message is shown when both
                // are missing.
                if (Strings.isNullOrEmpty(descriptionEdit.getText().toString().trim())) {
                    ToastUtils.showLong("请填写更多描述");
                    return;
                }
                if (Strings.isNullOrEmpty(complainType)) {
                    ToastUtils.showLong("请选择投诉类型");
                    return;
                }
                // The progress dialog opens before the request, and both callbacks close it on
                // every outcome.
                showProgress(getString(R.string.wait_moment));
                Complaint complaint = new Complaint();
                complaint.complainDesc = descriptionEdit.getText().toString().trim();
                complaint.complainType = complainType;
                complaint.toUserId = toUserId;
                // The title is built from targetId only, so it names the target id, not the user
                // id.
                complaint.title = "对" + targetId + "的投诉";
                complainService.complainPost(complaint)
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                dismissProgress();
                                // Retrofit's isSuccessful means a 2xx status. Any other status
                                // keeps the form open so the user can submit again.
                                if (response.isSuccessful()) {
                                    ToastUtils.showLong(R.string.req_msg_success);
                                    finish();
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                dismissProgress();
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });

            }
        });

        // The service is created in this method, so it exists before any tap can reach the submit
        // listener, and before the dictionary request below.
        complainService = EthHttpClient.getAltInstance().retrofit.create(ComplainService.class);
        authService = ServiceFactory.createAuthService();

        // Pre-filled and disabled, so the complaint target is fixed by the caller and the user
        // cannot edit it.
        complainTarget.setText(targetId);
        complainTarget.setEnabled(false);

        titleBar.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        titleBar.getCenterSubTextView().setVisibility(View.GONE);
        titleBar.getCenterTextView().setText("投诉");

        complainService.complainDictList()
                .enqueue(new Callback<ApiResponse<PageResult<ParcelablePair>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<PageResult<ParcelablePair>>> call, Response<ApiResponse<PageResult<ParcelablePair>>> response) {
                        // Types are stored only when the HTTP call succeeds and the response body
                        // reports success. Otherwise complainTypes keeps its previous value.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            complainTypes = response.body().data.items;
                        }
                    }

                    // A network failure is ignored, so complainTypes stays null and the type
                    // picker stays inert.
                    @Override
                    public void onFailure(Call<ApiResponse<PageResult<ParcelablePair>>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void initInputMethod() {
        super.initInputMethod();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_complain;
    }
}
