/*
 * Shows items loaded for a chosen topic, newest first. initViews fills 45 topics, picks one at
 * random, sends the first request and sets up the topic selector, the next button and the list.
 * Every request goes through the throttle in loadCelebrities, and results come back through
 * resultCallback into addItem. Picking a topic in the popup rewrites typeId and typeTitle and
 * loads again. requestCount and lastRequestTime are shared by all of these paths.
 */
package com.example.newdictionaries.activity

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.DialogUtils
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.example.newdictionaries.adapter.CeleAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.CelebrityBean
import com.example.newdictionaries.ben.CompositionTypeBean
import com.zss.zhzd.R
import java.util.Random

class CelebrityActivity : Baseactivity() {
    var adapter: CeleAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Counts the requests actually sent. Its parity picks the boolean passed to loadCelebrity, so
     * sent requests alternate true, false, true.
     */
    var requestCount = 0;
    /**
     * Time of the last sent request in milliseconds, 0 until the first one.
     */
    var lastRequestTime = 0L;
    /**
     * Prepends a result on the UI thread. An empty list is replaced with a one-item list.
     * Otherwise the item is inserted at index 0 after 200 ms and the list scrolls to the top so it
     * is visible.
     */
    private fun addItem(celebrity: CelebrityBean) {
        runOnUiThread {
            if (adapter!!.data.size > 0) {
                Handler().postDelayed({
                    adapter!!.addData(0, celebrity)
                    layoutManager!!.scrollToPosition(0)
                }, 200L)
            } else {
                val data = ArrayList<CelebrityBean>()
                data.add(celebrity)
                adapter!!.setList(data)
            }
        }
    }

    /**
     * The getter builds a new callback on every access. Success adds the item and hides loading,
     * and failure only hides loading.
     */
    val resultCallback: ValidateCallback<CelebrityBean>
        get() = object : ValidateCallback<CelebrityBean> {
            override fun onValidated(t: CelebrityBean, reason: String?) {
                addItem(t)
                dismissLoading()
            }

            override fun onFailed(reason: String?) {
                dismissLoading()
            }

        }

    /**
     * Throttles requests. The first call always sends, because lastRequestTime is still 0. Later
     * calls send only if more than 2000 ms have passed since the last send, and otherwise show a
     * toast. Example: a send at t, a rejection at t+1500 and a send at t+2500 with the flag now
     * false.
     */
    fun loadCelebrities() {
        showLoading()
        // no request has been sent yet
        if (lastRequestTime < 1000) {
            lastRequestTime = System.currentTimeMillis()
            ContentRepository.create().loadCelebrity(this, typeId, typeTitle, requestCount % 2 == 0, resultCallback);
            requestCount++;
        } else {
            if (System.currentTimeMillis() - lastRequestTime > 2000) {
                lastRequestTime = System.currentTimeMillis()
                ContentRepository.create().loadCelebrity(this, typeId, typeTitle, requestCount % 2 == 0, resultCallback);
                requestCount++;
            } else {
                // Loading was shown at the top of the method, so it is hidden again before the
                // rejection toast.
                dismissLoading()
                showToast("请不要请求太快哦！");
            }
        }
    }

    override fun initViews() {
        super.initViews()
        compositionTypes.add(CompositionTypeBean("1", "爱情"));
        compositionTypes.add(CompositionTypeBean("2", "道德"));
        compositionTypes.add(CompositionTypeBean("3", "青春"));
        compositionTypes.add(CompositionTypeBean("4", "愿望"));
        compositionTypes.add(CompositionTypeBean("5", "集体"));
        compositionTypes.add(CompositionTypeBean("6", "理想"));
        compositionTypes.add(CompositionTypeBean("7", "志向"));
        compositionTypes.add(CompositionTypeBean("8", "人才"));
        compositionTypes.add(CompositionTypeBean("9", "谦虚"));
        compositionTypes.add(CompositionTypeBean("10", "人格"));
        compositionTypes.add(CompositionTypeBean("11", "天才"));

        compositionTypes.add(CompositionTypeBean("12", "青年"));
        compositionTypes.add(CompositionTypeBean("13", "社会"));
        compositionTypes.add(CompositionTypeBean("14", "国家"));
        compositionTypes.add(CompositionTypeBean("15", "财富"));
        compositionTypes.add(CompositionTypeBean("16", "智慧"));
        compositionTypes.add(CompositionTypeBean("17", "修养"));
        compositionTypes.add(CompositionTypeBean("18", "工作"));
        compositionTypes.add(CompositionTypeBean("19", "妇女"));
        compositionTypes.add(CompositionTypeBean("20", "儿童"));
        compositionTypes.add(CompositionTypeBean("21", "思想"));
        compositionTypes.add(CompositionTypeBean("22", "理智"));
        compositionTypes.add(CompositionTypeBean("23", "学习"));
        compositionTypes.add(CompositionTypeBean("24", "科学"));
        compositionTypes.add(CompositionTypeBean("25", "信仰"));

        compositionTypes.add(CompositionTypeBean("26", "诚信"));
        compositionTypes.add(CompositionTypeBean("27", "读书"));
        compositionTypes.add(CompositionTypeBean("28", "成败"));
        compositionTypes.add(CompositionTypeBean("29", "奉献"));
        compositionTypes.add(CompositionTypeBean("30", "劳动"));
        compositionTypes.add(CompositionTypeBean("31", "节约"));
        compositionTypes.add(CompositionTypeBean("32", "教育"));
        compositionTypes.add(CompositionTypeBean("33", "企业"));
        compositionTypes.add(CompositionTypeBean("34", "事业"));
        compositionTypes.add(CompositionTypeBean("35", "时间"));
        compositionTypes.add(CompositionTypeBean("36", "勤奋"));
        compositionTypes.add(CompositionTypeBean("37", "民族"));
        compositionTypes.add(CompositionTypeBean("38", "真理"));
        compositionTypes.add(CompositionTypeBean("39", "友谊"));
        compositionTypes.add(CompositionTypeBean("40", "自由"));
        compositionTypes.add(CompositionTypeBean("41", "心理"));
        compositionTypes.add(CompositionTypeBean("42", "心灵"));
        compositionTypes.add(CompositionTypeBean("43", "人生"));
        compositionTypes.add(CompositionTypeBean("44", "幸福"));
        compositionTypes.add(CompositionTypeBean("45", "团结"));

        // nextInt gives 0 to size - 1, here 0 to 44. The chosen topic sets the label, typeId and
        // typeTitle used by the first load.
        var i = Random().nextInt(compositionTypes.size)
        if (i > compositionTypes.size) {
            val composition = compositionTypes.get(0);
            findViewById<TextView>(R.id.selectMore).text = composition.title
            typeId = composition.id;
            typeTitle = composition.title;

        } else {
            val composition = compositionTypes.get(i);
            findViewById<TextView>(R.id.selectMore).text = composition.title
            typeId = composition.id;
            typeTitle = composition.title;

        }
        loadCelebrities();

        findViewById<TextView>(R.id.selectMore).setOnClickListener(::onTypeClick);
        findViewById<TextView>(R.id.next).setOnClickListener(::onNextClick);

        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).layoutManager = layoutManager
        adapter = CeleAdapter();
        findViewById<RecyclerView>(R.id.list).adapter = adapter;
    }

    /**
     * Requests another item for the current topic, still subject to the throttle.
     */
    private fun onNextClick(view: View) {
        loadCelebrities();
    }

    /**
     * Topics offered by the popup and the random start, filled in initViews with ids 1 to 45.
     */
    var compositionTypes = ArrayList<CompositionTypeBean>();
    var typeId = "";
    var typeTitle = "";
    /**
     * Opens the topic popup. A pick updates the label, typeId and typeTitle and loads at once
     * under the same throttle, and a failure is ignored.
     */
    private fun onTypeClick(view: View) {
        DialogUtils.showMallPopup(
            this,
            view,
            compositionTypes,
            object : ValidateCallback<CompositionTypeBean> {
                override fun onValidated(t: CompositionTypeBean, reason: String?) {
                    findViewById<TextView>(R.id.selectMore).text = t.title
                    typeId = t.id;
                    this@CelebrityActivity.typeTitle = t.title;
                    loadCelebrities();
                }

                override fun onFailed(reason: String?) {

                }
            });
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_celebrity
    }
}
