/*
 * Builds Glide request options with DiskCacheStrategy.ALL, so both source and transformed images
 * go to the disk cache; a new instance is made on each call.
 */
package com.sy277.v26.widget

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object HeaderGlideOptions {

    @Composable
    operator fun invoke(): RequestOptions {
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
