/*
 * Looks up a single entry and shows one result row. Submitting trimmed, non-empty text runs search
 * on a background thread. search fetches a hanyu.baidu.com page through ApiClient.route and reads
 * the span text under the "traditional" and "pinyin" elements. Back on the UI thread it fills the
 * llNext row, swaps it in for the empty placeholder and dismisses the loading indicator. Tapping
 * the row opens character details for the shown textMore text. The clear icon appears once text is
 * typed and clears and refocuses the field.
 */
package com.example.newdictionaries.newA.activity

import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.content.loader.ApiClient
import app.ui.helper.TextConvertUtils
import com.zss.zhzd.R
import com.example.newdictionaries.activity.DetailsCharacterActivity
import com.example.newdictionaries.base.Baseactivity
import org.jsoup.Jsoup
import java.io.IOException

class NewSearchActivity : Baseactivity() {
    override fun getLayoutId() = R.layout.activity_search_new

    override fun initViews() {
        setClickListeners(
            R.id.iv_search,
            R.id.iv_clear_et,
            R.id.iv_back,
            R.id.llNext
        )
        setupSearchInput()
    }

    fun setupSearchInput() {
        findViewById<EditText>(R.id.et_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The icon is only ever made visible here; deleting the text by hand does not hide
                // it, only tapping iv_clear_et does.
                if (s.toString().isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_clear_et).visibility = View.VISIBLE
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // Returning true consumes the search action; other IME actions fall through to the default
        // handling.
        findViewById<EditText>(R.id.et_text).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val editContent = findViewById<EditText>(R.id.et_text).text.toString().trim()
                if (editContent.isNotEmpty()) {
                    hideKeyboard()
                    search(editContent)
                } else {
                    showToast("您还未输入文字！")
                }
                true
            } else false
        }

        focusAndShowKeyboard(findViewById(R.id.et_text))
    }

    /**
     * 获取焦点并显示软键盘，同时将光标移到最后
     */
    fun focusAndShowKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        Handler().postDelayed({
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
            editText.setSelection(editText.text.length)
        }, 200)
    }

    fun search(t: String) {
        showLoading()
        // The previous result is hidden and the empty placeholder shown until the new answer
        // arrives.
        findViewById<LinearLayout>(R.id.llNext).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_empty).visibility = View.VISIBLE
        Thread {
            try {
                // Jsoup's get blocks on the network, hence the separate thread; the trimmed query
                // goes into wd, and the URL passes through ApiClient.route first.
                val result = Jsoup.connect(ApiClient.route("https://hanyu.baidu.com/s?wd=$t&tn=sug_click")).get()
                // Jsoup returns null when an id is missing; the span lookups below then throw, and
                // the catch below dismisses the loading indicator.
                val traditional = result.getElementById("traditional")
                val pinyin = result.getElementById("pinyin")
                // text() on the span list joins all span texts with spaces, while next takes only
                // the first pinyin span; an empty span list makes first() null and throws.
                val textMore = traditional.getElementsByTag("span").text()
                val next = pinyin.getElementsByTag("span").first().text()
                pinyin.getElementsByTag("span").text()
                runOnUiThread {
                    // textMore passes through TextConvertUtils.encrypt before it is displayed.
                    val traditionalText = TextConvertUtils.encrypt(
                        textMore
                    )
                    findViewById<TextView>(R.id.textMore).text = traditionalText
                    findViewById<TextView>(R.id.textNext).text = next
                    findViewById<LinearLayout>(R.id.llNext).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_empty).visibility = View.GONE
                    dismissLoading()
                }
            } catch (e: IOException) {
                // Any failure only dismisses the loading indicator (on the UI thread); the result
                // row stays hidden.
                runOnUiThread { dismissLoading() }
            } catch (e: Exception) {
                // Any other exception, including the null lookups above, also just dismisses the
                // loading indicator.
                runOnUiThread { dismissLoading() }
            }
        }.start()
    }

    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                // On API 21 and above, finishAfterTransition plays any shared-element transition
                // back before closing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) finishAfterTransition() else finish()
            }
            R.id.iv_clear_et -> {
                findViewById<EditText>(R.id.et_text).setText("")
                // v is the clear icon itself, so it hides after clearing the text.
                v.visibility = View.GONE
                focusAndShowKeyboard(findViewById(R.id.et_text))
            }
            R.id.iv_search -> {
                // On API 18 and below (JELLY_BEAN_MR2 or lower), tapping the search icon does
                // nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    hideKeyboard()
                    val editContent = findViewById<EditText>(R.id.et_text).text.toString().trim()
                    if (editContent.isNotEmpty()) {
                        hideKeyboard()
                        search(editContent)
                    } else {
                        showToast("您还未输入文字！")
                    }
                }
            }
            R.id.llNext -> {
                // The details screen gets the displayed textMore text, with its view passed along
                // as well.
                DetailsCharacterActivity.startDetailWithAnalytics(
                    this,
                    findViewById<TextView>(R.id.textMore).text.toString(),
                    findViewById<TextView>(R.id.textMore)
                )
            }
        }
    }
}
