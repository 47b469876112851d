/*
 * Builds Glide options that cache both the source and the transformed header image on disk, as a
 * new object on each call.
 */
package com.sy277.v26.widget

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object HeaderRequestOptions {
    @Composable
    operator fun invoke(): RequestOptions {
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
