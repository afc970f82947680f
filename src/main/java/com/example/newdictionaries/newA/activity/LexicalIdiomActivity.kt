/*
 * Looks up words formed with the typed text and lists each word as a separate entry. A search
 * starts from the keyboard's search action or the search icon, with the same blank-input check and
 * page reset as the idiom search. loadData asks SearchRepository.searchPaged for the current
 * pageIndex. onResult flattens every name of every bean in the result into SpellModel entries and
 * passes them to the base list through createDataCallback().onValidated. Tapping an entry opens
 * the character or word details screen.
 */
package com.example.newdictionaries.newA.activity

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.content.loader.SearchRepository
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.activity.DetailsCharacterActivity
import com.example.newdictionaries.activity.DetailsWordsActivity
import com.example.newdictionaries.adapter.LexicalldiomAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.GatherDataMoldel1
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_lexicalidom.*

/**
 * 组词成语
 */
class LexicalIdiomActivity : BaseListActivity<SpellModel>(),SearchRepository.SearchCallback<GatherDataMoldel1> {

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return LexicalldiomAdapter { item: SpellModel, view: View ->
            if (TextUtils.isEmpty(item.html)) {
                return@LexicalldiomAdapter
            }
            var intent: Intent
            // An entry of length 1 opens the character screen, and any longer entry opens the
            // words screen.
            if (item.html.length == 1) {
                intent = Intent(this@LexicalIdiomActivity, DetailsCharacterActivity::class.java)
            } else {
                intent = Intent(this@LexicalIdiomActivity, DetailsWordsActivity::class.java)
            }
            intent.putExtra("KEY_", item.html)
            // Unlike the idiom search, this starts the details screen without a shared-element
            // transition.
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_lexicalidom

    override fun initViews() {
        super.initViews()
        et_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (et_text.text.toString().trim().length > 0) {
                    KeyboardUtils.hideSoftInput(this)
                    pageIndex = 1
                    loadData()
                } else {
                    showToast("您还未输入文字！")
                }
                true
            } else {
                false
            }
        }

        setupFocus(et_text)
        iv_search.setOnClickListener {
            if (et_text.text.toString().trim().length > 0) {
                KeyboardUtils.hideSoftInput(this)
                pageIndex = 1
                loadData()
            } else {
                showToast("您还未输入文字！")
            }
        }
    }

    fun setupFocus(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        Handler().postDelayed({ showKeyboard(editText) }, 200)
    }

    private fun showKeyboard(editText: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
        editText.setSelection(editText.text.length)
    }

    override fun loadData() {
        // The query uses the untrimmed text, although the emptiness check trims. For 山 on page 2,
        // the call sends "山的组词", "组词" and "2".
        SearchRepository.searchPaged(this, "${et_text.text.toString()}的组词", "组词", pageIndex.toString(), this)
    }

    // Nothing loads on start; only a search fills the list.
    override fun isAutoLoad(): Boolean = false

    // A failure is ignored, and the list keeps whatever it showed before.
    override fun onFailure(code: Int) {

    }

    override fun onResult(t: GatherDataMoldel1, keyword: String?) {
        t.title = keyword
        var list = ArrayList<SpellModel>()
        // Names are added bean by bean, in order. Two beans with 3 and 2 names give 5 entries.
        t.ret_array.forEach { it ->
            run {
                it.name.forEach { list.add(SpellModel("",it)) }
            }
        }

        // The flattened entries go through the same data callback that the other lists hand to
        // ContentRepository loaders.
        createDataCallback().onValidated(list, "")

    }
}
