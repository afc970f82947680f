/*
 * Stand-in for the AnyLayer dialog library, which is not served: only the members the app calls.
 */
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Stock in/out animators for layer content. */
public final class AnimatorHelper {
    private static final long DURATION = 220;
    private static final float ZOOM_FROM = 0.9f;
    /** How far above its place, as a share of its height, the content drops in from. */
    private static final float DROP = 0.2f;

    private AnimatorHelper() {
    }

    /** Drops in from just above while fading in. */
    public static Animator createTopAlphaInAnim(View target) {
        return together(
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -target.getHeight() * DROP, 0f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
    }

    public static Animator createTopAlphaOutAnim(View target) {
        return together(
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), -target.getHeight() * DROP),
                ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f));
    }

    /** Grows to full size while fading in. */
    public static Animator createZoomAlphaInAnim(View target) {
        return together(
                ObjectAnimator.ofFloat(target, View.SCALE_X, ZOOM_FROM, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, ZOOM_FROM, 1f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        return together(
                ObjectAnimator.ofFloat(target, View.SCALE_X, target.getScaleX(), ZOOM_FROM),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, target.getScaleY(), ZOOM_FROM),
                ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f));
    }

    private static Animator together(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(DURATION);
        return set;
    }
}
