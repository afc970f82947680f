package app.view.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 通过LayoutInflater加载条目子项
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View =
        LayoutInflater.from(context).inflate(layoutResId, this, false)
