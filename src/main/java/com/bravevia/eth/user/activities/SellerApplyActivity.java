/*
 * Screen where a user applies to become a seller by entering a nickname and a return city. At
 * start the handler's message 1 has province.json read from assets on a background thread into
 * province and city lists for the city picker. Message 2 then marks that data ready, and until
 * then the picker refuses to open. loadData asks the user service for the current seller state. An
 * existing seller or a pending application gets a dialog that closes the screen; otherwise the
 * fields are pre-filled. Confirm sends the nickname and city and, on success, marks the stored
 * user as having applied.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.model.profile.SellerInfo;
import com.bravevia.eth.user.data.ProvinceData;
import com.bravevia.eth.util.AssetFileReader;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.UserService;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerApplyActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.et_return_city)
    EditText etReturnCity;
    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    private String nickname;

    UserService userService;

    /**
     * The parse thread fills both lists. cities.get(i) holds the city names of provinces.get(i),
     * and the picker relies on that parallel order.
     */
    private ArrayList<ProvinceData> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * Set on the main thread by message 2 after both lists are built; the picker reads the lists
     * only when this is true.
     */
    private boolean dataReady = false;
    /**
     * Non-null once parsing has started, so a repeated message 1 starts no second thread.
     */
    private Thread parseThread;

    private static String userIdField = "FIELD_USER_ID";
    private Context activityContext;

    /**
     * Holds the city from the last picker choice, and at confirm time the text of etReturnCity.
     */
    String selectedCity;

    /**
     * userService is created here and used by loadData and the confirm handler, so both rely on
     * initViews having run first.
     */
    @Override
    public final void initViews() {
        super.initViews();

        activityContext = this;

        // Only queued here: the handler processes the message after initViews returns, on a later
        // turn of the main loop.
        handler.sendEmptyMessage(1);

        userService = ServiceFactory.createUserService();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_apply_crafts);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Handles messages on the thread that created it; the parse thread posts message 2 here so
     * dataReady is set on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (parseThread == null) {
                        // Reads and parses the asset off the main thread, then builds one list of
                        // city names per province.
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final String provinceData = new AssetFileReader().readAsset
                                        (SellerApplyActivity.this, "province.json");
                                ArrayList<ProvinceData> result = parseProvinces(provinceData);
                                // provinces is replaced as a whole while cities is appended to, so
                                // each province index matches the index of its city list.
                                provinces = result;
                                for (int i = 0; i < result.size(); i++) {
                                    ArrayList<String> c = new ArrayList<>();
                                    for (int j = 0; j < result.get(i).cityList.size(); j++) {
                                        String cityName = result.get(i).cityList.get(j).name;
                                        c.add(cityName);
                                        ArrayList<String> d = new ArrayList<>();
                                        if (result.get(i).cityList.get(j).area == null || result.get(i).cityList.get(j).area.size() == 0) {
                                            d.add("");
                                        } else {
                                            for (int k = 0; k < result.get(i).cityList.get(j).area.size(); k++) {
                                                d.add(result.get(i).cityList.get(j).area.get(k));
                                            }
                                        }
                                    }
                                    cities.add(c);
                                }
                                // parseProvinces returns whatever it parsed before any error, so
                                // message 2 can mark short or empty lists as ready.
                                handler.sendEmptyMessage(2);
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case 2:
                    dataReady = true;
                    break;
            }
        }
    };

    /**
     * Converts each element of a JSON array into a ProvinceData with Gson. Any exception, such as
     * malformed JSON or an element that is not an object, stops the loop, and the list parsed so
     * far is returned.
     */
    private ArrayList<ProvinceData> parseProvinces(String json) {
        ArrayList<ProvinceData> result = new ArrayList<ProvinceData>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            ProvinceData p;
            for (int i = 0; i < data.length(); i++) {
                p = gson.fromJson(data.optJSONObject(i).toString(), ProvinceData.class);
                result.add(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return result;
    }

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(SellerApplyActivity.class).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_seller;
    }

    @Override
    public final void loadData() {
        super.loadData();
        // The no-argument applySeller asks for the current seller state as a SellerInfo; the
        // confirm button uses the overload that sends one.
        userService.applySeller().enqueue(new Callback<SellerInfo>() {
            @Override
            public void onResponse(Call<SellerInfo> call, Response<SellerInfo> response) {
                // A failed HTTP status and an empty body both end in the same failure toast and
                // leave the fields empty.
                if (!response.isSuccessful()) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                    return;
                }
                final SellerInfo body = response.body();
                if (body == null) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                    return;
                }
                // A screen left before the answer gets no dialog.
                if (isFinishing()) {
                    return;
                }
                // seller is checked before applying, so if both are true the first dialog wins.
                // Neither dialog can be cancelled; its only button closes the screen.
                if (body.seller) {
                    DialogUtils2.createDialog(activityContext, R.string.dialog_title, R.string.apply_man_ok)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                } else if (body.applying) {
                    DialogUtils2.createDialog(activityContext, R.string.dialog_title, R.string.apply_man_waiting)
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                } else {
                    // Only a user who is neither seller nor applying gets the fields pre-filled
                    // from the response.
                    etReturnCity.setText(body.city);
                    etNickname.setText(body.username);
                }
            }

            @Override
            public void onFailure(Call<SellerInfo> call, Throwable t) {
            }
        });
    }

    /**
     * title_layout is listed here but its case does nothing.
     */
    @OnClick({R.id.et_return_city, R.id.tv_confirm_change,
            R.id.ll_return_location, R.id.title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout: {
                break;
            }
            case R.id.tv_confirm_change: {
                // The request takes the current text of both fields, so a typed or pre-filled city
                // is sent as it stands; empty fields are not checked here.
                final SellerInfo sellerInfo = new SellerInfo();
                nickname = etNickname.getText().toString();
                selectedCity = etReturnCity.getText().toString();
                sellerInfo.city = selectedCity;
                sellerInfo.username = nickname;
                userService.applySeller(sellerInfo).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The flag is set on the stored user and saved before the screen
                            // closes, so it persists beyond this activity.
                            AccountManager.getUser().sellerApplied = true;
                            AccountManager.saveUser(AccountManager.getUser());
                            ToastUtils.showLong(R.string.apply_man_ok);
                            finish();
                        } else {
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
                break;
            }
            case R.id.ll_return_location:
            case R.id.et_return_city: {

                // The picker needs both lists complete; before message 2 arrives, a toast asks the
                // user to wait instead.
                if (dataReady) {
                    // Hide keyboard
                    KeyboardUtil.hideKeyboard(this.getCurrentFocus());

                    //选项选择器
                    OptionsPickerView.Builder addressOptions =
                            new OptionsPickerView.Builder(SellerApplyActivity.this,
                                    new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                            // options1 indexes the province and options2 a city
                                            // within it; options3 is unused because no third
                                            // column is given.
                                            selectedCity = cities.get(options1).get(options2);
                                            etReturnCity.setText(selectedCity);
                                        }
                                    });
                    addressOptions.setTitleText("城市选择");
                    addressOptions.setTextColorOut(
                            KeyboardUtil.getColor(getResources(), R.color.text_desc_color));
                    addressOptions.setTextColorCenter(
                            KeyboardUtil.getColor(getResources(), R.color.main_black));
                    addressOptions.setContentTextSize(17);
                    addressOptions.setSubmitColor(
                            KeyboardUtil.getColor(getResources(), R.color.main_green));
                    addressOptions.setCancelColor(
                            KeyboardUtil.getColor(getResources(), R.color.main_green));

                    final OptionsPickerView pvOptions = addressOptions.build();
                    // Two linked columns: provinces in the first, the matching city list in the
                    // second, and null for a third level.
                    pvOptions.setPicker(provinces, cities, null);
                    pvOptions.show();

                } else {
                    Toast.makeText(this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
    }
}
