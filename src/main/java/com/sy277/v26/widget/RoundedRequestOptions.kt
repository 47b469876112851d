/*
 * Builds Glide options that round images through GlideRoundTransform, using the host ComposeView's
 * context, and cache the source and transformed images on disk.
 */
package com.sy277.v26.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.glide.GlideRoundTransform

internal class RoundedRequestOptions(private val view: ComposeView) {
    @Composable
    operator fun invoke(): RequestOptions {
        return RequestOptions()
            .transform(GlideRoundTransform(view.context, 10))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

}
