/*
 * Activity that only supplies the activity_publish_rich_post layout id through its getLayoutId
 * override.
 */
package com.bravevia.eth.goodinfo.activity;

import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;

public class PublishRichPostActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_rich_post;
    }
}
