package com.example.newdictionaries.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.newdictionaries.ben.SpellModel
import com.example.newdictionaries.fragment.DetailsFragment
import com.example.newdictionaries.fragment.SentenceMakingFragment

/**
 * The detail pages of a character (type 1) or word (type 2): its definitions (DetailsFragment) and
 * example sentences for the keyword (SentenceMakingFragment). The definitions are kept and pushed
 * again whenever the definitions page (re)creates its view.
 */
class DetailsPagerAdapter(fm: FragmentManager, val type: Int, val keyword: String?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val details = DetailsFragment()
    /**
     * This holds the last pushed details so they can be replayed whenever the page's view is
     * recreated.
     */
    private var shown: (() -> Unit)? = null
    /**
     * This is set once loading has ended, with or without details.
     */
    private var loaded = false

    override fun getCount() = 2

    /**
     * Position 0 always returns the same DetailsFragment instance, so pushed details reach the
     * page on screen.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) details else SentenceMakingFragment().apply {
            arguments = Bundle().apply { putString("data_key", keyword) }
        }

    fun setDetails(basic: String, detail: String, keyword: String, spells: ArrayList<SpellModel>, miyu: String?) {
        shown = { details.showContent(basic, detail, keyword, spells, miyu) }
        refresh()
    }

    /** The load has finished: without details the definitions page shows its empty state. */
    fun notifyDataLoaded() {
        loaded = true
        refresh()
    }

    fun refresh() {
        // Before the page has a view there is nothing to fill; finishUpdate tries again later.
        if (details.view == null) return
        // Details take precedence. The empty state is shown only after loading has finished
        // without details.
        shown?.invoke() ?: if (loaded) details.markEmpty()
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // Pager updates are when the definitions page may have just created its view.
        refresh()
    }
}
