/*
 * Loads example sentences for the word passed under "data_key" by fetching a web page with Jsoup
 * on a background thread and selecting its ".zici-item.zaoju-item" elements. initView reads the
 * word and attaches a SentenceAdapter to rv_list. fetchData starts the load, which either hands
 * the elements and the word to the adapter or shows the nodata view when nothing matches or the
 * request throws IOException. The base class succeed and error callbacks are left empty.
 */
package com.example.newdictionaries.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.newdictionaries.R
import com.example.newdictionaries.adapter.SentenceAdapter
import com.example.newdictionaries.ben.GatherDataMoldel

import java.io.IOException

import android.view.View

import org.jsoup.Jsoup
import app.content.loader.ApiClient

class SentenceMakingFragment : GatherFragment() {

     var mTitle:String?=null
    var adapter:SentenceAdapter?=null
    override fun succeed(t: GatherDataMoldel, title: String) {

    }

    override fun error(code: Int) {

    }

    override fun getLayoutResourceId(): Int {
      return   R.layout.fragment_sentence_making
    }


    override fun initView() {
        super.initView()
        // Throws if the fragment has no arguments; mTitle is still null when the key is absent.
        mTitle =arguments!!.getString("data_key")
        adapter = SentenceAdapter(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager=LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter=adapter
    }

    override fun fetchData() {
        // Relies on mTitle from initView, so initView has to run first.
        testJsoup(mTitle)
    }

    fun testJsoup(t :String?){
        showDialog()
        Thread{

            try {
                //获取汉语造句页面对应的网页document
                var elementsByClass=Jsoup.connect(ApiClient.route("https://hanyu.baidu.com/s?wd=${t}造句&from=poem")).get().select(".zici-item.zaoju-item")
                activity?.runOnUiThread {

                        // An empty selection shows nodata and hides the list; any match fills the
                        // adapter and shows the list.
                        if (elementsByClass==null||elementsByClass.size==0){
                            activity?.runOnUiThread {
                                view?.findViewById<View>(R.id.nodata)?.visibility=View.VISIBLE
                                view?.findViewById<RecyclerView>(R.id.rv_list)?.visibility=View.GONE
                            }
                        }else{
                            adapter!!.setData(elementsByClass,mTitle)
                            view?.findViewById<RecyclerView>(R.id.rv_list)?.visibility=View.VISIBLE
                        }
dismiss()
                }



            } catch (e: IOException) {
                // Any IOException from the connection or parse ends in the same nodata state as an
                // empty result.
                dismiss()
                activity?.runOnUiThread {
                    view?.findViewById<View>(R.id.nodata)?.visibility=View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.rv_list)?.visibility=View.GONE
                }
            }
        }.start()
    }
}
