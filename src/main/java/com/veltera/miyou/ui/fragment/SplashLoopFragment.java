/*
 * Renders one page of a four-image splash carousel. The "position" argument picks which image is
 * shown. Only the last page shows a button, which starts WebPageModule and closes the hosting
 * activity.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashLoopFragment extends BaseFragment {


    @BindView(R.id.img_splash_loop)
    ImageView img;

    @BindView(R.id.btn)
    TextView btn;

    /**
     * Indexed by the position argument, so only 0 to 3 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    Integer[] arry = {R.mipmap.img_splash1, R.mipmap.img_splash2, R.mipmap.img_splash3, R.mipmap.img_splash4};
    List<Integer> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fr_splash_loop;

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Arguments must be set before this runs; a missing "position" key gives 0 and so the
        // first image.
        int position = getArguments().getInt("position");

        GlideUtils.display(getActivity(), img, arry[position]);
        // Only index 3, the last of the four images, gets the visible button.
        if(position==arry.length-1){
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),WebPageModule.class);
                    startActivity(intent);
                    // Finishing the host removes the splash screen from the back stack, so
                    // pressing Back in WebPageModule does not return to it.
                    getActivity().finish();
                }
            });
        }
    }
}
