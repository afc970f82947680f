package com.example.newdictionaries.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A pager page inflated from getLayoutId(); its listeners are bound once the view exists. Its
 * content is pushed in by the pager when loaded.
 */
abstract class LazyLoadFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun bindListeners() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created again, for example after the pager destroys it.
        bindListeners()
    }
}
