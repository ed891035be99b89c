/*
 * Lets the user create or edit a postal address and save it through the address service. initData
 * reads the "classify" extra and sets the title. For new addresses it may also prefill the phone,
 * and it posts message 1 so the handler starts one background thread that reads province.json and
 * fills the province, city and district lists. loadData then fills the form from an "address"
 * extra for classify 1 or 3. The region picker opens only after the thread's PARSE_DATA_FINISH
 * message sets dataParsed, and confirmChange copies the picked names, the receiver, the phone and
 * the detail into a new Address. A successful save posts an EventBus event and leaves the screen.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model.profile.PhoneLoginRequest;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.notice.NoticeBean;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.bravevia.eth.user.data.ProvinceData;
import com.bravevia.eth.util.AssetFileReader;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.AddressService;
import com.bravevia.web.sdk.base.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

/**
 * classify picks the mode: 0 and 2 start from an empty form and fetch the user's phone, while 1
 * and 3 edit the Address passed in. Any other value, including the -1 default, leaves the title
 * empty and makes confirmChange skip the save.
 */
public class AddressEditActivity extends BaseBackActivity {

    private String returnAddressId;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.et_return_receiver)
    EditText etReturnReceiver;
    @BindView(R.id.et_return_phone)
    EditText etReturnPhone;
    @BindView(R.id.et_return_location)
    EditText etReturnLocation;
    @BindView(R.id.ll_return_location)
    LinearLayout llReturnLocation;
    @BindView(R.id.tv_return_address_detail)
    TextView tvReturnAddressDetail;
    @BindView(R.id.et_return_address)
    EditText etReturnAddress;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;
    private Thread parseThread;
    protected static final int PARSE_DATA_FINISH = 2;
    int classify = -1;
    /**
     * Created with no Looper argument while the activity is being constructed, so handleMessage
     * runs on the main thread; that is where dataParsed is set after the worker thread reports
     * back.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The null check makes a repeated message 1 start the parse only once per
                    // activity.
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AssetFileReader parser = new AssetFileReader();
                                // The asset is read on this worker thread, so file reading and
                                // JSON decoding stay off the UI thread.
                                String province = parser.readAsset(AddressEditActivity.this, "province.json");
                                ArrayList<ProvinceData> provinces = parseProvinces(province);
                                AddressEditActivity.this.provinces = provinces;
                                // cities and districts are built in step with provinces:
                                // cities.get(i) holds the city names of provinces.get(i), and
                                // districts.get(i).get(j) holds the district names of the j-th of
                                // those cities.
                                for (int i = 0; i < provinces.size(); i++) {
                                    ArrayList<String> cities = new ArrayList<>();
                                    ArrayList<ArrayList<String>> districts1 = new ArrayList<>();
                                    for (int j = 0; j < provinces.get(i).cityList.size(); j++) {
                                        cities.add(provinces.get(i).cityList.get(j).name);
                                        ArrayList<String> districts = new ArrayList<>(); // 该城市的所有地区列表
                                        // A city with no area list still gets one entry, so the
                                        // picker's third column has an index 0 and
                                        // districts.get(i).get(j).get(0) in onOptionsSelect
                                        // exists.
                                        if (provinces.get(i).cityList.get(j).area == null || provinces.get(i).cityList.get(j).area.size() == 0) {
                                            districts.add(""); // 添加一个空字符串进去
                                        } else {
                                            for (int k = 0; k < provinces.get(i).cityList.get(j).area.size(); k++) {
                                                districts.add(provinces.get(i).cityList.get(j).area.get(k));
                                            }
                                        }
                                        districts1.add(districts);
                                    }
                                    AddressEditActivity.this.cities.add(cities);
                                    AddressEditActivity.this.districts.add(districts1);
                                }
                                // Sent only after every list is filled, so dataParsed becomes true
                                // only when the picker data is complete.
                                AddressEditActivity.this.handler.sendEmptyMessage(PARSE_DATA_FINISH);
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case PARSE_DATA_FINISH:
                    dataParsed = true;
                    break;
            }
        }
    };

    private UserService userService;

    /**
     * Decodes a JSON array of province objects one element at a time with Gson. A malformed string
     * throws in the JSONArray constructor and yields an empty list. Any exception returns the
     * provinces decoded so far and sends message 3 to the handler.
     */
    private ArrayList<ProvinceData> parseProvinces(String json) {
        ArrayList<ProvinceData> provinces = new ArrayList<>();
        try {
            JSONArray provinceArr = new JSONArray(json);
            ProvinceData province;
            Gson gson = new Gson();
            for (int i = 0; i < provinceArr.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the toString
                // call then throws and the loop ends through the catch.
                province = gson.fromJson(provinceArr.optJSONObject(i).toString(), ProvinceData.class);
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinces;
    }

    /**
     * Starts the screen with only a classify extra; for 1 or 3 loadData then finds no address and
     * fetches the user's phone instead.
     */
    public static void startWithClassify(Context context, int classify) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AddressEditActivity.class)
                .putExtra("classify", classify)
                .intent);
    }

    /**
     * Used for classify 1 or 3. loadData reads the "address" extra only for those two
     * values.
     */
    public static void startWithAddress(Context context, int classify, Address address) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AddressEditActivity.class)
                .putExtra("classify", classify)
                .putExtra("address", address)
                .intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_return_address;
    }

    AddressService addressService;
    Address address;

    /**
     * This must run before loadData, which reads the classify set here. Message 1 starts the
     * province parse before the title is set.
     */
    @Override
    public final void initData() {
        super.initData();
        addressService = ServiceFactory.createAddressService();
        userService = ServiceFactory.createUserService();
        handler.sendEmptyMessage(1);
        classify = getIntent().getIntExtra("classify", -1);
        String title = "";
        switch (classify) {
            case 0:
                title = getString(R.string.title_create_return_address);
                loadUserPhone();
                break;
            case 1:
                title = getString(R.string.title_modify_return_address);
                break;
            case 2:
                title = getString(R.string.title_create_receive_address);
                loadUserPhone();
                break;
            case 3:
                title = getString(R.string.address_edit_title);
                break;
        }
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        tvNumber.setText(getString(R.string.return_address_num, 0, 60));
    }

    /**
     * Retrofit delivers onResponse on the main thread on Android, so the EditText is set directly.
     * nullToEmpty covers a null phone, and the empty catch absorbs a null body. Failures and error
     * responses leave the field as it was.
     */
    private void loadUserPhone() {
        userService.userPhone().enqueue(new retrofit2.Callback<PhoneLoginRequest>() {
            @Override
            public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                if (response.isSuccessful()) {
                    try {
                        PhoneLoginRequest phoneLoginRequest = response.body();
                        etReturnPhone.setText(Strings.nullToEmpty(phoneLoginRequest.phone));
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {

            }
        });
    }

    @Override
    public final void loadData() {
        try {
            super.loadData();
            // Edit modes fill the form from the "address" extra; without that extra the phone is
            // fetched as it is for new addresses.
            if (classify == 3 || classify == 1) {
                address = (Address) getIntent().getSerializableExtra("address");
                if (address != null) {
                    etReturnReceiver.setText(address.username);
                    // Moves the cursor to the end of the receiver name. A null username throws
                    // here, and the outer catch logs it, leaving the later fields unfilled.
                    etReturnReceiver.setSelection(address.username.length());
                    etReturnPhone.setText(address.mobile);
                    etReturnAddress.setText(address.address);
                    etReturnLocation.setText(address.provinceName +
                            address.cityName +
                            address.districtName);
                    // Saving without picking the region again keeps the address's region.
                    province = address.provinceName;
                    city = address.cityName;
                    district = address.districtName;
                } else {
                    userService.userPhone().enqueue(new retrofit2.Callback<PhoneLoginRequest>() {
                        @Override
                        public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                            if (response.isSuccessful()) {
                                PhoneLoginRequest phoneLoginRequest = response.body();
                                etReturnPhone.setText(phoneLoginRequest.phone);
                            }
                        }

                        @Override
                        public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    /**
     * Stores the "bundle_key_id" argument before handing the bundle to the base class.
     */
    @Override
    public final boolean readArguments(Bundle arguments) {
        returnAddressId = arguments.getString("bundle_key_id");
        return super.readArguments(arguments);
    }

    /**
     * With no current notice nothing happens; a positive fans count shows a badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        NoticeBean notice = NoticeManager.getNotice();
        if (notice == null) {
            return;
        }
        if (notice.fans > 0) {
            NoticeManager.showBadge(this, 4096);
        }
    }

    /**
     * Opens a three-column province, city and district picker after hiding the keyboard; before
     * the parse finishes it only shows a toast.
     */
    @OnClick(R.id.et_return_location)
    void et_return_location() {
        if (dataParsed) {
            KeyboardUtil.hideKeyboard(getCurrentFocus());

            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The picker was given these same lists, so options1 indexes provinces and
                    // cities, options2 the city within that province, and options3 the district. A
                    // pick sets county, town and village to empty strings, which confirmChange
                    // sends as the ids.
                    province = provinces.get(options1).name;
                    county = "";
                    city = cities.get(options1).get(options2);
                    town = "";
                    district = districts.get(options1).get(options2).get(options3);
                    village = "";

                    // Names are joined without separators, so province "A", city "B" and district
                    // "C" show as "ABC"; a city with no areas adds its empty placeholder entry.
                    String address = provinces.get(options1).name + cities.get(options1).get(options2)
                            + districts.get(options1).get(options2).get(options3);

                    etReturnLocation.setText(address);
                }
            });
            builder.setTitleText("地区选择");
            builder.setTextColorOut(KeyboardUtil.getColor(getResources(), R.color.text_desc_color));
            builder.setTextColorCenter(KeyboardUtil.getColor(getResources(), R.color.main_black));
            builder.setContentTextSize(17);
            builder.setSubmitColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
            builder.setCancelColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
            OptionsPickerView pickerView = builder.build();
            pickerView.setPicker(provinces, cities, districts);
            pickerView.show();
        } else {
            Toast.makeText(this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
        }
    }

    // 解析后的省、市、区数据
    ArrayList<ProvinceData> provinces = new ArrayList<>();

    ArrayList<ArrayList<String>> cities = new ArrayList<>();

    ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * confirmChange reads these: the three names go in as region names, and county, town and
     * village go in as the region ids.
     */
    String province, county, city, town, district, village;

    /**
     * Written only by the handler on the main thread and read by the click handler on the same
     * thread.
     */
    private boolean dataParsed = false;

    @OnClick(R.id.tv_confirm_change)
    void confirmChange() {
        String username = etReturnReceiver.getText().toString().trim();
        String mobile = etReturnPhone.getText().toString().trim();
        String addressStr = etReturnLocation.getText().toString().trim();
        String addressDetail = etReturnAddress.getText().toString().trim();
        // Accepts digits with an optional parenthesised prefix in ASCII or full-width brackets, or
        // digit groups joined by hyphens: "(010)12345678" and "138-0000-0000" pass, "abc" fails.
        // Because the final \d+ needs at least one digit, an empty phone fails here and shows the
        // toast.
        boolean isPhone =mobile!=null&& mobile.matches("(([\\(（]\\d+[\\)）])?|(\\d+[-－]?)*)\\d+");

        if (!isPhone) {
            ToastUtils.showLong(R.string.toast_input_right_phone);
            return;
        }
        // Any other empty field returns silently, with no message.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(addressStr)
                || TextUtils.isEmpty(addressDetail)) {
            return;
        }
        // Cases 0 to 3 share one path; any other classify skips the save.
        switch (classify) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Keeps the edited address's default flag; a new address or a null flag gives
                // false.
                boolean isDefault = address == null || address.isDefault == null ? false :
                        address.isDefault;
                Address newAddress = Address.builder()
                        .setAddress(addressDetail)
                        .setUsername(username)
                        .setProvinceId(county)
                        .setProvinceName(province)
                        .setCityId(town)
                        .setCityName(city)
                        .setDistrictId(village)
                        .setDistrictName(district)
                        .setMobile(mobile)
                        .setIsDefault(isDefault)
                        .build();
                // When editing, the new object carries the old id, so the request names the same
                // address.
                if (address != null) {
                    newAddress.id = address.id;
                }
                // A successful response posts the SecondBox event and then closes the screen; an
                // error response or failure leaves the screen open with no message.
                addressService.add(newAddress).enqueue(new retrofit2.Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            EventBus.getDefault().post(new Wrappers.SecondBox(2, null));
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
                break;
        }
    }
}
