/*
 * Shows every word returned by DBHelp.getAllCET4 as a row of word and meaning, and opens
 * DetailsActivity for the tapped row. initView wires the adapter and click handler first, then
 * reads the database on a background thread and hands the list back to the main thread after a
 * short delay. The inner CollectAdapter holds the current list, and the click handler reads rows
 * back through getItemAt by position. When the fragment is destroyed, the first visible row
 * position is written to the "LEVE4" preferences under "FIRST4".
 */
package com.example.newdictionaries.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.newdictionaries.activity.DetailsActivity
import com.example.newdictionaries.base.BaseFragment
import com.example.newdictionaries.ben.EnglishBen
import com.example.newdictionaries.db.DBHelp
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.fragment_collect.*

class CollectFragment : BaseFragment() {

    // Null until initView runs, and the delayed load checks it before use.
    private var adapter: CollectAdapter? = null
    private var player: MediaPlayer? = MediaPlayer()
    private var preferences: SharedPreferences? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_collect
    }

    override fun onInit() {

    }

    override fun initView() {
        // This preferences file is used here only to record the list's scroll position in
        // onDestroy.
        preferences = activity!!.getSharedPreferences("LEVE4", Context.MODE_PRIVATE)
        adapter = CollectAdapter(activity as FragmentActivity)
        rv_list.adapter = adapter
        // The clicked position indexes the adapter's list directly, so it must match the rows
        // currently shown.
        rv_list.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(activity, DetailsActivity::class.java)
            // The tapped word's EnglishBen is sent under DetailsActivity.DETAILS_DATA.
            intent.putExtra(DetailsActivity.DETAILS_DATA, adapter!!.getItemAt(position))
            startActivityForResult(intent, 0)
        }
        // The database read runs off the main thread so the query does not block the UI, and the
        // result is passed back through runOnUiThread.
        val thread = Thread {
            val allCET4 = DBHelp.getAllCET4(activity)
            activity!!.runOnUiThread {
                if (adapter == null) return@runOnUiThread
                // Handler() is created inside runOnUiThread, so it binds to the main looper, and
                // setData runs there 200 ms later.
                Handler().postDelayed({ adapter!!.setData(allCET4) }, 200)
            }
        }
        thread.start()


    }

    override fun onDestroy() {
        player!!.stop()
        player!!.release()
        player = null
        // The synthetic view reference can be null once the view is gone, so the scroll position
        // is saved only while the list still exists.
        if (rv_list != null) {
            preferences!!.edit().putInt("FIRST4", rv_list.firstVisiblePosition).apply()
        }
        super.onDestroy()
    }

    inner class CollectAdapter(var activity: FragmentActivity) : BaseAdapter() {
        /**
         * Starts empty, so getCount returns 0 until the background load delivers data.
         */
        private var data: List<EnglishBen> = ArrayList()

        fun getItemAt(position: Int): EnglishBen {
            return data[position]
        }

        /**
         * Keeps the given list reference rather than a copy, then notifies so every visible row is
         * rebuilt.
         */
        fun setData(data: List<EnglishBen> ) {
            this.data = data
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any {
            return 1
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Every row is inflated fresh and convertView is ignored, so no row is recycled; the
            // word and its meaning are bound as in CollectFragment1.
            val view = activity.layoutInflater.inflate(R.layout.item_leve_layout, parent, false)
            view.findViewById<TextView>(R.id.tv_title).text = data[position].danCi
            view.findViewById<TextView>(R.id.tv_content).text = data[position].dongMingCi1
            return view
        }
    }
}
