/*
 * A single callback that receives a ShareItem.
 */
package com.bravevia.eth.ui.tweet.listener;

import com.bravevia.eth.collect.ShareItem;

public interface TweetListener {

    void onEvent(ShareItem shareItem);
}
