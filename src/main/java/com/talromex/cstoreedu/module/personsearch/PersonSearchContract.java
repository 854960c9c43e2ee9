package com.talromex.cstoreedu.module.personsearch;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.PersonSearchStore;

import java.util.List;

public interface PersonSearchContract {
    /**
     * getData returns the PersonSearchStore results. prepareInitData takes the loadMore flag plus
     * org code, qualification and keyword.
     */
    interface Presenter extends BasePresenter {
        List<PersonSearchStore> getData();
        void prepareInitData(boolean loadMore ,String orgCode , String qualifiction , String keyWord);
        void queryData(String mobile , String usercode);
    }


    /**
     * showMessage comes in two overloads. One takes a string resource id and the other takes
     * literal text.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示加载动画
         */
        void showProgressDialog();

        /**
         * 隐藏加载动画
         */
        void hideProgressDialog();

        /**
         * 显示列表内容
         */
        void showContentView();

        /**
         * 显示加载完成
         */
        void showRefreshCompleted();

        /**
         * 显示加载更多完成
         */
        void showLoadMoreCompleted();

        /**
         * 显示消息
         *
         * @param resId
         */
        void showMessage(int resId);

        /**
         * 显示消息
         *
         * @param message
         */
        void showMessage(String message);
    }
}
