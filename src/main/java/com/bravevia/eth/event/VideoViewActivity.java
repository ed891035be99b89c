/*
 * Plays one video by id through the VOD player, authorised by temporary credentials passed in the
 * launch intent. onCreate builds the vidSts source and then requests storage permissions. Only
 * after they are granted does it create the player, set the cache, attach listeners and the
 * network and screen receivers, and call prepareAsync; playback itself starts from onPrepared.
 * Because the player and both receivers exist only after the grant, onStop and onDestroy check
 * them for null. onStop saves the player state for onResume to restore, and onDestroy unregisters
 * the receivers and releases the player.
 */
package com.bravevia.eth.event;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.NetworkMonitor;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.ScreenStateReceiver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoViewActivity extends AppCompatActivity {
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    /**
     * Created only after permissions are granted. Its listener pauses playback when the device
     * switches to mobile data or loses its connection.
     */
    NetworkMonitor networkWatcher = null;
    /**
     * Null until permission is granted; after that it is shared by every listener and lifecycle
     * method.
     */
    AliyunVodPlayer player;//播放器对象
    private RxPermissions permissions;
    /**
     * Built once in onCreate and reused unchanged, both for the first prepare and for the reload
     * after an error.
     */
    AliyunVidSts vidSts;
/**
 * The request emits one combined result, so onNext gets true only when both permissions are
 * granted.
 */
private String[] requiredPermissions = new String[] {
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
};
    /**
     * Player state saved in onStop. It stays null until the first stop, and onResume does nothing
     * while it is null.
     */
    private IAliyunVodPlayer.PlayerState playerState = null;
    /**
     * Set when an error triggers a reload, cleared once a frame is shown again.
     */
    private boolean reloadedAfterError = false;
    /**
     * The player draws into this surface's holder, and orientation changes resize it.
     */
    private SurfaceView surfaceView;
    /**
     * Its listener pauses playback when the screen turns off.
     */
    ScreenStateReceiver networkHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_video_detail);
        surfaceView = (SurfaceView) findViewById(R.id.video_player_surface);
        // The intent must carry a Credentials object under "items", because its fields are read
        // directly below; "id" supplies the video id.
        Credentials credentials = (Credentials) getIntent().getSerializableExtra("items");
        String videoId = getIntent().getStringExtra("id");
        vidSts = new AliyunVidSts();
        vidSts.setVid(videoId);
        vidSts.setAcId(credentials.accessKeyId);
        vidSts.setAkSceret(credentials.accessKeySecret);
        vidSts.setSecurityToken(credentials.securityToken);
         // Permissions are requested here in onCreate, so all player setup is deferred into
         // onNext.
         permissions = new RxPermissions(this);
        permissions
                .request(requiredPermissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // On denial only a toast appears. No player or receivers are created, and
                        // the activity stays open without playback.
                        if(!granted){
                            ToastUtils.showLong(R.string.text_permission_disallowed);
                            return;
                        }
                        // The player is created only on this path and is tied to the surface
                        // before any prepare.
                        player = new AliyunVodPlayer(VideoViewActivity.this);
                        player.setDisplay(surfaceView.getHolder());
//设置缓存时长和存储路径
                        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String mDownloaderPath = sdDir + "/sdcard/Download/";
                        player.setPlayingCache(true, mDownloaderPath, 60 * 60 /*缓存时间*/, 300 /*缓存大小*/);
//设置是否开启循环播放
                        player.setCirclePlay(false);
                        player.setOnCircleStartListener(new IAliyunVodPlayer.OnCircleStartListener() {
                            @Override
                            public void onCircleStart() {

                            }
                        });
                        // Preparation is asynchronous, so start is called here once the source is
                        // ready, both for the first prepare and after an error reload.
                        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                player.start();
                            }
                        });
                        // Clearing the flag on the first frame re-arms the single reload, so an
                        // error after successful playback can trigger another reload.
                        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                            @Override
                            public void onFirstFrameStart() {
                                reloadedAfterError = false;
                            }
                        });
                        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                            @Override
                            public void onError(int i, int i1, String s) {
                                // The player is stopped first so the reload starts from a stopped
                                // player. It then prepares the same vidSts again, with the same
                                // credentials, once until a frame is shown again.
                                if (player != null) {
                                    player.stop();
                                }
                                AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode();
                                ToastUtils.showShort("播放错误");
                                // 出错后重新加载

                                if (!reloadedAfterError) {
                                    reloadedAfterError = true;
                                    player.prepareAsync(vidSts);
                                }
                            }
                        });
                        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {

                            }
                        });
                        player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
                            @Override
                            public void onSeekComplete() {

                            }
                        });
                        player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
                            @Override
                            public void onStopped() {
                            }
                        });
                        player.enableNativeLog();  // 打开SDK日志
                         // Registered below and unregistered in onDestroy.
                         networkWatcher = new NetworkMonitor(VideoViewActivity.this);
                        networkWatcher.listener = new NetworkMonitor.NetworkListener() {
                            @Override
                            public void onNetworkConnected() {
                            }

                            @Override
                            public void onMobileData() {
                                // 4G环境应用的逻辑
                                if (player != null && player.isPlaying()) {
                                 player.pause();
                                    ToastUtils.showLong("网络切换到 4G 已暂停播放");
                                }
                            }

                            @Override
                            public void onNetworkDisconnected() {
                                // 没有网络连接
                                player.pause();
                                ToastUtils.showLong("网络断开，已暂停播放");
                            }
                        };

                        networkWatcher.register();
                        // Screen-off only pauses playback; this listener never resumes it.
                        networkHelper = new ScreenStateReceiver(VideoViewActivity.this);
                        networkHelper.listener = new ScreenStateReceiver.OnScreenOffListener() {
                            @Override
                            public void onScreenOff() {
                                if (player != null && player.isPlaying()) {
                                    player.pause();
                                }
                            }
                        };
                        networkHelper.register();
                        // start is issued from onPrepared once preparation completes.
                        player.prepareAsync(vidSts);// 准备播放器
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the permission request is handled like a denial.
                        ToastUtils.showLong(R.string.text_permission_disallowed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears fullscreen, and landscape sets it except on the listed devices. Any
        // other orientation returns before the surface size is touched.
        if (surfaceView != null) {
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    // 这些机型横屏时不设置全屏标志
                    boolean isStrangePhone = Build.DEVICE.equalsIgnoreCase("mx5")
                            || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                            || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                            || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                            || Build.DEVICE.equalsIgnoreCase("hermes")
                            || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"));
                    if (!isStrangePhone) {
                        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    break;
                default:
                    return;
            }
            // The cast requires the surface to sit in a LinearLayout. Height becomes 200 dp
            // converted to pixels and width -1, which is MATCH_PARENT, the same in both
            // orientations.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams2.height = (int) KeyboardUtil.dpToPx(200.0F);
            layoutParams2.width = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the state saved in onStop: a paused player stays paused and a started one
        // resumes. Any other saved state leaves the player as it is.
        if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
            player.pause();
        } else if (playerState == IAliyunVodPlayer.PlayerState.Started) {
            player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // The state is read before pausing, so onResume sees Started for a video that was
            // playing and resumes it.
            playerState = player.getPlayerState();
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * 处理在退出activity时的操作
     */
    @Override
    public void onDestroy() {
        // Receivers are unregistered first, then the player is stopped and released; it must not
        // be used after release.
        if (networkWatcher != null) {
            networkWatcher.unregister();
        }
        if (networkHelper != null) {
            networkHelper.unregister();
        }
        if (player != null) {
            player.stop();
            player.release();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, and nothing else is done with the result.
        if (resultCode != RESULT_OK) {
            return;
        }
    }
}
