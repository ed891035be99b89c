/*
 * Plays a single video from the URL in the "video" extra with the Aliyun VOD player, starting as
 * soon as preparation completes. The player is created before the surface callback is added, so
 * the callbacks can hand it the surface, keep the screen on and detach the surface when it is
 * destroyed. onDestroy stops, releases and clears the player.
 */
package com.bravevia.eth.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bravevia.eth.R;

public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        player = new AliyunVodPlayer(this);
        SurfaceView sv = (SurfaceView) findViewById(R.id.video_player_surface);
        sv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setKeepScreenOn(true);
                if (null != player) {
                    player.setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (null != player) {
                    player.surfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (null != player) {
                    player.setSurface(null);
                }
            }
        });

        String videoUrl = getIntent().getStringExtra("video");
        // Null and empty both count; the activity finishes before any source is prepared, while
        // the already-created player is still released in onDestroy.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(videoUrl);
        AliyunLocalSource aliyunLocalSource = asb.build();
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                player.start();
            }
        });
        player.prepareAsync(aliyunLocalSource);
    }

    @Override
    protected void onDestroy() {
        // Clearing the field makes surface callbacks that arrive after teardown skip the released
        // player.
        if (null != player) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    AliyunVodPlayer player;
}
