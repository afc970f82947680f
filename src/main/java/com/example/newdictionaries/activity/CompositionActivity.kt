/*
 * Searches compositions by title, with optional grade, word count and genre filters, and shows the
 * results in a non-paged, non-refreshable list. All request parameters live in one map,
 * queryParams, which initView fills with defaults and which the filter popups and search actions
 * then update. Each search path sets the query or a filter id, resets pageIndex to 1 and calls
 * loadData. loadData derives the cursor and hands the map to ContentRepository, with the base
 * class's data callback receiving the results. Filter choices only start a search when the box
 * already holds non-blank text; otherwise they wait in the map for the next search.
 */
package com.example.newdictionaries.activity

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.helper.DialogUtils
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.newdictionaries.adapter.CompositionAdapter
import com.example.newdictionaries.base.BaseListActivity
import com.example.newdictionaries.ben.CompositionBean
import com.example.newdictionaries.ben.CompositionTypeBean
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_composition.*

class CompositionActivity : BaseListActivity<CompositionBean>() {
    override fun isPagingEnabled(): Boolean = false

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return CompositionAdapter()
    }

    override fun loadData() {
        // The cursor is an item offset with 10 items per page: page 1 gives 0, page 3 gives 20.
        // Paging is disabled, so in practice pageIndex is reset to 1 before each load.
        queryParams["cursor"] = (pageIndex - 1) * 10
        // The loading indicator is shown before the asynchronous request; the request reports back
        // only through createDataCallback.
        showLoading()
        ContentRepository.create().searchCompositions(
            this,
            queryParams,
            createDataCallback()
        )
    }

    // Shared by loadData, the search actions and the filter callbacks; getQueryParams returns this
    // same map, not a copy.
    private val queryParams = HashMap<String, Any>()

    fun getQueryParams(): HashMap<String, Any> {
        return queryParams
    }

    // Options for the three filter popups. In each list, only the first entry, "不限" with id "0",
    // is built with the leading true argument.
    private val gradeTypes = ArrayList<CompositionTypeBean>()
    private val wordCountTypes = ArrayList<CompositionTypeBean>()
    private val genreTypes = ArrayList<CompositionTypeBean>()

    /**
     * 初始化搜索输入框
     */
    fun initSearchView() {
        // Clearing the text does not start a search or change queryParams.
        iv_clear_et.setOnClickListener {
            et_text.setText("")
        }

        et_text.addTextChangedListener(object : TextWatcher {
            // The clear icon is visible exactly while the box holds at least one character, spaces
            // included.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().length > 0) {
                    iv_clear_et.visibility = View.VISIBLE
                } else {
                    iv_clear_et.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }


            override fun afterTextChanged(s: Editable) {}
        })
        // Only the IME search action is consumed (true). Other actions return false and keep their
        // default handling.
        et_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val textSearch =
                    et_text.text.toString().trim()
                if (textSearch.isNotEmpty()) {
                    hideKeyboard()
                    // A new search always starts from the first page, so the cursor becomes 0.
                    pageIndex = 1
                    queryParams["query"] = textSearch
                    loadData()
                } else {
                    showToast("请先输入作文题目！")
                }
                true
            } else {
                false
            }
        }
        focusAndShowKeyboard(et_text)
    }

    // Focus is requested at once, but the soft keyboard is asked for 200 ms later on a Handler for
    // the calling thread's looper. The cursor is then moved to the end of any existing text.
    fun focusAndShowKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val timer = Handler()
        timer.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
            editText.setSelection(editText.text.length)
        }, 200)
    }

    override fun initView() {
        super.initView()
        // Refresh is turned off right after the base setup, matching isPagingEnabled returning
        // false.
        setRefreshEnabled(false)

        gradeTypes.add(CompositionTypeBean(true, "0", "不限"))
        gradeTypes.add(CompositionTypeBean("1", "小学全部"))
        gradeTypes.add(CompositionTypeBean("8", "小升初"))
        gradeTypes.add(CompositionTypeBean("11", "初中全部"))
        gradeTypes.add(CompositionTypeBean("15", "中考"))
        gradeTypes.add(CompositionTypeBean("21", "高中全部"))
        gradeTypes.add(CompositionTypeBean("25", "高考"))

        // Defaults for a first search: ps is 10, the same page size loadData uses for the cursor.
        // The filters stay empty strings until a popup choice writes an id. Picking "不限" then
        // stores "0", not the empty string.
        queryParams["cursor"] = 0
        queryParams["ps"] = 10
        queryParams["grade"] = ""
        queryParams["genre"] = ""
        queryParams["query"] = ""
        queryParams["wordcount"] = ""
        // The sort value is a fixed label that nothing here changes.
        queryParams["sort"] = "时间排序"
        queryParams["fromDevice"] = "1"

        wordCountTypes.add(CompositionTypeBean(true, "0", "不限"))
        wordCountTypes.add(CompositionTypeBean("1", "50字"))
        wordCountTypes.add(CompositionTypeBean("3", "150字"))
        wordCountTypes.add(CompositionTypeBean("5", "250字"))
        wordCountTypes.add(CompositionTypeBean("7", "350字"))
        wordCountTypes.add(CompositionTypeBean("9", "450字"))
        wordCountTypes.add(CompositionTypeBean("12", "550字"))
        wordCountTypes.add(CompositionTypeBean("14", "650字"))
        wordCountTypes.add(CompositionTypeBean("16", "800字"))
        wordCountTypes.add(CompositionTypeBean("18", "1000字"))
        wordCountTypes.add(CompositionTypeBean("20", "1500字"))
        wordCountTypes.add(CompositionTypeBean("21", "2000字"))
        wordCountTypes.add(CompositionTypeBean("22", "2500字"))
        wordCountTypes.add(CompositionTypeBean("23", "3000字"))

        genreTypes.add(CompositionTypeBean(true, "0", "不限"))
        genreTypes.add(CompositionTypeBean("1", "写人"))
        genreTypes.add(CompositionTypeBean("2", "叙事"))
        genreTypes.add(CompositionTypeBean("3", "写景"))
        genreTypes.add(CompositionTypeBean("4", "状物"))
        genreTypes.add(CompositionTypeBean("5", "议论文"))
        genreTypes.add(CompositionTypeBean("6", "记叙文"))
        genreTypes.add(CompositionTypeBean("7", "说明文"))
        genreTypes.add(CompositionTypeBean("8", "应用文"))
        genreTypes.add(CompositionTypeBean("10", "读后感"))
        genreTypes.add(CompositionTypeBean("15", "诗歌"))
        genreTypes.add(CompositionTypeBean("16", "散文"))
        genreTypes.add(CompositionTypeBean("22", "抒情"))
        genreTypes.add(CompositionTypeBean("24", "植物"))
        genreTypes.add(CompositionTypeBean("25", "动物"))
        genreTypes.add(CompositionTypeBean("40", "其它"))

        // Grade popup. A choice updates the label and the "grade" id and resets the page. It
        // reloads only if the trimmed search text is non-empty, so picking a grade before typing
        // just stores it. Failures are ignored.
        tvGrade.setOnClickListener {
            DialogUtils.showMallPopup(this, it, gradeTypes, object : ValidateCallback<CompositionTypeBean> {
                override fun onFailed(message: String) {
                }

                override fun onValidated(result: CompositionTypeBean, message: String) {
                    tvGrade.text = result.title
                    getQueryParams()["grade"] = result.id
                    pageIndex = 1
                    if (!TextUtils.isEmpty(et_text.text.toString().trim())) {
                        loadData()
                    }
                }
            })
        }

        // Same pattern as grade, writing the chosen id under "wordcount".
        tvWordcount.setOnClickListener {
            DialogUtils.showMallPopup(
                this,
                it,
                wordCountTypes,
                object : ValidateCallback<CompositionTypeBean> {
                    override fun onFailed(message: String) {
                    }

                    override fun onValidated(result: CompositionTypeBean, message: String) {
                        tvWordcount.text = result.title
                        getQueryParams()["wordcount"] = result.id
                        pageIndex = 1
                        if (!TextUtils.isEmpty(et_text.text.toString().trim())) {
                            loadData()
                        }
                    }
                })
        }

        // Same pattern again, writing the chosen id under "genre".
        tvGenre.setOnClickListener {
            DialogUtils.showMallPopup(this, it, genreTypes, object : ValidateCallback<CompositionTypeBean> {
                override fun onFailed(message: String) {
                }

                override fun onValidated(result: CompositionTypeBean, message: String) {
                    tvGenre.text = result.title
                    getQueryParams()["genre"] = result.id
                    pageIndex = 1
                    if (!TextUtils.isEmpty(et_text.text.toString().trim())) {
                        loadData()
                    }
                }
            })
        }

        tvSearch.setOnClickListener {
            // Like the keyboard search action, this button trims, so input of only spaces is
            // refused.
            val textSearch = et_text.text.toString().trim()
            if (TextUtils.isEmpty(textSearch)) {
                showToast("请先输入作文题目")
                return@setOnClickListener
            }
            pageIndex = 1
            queryParams["query"] = textSearch
            loadData()
        }

        // Search view setup comes last, after the parameter defaults exist, and ends by focusing
        // the box and opening the keyboard.
        initSearchView()
    }

    override fun getLayoutId(): Int = R.layout.activity_composition
}
