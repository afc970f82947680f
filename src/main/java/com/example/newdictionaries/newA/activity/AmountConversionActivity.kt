/*
 * Turns a typed numeric amount into its Chinese uppercase form as the user types, and lets them
 * copy that form. A TextWatcher on edNumber recomputes the uppercaseAmount text after every edit.
 * The textCopy click, handled in onNoDoubleClick, copies whatever uppercaseAmount currently shows.
 */
package com.example.newdictionaries.newA.activity

import app.ui.helper.TextConvertUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.newdictionaries.R
import com.example.newdictionaries.base.Baseactivity

class AmountConversionActivity : Baseactivity() {
    public override fun getLayoutId(): Int {
        return com.zss.zhzd.R.layout.activity_amount_conversion
    }

    override fun initViews() {
        super.initViews()
        // Only textCopy is registered here, and onNoDoubleClick below does not check which view
        // was tapped.
        setClickListeners(R.id.textCopy)
        findViewById<EditText>(R.id.edNumber).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Conversion runs after each change on the whole field content, so the uppercase text
            // tracks the current input: typing a digit and deleting it restores the previous
            // result.
            override fun afterTextChanged(s: Editable?) {
                val content: String = s.toString()
                // An empty field clears the uppercase text instead of passing an empty string to
                // TextConvertUtils; an entry it rejects ("." or "-") shows nothing.
                if (!TextUtils.isEmpty(content)) {
                    findViewById<TextView>(R.id.uppercaseAmount).setText(
                        runCatching { TextConvertUtils.toChineseAmount(
                            content
                        ) }.getOrDefault("")
                    )
                } else {
                    findViewById<TextView>(R.id.uppercaseAmount).setText("")
                }
            }
        })
    }

    /**
     * 点击
     */
    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        // The check is on the typed number, not on the converted text, so the toast appears only
        // when the input field is empty.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edNumber).getText().toString())) {
            showToast("请先输入小写金额")
        } else {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // What gets copied is the converted uppercase amount shown in uppercaseAmount.
            val mClipData = ClipData.newPlainText(
                null, findViewById<TextView>(R.id.uppercaseAmount).getText().toString()
            )
            cm.setPrimaryClip(mClipData)
            showToast("已经复制到粘贴板")
        }
    }
}
