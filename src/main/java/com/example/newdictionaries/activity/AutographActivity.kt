/*
 * Lets the user type a name, pick a style from a popup list and see the image returned by
 * ContentRepository.loadCelebrityByName for that style id and text. initViews builds the style
 * list with the first entry selected and wires two text views. The Enter view submits with an
 * empty-name hint, while picking a style updates typeId and resubmits silently. The popup is built
 * lazily by showPPDialog and its list is bound by setupPopupList. A loading indicator is shown
 * before each request and hidden in both callbacks.
 */
package com.example.newdictionaries.activity

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.ImageLoadHelper
import app.content.loader.ContentRepository
import app.content.loader.ValidateCallback
import com.example.newdictionaries.adapter.SelectorTabAdapter
import com.example.newdictionaries.base.Baseactivity
import com.example.newdictionaries.ben.SelectTypeEntity
import com.zss.zhzd.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

class AutographActivity : Baseactivity() {
    /**
     * Style choices shown in the popup, each with a selected flag, an id sent as the style
     * parameter and a display name.
     */
    var selectTypes: ArrayList<SelectTypeEntity>? = null;

    // Sample page that posts a signature request to the font service
    val requestHtml: String = "<!DOCTYPE html>\n<html lang=\"en\">\n\n<head>\n <meta charset=\"UTF-8\">\n <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n <title>Document</title>\n</head>\n\n<body>\n</body>\n<script>\n let url = 'http://www.yishuzi.com/b/re13.php';\n let data = {\n  zhenbi: '901',\n  id: '哈哈'\n };\n fetch(url, {\n  method: 'POST',\n  body: zhenbi=905&id=李易峰\n }).then(res => res.json()).then(json => {\n\n  console.log(json);\n\n })\n\n</script>\n\n</html>"

    override fun initViews() {
        super.initViews()
        selectTypes = arrayListOf(
            SelectTypeEntity(true, "286", "火柴棍儿"),
            SelectTypeEntity(false, "280", "一起去看海"),
            SelectTypeEntity(false, "30", "行云飞白体"),
            SelectTypeEntity(false, "23", "汉仪秦川飞影"),
            SelectTypeEntity(false, "32", "默陌老屋手迹"),
            SelectTypeEntity(false, "28", "花样美男"),
            SelectTypeEntity(false, "303", "可可童话体"),
            SelectTypeEntity(false, "26", "潮字社小石繁"),
            SelectTypeEntity(false, "25", "潮字社曾玉波楚风简"),
            SelectTypeEntity(false, "21", "方正大草简体"),
            SelectTypeEntity(false, "20", "书体坊兰亭体"),
            SelectTypeEntity(false, "12", "郭沫若书法字体"),
            SelectTypeEntity(false, "904", "连笔商务签"),
            SelectTypeEntity(false, "905", "一笔商务签"),
            SelectTypeEntity(false, "21", "连笔草书"),
            SelectTypeEntity(false, "22", "连笔草字"),
            SelectTypeEntity(false, "8", "真人手写"),
            SelectTypeEntity(false, "16", "手写字")
        );

        findViewById<TextView>(R.id.selectType).setOnClickListener(::onSelectTypeClick);
        findViewById<TextView>(R.id.selectEnter).setOnClickListener(::onEnterClick)

    }

    private fun onEnterClick(view: View) {
        submitAutograph(true)
    }


    private fun onSelectTypeClick(view: View) {
        showPPDialog(view)
    }

    /**
     * Style id sent with each request; it starts as the id of the entry selected in initViews and
     * is replaced when a popup row is picked.
     */
    var typeId: String = "286";


    /**
     * With a non-empty name, shows loading and requests an image for typeId and that text. With an
     * empty name nothing is sent, and the toast appears only when showEmptyHint is true, so the
     * resubmit after a style pick stays quiet.
     */
    fun submitAutograph(showEmptyHint: Boolean) {
        val text = findViewById<EditText>(R.id.et_text).text.toString()
        if (!TextUtils.isEmpty(text)) {
            showLoading()
            val callback = object : ValidateCallback<String> {
                override fun onValidated(url: String?, reason: String?) {
                    // The image load touches views, so it is posted to the UI thread with the url
                    // handed back by the callback.
                    runOnUiThread {
                        ImageLoadHelper.loadImage(this@AutographActivity, url, findViewById(R.id.image))
                        dismissLoading()
                    }
                }

                // Only hides the indicator, and the image view is left as it was.
                override fun onFailed(reason: String?) {
                    dismissLoading()
                }

            }
            ContentRepository.create().loadCelebrityByName(typeId, text, callback);
        } else {
            if (showEmptyHint) {
                showToast("请先输入名称")
            }
        }
    }


    /**
     * Supplies the popup's animations, fading in and out from the top through AnimatorHelper.
     */
    class PopupAnimatorFactory : Layer.AnimatorCreator {
        override fun createInAnimator(target: View): Animator {
            return AnimatorHelper.createTopAlphaInAnim(target);
        }

        override fun createOutAnimator(target: View): Animator {
            return AnimatorHelper.createTopAlphaOutAnim(target)
        }

    }

    /**
     * Clears the anchor view's selected state in onDismiss; onShow does nothing.
     */
    class PopupLayerListener(private val view: View) : Layer.OnVisibleChangeListener {
        override fun onDismiss(layer: Layer) {
            view.isSelected = false
        }

        override fun onShow(layer: Layer) {

        }
    }

    var popupLayer: PopupLayer? = null;

    fun showPPDialog(view: View) {
        // The layer is built once and kept in popupLayer, and later clicks only call show on it. So
        // setupPopupList runs once, and the selection lives in the selectTypes entries.
        if (popupLayer == null) {


            popupLayer = AnyLayer.popup(view).contentView(R.layout.popup_mall_layout).contentAnimator(PopupAnimatorFactory())
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault().avoidStatusBar(true)
                .onVisibleChangeListener(PopupLayerListener(view))
                .bindData {
                    setupPopupList(this, it)
                } as PopupLayer?
        }
        popupLayer!!.show()
    }

    /**
     * Binds selectTypes to the popup's RecyclerView; adapter is declared before assignment so the
     * row lambda can refer to it. On a click every selected entry is cleared and redrawn, then pos
     * is marked, the label and typeId take the row's values, the popup closes and
     * submitAutograph(false) reruns. Example: with row 0 selected and row 3 clicked, rows 0 and 3
     * are redrawn.
     */
    private fun setupPopupList(activity: AutographActivity, layer: Layer) {
        val popupList: RecyclerView? = layer.getView(R.id.selectedList)
        var adapter: SelectorTabAdapter? = null
        // If selectTypes is null, no adapter is built and the list gets null.
        adapter = activity.selectTypes?.let {
            SelectorTabAdapter(
                it
            ) { pos, data ->
                var i = 0
                for (popItem in adapter!!.data) {
                    if (popItem.isSelect) {
                        popItem.isSelect = false
                        adapter!!.notifyItemChanged(i)
                    }
                    i++
                }
                adapter!!.data.get(pos).isSelect = true
                adapter!!.notifyItemChanged(pos)
                activity.findViewById<TextView>(R.id.selectType).text = data.name
                activity.typeId = data.id
                layer.dismiss()
                activity.submitAutograph(false)
            }
        };
        popupList!!.setLayoutManager(LinearLayoutManager(activity))
        popupList.setAdapter(adapter);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_autograph
    }
}
