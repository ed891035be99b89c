/*
 * Plays one video with the Aliyun VOD player, identified by an id and STS credentials taken from
 * the starting Intent. initViews wires the play and stop buttons and the surface to the player and
 * builds the vid source, then asks for storage permissions. Only once they are granted does it
 * create the player, register its listeners and the network and screen-off receivers, and issue
 * the first prepareAsync. Three flags shared by the button handlers and player listeners decide
 * whether play re-prepares, whether a prepared player starts by itself, and whether an error is
 * retried. onStop saves the player state, onResume acts on it, and onDestroy unregisters and
 * releases everything.
 */
package com.bravevia.eth.event;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.NetworkMonitor;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.ScreenStateReceiver;
import com.bravevia.web.sdk.base.AliyunOSSService;

/**
 * 学习 -- 视频详情
 */

public class StudyVideoActivity extends BaseActivity {

    /**
     * Filled in by StudyVideoActivity_ViewBinding, not by findViewById; the layout must contain
     * this id or binding throws.
     */
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @Override
    public final void initViews() {
        super.initViews();

        aliyunOSSService = ServiceFactory.createAliyunOSSService();
        sfv = findViewById(R.id.player);
        playButton = findViewById(R.id.btnPlay);
        // After a user stop the player has to be prepared again, so play sets startWhenPrepared
        // and onPrepared starts playback once preparation ends; otherwise the player is already
        // prepared and start is called directly.
        playButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The surface is shown again here because the stop handler hides it.
                sfv.setVisibility(View.VISIBLE);
                if (stoppedByUser) {
                    stoppedByUser = false;
                    startWhenPrepared = true;
                    player.prepareAsync(vidSts);
                } else {
                    player.start();
                }
            }
        });

        stopButton = findViewById(R.id.btnStop);
        stopButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Setting stoppedByUser makes the next play tap re-prepare vidSts instead of
                // calling start on a stopped player.
                player.stop();
                stoppedByUser = true;
                sfv.setVisibility(View.GONE);
            }
        });
        // Hands the holder to the player once the surface exists and forwards size changes;
        // nothing is done when the surface is destroyed.
        sfv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_exhibition_details);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // The starting Intent must carry a Credentials object under "items" and the video id under
        // "id"; these four values form the source that every later prepareAsync uses.
        Credentials items = (Credentials) getIntent().getSerializableExtra("items");
        String id = getIntent().getStringExtra("id");
        vidSts = new AliyunVidSts();
        vidSts.setVid(id);
        vidSts.setAcId(items.accessKeyId);
        vidSts.setAkSceret(items.accessKeySecret);
        vidSts.setSecurityToken(items.securityToken);

        rxPermissions = new RxPermissions(this);
        // The untyped Observer receives the permission result in onNext as an Object, which is
        // cast to boolean there.
        rxPermissions.request(storagePermissions)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object integer) {
                        // False means the request was not fully granted; a toast is shown and no
                        // player, network monitor or screen receiver is created.
                        if (!(boolean) integer) {
                            ToastUtils.showLong(R.string.text_permission_disallowed);
                            return;
                        }

                        //新建播放器
                        player = new AliyunVodPlayer(StudyVideoActivity.this);

                        //开启缓存
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sdcard/Download/";
                        // Enables the player's playing cache in a directory built from the
                        // external storage root, with the two numeric limits passed as written.
                        player.setPlayingCache(true, path, 60 * 60, 300);

                        //播放器事件监听
                        //循环播放开始
                        player.setCirclePlay(false);
                        player.setOnCircleStartListener(new IAliyunVodPlayer.OnCircleStartListener() {
                            @Override
                            public void onCircleStart() {
                            }
                        });

                        // Shows the surface and both buttons and clears retriedAfterError so a
                        // later error may retry again. The first preparation leaves
                        // startWhenPrepared false, so the video waits for a play tap, which then
                        // calls start; only a play tap after stop sets the flag and starts
                        // playback here.
                        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                sfv.setVisibility(View.VISIBLE);
                                playButton.setVisibility(View.VISIBLE);
                                stopButton.setVisibility(View.VISIBLE);
                                retriedAfterError = false;
                                if (startWhenPrepared) {
                                    startWhenPrepared = false;
                                    player.start();
                                }
                            }
                        });

                        //第一帧显示
                        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                            @Override
                            public void onFirstFrameStart() {
                            }
                        });

                        // Stops the player, shows a toast and re-prepares vidSts once;
                        // retriedAfterError stays true until the next successful onPrepared, so a
                        // second error in a row gets no retry.
                        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                            @Override
                            public void onError(int code, int extra, String msg) {
                                if (player != null) {
                                    player.stop();
                                }
                                code = AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode();
                                ToastUtils.showShort("播放错误");
                                //播放器重试机制：出错后重试上次正在播放的资源
                                if (!retriedAfterError) {
                                    retriedAfterError = true;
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
                        player.enableNativeLog();

                        //3g/4g网络切换提示
                        networkMonitor = new NetworkMonitor(StudyVideoActivity.this);
                        // Mobile data pauses only while playing; a disconnect pauses
                        // unconditionally; reconnecting does nothing, so playback stays paused
                        // until play is tapped.
                        networkMonitor.listener = new NetworkMonitor.NetworkListener() {
                            @Override
                            public void onMobileData() {
                                if (player != null && player.isPlaying()) {
                                    player.pause();
                                    ToastUtils.showLong("网络切换到 4G 已暂停播放");
                                }
                            }

                            @Override
                            public void onNetworkDisconnected() {
                                player.pause();
                                ToastUtils.showLong("网络断开，已暂停播放");
                            }

                            @Override
                            public void onNetworkConnected() {
                            }
                        };
                        networkMonitor.register();

                        //屏幕锁屏处理
                        networkTipDialog = new ScreenStateReceiver(StudyVideoActivity.this);
                        // Turning the screen off pauses playback only if the player is playing.
                        networkTipDialog.listener = new ScreenStateReceiver.OnScreenOffListener() {
                            @Override
                            public void onScreenOff() {
                                // 灭屏后，暂停播放
                                if (player != null && player.isPlaying()) {
                                    player.pause();
                                }
                            }
                        };
                        // Both receivers registered here are unregistered in onDestroy; the source
                        // is then prepared for the first time.
                        networkTipDialog.register();
                        //准备资源
                        player.prepareAsync(vidSts);
                    }

                    // An error from the permission request is shown with the same message as a
                    // refusal.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong(R.string.text_permission_disallowed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private RxPermissions rxPermissions;

    private AliyunOSSService aliyunOSSService;

    NetworkMonitor networkMonitor = null;

    AliyunVodPlayer player;

    /**
     * One source object reused for the first preparation, the re-preparation after a user stop and
     * the single error retry.
     */
    AliyunVidSts vidSts;

    /**
     * Set by the stop button and cleared by the play button, which then re-prepares.
     */
    private boolean stoppedByUser = false;
    /**
     * Set by play after a stop and consumed by onPrepared, which starts playback once.
     */
    private boolean startWhenPrepared = false;
    /**
     * Set on the first error so it is retried once; cleared by onPrepared.
     */
    private boolean retriedAfterError = false;

    SurfaceView sfv;
    Button playButton;
    Button stopButton;
    /**
     * Screen-off receiver created after the permission grant; null if it was refused.
     */
    ScreenStateReceiver networkTipDialog;

    /**
     * Both permissions are requested together before the player is created.
     */
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public final boolean onPreCreate(Bundle savedInstanceState) {
        return super.onPreCreate(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_study_video_detail;
    }

    @Override
    public final void initData() {
        super.initData();
    }

    /**
     * Both branches do nothing, so any result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                break;
        }
    }

    /**
     * Saved in onStop; null until onStop runs with a player.
     */
    private IAliyunVodPlayer.PlayerState playerState = null;

    /**
     * Paused re-applies pause and Started restarts the playback that onStop paused; null or any
     * other state leaves the player alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
            player.pause();
        } else if (playerState == IAliyunVodPlayer.PlayerState.Started) {
            player.start();
        }
    }

    /**
     * The state is read before pausing, so a video playing at stop is recorded as Started and
     * resumed in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            playerState = player.getPlayerState();
        }
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Each object is null when permissions were refused, hence the checks; receivers go first,
     * then the player is stopped and released before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        if (networkTipDialog != null) {
            networkTipDialog.unregister();
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();

    }

    /**
     * Orientation is read from the current resources, not newConfig. Landscape sets fullscreen
     * except on the listed device names, portrait clears it, and any other orientation returns
     * before the layout params are touched.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (sfv != null) {
            Resources mResources = getResources();
            Configuration configuration = mResources.getConfiguration();
            int ori = configuration.orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                // 横向，以下机型不设置全屏
                if (!Build.DEVICE.equalsIgnoreCase("mx5")
                        && !Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                        && !Build.DEVICE.equalsIgnoreCase("Z00A_1")
                        && !Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                        && !Build.DEVICE.equalsIgnoreCase("hermes")
                        && !(Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER
                        .equalsIgnoreCase("Meitu"))) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                // 竖向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                sfv.setSystemUiVisibility(View.VISIBLE);
            } else {
                return;
            }
            // In both orientations the height becomes 200dp converted to pixels and the width
            // matches the parent.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sfv.getLayoutParams();
            params.height = (int) KeyboardUtil.dpToPx(200.0F);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

}
