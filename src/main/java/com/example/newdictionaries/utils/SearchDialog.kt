package com.example.newdictionaries.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.example.newdictionaries.ben.SearchResultMolde

/**
 * Lets the user pick one of the lines read from a photo.
 */
class SearchDialog(private val activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onTextSelected(title: String)
    }

    fun show(lines: List<SearchResultMolde.WordsResultBean>) {
        // An empty list still shows a dialog, with only the title.
        AlertDialog.Builder(activity)
            .setTitle("请选择要查询的文字")
            .setItems(lines.map { it.words }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // which indexes the items built from lines in the same order, so it maps back to
                // the chosen line.
                listener.onTextSelected(lines[which].words)
            }
            .show()
    }
}
