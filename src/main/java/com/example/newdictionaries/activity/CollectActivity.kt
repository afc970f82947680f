/*
 * Shows the user's saved collection entries as tags in a flow layout and offers a confirmed "clear
 * all". initData reads the stored list once, binds it through TagAdapter, and shows either the
 * tags with the clear icon or an empty hint. Tapping a tag opens the character detail screen, with
 * repeat taps inside 500 ms ignored. The clear dialog deletes everything from the database and
 * puts the screen into the same empty state that initData shows for no entries.
 */
package com.example.newdictionaries.activity

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.CollectSql
import com.example.newdictionaries.db.DBHelp
import com.zhy.view.flowlayout.FlowLayout
import com.zss.zhzd.R
import kotlinx.android.synthetic.main.activity_collect.*
import per.goweii.anylayer.AnyLayer
import java.util.Calendar

class CollectActivity : Baseactivity() {

    /**
     * Of its arguments, only title and the tapped view are passed on to the detail screen, after
     * the keyboard is hidden.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun openCharacter(
        title: String,
        view: View,
        type: String,
        pid: String,
        author: String
    ) {
        hideKeyboard()
        DetailsCharacterActivity.startDetailWithAnalytics(
            this@CollectActivity,
            title,
            view
        )
    }

    /**
     * 清空收藏前弹出确认框
     */
    override fun onNoDoubleClick(v: View) {
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_del_layout)
            .backgroundColorInt(ContextCompat.getColor(this, R.color.b_90))
            .bindData { layerImpl ->
                layerImpl.getView<View>(R.id.tv_cancel)!!
                    .setOnClickListener {
                        layerImpl.dismiss()
                    }
                layerImpl.getView<View>(R.id.tv_enter)!!
                    .setOnClickListener {
                        // Clearing deletes every stored collection, empties the tags, then shows
                        // the empty hint and hides the clear button (v), matching what initData
                        // shows for an empty list.
                        DBHelp.delAllCollectSqlSQL()
                        id_flowlayout.adapter = TagAdapter(mutableListOf(), this@CollectActivity)
                        tv_empty.visibility = View.VISIBLE
                        v.visibility = View.GONE
                        layerImpl.dismiss()
                    }
            }
            .show()
    }

    /**
     * Builds one tag per CollectSql by inflating table_layout and setting its title; FlowLayout
     * attaches the view itself, which is why attachToRoot is false.
     */
    class TagAdapter(
        val list: MutableList<CollectSql>,
        val activity: CollectActivity
    ) : com.zhy.view.flowlayout.TagAdapter<CollectSql>(list) {
        override fun getView(parent: FlowLayout, position: Int, s: CollectSql): View {
            val inflate = activity.layoutInflater.inflate(
                R.layout.table_layout,
                parent, false
            )
            val view = inflate.findViewById<TextView>(R.id.tv_name)
            view.text = s.title
            return inflate
        }
    }

    /**
     * The list read here is captured by the tag click listener, which indexes it by the clicked
     * position.
     */
    override fun initData() {
        var collectList = DBHelp.getCollectSqlSQL()
        id_flowlayout.adapter = TagAdapter(collectList, this@CollectActivity)
        id_flowlayout.setOnTagClickListener { view, position, parent ->

            val currentTime = Calendar.getInstance().timeInMillis

            // Debounce against mLastClickTime: a tap at 1000 ms after one at 700 ms gives 300,
            // which is not over 500, so it is dropped and the time is not updated.
            if (currentTime - mLastClickTime > 500L) {
                mLastClickTime = currentTime

                openCharacter(
                    collectList[position].getTitle(),
                    view.findViewById<View>(R.id.tv_name),
                    collectList[position].getmType(),
                    "",
                    ""
                )
            }
            true
        }
        // An empty list shows the hint and hides the clear icon, since there is nothing to clear.
        if (collectList.size == 0) {
            tv_empty.visibility = View.VISIBLE
            iv_right.visibility = View.GONE
        } else {
            tv_empty.visibility = View.GONE
            iv_right.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // Sets the clear icon and registers it through addClickView; initData later decides
        // whether it is visible.
        findViewById<ImageView>(R.id.iv_right).setImageDrawable(resources.getDrawable(R.mipmap.ic_error))
        addClickView(R.id.iv_right)
    }

    override fun getLayoutId(): Int = R.layout.activity_collect
}
