/*
 * An activity extending BackActivity whose getLayoutId returns 0.
 */
package com.bravevia.eth.ui.tweet.pub;

import com.bravevia.eth.base.activities.BackActivity;

public class PubTweetActivity extends BackActivity {
    @Override
    public final int getLayoutId() {
        return 0;
    }
}
