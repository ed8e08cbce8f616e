/*
 * Base fragment that inflates its binding from the class's type argument into the container. It
 * calls initView and then initModel once the view exists.
 */
package com.ll.module_build.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ll.module_build.base.inflateBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The subclass must extend BaseFragment directly with a concrete binding type, or the
        // reflection can't find the binding class.
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initModel()
    }

    open fun initView() {
    }

    open fun initModel() {
    }

    fun withBinding(block: VB.() -> Unit) = binding.block()
}
