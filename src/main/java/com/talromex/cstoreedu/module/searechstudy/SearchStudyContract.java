/*
 * Pairs the search-study view with its presenter. The presenter runs searches by key. The view
 * shows or hides progress, shows messages by text or by resource id, and renders the grouped
 * results as a tree.
 */
package com.talromex.cstoreedu.module.searechstudy;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.TranslateQueryCoursesResult;

import java.util.List;

public interface SearchStudyContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String msg);
        void showMessage(int msgId);
        void showTreeView(List<TranslateQueryCoursesResult> translateQueryCoursesResultList);
    }

    interface Presenter extends BasePresenter {
        void prepareInitData();
        void search(String key);
    }

}
