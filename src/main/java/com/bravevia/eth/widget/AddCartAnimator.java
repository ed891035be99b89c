/*
 * Plays a fly-to-cart effect. It copies the flying view's drawable into a temporary ImageView on
 * the window's decor view. Over 600 ms the image moves from the start coordinates to the end
 * coordinates and shrinks to 30 percent. It is then removed and animationEndListener is told.
 */
package com.bravevia.eth.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

/**
 * 加入购物车时，商品图片从起点飞到购物车图标的动画
 */
public class AddCartAnimator {

    /**
     * Optional, and read only when the animation ends, so it can be set or changed while an
     * animation runs.
     */
    public OnAnimationEndListener animationEndListener;

    /**
     * @param start 起点在屏幕上的坐标
     * @param end   终点在屏幕上的坐标
     */
    public void playAnimation(Activity activity, View flyView, int[] start, int[] end) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView image = new ImageView(activity);
        // Any other view type flies as an empty image.
        if (flyView instanceof ImageView) {
            image.setImageDrawable(((ImageView) flyView).getDrawable());
        }
        // Half the source width, but at least 1 pixel, so a view with width 0 still gets a size;
        // for example, a 240 px wide view gives 120.
        int size = Math.max(flyView.getWidth() / 2, 1);
        decor.addView(image, new ViewGroup.LayoutParams(size, size));
        image.setX(start[0]);
        // Placed before the animation starts, so the first frame is not drawn at the decor's
        // origin.
        image.setY(start[1]);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(image, View.X, start[0], end[0]),
                ObjectAnimator.ofFloat(image, View.Y, start[1], end[1]),
                ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 0.3f),
                ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 0.3f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the image here keeps temporary views from piling up on the decor after
                // each add.
                decor.removeView(image);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }
        });
        set.start();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
