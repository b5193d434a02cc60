/*
 * Slide fragment built entirely from its arguments: two texts fill the TextViews and a Lottie view
 * plays asset animations the arguments name.
 */
package com.soldemex.appx.ui.premium_slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.soldemex.appx.R

/** One slide: a Lottie animation ("lottie1", then "lottie2" if given), a title and a content text. */
class FragmentPremiumSlider : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_premium_slider, container, false)
        // Missing arguments leave both texts null and set no animation here.
        val args = arguments
        // requireViewById throws if the layout lacks the id instead of returning null.
        view.requireViewById<TextView>(R.id.txt_slider_title).text = args?.getString("title")
        view.requireViewById<TextView>(R.id.txt_slider_content).text = args?.getString("content")
        val lottie = view.requireViewById<LottieAnimationView>(R.id.lottie_slider)
        // A name such as "intro" loads the asset intro.json; the extension is added here.
        args?.getString("lottie1")?.let { lottie.setAnimation("$it.json") }
        val lottie2 = args?.getString("lottie2")
        // With one animation it loops; with two, the first is not set to loop here, and its end
        // listener swaps in lottie2, loops it and restarts playback.
        if (lottie2 == null) lottie.loop(true)
        else lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottie.setAnimation("$lottie2.json")
                lottie.loop(true)
                lottie.playAnimation()
            }
        })
        // Starts the first animation; the listener above takes over only when it ends.
        lottie.playAnimation()
        return view
    }
}
