package com.bravevia.eth;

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
        DetailHelper.init(this);
    }


    public static AppContext getInstance2() {
        return instance;
    }

}
