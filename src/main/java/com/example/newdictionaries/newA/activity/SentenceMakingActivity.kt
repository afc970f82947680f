/*
 * Searches for example sentences built from the typed word. Submitting trimmed, non-empty text
 * resets pageIndex to 1 and calls loadData. loadData sends "<text>造句" with the current pageIndex
 * to SearchRepository.searchPoems. Each answer arrives as a whole GatherDataMoldel. onResult
 * updates the adapter's keyword and passes ret_array to the base class's data callback. Failures
 * are ignored, and nothing loads until the user searches.
 */
package com.example.newdictionaries.newA.activity

import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.content.loader.SearchRepository
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zss.zhzd.R
import com.example.newdictionaries.adapter.NewSentenceAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.GatherDataMoldel

/**
 * The list holds RetArrayBean, but the callback delivers the whole GatherDataMoldel; onResult
 * unwraps ret_array.
 */
class SentenceMakingActivity : BaseListActivity<GatherDataMoldel.RetArrayBean>(), SearchRepository.SearchCallback<GatherDataMoldel> {

    override fun getLayoutId(): Int = R.layout.activity_sentence_making

    /**
     * The adapter starts with the field's text at creation; onResult replaces its keyword on every
     * answer.
     */
    override fun createAdapter(): BaseQuickAdapter<GatherDataMoldel.RetArrayBean, *> = NewSentenceAdapter(findViewById<EditText>(R.id.et_text).text.toString())

    override fun loadData() {
        // Uses the untrimmed text, for example "高兴" with pageIndex 1 asks for "高兴造句", page 1.
        SearchRepository.searchPoems(this, "${findViewById<EditText>(R.id.et_text).text}造句", pageIndex, this)
    }

    override fun onResult(data: GatherDataMoldel, source: String?) {
        (adapter as NewSentenceAdapter).keyword = findViewById<EditText>(R.id.et_text).text.toString()
        // ret_array is handed on as an ArrayList, with null passing through, together with the
        // source to createDataCallback.
        createDataCallback().onValidated(data.ret_array as ArrayList<GatherDataMoldel.RetArrayBean>?, source)
    }

    /**
     * A failed request changes nothing on screen.
     */
    override fun onFailure(code: Int) {}

    override fun initViews() {
        super.initViews()
        findViewById<EditText>(R.id.et_text).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only text shows the toast instead of searching.
                    if (findViewById<EditText>(R.id.et_text).text.toString().trim().isNotEmpty()) {
                        KeyboardUtils.hideSoftInput(this@SentenceMakingActivity)
                        pageIndex = 1
                        loadData()
                    } else {
                        showToast("您还未输入文字！")
                    }
                    return true
                }
                return false
            }
        })
        // The field is focused on open so typing can start at once.
        focusAndShowKeyboard(findViewById(R.id.et_text))
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            if (findViewById<EditText>(R.id.et_text).text.toString().trim().isNotEmpty()) {
                KeyboardUtils.hideSoftInput(this@SentenceMakingActivity)
                pageIndex = 1
                loadData()
            } else {
                showToast("您还未输入文字！")
            }
        }
    }

    /**
     * 获取焦点并显示软键盘，同时将光标移到最后
     */
    fun focusAndShowKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // The keyboard opens 200 ms after requestFocus, then the cursor moves to the end of the
        // text.
        Handler().postDelayed({
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
            editText.setSelection(editText.text.length)
        }, 200)
    }

    /**
     * Nothing loads on open; only a search calls loadData.
     */
    override fun isAutoLoad(): Boolean = false
}
