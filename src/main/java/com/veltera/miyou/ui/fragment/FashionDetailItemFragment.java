/*
 * Shows one banner image of a detail entry, chosen by a position index, and may overlay a text
 * label taken from the tag at that same index. newInstance packs the entry and the index into the
 * arguments bundle, and initData reads them back after the views are bound. It then loads the
 * image and adds a LabelView to the RelativeLayout so the label sits over the picture.
 */
package com.veltera.miyou.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.veltera.miyou.R;
import com.veltera.miyou.entity.DynamicDetailBean;
import com.veltera.miyou.entity.Tag;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GlideUtils;
import com.veltera.redbook.beans.LabelBean;
import com.veltera.redbook.beans.LabelEnum;
import com.veltera.redbook.view.LabelView;

public class FashionDetailItemFragment extends BaseFragment {


    @BindView(R.id.rl_fashion_detail)
    RelativeLayout rl;
    @BindView(R.id.iv_fashion_detail)
    ImageView iv;


    int position;
    DynamicDetailBean.DataBean dataBean;


    public FashionDetailItemFragment() {
        // Logs each time an instance is built, including when the system recreates the fragment
        // from its arguments.
        Log.e("TAG", "FashionDetailItemFragment: 执行了");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fashion_detail_item;
    }

    /**
     * Creating the fragment through this factory is what lets initData find "dataBean" and
     * "position" in its arguments.
     */
    public static FashionDetailItemFragment newInstance(DynamicDetailBean.DataBean b, int position) {
        FashionDetailItemFragment fr = new FashionDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("dataBean", b);
        fr.setArguments(bundle);
        return fr;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        dataBean = (DynamicDetailBean.DataBean) getArguments().getSerializable("dataBean");
        position = getArguments().getInt("position");
        // position must be a valid banner index, or get throws.
        GlideUtils.display(getActivity(), iv, dataBean.getBanners().get(position));
        if (dataBean.getTags() != null) {
            // The same position also indexes tags: a banner past the last tag shows no label.
            if (dataBean.getTags().size() > position) {
                Tag tag = dataBean.getTags().get(position);
                String labText = tag.getTitle();
                double x = tag.getX();
                double y = tag.getY();
                LabelView mLabelView = new LabelView(getActivity(), "", false);
                mLabelView.setLabText(labText);
                LabelBean bean = new LabelBean(labText, "", LabelEnum.NAME);
                mLabelView.addLabelBean(bean);
                // tag coordinates are percentages of the image size
                mLabelView.setPercentXY((float) x / 100, (float) y / 100);
                // The separation offsets take the raw percentage, while setPercentXY takes a
                // fraction. For example, a tag at x 25, y 40 gives setPercentXY(0.25, 0.4) and
                // setSepLeft(25), setSepTop(40).
                mLabelView.setSepLeft((float) x);
                mLabelView.setSepTop((float) y);
                rl.addView(mLabelView);

            }

        }

    }


}
