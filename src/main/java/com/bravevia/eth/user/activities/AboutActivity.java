/*
 * Lets the user view and pick a resident city. initWidget posts message 1, and the handler then
 * starts a one-time background thread. That thread reads province.json, parses the provinces and
 * builds cityLists in the same order, then posts message 2 to set dataLoaded. initData separately
 * fetches the user's status and shows its city in the text field. A tap on the city field or the
 * location row opens a province/city picker once dataLoaded is true; before that it shows a
 * waiting toast.
 */
package com.bravevia.eth.user.activities;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.model.profile.UserStats;
import com.bravevia.eth.user.data.ProvinceData;
import com.bravevia.eth.util.AssetFileReader;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.UserService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改常驻城市Activity
 */

public class AboutActivity extends BaseActivity {
	private static String USER_ID_EXTRA = "FIELD_USER_ID";
	UserService userService;
	@BindView(R.id.title_layout)
	CommonTitleBar titleLayout;
	@BindView(R.id.et_return_city)
	EditText etReturnCity;
	@BindView(R.id.ll_return_location)
	LinearLayout llReturnLocation;
	@BindView(R.id.tv_confirm_change)
	TextView tvConfirmChange;

	/**
	 * Filled by the loader thread. Index i here matches cityLists.get(i), which the picker relies
	 * on.
	 */
	private ArrayList<ProvinceData> provinces = new ArrayList<>();
	String selectedCity;
	/**
	 * One list of city names per province, in province order; the picker's second column for
	 * province i comes from element i.
	 */
	ArrayList<ArrayList<String>> cityLists = new ArrayList<>();
	private Thread loadThread;
	/**
	 * Set on the main thread by message 2. The loader posts that message only after provinces and
	 * cityLists are filled, and clicks check this flag before reading either list.
	 */
	private boolean dataLoaded = false;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public final void initWidget() {
		super.initWidget();
		// The message is posted, not handled inline, so loading starts on a later pass of the main
		// loop. The handler field is set at construction, so it already exists here.
		handler.sendEmptyMessage(1);
		userService = ServiceFactory.createUserService();
		titleLayout.setBackgroundResource(R.drawable.shape_gradient);
		titleLayout.getCenterTextView().setText(R.string.text_resident_city);
		titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				AboutActivity.this.onBackPressed();
			}
		});
	}

	@Override
	public final void initData() {
		super.initData();
		userService.getApiUserStatus().enqueue(new Callback<ApiResponse<UserStats>>() {
			@Override
			public void onResponse(Call<ApiResponse<UserStats>> call, Response<ApiResponse<UserStats>> response) {
				// Codes up to 300 count as success. A null data payload leaves the field
				// unchanged.
				if (response!=null&&response.code()<=300){
					UserStats userStats = response.body().data;
					if (userStats==null){
						return;
					}
					etReturnCity.setText(userStats.city);
				}
			}

			@Override
			public void onFailure(Call<ApiResponse<UserStats>> call, Throwable t) {

			}
		});
	}

	/**
	 * Converts each element of the JSON array to ProvinceData with Gson. If parsing throws
	 * partway, the items read so far are returned and message 3 is posted; handleMessage has cases
	 * only for 1 and 2.
	 */
	private ArrayList<ProvinceData> parseProvinces(String provinceJson) {
		ArrayList<ProvinceData> temp = new ArrayList<>();
		try {
			JSONArray provinceArray = new JSONArray(provinceJson);
			Gson gson = new Gson();
			for (int i = 0; i < provinceArray.length(); i++) {
				JSONObject object = provinceArray.optJSONObject(i);
				ProvinceData provinceData = gson.fromJson(object.toString(), ProvinceData.class);
				temp.add(provinceData);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 数据解析错误
			handler.sendEmptyMessage(3);
		}
		return temp;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// The null check stops a repeated message 1 from starting a second loader.
					if (loadThread == null) {
						loadThread = new Thread(new Runnable() {
							@Override
							public void run() {
								AssetFileReader afr = new AssetFileReader();
								ArrayList<ProvinceData> temp = parseProvinces(afr.readAsset(AboutActivity.this, "province.json"));
								provinces = temp;

								// 解析出城市
								for (int i = 0; i < temp.size(); i++) {
									ArrayList<String> cities = new ArrayList<>();
									for (int j = 0; j < temp.get(i).cityList.size(); j++) {
										cities.add(temp.get(i).cityList.get(j).name);
										ArrayList<String> areas = new ArrayList<>();
										if (temp.get(i).cityList.get(j).area == null || temp.get(i).cityList.get(j).area.size() == 0) {
											areas.add("");
										} else {
											for (int k = 0; k < temp.get(i).cityList.get(j).area.size(); k++) {
												areas.add(temp.get(i).cityList.get(j).area.get(k));
											}
										}
									}
									cityLists.add(cities);
								}

								// Posting through the handler moves the dataLoaded update back to
								// the main thread.
								handler.sendEmptyMessage(2);
							}
						});

						loadThread.start();
					}
					break;
				case 2:
					dataLoaded = true;
					break;
			}
		}
	};

	@OnClick({R.id.title_layout, R.id.et_return_city, R.id.ll_return_location, R.id.tv_confirm_change})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_layout:
				break;
			case R.id.et_return_city:
			case R.id.ll_return_location:
				// Before message 2 the lists may still be partly filled, so the picker is not
				// built.
				if (dataLoaded) {
					KeyboardUtil.hideKeyboard(getCurrentFocus());
					OptionsPickerView.Builder builder = new OptionsPickerView.Builder(AboutActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int i, int i1, int i2, View v) {
							// i is the province index and i1 the city index within it. Example:
							// picking the second city of the first province reads
							// cityLists.get(0).get(1).
							selectedCity = cityLists.get(i).get(i1);
							etReturnCity.setText(selectedCity);
						}
					});
					builder.setTitleText("城市选择");
					builder.setTextColorOut(KeyboardUtil.getColor(getResources(), R.color.text_desc_color));
					builder.setTextColorCenter(KeyboardUtil.getColor(getResources(), R.color.main_black));
					builder.setContentTextSize(17);
					builder.setSubmitColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
					builder.setCancelColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
					OptionsPickerView pvOptions = builder.build();
					// Passing null as the third list limits the picker to two columns, province
					// and city.
					pvOptions.setPicker(provinces, cityLists, null);
					pvOptions.show();

				} else {
					Toast.makeText(AboutActivity.this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

}
