/*
 * Base class for screens driven by a BaseViewModel2. onCreate injects route extras, builds the
 * model and binding the subclass supplies, and shows the binding's root. It then follows the
 * model's loading and finish data, and only after that calls initView and initData. Because model
 * and binding are lateinit, they can't be touched before onCreate.
 */
package com.ixmeren.libbasecoreui.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ixmeren.libbasecoreui.widget.LoadingDialog

abstract class BaseViewModelActivity2<VM : BaseViewModel2, VB : ViewBinding> : AppCompatActivity() {

    lateinit var model: VM
    lateinit var binding: VB
    private var loadingDialog: LoadingDialog? = null

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView()

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        model = createViewModel()
        binding = createViewBinding()
        setContentView(binding.root)
        model.loadingViewData.observe(this) {
            // Status 1001 shows the dialog with its tips; any other status, such as 1002, hides
            // it.
            if (it.status == 1001) showLoadingDialog(it.loadingTips) else hideLoadingDialog()
        }
        // Any value posted finishes the screen, whatever the value is.
        model.finishActivityData.observe(this) { finish() }
        initView()
        initData()
    }

    fun showToast(content: String) {
        ToastUtils.showShort(content)
    }

    fun showLoadingDialog(tips: String, showProgress: Boolean = false) {
        // Dismisses the dialog already open first, so at most one is up and none is left without a
        // reference.
        hideLoadingDialog()
        loadingDialog = LoadingDialog(this, tips, showProgress).apply { show() }
    }

    fun setDialogProgress(percent: Int) {
        // Has effect only on a dialog built with showProgress true; with none open, nothing
        // happens.
        loadingDialog?.setProgress(percent)
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
