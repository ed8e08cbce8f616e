/*
 * A fragment that creates its own OtherWidgetModel and inflates its binding through the base class
 * hooks. Its data and view setup hooks are empty, so it shows only the inflated layout.
 */
package com.zenvatro.moduleotherwidget.ui

import android.view.View

import com.zenvatro.moduleotherwidget.databinding.FragmentClockListBinding
import com.zenvatro.moduleotherwidget.model.OtherWidgetModel
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelFragment2

class ClockListFragment : BaseViewModelFragment2<OtherWidgetModel, FragmentClockListBinding>() {
    override fun createViewModel(): OtherWidgetModel {
        return OtherWidgetModel()
    }

    override fun createViewBinding(): FragmentClockListBinding {

        return FragmentClockListBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView(containerView: View?) {

    }

}
