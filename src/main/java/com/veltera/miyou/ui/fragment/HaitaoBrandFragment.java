/*
 * Shows the user's brands in a two-column grid and opens a brand's detail list when one is tapped.
 * initData hides the all-brands row, creates the presenter, requests the brands with the user's
 * token, then builds the grid and its adapter. The presenter later calls getHaitaoBrand, which
 * turns each reply entry into a BrandResultBean.DataBean and hands listBean to the adapter. The
 * adapter and the click handler share listBean, so a tapped position always maps to the entry
 * drawn there.
 */
package com.veltera.miyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltera.baseim.model.UserInfo;
import com.veltera.miyou.Constant;
import com.veltera.miyou.R;
import com.veltera.miyou.WebPageModule;
import com.veltera.miyou.contacts.ContactsActivity;
import com.veltera.miyou.entity.BrandResultBean;
import com.veltera.miyou.entity.HaitaoBrandBean;
import com.veltera.miyou.mvp.moudle.home.HaitaoBrandPresenter;
import com.veltera.miyou.mvp.moudle.home.HomeContract;
import com.veltera.miyou.ui.activity.ClaficationDetailListActivity;
import com.veltera.miyou.ui.adapter.BrandAdapter;
import com.veltera.miyou.ui.base.BaseFragment;
import com.veltera.miyou.utils.GridSpacingItemDecoration;
import com.veltera.miyou.utils.basequickutils.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HaitaoBrandFragment extends BaseFragment implements HomeContract.IHaitaoBrandView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.brand_recyclerView)
    RecyclerView recyclerView;
    BrandAdapter brandAdapter;
    @BindView(R.id.tv_allbrand)
    TextView tv_allbrand;
    @BindView(R.id.ll_allbrand)
    LinearLayout ll_allbrand;

    private HaitaoBrandPresenter haitaoBrandPresenter;

    /**
     * The same list object is given to BrandAdapter and is indexed by onItemClick, so it must only
     * change through this fragment.
     */
    List<BrandResultBean.DataBean> listBean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fr_brand;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Hidden on every initData call; nothing in this class makes it visible again.
        ll_allbrand.setVisibility(View.GONE);
        UserInfo userInfo = WebPageModule.getUserInfo();
        haitaoBrandPresenter = new HaitaoBrandPresenter(getActivity(), this, true);
        // initData runs again when the view is rebuilt: the reply then replaces the brands.
        listBean.clear();
        // getHaitaoBrand uses brandAdapter, which is only assigned below, so the reply must arrive
        // after initData has returned.
        haitaoBrandPresenter.getHaitaoBrand(userInfo.getToken());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        brandAdapter = new BrandAdapter(listBean);
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 4, false));
    }

    @Override
    public void showFailedError(String errorInfo) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // fromType 2 marks a brand and carries brandId; the category fragment sends fromType 1
        // with a category id instead.
        startActivity(new Intent(getActivity(), ClaficationDetailListActivity.class)
                .putExtra("fromType", 2)
                .putExtra("brandId",listBean.get(position).getClientBrandId()));
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_allbrand})
    public void onViewClicked(View view) {
        // Only tv_allbrand is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_allbrand:
                //全部品牌
                startActivity(new Intent(getActivity(), ContactsActivity.class)
                        .putExtra("url", Constant.BASEURL + "subordinate/getAllByType")
                        .putExtra("type","3").putExtra("isShowRight","0"));
                break;
        }
    }

    /**
     * Copies just the cover and the id, stored as clientBrandId, from each entry: a reply with
     * three entries adds three grid cells.
     */
    @Override
    public void getHaitaoBrand(HaitaoBrandBean haitaoBrandBean) {
        List<HaitaoBrandBean.DataBean> haitaoBean = haitaoBrandBean.getData();
        for (int i = 0;i<haitaoBean.size();i++){
            BrandResultBean.DataBean bean = new BrandResultBean.DataBean();
            bean.setCover(haitaoBean.get(i).getCover());
            bean.setClientBrandId(haitaoBean.get(i).getId());
            // Entries are appended to listBean, which initData empties before the request.
            listBean.add(bean);
        }
        // Passes the same listBean object, so the adapter's data and the click handler's lookups
        // stay the same list.
        brandAdapter.setNewData(listBean);
    }
}
