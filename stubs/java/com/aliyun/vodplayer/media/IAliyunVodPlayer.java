// Stand-in for the Aliyun VOD player's IAliyunVodPlayer (not served by any registry): the player states and listeners the app uses.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Released
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCircleStartListener {
        void onCircleStart();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnErrorListener {
        void onError(int code, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }
}
