/*
 * Base activity that builds its binding from the class's type argument. It injects route extras,
 * sets the binding as content, and then calls initBar and initView in that order.
 */
package com.ll.module_build.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ll.module_build.base.inflateBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Autowired fields from the navigation extras before the views are set up.
        ARouter.getInstance().inject(this)
        // inflateBinding reads the direct superclass's type argument, so the subclass must extend
        // BaseActivity with a concrete binding type.
        binding = inflateBinding(layoutInflater, null)
        setContentView(binding.root)
        initBar()
        initView()
    }

    open fun initBar() {
    }

    open fun initView() {
    }

    fun withBinding(block: VB.() -> Unit) = binding.block()
}
