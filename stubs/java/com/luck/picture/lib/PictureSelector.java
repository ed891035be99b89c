// Stand-in for PictureSelector 2.x's PictureSelector (not served by any registry): only the members the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the stand-in's picker ({@link PictureSelectorActivity}) and picture preview for an
 * activity. A selection comes back as an Intent that carries a List of LocalMedia under
 * {@link PictureConfig#EXTRA_RESULT_SELECTION}, read by {@link #obtainMultipleResult}.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** Shows the picture at the given position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureExternalPreviewActivity.EXTRA_PATH, medias.get(position).getPath()));
    }

    /** Would play the video; there is no player screen here. */
    public void externalPictureVideo(String path) {
    }

    /** Would play the audio; there is no player screen here. */
    public void externalPictureAudio(String path) {
    }
}
