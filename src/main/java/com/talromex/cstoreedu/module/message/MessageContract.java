/*
 * Pairs the message-list screen's view and presenter. The presenter owns the message list the view
 * reads through getData, and the view exposes progress, toasts, content display, navigation and
 * refresh completion.
 */
package com.talromex.cstoreedu.module.message;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.model.Message;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg);

        void showMessage(int msgId);

        void showContent();

        void gotoMessageDetail(int position);

        void showRefreshCompleted();
    }

    interface Presenter extends BasePresenter {

        void prepareInitData();

        List<Message> getData();

        /**
         * position is an index into getData, the same index gotoMessageDetail takes.
         */
        void read(String uuid, int position);
    }
}
