/*
 * Builds Glide request options for the card icon, caching every image form on disk and applying a
 * rounded-corner transform that uses the layout's context.
 */
package com.sy277.v26.widget

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.glide.GlideRoundTransform

/**
 * Glide图片加载选项
 * 缓存全部图片并应用圆角变换
 */
@Composable
internal fun H5ItemGlideOptions(layout: JPH5Layout): RequestOptions
{
    // A fresh RequestOptions is built on each call, and the 10 is passed to GlideRoundTransform
    // unchanged.
    return RequestOptions()
        // cache all image
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        // set rounded corner
        .transform(GlideRoundTransform(layout.context, 10))
}
