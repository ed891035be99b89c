/*
 * Lets the signed-in user edit their nickname and home city in one form and submit both together.
 * During setup, a main-thread Handler starts one background thread that reads the province.json
 * asset and parses it into provinces. That thread also fills cities with one list of city names
 * per province, then posts back to mark the data ready. The city field and its row open a
 * two-level province and city picker only once that flag is set, and the picked name is written
 * into the text field. Confirm reads both fields, sends the nickname and then the city, and
 * updates the stored account and closes the screen only when both calls succeed.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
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
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.profile.UserInfo;
import com.bravevia.eth.user.data.ProvinceData;
import com.bravevia.eth.util.AssetFileReader;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyProfileActivity extends BaseActivity {
    private static String userIdKey = "FIELD_USER_ID";
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.et_return_city)
    EditText etReturnCity;
    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    UserService userService;
    private String nickname;
    private Context context;
    String city;
    private Thread loadThread;
    /**
     * Filled by the loader thread. Index i here matches index i of cities, which the picker relies
     * on when it maps its first column.
     */
    private ArrayList<ProvinceData> provinces = new ArrayList<>();
    /**
     * Set to true on the main thread by message 2 once the loader finishes. The picker will not
     * open until then.
     */
    private boolean dataParsed = false;
    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there. Message 1 starts loading and message 2 marks it done.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A second message 1 finds the thread already set and does nothing, so the
                    // asset is parsed at most once per activity instance.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                // Runs off the main thread. parseProvinces returns an empty or
                                // partial list when the JSON is bad, and the loops below then
                                // simply cover fewer provinces.
                                ArrayList<ProvinceData> provinceLists = parseProvinces(new AssetFileReader().readAsset(ModifyProfileActivity.this, "province.json"));
                                provinces = provinceLists;
                                //选项1
                                for (int i = 0; i < provinceLists.size(); i++) {//遍历省份
                                    ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                                    for (int c = 0; c < provinceLists.get(i).cityList.size(); c++) {//遍历该省份的所有城市
                                        // Only the city name goes into the list that feeds the
                                        // picker's second column.
                                        cityList.add(provinceLists.get(i).cityList.get(c).name);
                                        //选项3
                                        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                                        if (provinceLists.get(i).cityList.get(c).area == null
                                                || provinceLists.get(i).cityList.get(c).area.size() == 0) {
                                            city_AreaList.add("");
                                        } else {
                                            for (int d = 0; d < provinceLists.get(i).cityList.get(c).area.size(); d++) {//该城市所有地区
                                                city_AreaList.add(provinceLists.get(i).cityList.get(c).area.get(d));
                                            }
                                        }
                                    }
                                    // Appended in province order, so cities.get(i) holds the names
                                    // for provinces.get(i). For example, a first province with
                                    // cities A and B gives cities.get(0) = [A, B].
                                    cities.add(cityList);
                                }
                                // Completion is handed back through the handler, so dataParsed is
                                // written on the main thread and not from this worker.
                                handler.sendEmptyMessage(2);
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataParsed = true;
                    break;
            }
        }
    };
    /**
     * Declared after the handler but still initialised during construction, before any message can
     * be handled, so the loader never finds it null.
     */
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_profile;
    }

    /**
     * Starts this screen from any Context through IntentBuilder, which carries the context and the
     * target class.
     */
    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(ModifyProfileActivity.class).intent);
    }

    @Override
    public final void initView() {
        super.initView();
        context = this;
        // Starts the province load as part of view setup, so parsing overlaps with the rest of
        // setup and with user input.
        handler.sendEmptyMessage(1);
        userService = ServiceFactory.createUserService();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.actionbar_title_my_information);
        // The title bar's left view acts as back. The debouncing listener drops rapid repeat taps.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @OnClick({R.id.et_return_city, R.id.tv_confirm_change, R.id.title_layout, R.id.ll_return_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_return_city:
            case R.id.ll_return_location:
                // Before parsing finishes, the picker is not built and only a toast is shown.
                if (dataParsed) {
                    // Hides the soft keyboard from the focused view so it does not cover the
                    // picker.
                    KeyboardUtil.hideKeyboard(getCurrentFocus());
                    //条件选择器
                    OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public final void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The picker reports indexes, which are mapped back through cities.
                            // For example, options1 = 0 and option2 = 1 with cities.get(0) = [A,
                            // B] yields B. options3 is ignored because no third column is set.
                            city = cities.get(options1).get(option2);
                            etReturnCity.setText(city);
                        }
                    });
                    builder.setTitleText("城市选择");
                    builder.setTextColorOut(KeyboardUtil.getColor(getResources(), R.color.text_desc_color));
                    builder.setTextColorCenter(KeyboardUtil.getColor(getResources(), R.color.main_black));
                    builder.setContentTextSize(17);
                    builder.setSubmitColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
                    builder.setCancelColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
                    OptionsPickerView pvOptions = builder.build();
                    // provinces fills the first column and cities the second; null leaves out a
                    // third level.
                    pvOptions.setPicker(provinces, cities, null);
                    pvOptions.show();
                } else {
                    Toast.makeText(this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }
                break;
            // Taps on the title bar itself are bound to this method but do nothing.
            case R.id.title_layout:
                break;
            case R.id.tv_confirm_change:
                UserInfo userInfo = new UserInfo();
                nickname = etNickname.getText().toString();
                // Whatever is in the city field is sent, whether picked or typed, and either field
                // may be empty.
                city = etReturnCity.getText().toString();
                userInfo.city = city;
                userInfo.username = nickname;
                saveProfile(userInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 昵称和城市分别提交，都成功后更新本地用户、通知个人页刷新并返回
     */
    private void saveProfile(final UserInfo profile) {
        // The city request is sent only from inside the nickname success branch, so the two
        // updates run in order and a nickname failure stops before the city is touched.
        userService.nickname(profile.username).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                    return;
                }
                // If this call fails after the nickname call succeeded, the server keeps the new
                // nickname while the stored account keeps its old name and city, and the screen
                // stays open.
                userService.city(profile.city).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!response.isSuccessful()) {
                            ToastUtils.showLong(R.string.req_msg_failed);
                            return;
                        }
                        // The local account copy is changed only after both server calls report
                        // success.
                        com.bravevia.eth.bean.UserInfo user = AccountManager.getUser();
                        user.setName(profile.username);
                        user.location.city = profile.city;
                        AccountManager.saveUser(user);
                        // Posted after saving, so any subscriber that reads AccountManager on this
                        // event sees the new name and city.
                        EventBus.getDefault().post(new Wrappers.SecondBox(27));
                        finish();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    /**
     * Parses the asset text as a JSON array and maps each element to ProvinceData with Gson. Any
     * exception ends the loop: non-array input, or a non-object element for which optJSONObject
     * gives null. The provinces added before the failure are still returned, and a failure on the
     * first step returns an empty list.
     */
    private ArrayList<ProvinceData> parseProvinces(String provinceJSON) {
        ArrayList<ProvinceData> provinceLists = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(provinceJSON);
            Gson gson = new Gson();
            for (int i = 0; i < provinceArray.length(); i++) {
                ProvinceData provinceList = gson.fromJson(provinceArray.optJSONObject(i).toString(), ProvinceData.class);
                provinceLists.add(provinceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinceLists;
    }
}
