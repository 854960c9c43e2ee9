/*
 * Pairs the detail fragment's view operations with the presenter's single action, so the fragment
 * and the presenter know each other only through these interfaces.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;

public interface JoinHistoryDetailContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showMessage(int msgId);
    }

    interface Presenter extends BasePresenter {
        /**
         * The fragment passes a null attendingReason when attending is true, and a non-empty
         * trimmed reason otherwise.
         */
        void prepareInitData(boolean attending, String attendingReason, String courseInstanceUuid);
    }
}
