/*
 * Defines the two-way contract between the maintenance-data screen and its presenter. The View
 * side reports feedback to the user: messages, a progress dialog, a multi-step upload dialog, an
 * image preview and a position display. The Presenter side saves user data and attachments,
 * uploads files and loads options. It also answers lookups from the cached position list by name.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.bean.request.SaveUserRequest;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.model.Position;

import java.util.List;

public interface MaintenanceDataContract {
    interface View extends BaseView<Presenter>{
        void showMessage(String message);

        void showMessage(int stringId);

        void showProgressDialog();

        void hideProgressDialog();

        void finish();

        void showUploadDialog(int size);

        void showUploadDialogProgress(long progress,long totalBytes);

        void showUploadDialogTitle(int number,int size);

        void dismissUploadDialogProgress();

        void showImageView(String imagePath);

        void showPosition();
    }

    /**
     * getPositionList, getPosition and getPositionIndex read data the presenter already holds, so
     * they presumably need getAllOptions or prepareInitData to have run first.
     */
    interface Presenter extends BasePresenter{

        void saveUserInformation(SaveUserRequest request);

        void cancel();

        void upload(List<String> urls);

        void saveAttachment(AttachmentRequest request);

        List<Attachment> getAttachmentData();

        void getAllOptions();

        List<String> getPositionList();

        Position getPosition(String name);

        int getPositionIndex(String name);

        void prepareInitData();

        UserResult getUser();
    }
}
