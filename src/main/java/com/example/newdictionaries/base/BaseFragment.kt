package com.example.newdictionaries.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page inflated from getLayoutId(); once its view exists: onInit, initView, then loadData.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int

    open fun onInit() {}

    open fun initView() {}

    open fun loadData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext is set on attach, so it is ready before onViewCreated runs the init steps.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order is fixed: onInit, then initView, then loadData, all after the view exists.
        onInit()
        initView()
        loadData()
    }
}
