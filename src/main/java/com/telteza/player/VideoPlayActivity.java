/*
 * Runs the parent's playback setup first, which sets the content view, then, only when the extra
 * is present, sizes and positions image_widget and loads the picture into it with Glide.
 */
package com.telteza.player;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telteza.R;

/**
 * 播放 extra "url" 的视频，并把 "imageWidgetInfoObj" 的图片按其 x、y、宽、高叠加在视频上
 */
public class VideoPlayActivity extends VodModeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageWidgetInfoObj info = (ImageWidgetInfoObj) getIntent().getSerializableExtra("imageWidgetInfoObj");
        // Without the extra the overlay view keeps whatever the layout defines.
        if (info != null) {
            ImageView imageWidget = (ImageView) findViewById(R.id.image_widget);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(info.getWidth(), info.getHeight());
            params.leftMargin = info.getX();
            params.topMargin = info.getY();
            imageWidget.setLayoutParams(params);
            imageWidget.setVisibility(View.VISIBLE);
            Glide.with(this).load(info.getUrl()).into(imageWidget);
        }
    }
}
