/*
 * Fragment counterpart of the view-model base screen. onCreateView injects route extras and builds
 * the model and binding. onViewCreated observes loading and finish data with the view's lifecycle,
 * so the observers stop once the view is destroyed, and then runs initView and initData. A finish
 * post closes the host activity.
 */
package com.ixmeren.libbasecoreui.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ixmeren.libbasecoreui.widget.LoadingDialog

abstract class BaseViewModelFragment2<VM : BaseViewModel2, VB : ViewBinding> : Fragment() {

    lateinit var model: VM
    lateinit var binding: VB
    private var loadingDialog: LoadingDialog? = null

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView(containerView: View?)

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ARouter.getInstance().inject(this)
        model = createViewModel()
        // createViewBinding gets no inflater or container, so the subclass inflates its binding on
        // its own.
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.loadingViewData.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            // Each post closes the current dialog; only status 1001 opens a new one, with its tips
            // and no progress bar.
            loadingDialog = if (it.status == 1001) LoadingDialog(requireContext(), it.loadingTips, false).apply { show() } else null
        }
        model.finishActivityData.observe(viewLifecycleOwner) { activity?.finish() }
        initView(view)
        initData()
    }

    fun showToast(content: String) {
        ToastUtils.showShort(content)
    }
}
