/*
 * Looks up synonyms and antonyms for the typed word. Pressing search on the keyboard or the search
 * icon checks the trimmed text, resets pageIndex and calls loadData. loadData clears the list and
 * starts two searches, one for each label. Each onResult appends a single entry titled with its
 * source label, so the list holds up to two entries in the order the answers arrive. Tapping an
 * entry opens character or word details. Auto-load, refresh and load-more are all off, so nothing
 * loads until the user searches.
 */
package com.example.newdictionaries.newA.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.content.loader.SearchRepository
import com.zss.zhzd.R
import com.example.newdictionaries.activity.DetailsCharacterActivity
import com.example.newdictionaries.activity.DetailsWordsActivity
import com.example.newdictionaries.adapter.NewNearRefleAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.GatherDataMoldel1

/**
 * Looks up synonyms and antonyms for the typed text. Each of the two sources answers separately
 * through onResult.
 */
class NearReflexionActivity : BaseListActivity<GatherDataMoldel1>(), SearchRepository.SearchCallback<GatherDataMoldel1> {

    override fun getLayoutId(): Int = R.layout.activity_near_reflexion

    /**
     * The adapter receives the et_text text as it is when createAdapter runs.
     */
    override fun createAdapter(): BaseQuickAdapter<GatherDataMoldel1, *> = NewNearRefleAdapter(findViewById<EditText>(R.id.et_text).text.toString()) { search, view ->
        if (!TextUtils.isEmpty(search.html)) {
            // A one-character html such as "好" opens character details; longer text such as "美好"
            // opens word details.
            val intent = if (search.html.length == 1) {
                Intent(this@NearReflexionActivity, DetailsCharacterActivity::class.java)
            } else {
                Intent(this@NearReflexionActivity, DetailsWordsActivity::class.java)
            }
            intent.putExtra("KEY_", search.html)
            // On API 21 and above (above KITKAT_WATCH), the tapped view animates as the shared
            // element "transitionItem".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        this@NearReflexionActivity, view, "transitionItem"
                    ).toBundle()
                )
            } else {
                startActivity(intent)
            }
        }
    }

    override fun loadData() {
        (adapter as NewNearRefleAdapter).setList(mutableListOf())
        // The query is the raw, untrimmed text plus a suffix, for example "快乐" becomes "快乐的近义词"
        // with the source "近义词".
        SearchRepository.searchWithSource(this, "${findViewById<EditText>(R.id.et_text).text.toString()}的近义词", "近义词", this)
        SearchRepository.searchWithSource(this, "${findViewById<EditText>(R.id.et_text).text.toString()}的反义词", "反义词", this)
    }

    override fun onResult(data: GatherDataMoldel1, source: String?) {
        // The source label becomes the entry's title, so each row shows which lookup produced it.
        data.title = source
        val list = mutableListOf<GatherDataMoldel1>()
        list.add(data)
        (adapter as NewNearRefleAdapter).addData(list)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * A failed source adds nothing; the other source's entry, if any, stays in the list.
     */
    override fun onFailure(code: Int) {}

    override fun initViews() {
        super.initViews()
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        findViewById<EditText>(R.id.et_text).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty and shows the toast instead of
                    // searching.
                    if (findViewById<EditText>(R.id.et_text).text.toString().trim().isNotEmpty()) {
                        KeyboardUtils.hideSoftInput(this@NearReflexionActivity)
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
        // The field is focused on open so the user can type right away.
        focusAndShowKeyboard(findViewById(R.id.et_text))
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            if (findViewById<EditText>(R.id.et_text).text.toString().trim().isNotEmpty()) {
                KeyboardUtils.hideSoftInput(this@NearReflexionActivity)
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
        // The keyboard is requested 200 ms after requestFocus, and the cursor then moves to the
        // end of any existing text.
        Handler().postDelayed({
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
            editText.setSelection(editText.text.length)
        }, 200)
    }

    /**
     * Nothing loads when the screen opens; only a search triggers loadData.
     */
    override fun isAutoLoad(): Boolean = false
}
