/*
 * Lists study videos page by page and plays one when it is tapped, sending users who are not
 * logged in to the login screen instead. requestData builds the video service on first use from
 * the alternate HTTP client's Retrofit instance. It then enqueues a request for the current cursor
 * with the inherited callback.
 */
package com.bravevia.eth.ui.tweet.fragment;

import android.content.Intent;

import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRefreshFragment;
import com.bravevia.eth.model2.Video;
import com.bravevia.eth.event.VideoPlayerActivity;
import com.bravevia.eth.ui.tweet.adapter.StudyVideoAdapter;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.VideoService;

public class StudyVideoFragment extends BaseRefreshFragment {

    protected VideoService videoService = null;
    /**
     * Cursor of the most recent request, kept in a field after the request is sent.
     */
    String cursor;
    private AliyunOSSService ossService;

    @Override
    public final void onItemClick(Object item, int position) {
        Video video = (Video) item;

        // When not logged in, the login screen opens and the video is not started.
        if (!AccountManager.isLogin()) {
            LoginActivity.start(context);
            return;
        }

        // Only the video's URL goes to the player, as the string extra "video".
        context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("video", video.videoUrl));
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        ossService = ServiceFactory.createAliyunOSSService();
    }

    @Override
    public final void requestData() {
        super.requestData();
        // Kept in a field and empty on refresh. Otherwise it takes the previous page's nextPageToken.
        cursor = refreshing ? "" : pageData.nextPageToken;

        if (videoService == null) {
            // Built straight from the alternate client's Retrofit instead of through
            // ServiceFactory, then reused for later pages.
            videoService = EthHttpClient.getAltInstance().retrofit.create(VideoService.class);
        }

        videoService.getStudyVideo(cursor).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<Video> createAdapter() {
        return new StudyVideoAdapter(getContext());
    }
}
