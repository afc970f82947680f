package com.example.newdictionaries.newA.activity

import android.animation.Animator
import android.view.View
import widget.layer.core.Layer
import widget.layer.core.anim.AnimationFactory

/**
 * Supplies the stock enter and exit animators for the resume dialog in JokeActivity.
 */
class LayerAnimations : Layer.LayerAnimatorProvider {
    override fun createHideAnimator(target: View): Animator {
        return AnimationFactory.createExitAnimator(target)
    }

    override fun createShowAnimator(target: View): Animator {
        return AnimationFactory.createEnterAnimator(target)
    }
}
