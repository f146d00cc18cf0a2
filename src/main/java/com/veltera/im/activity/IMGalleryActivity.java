/*
 * Shows chat images full screen in a ViewPager with a "current/total" counter. The message list is
 * the first element of the "data" parcelable list extra. Each page builds a fresh ImageView and
 * loads that message's url into it through GlideLoader.
 */
package com.veltera.im.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltera.baseim.model.ChatMessage;
import com.veltera.im.R;
import com.veltera.im.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看聊天图片：extra "data" 的第一项是要看的消息列表
 */
public class IMGalleryActivity extends BaseActivity {

    private List<ChatMessage> images;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_gallery);
        // getExtras() and the "data" entry must both be present. Its first entry is cast,
        // unchecked, to a list of messages.
        ArrayList<?> data = getIntent().getExtras().getParcelableArrayList("data");
        images = (List<ChatMessage>) data.get(0);
        final TextView index = (TextView) findViewById(R.id.im_gallery_index);
        ViewPager pager = (ViewPager) findViewById(R.id.im_gallery_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check matches each page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideLoader.LoderGalleryImage(IMGalleryActivity.this, images.get(position).getUrl(), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are not reused: each is removed when the pager drops it and rebuilt when
                // it returns.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 in a list of 5 shows "3/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // onPageSelected does not fire for the initial page, so the counter is set for page one
        // here.
        index.setText("1/" + images.size());
    }
}
