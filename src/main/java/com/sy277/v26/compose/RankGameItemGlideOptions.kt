/*
 * Builds Glide request options for a rank item image: both source and transformed data are cached
 * on disk, then GlideRoundTransform is applied with the given context and 10.
 */
package com.sy277.v26.compose

import android.content.Context
import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.glide.GlideRoundTransform

private class RankGameItemGlideOptions(private val context: Context) {
    @Composable
    operator fun invoke(): RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(GlideRoundTransform(context, 10))
}
