package com.example.newdictionaries.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.example.newdictionaries.ben.TabModel
import com.example.newdictionaries.fragment.EpisodeFragment

/**
 * One joke-category page per tab, titled with the tab's name.
 */
class ListAdapter(fm: FragmentManager, private val tabs: List<TabModel>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * There is one page per tab, so an empty tab list shows no pages.
     */
    override fun getCount() = tabs.size

    /**
     * Pages far from the current one are destroyed and later rebuilt from their tab.
     */
    override fun getItem(position: Int): Fragment = EpisodeFragment.newInstance(tabs[position])

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title
}
