/*
 * Runs a dictionary search screen. Typing, the search icon, the keyboard's search action and
 * camera OCR all call SearchRepository.searchIdiom with the categories in searchTypes. The
 * onResult callback then fills the result list or shows the empty panel. While the input is empty,
 * saved history from DBHelp is shown as tags, and tapping a tag or a result goes through
 * openDetailPage. The camera path checks the permission and launches CameraActivity to write the
 * file from getPicFile; onActivityResult passes that same file to OcrHelper, whose JSON decides
 * what happens next.
 */
package com.example.newdictionaries.activity

import app.ads.AdBannerLoader
import app.content.loader.SearchRepository
import app.content.loader.ValidateCallback
import app.ui.helper.DialogUtils
import app.ui.helper.OcrHelper
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.ocr.ui.camera.CameraActivity
import com.example.newdictionaries.R as NdR
import com.example.newdictionaries.adapter.SearchAdapter1
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.HistorySql
import com.example.newdictionaries.ben.SearchBen
import com.example.newdictionaries.ben.SearchResultMolde
import com.example.newdictionaries.db.DBHelp
import com.example.newdictionaries.utils.SearchDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zss.zhzd.R
import java.io.File

class SearchActivity : Baseactivity(), SearchRepository.SearchCallback<SearchBen>, SearchDialog.Listener {

    private var dialog: SearchDialog? = null
    private lateinit var adapter: SearchAdapter1
    /**
     * Set to 2 only when the activity starts with a non-empty "camera" extra. A cancelled capture
     * then closes this screen in onActivityResult instead of leaving it open.
     */
    private var finishMode = 0

    // 搜索参数
    val searchTypes = arrayListOf<String>()


    override fun getLayoutId() = R.layout.activity_search

    override fun initViews() {
        setClickListeners(R.id.iv_search, R.id.iv_clear_et, R.id.iv_clear, R.id.iv_back, R.id.iv_camera)
        // A TYPE of 3 limits the search to poem lines and whole poems and changes the hint. Any
        // other value, including 0 when the extra is missing, searches all four categories.
        // searchTypes must be filled before setupSearchInput attaches the listener that reads it.
        val type = intent.getIntExtra("TYPE", 0)

        if (type == 3) {
            searchTypes.add("poemline")
            searchTypes.add("poem")
            findViewById<EditText>(NdR.id.et_text).hint = "请输入字或拼音"
        }else {
            searchTypes.add("term")
            searchTypes.add("poemline")
            searchTypes.add("idiom")
            searchTypes.add("poem")
        }

        findViewById<RecyclerView>(NdR.id.rv_list).layoutManager = LinearLayoutManager(this)
        adapter = SearchAdapter1()
        // A result opens its page ("1": character or word, "3": poem) and is kept in the history.
        adapter.onItemClick = { item, view ->
            val kind = item.type?.getOrNull(0)
            val type = if (kind == "poem" || kind == "poemline") "3" else "1"
            val title = (if (kind == "poem") item.display_name else if (kind == "poemline") item.source_poem else item.name)?.getOrNull(0)
            val pid = item.sid?.getOrNull(0)
            val author = item.literature_author?.getOrNull(0)
            DBHelp.saveHistorySQL(title, type, pid, author)
            openDetailPage(title, view, type, pid, author)
        }
        findViewById<RecyclerView>(NdR.id.rv_list).adapter = adapter

        // History is shown first so the screen has content before any input. setupSearchInput then
        // focuses the box and opens the keyboard.
        showHistory()
        setupSearchInput()


        // A camera launch goes straight to openCamera from initViews. finishMode 2 makes a
        // cancelled capture close the activity.
        if (!TextUtils.isEmpty(intent.getStringExtra("camera"))) {
            finishMode = 2
            openCamera()
        }

        // 加载横幅广告
        val adBannerLoader = AdBannerLoader()
        adBannerLoader.showBannerAd(findViewById(NdR.id.bannerads), this)

    }

    /**
     * 搜索的输入内容变化
     */
    private fun setupSearchInput() {
        findViewById<EditText>(NdR.id.et_text).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each change that leaves text starts a new search with the untrimmed text. A change
            // that empties the box hides the clear icon and shows history instead of searching.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                if (text.isNotEmpty()) {
                    findViewById<ImageView>(NdR.id.iv_clear_et).visibility = View.VISIBLE
                    SearchRepository.searchIdiom(this@SearchActivity, text, searchTypes, this@SearchActivity)
                } else {
                    findViewById<ImageView>(NdR.id.iv_clear_et).visibility = View.GONE
                    showHistory()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The search action trims the text first, so input of only spaces shows a toast instead of
        // searching. Returning true consumes the search action, and false leaves other actions to
        // the default handling.
        findViewById<EditText>(NdR.id.et_text).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = findViewById<EditText>(NdR.id.et_text).text.toString().trim()
                if (text.isNotEmpty()) {
                    hideKeyboard()
                    SearchRepository.searchIdiom(this@SearchActivity, text, searchTypes, this@SearchActivity)
                } else showToast("您还未输入文字！")
                true
            } else false
        }
        //打开页面自动focus并弹出键盘
        focusEditText(findViewById(NdR.id.et_text))
    }

    /**
     * Handles the five views registered through setClickListeners in initViews.
     */
    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.iv_search -> {
                // An empty trimmed word skips the search, but the keyboard is still hidden.
                val word = findViewById<EditText>(NdR.id.et_text).text.toString().trim()
                if (word.isNotEmpty()) {
                    SearchRepository.searchIdiom(this, word, searchTypes, this)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    hideKeyboard()
                }
            }

            // setText("") also runs the watcher's empty branch, so history is refreshed there as
            // well as by the call below.
            R.id.iv_clear_et -> {
                findViewById<EditText>(NdR.id.et_text).setText("")
                v.visibility = View.GONE
                showHistory()
                focusEditText(findViewById(NdR.id.et_text))
            }
            R.id.iv_camera -> { requestCameraPermission() }
            // Deletes every stored history row and hides the history block. The tag layout keeps
            // its old adapter until showHistory runs again.
            R.id.iv_clear -> {
                DBHelp.delAllHistorySQL()
                findViewById<LinearLayout>(NdR.id.ll_lishi).visibility = View.GONE
            }
            R.id.iv_back -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  finishAfterTransition() else finish()
            }
        }
    }

    /**
     * Reads history from DBHelp and shows the history block only when it has entries. It hides the
     * empty panel and the result list, then rebinds the tag layout. The click listener indexes the
     * same list captured here, so a tag position matches the entry that was drawn.
     */
    private fun showHistory() {
        val history = DBHelp.getHistorySQL()

        findViewById<LinearLayout>(NdR.id.ll_lishi).visibility = if (history.size > 0) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(NdR.id.fl_empty).visibility = View.GONE
        findViewById<RecyclerView>(NdR.id.rv_list).visibility = View.GONE
        findViewById<TagFlowLayout>(NdR.id.id_flowlayout).adapter = HistoryTagAdapter(history, this)
        findViewById<TagFlowLayout>(NdR.id.id_flowlayout).setOnTagClickListener { view, position, _ ->
            val bean = history[position]
            // The tag's tv_name view is passed as the transition view. Unlike a result click, a
            // history tap does not save another history row.
            openDetailPage(bean.getTitle(), view.findViewById(R.id.tv_name), bean.getmType(), bean.pid, bean.author)
            true
        }
    }

    /**
     * Type 1 shows the result list, 2 shows the empty panel, and 3 also hides history (the OCR
     * case). Any other value only sets the error text.
     */
    private fun showEmptyState(type: Int) {
        findViewById<TextView>(NdR.id.tv_error).text = "没有检索到东西"
        when (type) {
            1 -> {
                findViewById<RecyclerView>(NdR.id.rv_list).visibility = View.VISIBLE
                findViewById<FrameLayout>(NdR.id.fl_empty).visibility = View.GONE
            }

            2 -> {
                findViewById<FrameLayout>(NdR.id.fl_empty).visibility = View.VISIBLE
                findViewById<RecyclerView>(NdR.id.rv_list).visibility = View.GONE
            }

            3 -> {
                findViewById<TextView>(NdR.id.tv_error).text = "没有检索到东西"
                findViewById<FrameLayout>(NdR.id.fl_empty).visibility = View.VISIBLE
                findViewById<RecyclerView>(NdR.id.rv_list).visibility = View.GONE
                findViewById<LinearLayout>(NdR.id.ll_lishi).visibility = View.GONE
            }
        }
    }


    /**
     * Focus is requested at once, but the keyboard is shown 200 ms later through a Handler on the
     * main thread. The caret is then moved to the end of any existing text.
     */
    fun focusEditText(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        Handler().postDelayed({
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(editText, 0)
            editText.setSelection(editText.text.length)
        }, 200)
    }

    // 相机拍摄
    private fun requestCameraPermission() {
        // Without camera permission, an explanation dialog comes first, and the system request
        // (code 1) is made only from its onValidated. onFailed does nothing, so declining leaves
        // the screen as it is.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showPermissionDialog("当前功能需要调用相机权限,存储权限,用于图片拍摄存储识别文字功能！", object :
                ValidateCallback<String?> {
                override fun onValidated(content: String?, action: String?) {
                    ActivityCompat.requestPermissions(
                        this@SearchActivity, arrayOf(Manifest.permission.CAMERA), 1
                    )
                }

                override fun onFailed(error: String?) {}
            })

        } else openCamera()
    }

    /**
     * The camera writes its capture to the fixed file from getPicFile. On return, only the result
     * code is checked, not request code 1.
     */
    fun openCamera() {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("outputFilePath", getPicFile(application).absolutePath)
        intent.putExtra("contentType", "general")
        startActivityForResult(intent, 1)
    }

    /**
     * 显示结果对话框
     */
    private fun showResultDialog(wordInfoList: List<SearchResultMolde.WordsResultBean>) {
        // The dialog is created once and reused for later OCR results. Its listener is this
        // activity's onTextSelected.
        if (dialog == null) dialog = SearchDialog(this, this)
        dialog!!.show(wordInfoList)
    }

    /**
     * Putting the chosen line into the box fires the text watcher, which starts a search for it.
     */
    override fun onTextSelected(title: String) {
        findViewById<EditText>(NdR.id.et_text).setText(title)
        findViewById<EditText>(NdR.id.et_text).setSelection(title.length)
    }

    /**
     * Type "1" opens the character or word page, and its title and view must be non-null for the
     * !! to pass. Any other type opens the poem page with the pid and author.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun openDetailPage(title: String?, view: View?, type: String, pid: String?, author: String?) {
        hideKeyboard()
        if (type == "1") {
            DetailsCharacterActivity.startDetailWithAnalytics(this, title!!, view!!)
        } else {
            PoemActivity.start2(this, title, view, pid, author, type)
        }
    }

    /**
     * Any result hides the history block. A missing or empty ret_array shows the empty panel and
     * leaves the adapter's old items hidden. Otherwise the list replaces the adapter contents and
     * is made visible.
     */
    override fun onResult(data: SearchBen?, requestId: String?) {
        findViewById<LinearLayout>(NdR.id.ll_lishi).visibility = View.GONE
        val bean = data!!.data
        if (bean == null || bean.ret_array == null || bean.ret_array.size <= 0) {
            showEmptyState(2)
            findViewById<FrameLayout>(NdR.id.fl_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(NdR.id.rv_list).visibility = View.GONE
            return
        }
        adapter.setList(bean.ret_array)
        showEmptyState(1)
    }

    /**
     * Failures are ignored, so whatever list or panel was showing stays on screen.
     */
    override fun onFailure(code: Int) {}

    /**
     * Only RESULT_OK runs OCR. Any other result closes the screen in camera mode and otherwise
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            showLoading()

            // The same getPicFile name used in openCamera points this at the file the camera just
            // wrote.
            val filePath = getPicFile(this).absolutePath
            //OCR Text
            OcrHelper.recognizeText(
                this,
                filePath
            ) { result ->
                runOnUiThread {
                    // The OCR callback is moved to the UI thread before it touches views, and
                    // dismissLoading pairs with the showLoading above.
                    dismissLoading()
                    if (result != null) {
                        val searchResultMolde = Gson().fromJson<SearchResultMolde>(
                            result, object : TypeToken<SearchResultMolde?>() {
                            }.type
                        )
                        // No recognised lines gives the empty state (type 3). Exactly one line
                        // goes straight into the box, which starts a search through the watcher.
                        // Two or more lines open the pick dialog.
                        if (searchResultMolde == null || searchResultMolde.words_result == null || searchResultMolde.words_result.size <= 0) {
                            showEmptyState(3)
                        } else if (searchResultMolde.words_result.size == 1) {
                            findViewById<EditText>(NdR.id.et_text).setText(searchResultMolde.words_result[0].words)
                            findViewById<EditText>(NdR.id.et_text).setSelection(
                                searchResultMolde.words_result[0].words.length
                            )
                        } else {
                            showResultDialog(searchResultMolde.words_result)
                        }
                    } else {
                        showEmptyState(3)
                    }
                }
            }

        } else if (finishMode == 2) finish()
    }

    /**
     * The permission is checked again instead of reading grantResults, so the camera opens
     * whenever CAMERA is held, whatever the request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            showToast("当前功能需要调用相机权限")
        }
    }

    /**
     * Inflates one table_layout per history entry and shows its title. Its tv_name view is what
     * showHistory passes as the transition view.
     */
    class HistoryTagAdapter(list: List<HistorySql>, private val activity: SearchActivity) :
        TagAdapter<HistorySql>(list) {
        override fun getView(parent: FlowLayout, position: Int, s: HistorySql): View {
            val view = activity.layoutInflater.inflate(R.layout.table_layout, parent, false)
            view.findViewById<TextView>(R.id.tv_name).text = s.title
            return view
        }
    }

    companion object {
        /**
         * Always returns the same pic.jpg in the app's private files directory, so each capture
         * overwrites the last. Both openCamera and onActivityResult rely on this shared name.
         */
        fun getPicFile(context: Context): File {
            return File(context.filesDir, "pic.jpg")
        }
    }
}
