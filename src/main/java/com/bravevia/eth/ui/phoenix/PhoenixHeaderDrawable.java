/*
 * Draws a pull-to-refresh header as three parallax layers: a sky, a rotating sun and buildings.
 * Their positions, scales and rotation come from pullProgress and rotationProgress. The
 * constructor builds an endlessly repeating one-second linear Animation that feeds
 * rotationProgress. It also posts a runnable to the header view that works out the layer geometry
 * from targetWidth and decodes and scales the three bitmaps. Until that runnable has set width,
 * draw paints nothing. Dragging calls setPullProgress, start runs the spin on the header view, and
 * stop clears it and resets progress. offsetBy shifts the whole picture vertically through
 * offsetY.
 */
package com.bravevia.eth.ui.phoenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.RefreshHeaderView;

public final class PhoenixHeaderDrawable extends BaseRefreshDrawable implements Animatable {

    private static final Interpolator INTERPOLATOR = new LinearInterpolator();

    Bitmap buildings;
    Bitmap sun;
    /**
     * The sun bitmap is scaled to this many pixels square, not dp.
     */
    int sunSize = 100;
    Bitmap sky;

    int height; // whole content height
    int width; // width
    private int targetWidth;

    int skyHeight; // sky parallax layer height
    /**
     * These layer values stay zero until the posted runnable computes them from width.
     */
    float skyOffset;
    float skyTravel;
    int buildingsHeight; // building parallax layer height
    float buildingsStart;
    float buildingsEnd;
    float buildingsDrift;
    float sunX;
    float sunBaseY;
    private float pullProgress = 0;
    private float rotationProgress = 0; // 0 to 1

    /**
     * Starts at 0, is set to -height by the posted runnable, and then builds up the distances
     * passed to offsetBy.
     */
    int offsetY; // offset for parent layer content
    private Animation animation;
    private boolean isAnimating = false;

    private Matrix matrix; // matrix for drawing

    private RefreshHeaderView headerView;

    public PhoenixHeaderDrawable(Context context, RefreshHeaderView headerView, int height, int targetWidth) {
        super(context);
        this.headerView = headerView;
        this.height = height;
        this.targetWidth = targetWidth;

        matrix = new Matrix();
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // interpolatedTime runs from 0 to 1 in every one-second cycle, so while animating
                // the sun turns once per second.
                setRotationProgress(interpolatedTime);
            }
        };
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(INTERPOLATOR);
        animation.setDuration(1000);

        // compute layer sizes and scale bitmaps for the target width
        headerView.post(new Runnable() {
            @Override
            public void run() {
                int newWidth = PhoenixHeaderDrawable.this.targetWidth;
                // Skips an unknown width or one already applied, so the bitmaps are decoded only
                // when the width changes.
                if (newWidth <= 0 || newWidth == width) return;
                width = newWidth;

                // For example, width 1080 gives skyHeight 702, skyOffset about 266.8 and
                // buildingsHeight 237.
                skyHeight = (int) (width * 0.65f);
                skyOffset = skyHeight * 0.38f;
                skyTravel = dpToPx(15);
                buildingsHeight = (int) (width * 0.22f);
                // buildingsEnd lies 0.1 × buildingsHeight above buildingsStart, about 23.7px for a
                // width of 1080.
                buildingsStart = height - buildingsHeight * 1.2f;
                buildingsEnd = height - buildingsHeight * 1.3f;
                buildingsDrift = dpToPx(10);
                sunX = width * 0.3f;
                sunBaseY = height * 0.1f;
                // This replaces any offset that offsetBy added before the runnable ran.
                offsetY = -height;

                sky = BitmapFactory.decodeResource(context.getResources(), R.drawable.yalantis_phoenix_sky);
                sky = Bitmap.createScaledBitmap(sky, width, skyHeight, true);

                buildings = BitmapFactory.decodeResource(context.getResources(), R.drawable.yalantis_phoenix_buildings);
                buildings = Bitmap.createScaledBitmap(buildings, width, (int) (width * 0.22f), true);

                sun = BitmapFactory.decodeResource(context.getResources(), R.drawable.yalantis_phoenix_sun);
                sun = Bitmap.createScaledBitmap(sun, sunSize, sunSize, true);
            }
        });
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setPullProgress(float progress) {
        pullProgress = progress;
        setRotationProgress(progress);
    }

    @Override
    public void offsetBy(int distance) {
        offsetY += distance;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // width stays 0 until the posted runnable runs, so this also keeps draw from using bitmaps
        // that are not yet decoded.
        if (width <= 0) return;
        final int restoreCount = canvas.save();
        canvas.translate(0, offsetY);
        // After the translate, the clip covers local y from -offsetY to height. For example, with
        // offsetY = 200 - height only the bottom 200px of the content show, at canvas rows 0 to
        // 200.
        canvas.clipRect(0, -offsetY, width, height);

        // draw sky
        Matrix matrix = this.matrix;
        matrix.reset();
        float dragProgress = Math.min(1f, Math.abs(pullProgress));
        float radio;
        // Past half a pull the sky scale eases from 1.05 down to 1.0; for example, a drag of 0.75
        // gives 1.05 - 0.5 × 0.05 = 1.025.
        if (dragProgress > 0.5f) {
            radio = 1.05f - (dragProgress - 0.5f) / 0.5f * (1.05f - 1.0f);
        } else {
            radio = 1.05f;
        }

        float scaledSkyWidth = radio * width;

        // Centres the enlarged sky: width 1080 at scale 1.05 is 1134 wide, giving a left offset of
        // -27.
        float leftOffset = -(scaledSkyWidth - width) / 2.0f;
        float topOffset = height * (1.0f - dragProgress) - skyOffset - skyHeight * (radio - 1.0f) / 2.0f + skyTravel * dragProgress;
        matrix.postScale(radio, radio);
        matrix.postTranslate(leftOffset, topOffset);

        canvas.drawBitmap(sky, matrix, null);

        // draw sun
        Matrix sunMatrix = this.matrix;
        sunMatrix.reset();
        float sunProgress = pullProgress;
        // Beyond a full pull the sun moves a tenth as fast, so a progress of 2.0 becomes 1.1.
        if (sunProgress > 1) sunProgress = (sunProgress + 9) / 10.0f;
        float sunSize = this.sunSize / 2f;

        float currentSunX = sunX;
        // Subtracting offsetY cancels the canvas translate for the sun's height; height / 2 is
        // integer division.
        float currentSunY = sunBaseY + height / 2 * (1.0f - sunProgress) - offsetY;
        float rotationRadio;
        float pivotX;
        float pivotY;
        // In the second half of the pull the sun shrinks to 0.75 of its size and its rotation
        // factor rises from 1.2 to 1.5.
        if (sunProgress - 0.5f > 0.0f) {
            float midProgress = (sunProgress - 0.5f) / 0.5f;
            float sunScale = 1 - 0.25f * midProgress;
            rotationRadio = 1.2f + (1.5f - 1.2f) * midProgress;

            float savedHalfSizeDiff = sunSize * sunScale;
            float savedHeight = currentSunY * (2 - sunScale);
            sunMatrix.preTranslate(currentSunX + (sunSize - savedHalfSizeDiff), savedHeight);
            sunMatrix.preScale(sunScale, sunScale);

            pivotX = currentSunX + sunSize;
            pivotY = savedHeight + savedHalfSizeDiff;
        } else {
            sunMatrix.postTranslate(currentSunX, currentSunY);
            rotationRadio = 1.2f;
            pivotX = currentSunX + sunSize;
            pivotY = currentSunY + sunSize;
        }
        // While animating the sun turns -360° × rotationProgress, one turn counter-clockwise per
        // cycle. While dragging it turns 360° × progress × rotationRadio, so a pull of 0.5 gives
        // 360 × 0.5 × 1.2 = 216° clockwise.
        sunMatrix.postRotate((isAnimating ? -360 : 360) * rotationProgress * (isAnimating ? 1 : rotationRadio), pivotX, pivotY);

        canvas.drawBitmap(sun, sunMatrix, null);

        // draw buildings
        Matrix buildingsMatrix = this.matrix;
        buildingsMatrix.reset();
        float buildingsProgress = Math.min(1f, Math.abs(pullProgress));

        float buildingsYOffset;
        float buildingsDriftOffset;
        float buildingsScale;
        // In the second half the scale grows from 1.2 to 1.3. Because buildingsEnd is below
        // buildingsStart in value, the y offset rises by 0.1 × buildingsHeight. The drift that
        // built up over the first half falls back to zero.
        if (buildingsProgress > 0.5f) {
            float buildingsMidProgress = (buildingsProgress - 0.5f) / 0.5f;
            buildingsScale = 1.2f + (1.3f - 1.2f) * buildingsMidProgress;
            buildingsYOffset = buildingsStart - (buildingsEnd - buildingsStart) * buildingsMidProgress;
            buildingsDriftOffset = buildingsDrift * (1 - buildingsMidProgress);
        } else {
            buildingsScale = 1.2f;
            buildingsYOffset = buildingsStart;
            buildingsDriftOffset = buildingsDrift * (buildingsProgress / 0.5f);
        }

        float scaledBuildWidth = buildingsScale * width;

        float buildingsXOffset = -(scaledBuildWidth - width) / 2.0f;
        float buildingsTopOffset = height * (1.0f - buildingsProgress) + buildingsYOffset - buildingsHeight * (buildingsScale - 1.0f) / 2.0f + buildingsDriftOffset;
        buildingsMatrix.postScale(buildingsScale, buildingsScale);
        buildingsMatrix.postTranslate(buildingsXOffset, buildingsTopOffset);
        canvas.drawBitmap(buildings, buildingsMatrix, null);
        // Undoes the translate and the clip so the canvas goes back to its caller unchanged.
        canvas.restoreToCount(restoreCount);
    }

    public void setRotationProgress(float progress) {
        rotationProgress = progress;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Keeps the requested left, top and right but fixes the height at skyHeight, which is zero
        // until the posted runnable has run.
        super.setBounds(left, top, right, top + skyHeight);
    }

    @Override
    public void setAlpha(int alpha) {
        // ignore
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // ignore
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void start() {
        // Resetting makes each start begin the spin from rotation 0.
        animation.reset();
        isAnimating = true;
        headerView.startAnimation(animation);
    }

    @Override
    public void stop() {
        headerView.clearAnimation();
        isAnimating = false;
        pullProgress = 0f;
        // Resetting the progress also triggers a redraw through invalidateSelf.
        setRotationProgress(0f);
    }

    /**
     * The result is cut to an int, dropping any fraction of a pixel.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
