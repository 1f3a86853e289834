/*
 * Holds a duration and three factories that each turn a container ViewGroup into a Transition, one
 * each for slide, cross-fade and fade. The factories default to private singleton objects and can
 * only be replaced from inside this class. Of the defaults, only the slide factory passes the
 * container on to the transition it creates.
 */
package kz.velreno.router.config

import android.view.ViewGroup
import kz.velreno.router.transition.CrossFadeTransition
import kz.velreno.router.transition.FadeTransition
import kz.velreno.router.transition.SlideTransition
import kz.velreno.router.transition.Transition

class TransitionConfig {
    var duration: Long = 0
    var slideFactory: (ViewGroup) -> Transition = SlideFactory
        private set
    var crossFadeFactory: (ViewGroup) -> Transition = CrossFadeFactory
        private set
    var fadeFactory: (ViewGroup) -> Transition = FadeFactory
        private set

    private object SlideFactory : (ViewGroup) -> Transition {
        override fun invoke(viewGroup: ViewGroup) = SlideTransition(viewGroup)
    }

    private object CrossFadeFactory : (ViewGroup) -> Transition {
        override fun invoke(viewGroup: ViewGroup) = CrossFadeTransition()
    }

    private object FadeFactory : (ViewGroup) -> Transition {
        override fun invoke(viewGroup: ViewGroup) = FadeTransition()
    }

}
