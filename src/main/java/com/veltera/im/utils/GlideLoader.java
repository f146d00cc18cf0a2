package com.veltera.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.TimeUnit;

/**
 * IM 的图片加载（Glide）
 */
public class GlideLoader {

    /** 圆形头像 */
    public static void LoderAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** 同步取图，须在工作线程调用；失败时为 null */
    public static Bitmap load(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    public static void LoderGalleryImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void LoderGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }
}
