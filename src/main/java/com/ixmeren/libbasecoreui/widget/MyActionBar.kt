/*
 * A horizontal bar built in code: a back icon, a weighted title, and a right icon. Setting title
 * pushes the text into the title view. setRightIconClick attaches the right icon's action.
 */
package com.ixmeren.libbasecoreui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixmeren.libbasecoreui.R

/** A title bar: back (finishes the activity), the title, and a right icon. */
class MyActionBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        textSize = 18f
        gravity = Gravity.CENTER
    }
    /**
     * Shows the download image by default, with no action until setRightIconClick sets one.
     */
    private val rightIcon = ImageView(context).apply { setImageResource(R.drawable.ic_download) }

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_back)
            // This needs the bar's context to be the Activity itself for back to finish it.
            setOnClickListener { (context as Activity).finish() }
        })
        // Width 0 with weight 1 lets the title fill the space between the two icons and sit
        // centred in it.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightIcon)
    }

    fun setRightIconClick(listener: View.OnClickListener) = rightIcon.setOnClickListener(listener)
}
