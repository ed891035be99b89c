// Stand-in for the Aliyun VOD player's AliyunVodPlayer (not served by any registry): only the members the app calls.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * A player that keeps its state and reports it but decodes nothing: preparing a source makes it
 * Prepared at once (the prepared listener is told), then start, pause, stop and release move it
 * between Started, Paused, Stopped and Released. No frame is drawn, nothing is downloaded or
 * cached, and it never completes or fails, so those listeners are not called.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private PlayerState state = PlayerState.Idle;
    private OnPreparedListener preparedListener;
    private OnStoppedListener stoppedListener;

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepared();
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        prepared();
    }

    private void prepared() {
        if (state == PlayerState.Released) {
            return;
        }
        state = PlayerState.Prepared;
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            state = PlayerState.Started;
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        if (state == PlayerState.Idle || state == PlayerState.Released || state == PlayerState.Stopped) {
            return;
        }
        state = PlayerState.Stopped;
        if (stoppedListener != null) {
            stoppedListener.onStopped();
        }
    }

    public void release() {
        state = PlayerState.Released;
        preparedListener = null;
        stoppedListener = null;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** Nothing is drawn, so the surface is not used. */
    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    /** Nothing is downloaded, so there is nothing to cache. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** The player never completes, so it never loops. */
    public void setCirclePlay(boolean circlePlay) {
    }

    public void enableNativeLog() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setOnCircleStartListener(OnCircleStartListener listener) {
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }
}
