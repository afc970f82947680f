package com.example.newdictionaries.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zss.zhzd.R

/**
 * One character of a word, shown as a boxed tile.
 */
@SuppressLint("ViewConstructor")
class DetailsTitleTextView(context: Context, character: String) : AppCompatTextView(context) {
    init {
        val density = resources.displayMetrics.density
        text = character
        textSize = 30f
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.text_main))
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.white))
            // The stroke is at least 1 px. At density 0.75, toInt gives 0, which would draw no
            // border, so it becomes 1.
            setStroke(density.toInt().coerceAtLeast(1), ContextCompat.getColor(context, R.color.title_bg))
        }
        // A 56dp square with a 6dp gap; at density 3 that is 168 px and 18 px. The parent must be
        // a LinearLayout.
        layoutParams = LinearLayout.LayoutParams((56 * density).toInt(), (56 * density).toInt()).apply {
            marginEnd = (6 * density).toInt()
        }
    }
}
