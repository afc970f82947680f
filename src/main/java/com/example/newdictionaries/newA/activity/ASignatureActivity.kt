/*
 * Looks up a typed or passed-in word through ContentRepository and lays out the reply. initData
 * fills the field from the "DATA" extra and searches at once. It also wires the keyboard search
 * action and the search icon to the same trimmed-text search, with this activity as the callback.
 * onResult and onFailure move to the UI thread, where showResult fills the key, the optional
 * pinyin, derivation and explanation panels, and a RecyclerView whose sections ASignatureAdapter
 * renders.
 */
package com.example.newdictionaries.newA.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.loader.ContentRepository
import app.content.loader.SearchRepository
import com.example.newdictionaries.R
import com.example.newdictionaries.adapter.ASignatureAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.SingnatureMoldel
import com.example.newdictionaries.ben.SingnatureMoldelS

class ASignatureActivity : Baseactivity(), SearchRepository.SearchCallback<SingnatureMoldel> {
    public override fun getLayoutId(): Int {
        return com.zss.zhzd.R.layout.activity_asignature
    }

    public override fun initData() {
        super.initData()
        // 获取传递的DATA参数
        val data = intent.getStringExtra("DATA")
        
        // 如果有DATA参数，自动填充并搜索
        if (!TextUtils.isEmpty(data)) {
            findViewById<EditText>(R.id.et_text).setText(data)
            // data!! holds because isEmpty was false, which rules out null; this path starts no
            // loading indicator, though showResult and onFailure still dismiss one.
            ContentRepository.create().searchWord(data!!, this)
        }

        findViewById<EditText>(R.id.et_text).setOnEditorActionListener(OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 搜索按钮的回调事件

                val s: String = findViewById<EditText>(R.id.et_text).getText().toString()
                        .trim()

                // The text is trimmed first, so input of only spaces counts as empty and gets the
                // toast without any request.
                if (s.length > 0) {
                    showLoading()
                    ContentRepository.create().searchWord(s, this)
                } else {
                    showToast("您还未输入文字！")
                }
                // Returning true consumes the search action; every other action returns false so
                // the EditText handles it as usual.
                return@OnEditorActionListener true
            }

            false
        })

        findViewById<ImageView>(R.id.iv_search).setOnClickListener(OnClickListener { v: View? ->
            // 搜索按钮的点击事件
            val s: String = findViewById<EditText>(R.id.et_text).getText().toString()
                    .trim()
            if (s.length > 0) {
                showLoading()
                ContentRepository.create().searchWord(s, this)
            } else {
                showToast("您还未输入文字！")
            }
        })
    }

    override fun onResult(t: SingnatureMoldel, encoder: String?) {
        // The callback may arrive off the main thread, so view work is posted with runOnUiThread;
        // the encoder argument is not used.
        runOnUiThread(Runnable { showResult(t) })
    }

    /**
     * Failures close the loading indicator shown before the search and say so.
     */
    override fun onFailure(i: Int) {
        runOnUiThread {
            dismissLoading()
            showToast("网络连接失败，请检查网络")
        }
    }

    /**
     * Builds the adapter's rows as sections: one Head section holding every candidate word in
     * order, then a Body section only when cyData has a non-empty pinyin. For example, candidates
     * [x, y] with pinyin present and two examples in getSimple give Head [x, y] and a Body of two
     * strings. Without pinyin only the Head is added, and the pinyin, derivation and explanation
     * views are left as they were.
     */
    fun showResult(t: SingnatureMoldel) {
        dismissLoading()
        val list: ArrayList<SingnatureMoldelS> = ArrayList<SingnatureMoldelS>()
        val snS: SingnatureMoldelS = SingnatureMoldelS(SingnatureMoldelS.Head)
        val strings: ArrayList<String?> = ArrayList<String?>()
        // A null candidate list is treated as empty, so the Head section is still added, with no
        // words.
        for (dto: SingnatureMoldel.ResultDTO.CandidateDTO? in t.getResult().getCandidate() ?: emptyList()) {
            strings.add(dto!!.getWord())
        }
        snS.setList(strings)
        list.add(snS)
        val cyData = t.getResult().getCyData()
        if (cyData != null && !TextUtils.isEmpty(cyData.getPinyin())) {
            findViewById<TextView>(R.id.textPinYin).setText(cyData.getPinyin())
            findViewById<TextView>(R.id.textPinYin)
                .setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.clqy)
                .setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.clzs)
                .setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.textQiYuan)
                .setText(cyData.getDerivation())
            findViewById<TextView>(R.id.textZhuShi)
                .setText(cyData.getExplanation())

            val snSBody: SingnatureMoldelS = SingnatureMoldelS(SingnatureMoldelS.Body)
            val strings1: ArrayList<String?> = ArrayList<String?>()
            for (s: String? in cyData.getSimple() ?: emptyList()) {
                strings1.add(s)
            }
            snSBody.setList(strings1)
            list.add(snSBody)
        }
        findViewById<TextView>(R.id.textKey).setText(t.getResult().getKey())
        // Each result sets a fresh layout manager and adapter, replacing whatever an earlier
        // search showed.
        findViewById<RecyclerView>(R.id.rvSignature).setLayoutManager(
            LinearLayoutManager(this)
        )
        findViewById<RecyclerView>(R.id.rvSignature).setAdapter(
            ASignatureAdapter(list)
        )
    }
}
