package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Stand-in for the Banner library's image loader type (see com.youth.banner.Banner). */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
