/*
 * Loads an image URL into an ImageView through Glide with rounded corners; each shorter overload
 * fills in a default, first the ic_placeholder mipmap, then a 5 dp radius. The placeholder is also
 * set as the error image, so a failed load leaves it showing.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sy277.app.R;

public class GlideUtils {
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        loadRoundImage(context, url, imageView, R.mipmap.ic_placeholder);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int placeholder) {
        loadRoundImage(context, url, imageView, placeholder, 5);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int placeholder, int radiusDp) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new GlideRoundTransform(context, radiusDp)).into(imageView);
    }
}
