/*
 * Loads an image URL into an ImageView through Glide, tied to that view's lifecycle.
 */
package com.ixmeren.libbasecoreui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadManager {
    @JvmStatic
    fun loadForImageViewNoProxy(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
