/*
 * Pairs each request in the mine package with the view callback that receives its bean: getMoney
 * yields GetMoneyBean and getRecordListForWeb yields HistoryBean. Both views also inherit
 * showFailedError from BaseView.
 */
package com.veltera.miyou.mvp.moudle.mine;

import com.veltera.miyou.entity.GetMoneyBean;
import com.veltera.miyou.entity.HistoryBean;
import com.veltera.miyou.mvp.presenter.BasePresenter;
import com.veltera.miyou.mvp.view.BaseView;

public interface MineContract {



    interface IGetMoneyPresenter extends BasePresenter {
        void getMoney(String token);
    }

    interface IRecordListPresenter extends BasePresenter {
        void getRecordListForWeb(String token);
    }


    interface IGetMoneyView extends BaseView {
        void getMoney(GetMoneyBean getMoneyBean);
    }

    interface IRecordListView extends BaseView {
        void getRecordListForWeb(HistoryBean historyBean);
    }



}
