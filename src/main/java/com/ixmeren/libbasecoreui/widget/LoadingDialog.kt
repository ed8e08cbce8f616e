/*
 * A modal dialog showing a tip under a spinner or a percentage bar.
 */
package com.ixmeren.libbasecoreui.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.ixmeren.libbasecoreui.databinding.DialogLoadingBinding

/** Tips under a spinner, or under a bar that setProgress moves from 0 to 100. */
class LoadingDialog(context: Context, tips: String, showProgress: Boolean) : Dialog(context) {

    private val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Back and outside taps don't close it; only a dismiss call does.
        setCancelable(false)
        binding.tvTips.text = tips
        binding.progressBar.isIndeterminate = !showProgress
    }

    fun setProgress(percent: Int) {
        // A value is shown only when the bar is determinate, that is, when it was built with
        // showProgress.
        binding.progressBar.progress = percent
    }
}
