package com.example.newdictionaries.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.newdictionaries.ben.GatherDataMoldel
import com.example.newdictionaries.http.SearchMethod
import com.example.newdictionaries.utils.MyProgressDialog

/**
 * A pager page that gathers its data lazily: initView once the view exists, fetchData the first
 * time the page is shown (resumed), with a progress dialog while it works.
 */
abstract class GatherFragment : Fragment(), SearchMethod.RequestResultListener<GatherDataMoldel> {
    /**
     * Kept by the fragment instance, not the view. A page whose view is rebuilt does not fetch
     * again; only a new instance does.
     */
    private var fetched = false
    private var progress: MyProgressDialog? = null

    abstract fun getLayoutResourceId(): Int

    open fun initView() {}

    open fun fetchData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResourceId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, while fetchData runs only once. A rebuilt view gets no new
        // data from here.
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!fetched) {
            // Set before fetchData, so a fetch that fails or throws is not retried on later
            // resumes.
            fetched = true
            fetchData()
        }
    }

    fun showDialog() {
        // One dialog per fragment, made on first use. requireContext throws if the fragment is not
        // attached.
        if (progress == null) progress = MyProgressDialog(requireContext())
        progress!!.show()
    }

    fun dismiss() {
        // Does nothing if showDialog never ran.
        progress?.dismiss()
    }
}
