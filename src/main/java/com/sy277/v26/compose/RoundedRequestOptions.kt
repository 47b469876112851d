/*
 * Builds fresh Glide request options on every call. They apply a GlideRoundTransform made from
 * context and 10, and use DiskCacheStrategy.ALL so both source and transformed images are cached
 * on disk.
 */
package com.sy277.v26.compose

import android.content.Context
import androidx.compose.runtime.Composer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.glide.GlideRoundTransform

/**
 * 圆角请求选项
 */
internal class RoundedRequestOptions(
    private val context: Context
) : Function2<Composer?, Int, RequestOptions> {
    override fun invoke(composer: Composer?, changed: Int): RequestOptions {
        return RequestOptions()
            .transform(GlideRoundTransform(context, 10))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
