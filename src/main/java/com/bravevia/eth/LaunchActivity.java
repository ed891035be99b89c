/*
 * Launch screen that routes each app start. When the app was opened from a push notification, the
 * notification's custom JSON picks a product screen to open, and the activity then finishes
 * without showing the main screen. Otherwise it starts the statistics service, then on a
 * background thread moves any cookie in the config file into the stored user's token, reruns
 * library setup, prepares the tabs, waits 800 ms and opens MainActivity.
 */
package com.bravevia.eth;

import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.bravevia.eth.base.AppExecutors;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.ui.main.tabs.DynamicTabFragment;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.app_start;
    }

    @Override
    public final void initData() {
        super.initData();
        // Returns the clicked push result when this start came from a notification, else null.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        // Labeled block so a push without push_type can leave the parsing early and still reach
        // finish.
        push:
        if (null != click) {
            try {
                // Malformed JSON or a missing required key throws JSONException, which is printed;
                // the activity still finishes.
                JSONObject jObject = new JSONObject(click.getCustomContent());
                // A push without push_type names no target: the launch goes on to the main screen.
                if (!jObject.has("push_type"))
                    break push;
                int push_type = jObject.getInt("push_type");
                // Types 1 and 4 open the product screen with product_id and user_id; type 2 and
                // any unlisted value open nothing.
                switch (push_type) {
                    case 1:
                        String product_id = jObject.getString("product_id");
                        String item_id = jObject.getString("user_id");
                        ProductActivity.start(this, product_id, item_id);
                        break;
                    case 2:
                        String auction_id = jObject.getString("auction_item_id");
                        String user_id = jObject.getString("user_id");
                        break;
                    case 4:
                        String reply_product_id = jObject.getString("product_id");
                        String reply_comment_id = jObject.getString("comment_id");
                        String reply_user_id = jObject.getString("user_id");
                        ProductActivity.start(this, reply_product_id, reply_user_id);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A push launch ends here, so MainActivity is not started on this path.
            finish();
            return;
        }

        try {
            // A failure to start statistics is only logged and does not stop the launch.
            StatService.startStatService(this,
                    "YOUR_MTA_APP_KEY", "3.3.1");
            Logger.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            String s = e.toString();
            Logger.d("MTA", "MTA初始化失败" + s);
        }
        AppExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (ConfigMigration.isRequired(LaunchActivity.this)) {
                    AppContext inst = ETHApplication.getInstance2();
                    // Reads through the same singleton that the removal below writes back to.
                    String sessionId = (ConfigStore.getInstance(inst)).getProperty2("cookie");
                    if (!TextUtils.isEmpty(sessionId)) {
                        // drop the stored cookie from the config file
                        AppContext context = ETHApplication.getInstance2();
                        String[] keys = {"cookie"};
                        ConfigStore store = ConfigStore.getInstance(context);
                        Properties props = store.loadProperties();
                        for (String key : keys) {
                            props.remove(key);
                        }
                        store.saveProperties(props);
                        UserInfo user = com.bravevia.eth.account.AccountManager.getUser();
                        // The cookie value becomes the user's token, then refreshConfig reruns
                        // initLibraries so the session provider picks up the new token.
                        user.token = sessionId;
                        com.bravevia.eth.account.AccountManager.saveUser(user);
                        ETHApplication.refreshConfig();
                    }
                }
                DynamicTabFragment.prepare();
                try {
                    // Holds the launch screen for 800 ms before the main screen opens; an
                    // interrupt only cuts the wait short.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //这里启动你的主Activity
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                // Finishes from the background thread right after startActivity.
                finish();
            }
        });
    }
}
