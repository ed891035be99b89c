// Stand-in for PictureSelector 2.x's PictureSelector (not served by any registry): only the members the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no device gallery here: the picker and the previews open nothing. A selection reaches
 * the app only as an Intent that carries a List of LocalMedia under
 * {@link PictureConfig#EXTRA_RESULT_SELECTION}, read by {@link #obtainMultipleResult}.
 */
public final class PictureSelector {
    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** Would preview the pictures from the given position; there is no previewer here. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }

    /** Would play the video; there is no player screen here. */
    public void externalPictureVideo(String path) {
    }

    /** Would play the audio; there is no player screen here. */
    public void externalPictureAudio(String path) {
    }
}
