/*
 * Pairs the search presenter with its view. The view asks the presenter to load and filter stores
 * and reads the current list through getData. The presenter drives the progress dialog, messages
 * and list refreshes back on the view.
 */
package com.talromex.cstoreedu.module.search;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.Store;

import java.util.List;

public interface SearchContract {
    interface Presenter extends BasePresenter {
        void prepareInitData(String type);

        List<Store> getData();

        void search(String key);
    }

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showMessage(int msgId);

        void showStoreList();
    }
}
