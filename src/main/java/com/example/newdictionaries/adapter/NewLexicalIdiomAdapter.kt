/*
 * Renders groups of words. Each GatherDataMoldel row shows its title and a two-column grid built
 * from every name in its ret_array, one SpellModel with an empty first argument per name. Taps on
 * grid cells pass through a NewSynonymAdapter to itemClickListener.
 */
package com.example.newdictionaries.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.newdictionaries.ben.GatherDataMoldel
import com.example.newdictionaries.ben.SpellModel
import com.zss.zhzd.R

class NewLexicalIdiomAdapter protected constructor():BaseQuickAdapter<GatherDataMoldel,BaseViewHolder>(0,null)  {
    /**
     * Must be assigned before any grid cell is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener:(SpellModel,View)->Unit

    override fun convert(holder: BaseViewHolder, item: GatherDataMoldel) {
        holder.setText(R.id.tv_subtitle,item.title)
        val list = holder.getView<RecyclerView>(R.id.list_item)
        list.layoutManager = GridLayoutManager(context,2)

        val ret_array = item.ret_array
        val listItem = mutableListOf<SpellModel>()
        // Example: two entries whose names are [a, b] and [c] yield three cells laid out as a|b,
        // then c. A null or empty ret_array leaves the grid empty.
        if (ret_array !=null && ret_array.size>0){
            ret_array.forEach {
                it.name.forEach {item->
                    listItem.add( SpellModel("",item))
                }
            }
        }
        val spellAdapter = NewSynonymAdapter { model, view -> itemClickListener(model,view) }
        spellAdapter.setList(listItem)
        list.adapter = spellAdapter
    }
}
