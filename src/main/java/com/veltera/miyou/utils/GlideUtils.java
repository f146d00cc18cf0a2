/*
 * Static helpers that load a URL or a resource into an ImageView through Glide. The request is
 * tied to the context given.
 */
package com.veltera.miyou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // Glide.with(context) binds the request to that context's lifecycle. Loads for a closed
        // screen are then stopped.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * This overload loads a drawable resource id instead of a URL.
     */
    public static void display(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Avatars and thumbnails: cropped to a circle.
     */
    public static void displaySmallPhoto(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
