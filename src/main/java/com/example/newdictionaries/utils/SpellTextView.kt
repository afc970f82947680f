package com.example.newdictionaries.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R

/**
 * One reading of a character (its pinyin); a tap hands its audio url to the listener.
 */
@SuppressLint("ViewConstructor")
class SpellTextView(context: Context, spell: SpellModel, listener: SpellClickListener) :
    AppCompatTextView(context) {

    interface SpellClickListener {
        fun onSpellClicked(url: String)
    }

    init {
        text = spell.title
        textSize = 18f
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.title_bg))
        // 8dp at the sides and 4dp above and below; at density 2 that is 16 px and 8 px.
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        // The url is the model's html field, passed on as is.
        setOnClickListener { listener.onSpellClicked(spell.html) }
    }
}
