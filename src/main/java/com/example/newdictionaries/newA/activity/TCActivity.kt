/*
 * Converts text typed into edNumber between simplified and traditional Chinese with ChineseHelper
 * and shows the result in uppercaseAmount. The traditionalToSimplified flag, flipped by tapping
 * textMenu, picks the direction. The toggle handler and the text watcher both reconvert the
 * current input, so the output follows the flag after each toggle or edit. Long-pressing the
 * result copies it to the clipboard.
 */
package com.example.newdictionaries.newA.activity

import com.github.stuxuhai.jpinyin.ChineseHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.example.newdictionaries.base.Baseactivity
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_tcactivity.*

class TCActivity : Baseactivity() {

    // true: traditional -> simplified, false: simplified -> traditional
    var traditionalToSimplified: Boolean = false
    override fun getLayoutId() = R.layout.activity_tcactivity

    override fun initView() {
        super.initView()

        textMenu.setOnClickListener {
            // The flag is flipped first because the label, the toast and the conversion below all
            // read the new value. Starting from false, the first tap switches to
            // traditional-to-simplified.
            traditionalToSimplified = !traditionalToSimplified
            textMenu.text = if (traditionalToSimplified) "繁转简" else "简转繁"
            showToast("已经切换至" + (if (traditionalToSimplified) "繁体转简体" else "简体转繁体"))

            val s = edNumber.text.toString()
            // Reconverts any existing input so the output follows the new direction without
            // retyping. Empty input clears the output instead.
            if (!TextUtils.isEmpty(s)) {
                uppercaseAmount.text = if (traditionalToSimplified) ChineseHelper.convertToSimplifiedChinese(s) else ChineseHelper.convertToTraditionalChinese(s)
            } else {
                uppercaseAmount.text = ""
            }
        }

        edNumber.addTextChangedListener(object : TextWatcher {
            // This runs after every edit, including deletions, so clearing the field also blanks
            // the output.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                if (!TextUtils.isEmpty(str)) {
                    uppercaseAmount.text = if (traditionalToSimplified) ChineseHelper.convertToSimplifiedChinese(str) else ChineseHelper.convertToTraditionalChinese(str)
                } else {
                    uppercaseAmount.text = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        uppercaseAmount.setOnLongClickListener {
            val s = uppercaseAmount.text.toString()
            if (TextUtils.isEmpty(s)) {
                showToast("请先输入要转换的内容")
            } else {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is null, so only the text itself is copied.
                val mClipData = ClipData.newPlainText(null, s)
                cm.setPrimaryClip(mClipData)
                showToast("已经复制到粘贴板")
            }
            // Returning false leaves the long press unconsumed.
            false
        }


    }
}
