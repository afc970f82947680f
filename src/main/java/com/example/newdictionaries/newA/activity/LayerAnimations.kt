/*
 * Supplies the zoom-and-fade animators that JokeActivity's resume dialog uses when it appears and
 * when it is dismissed.
 */
package com.example.newdictionaries.newA.activity

import android.animation.Animator
import android.view.View
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Both animators come from AnyLayer's AnimatorHelper and act on the dialog's content view.
 */
class LayerAnimations : Layer.AnimatorCreator {
    override fun createOutAnimator(target: View): Animator {
        return AnimatorHelper.createZoomAlphaOutAnim(target)
    }

    override fun createInAnimator(target: View): Animator {
        return AnimatorHelper.createZoomAlphaInAnim(target)
    }
}
