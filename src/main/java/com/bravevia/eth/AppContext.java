package com.bravevia.eth;

import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.base.BaseApplication;
import com.bravevia.eth.ui.detail.helper.DetailHelper;

public class AppContext extends BaseApplication {

    static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before DetailHelper.init, so getInstance2 is already non-null while that call
        // runs.
        instance = this;
        // Both Retrofit clients talk to the one server named in config.xml; set before any is made.
        EthHttpClient.baseUrl = getString(R.string.server_base_url);
        EthHttpClient.altBaseUrl = EthHttpClient.baseUrl;
        DetailHelper.init(this);
    }


    public static AppContext getInstance2() {
        return instance;
    }

}
