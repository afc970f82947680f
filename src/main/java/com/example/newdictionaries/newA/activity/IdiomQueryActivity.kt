/*
 * Searches idioms that contain the typed keyword and groups the hits by the position the keyword
 * takes: first, second, third or fourth character. A search starts from the keyboard's search
 * action or from the search icon. Both reset pageIndex to 1 and call loadData, which clears the
 * list, records the trimmed keyword in searched and hands it to ContentRepository with this
 * activity as the callback. onResult builds one titled section for each non-empty position list
 * and gives them to the adapter. Paging and pull-to-refresh stay off throughout.
 */
package com.example.newdictionaries.newA.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.content.loader.ContentRepository
import app.content.loader.SearchRepository
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.activity.DetailsCharacterActivity
import com.example.newdictionaries.activity.DetailsWordsActivity
import com.example.newdictionaries.adapter.NewNearRefleAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.GatherDataMoldel1
import com.example.newdictionaries.ben.IdiomQueryModel
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_idiom_query.*

/**
 * 成语查询
 */
class IdiomQueryActivity : BaseListActivity<GatherDataMoldel1>(), SearchRepository.SearchCallback<IdiomQueryModel> {
    // the keyword of the last search sent, which the section titles name
    private var searched = ""

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // The adapter receives the input text as it stands when createAdapter runs. Its click
        // lambda ignores entries whose html is empty.
        return NewNearRefleAdapter(et_text.text.toString()) { item: SpellModel, view: View ->
            if (TextUtils.isEmpty(item.html)) {
                return@NewNearRefleAdapter
            }
            var intent: Intent
            // Entries are routed by length: "一" (length 1) opens the character screen, and "一心一意"
            // (length 4) opens the words screen.
            if (item.html.length == 1) {
                intent = Intent(this@IdiomQueryActivity, DetailsCharacterActivity::class.java)
            } else {
                intent = Intent(this@IdiomQueryActivity, DetailsWordsActivity::class.java)
            }
            // The entry text travels to the details screen under the extra key "KEY_".
            intent.putExtra("KEY_", item.html)
            // Shared-element transitions need API 21 or later, so the tapped view is passed with
            // the transition name "transitionItem". Older versions start the screen without the
            // animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this@IdiomQueryActivity, view, "transitionItem").toBundle())
            } else {
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_idiom_query

    override fun initViews() {
        super.initViews()
        // Returning true consumes the IME search action. Any other action returns false, so its
        // default handling still runs. Blank or whitespace-only input shows a toast instead of
        // searching.
        et_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (et_text.text.toString().trim().length > 0) {
                    KeyboardUtils.hideSoftInput(this)
                    // Resetting the page makes every new search start from the first page.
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
        // The keyboard is shown 200 ms after the focus request, through a Handler on the calling
        // thread's looper.
        Handler().postDelayed({ showKeyboard(editText) }, 200)
    }

    private fun showKeyboard(editText: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
        // This puts the cursor after any text already in the field.
        editText.setSelection(editText.text.length)
    }

    override fun loadData() {
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        (adapter as NewNearRefleAdapter).setList(ArrayList())
        // Only the trimmed keyword is stored and searched, so section titles never carry
        // surrounding spaces.
        searched = et_text.text.toString().trim()
        ContentRepository.create().searchKeyword(searched, this)
    }

    // The work is posted with runOnUiThread because the repository may call back off the main
    // thread. If result is null, the list stays empty from loadData. If 心 has hits only in the
    // second and fourth positions, two sections are built, titled with 第二个 and 第四个.
    override fun onResult(t: IdiomQueryModel, keyword: String?) {
        runOnUiThread {
            t.result?.apply {
                var list = ArrayList<GatherDataMoldel1>()
                if (oneData.size > 0) {
                    list.add(GatherDataMoldel1().apply {
                        title = "第一个字为${searched}的成语"
                        // Each section holds a single RetArrayBean whose name is the whole list
                        // for that position.
                        ret_array = arrayListOf<GatherDataMoldel1.RetArrayBean>().apply {
                            add(GatherDataMoldel1.RetArrayBean().apply { name = oneData })
                        }
                    })
                }

                if (twoData.size > 0) {
                    list.add(GatherDataMoldel1().apply {
                        title = "第二个字为${searched}的成语"
                        ret_array = arrayListOf<GatherDataMoldel1.RetArrayBean>().apply {
                            add(GatherDataMoldel1.RetArrayBean().apply { name = twoData })
                        }
                    })
                }

                if (threeData.size > 0) {
                    list.add(GatherDataMoldel1().apply {
                        title = "第三个字为${searched}的成语"
                        ret_array = arrayListOf<GatherDataMoldel1.RetArrayBean>().apply {
                            add(GatherDataMoldel1.RetArrayBean().apply { name = threeData })
                        }
                    })
                }

                if (fourData.size > 0) {
                    list.add(GatherDataMoldel1().apply {
                        title =  "第四个字为${searched}的成语"
                        ret_array = arrayListOf<GatherDataMoldel1.RetArrayBean>().apply {
                            add(GatherDataMoldel1.RetArrayBean().apply { name = fourData })
                        }
                    })
                }
                (adapter as NewNearRefleAdapter).setList(list)
            }
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
        }

    }

    // A failure leaves the list empty as loadData cleared it.
    override fun onFailure(code: Int) {

    }

    // Nothing loads on start; only a search fills the list.
    override fun isAutoLoad(): Boolean = false

}
