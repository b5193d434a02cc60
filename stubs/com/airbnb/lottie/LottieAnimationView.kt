// Stand-in for Lottie's LottieAnimationView: loads the JSON composition from assets and runs its timeline;
// it shows the composition's solid layer as one plain shape of its colour and renders no animation.
package com.airbnb.lottie

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import org.json.JSONObject

class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    /** Throws IllegalStateException when the asset is missing or is not JSON. */
    fun setAnimation(assetName: String) {
        val json = try {
            context.assets.open(assetName).use { JSONObject(it.readBytes().toString(Charsets.UTF_8)) }
        } catch (e: Exception) {
            throw IllegalStateException("Unable to load composition $assetName", e)
        }
        animator.cancel()
        animator.duration = ((json.optDouble("op", 60.0) - json.optDouble("ip", 0.0)) / json.optDouble("fr", 30.0) * 1000).toLong()
        val layers = json.optJSONArray("layers")
        val solid = (0 until (layers?.length() ?: 0)).map { layers!!.getJSONObject(it) }.firstOrNull { it.optInt("ty") == 1 }
        setImageDrawable(solid?.let {
            GradientDrawable().apply {
                setColor(Color.parseColor(it.getString("sc")))
                setSize(it.getInt("sw"), it.getInt("sh"))
            }
        })
    }

    fun playAnimation() = animator.start()

    fun addAnimatorListener(listener: Animator.AnimatorListener) = animator.addListener(listener)

    fun loop(loop: Boolean) {
        animator.repeatCount = if (loop) ValueAnimator.INFINITE else 0
    }
}
