/*
 * Declares a listener for start and stop that also takes a separate one-method done callback.
 */
package com.bravevia.eth.ui.media.callback;

public interface MediaCallbacks {
    interface PlaybackListener {

        void onStart();

        void onStop();

        void setDoneCallback(DoneCallback callback);
    }
    interface DoneCallback {
        void onDone();
    }
}
