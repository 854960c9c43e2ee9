/*
 * Drives a profile-editing screen: it loads positions for a picker, saves user details and
 * attachment records through DataRepository, and uploads local files while reporting progress back
 * to the view. getAllOptions and saveUserInformation run on the io scheduler and deliver on the
 * Android main thread, and their Subscriptions are all collected in one CompositeSubscription that
 * unsubscribe clears. Positions are held twice: the Position objects in positions and their names
 * in data_list, which has the prompt string at index 0, so getPosition and getPositionIndex look
 * entries up by name. The constructor registers this presenter with the OSS upload singletons so
 * upload progress, completion and failure are reported here.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.bean.WrapperResponseEntity;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.bean.request.SaveUserRequest;
import com.talromex.cstoreedu.data.remote.bean.result.PositionResult;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.model.Position;
import com.talromex.cstoreedu.oss.OSSClientUtil;
import com.talromex.cstoreedu.service.UploadCompleter;
import com.talromex.cstoreedu.service.UploadProgresser;
import com.talromex.cstoreedu.service.UploadService;
import com.talromex.cstoreedu.service.impl.OSSUploadProcessor;
import com.talromex.cstoreedu.utils.BussinessUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaintenanceDataPresenter implements MaintenanceDataContract.Presenter,
                                                UploadProgresser,
                                                UploadCompleter{

    /**
     * Source of every remote call and of the cached user; the field name is used as spelled.
     */
    private DataRepository mDataRepositroy;
    private final MaintenanceDataContract.View mView;
    /**
     * Lets unsubscribe cancel all pending Rx requests in one call, so their callbacks no longer
     * reach the view.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Attachments queued by upload; entries stay until cancel clears the list, and
     * onUploadCompleted counts the ones whose state is "success".
     */
    List<Attachment> attachments = new ArrayList<>();

    /**
     * Names for the position picker, rebuilt by transPositionToString, with the prompt always at
     * index 0.
     */
    private List<String> data_list = new ArrayList<String>();

    private List<Position> positions = new ArrayList<Position>();

    @Inject
    MaintenanceDataPresenter(DataRepository dataRepository,
                             MaintenanceDataContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);

        // Registers this presenter as the OSS progress listener and the upload completer, so
        // updateUploadProgress, onUploadCompleted and onUploadFailed are called back here.
        OSSClientUtil.getInstance().setUploadProgresser(this);
        OSSUploadProcessor.getInstance().setUploadCompleter(this);
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void getAllOptions() {
        mView.showProgressDialog();

        // The request runs on the io scheduler and its result returns on the main thread, where
        // onNext or onError can touch the view; HttpResponseFunc supplies the stream used after an
        // error.
        Subscription subscription = mDataRepositroy
                .getAllPostions()
                .map(new ServerResponseFunc<PositionResult>())
                .onErrorResumeNext(new HttpResponseFunc<PositionResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PositionResult>() {
                    @Override
                    public void onNext(PositionResult positionResult) {
                        super.onNext(positionResult);
                        mView.hideProgressDialog();
                        // Clearing first stops the list from growing when options are reloaded;
                        // transPositionToString then rebuilds the names from this same list, which
                        // keeps both lists in step.
                        positions.clear();
                        positions.addAll(positionResult.getPositions());
                        transPositionToString(positions);
                        mView.showPosition();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        ex.printStackTrace();
                        // The dialog is hidden on the error path too, so a failed load does not
                        // leave it on screen.
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void saveAttachment(AttachmentRequest attachmentRequest) {
        // Unlike the other requests, call.execute() runs this one on the calling thread and
        // returns only when the response arrives. Success does nothing beyond hiding the dialog; a
        // null body, a false isSuccess or an IOException each show save_attachment_fail.
        mView.showProgressDialog();
        Call<WrapperResponseEntity<BaseResult>> call
                = mDataRepositroy.syncSaveAttachment(attachmentRequest);
        try {
            WrapperResponseEntity<BaseResult> wrapperResponseEntity =
                    call.execute().body();

            // body() is null for unsuccessful HTTP responses
            if (wrapperResponseEntity != null && wrapperResponseEntity.isSuccess()) {

            } else {
                mView.showMessage(R.string.save_attachment_fail);
            }

            mView.hideProgressDialog();
        }
        catch (IOException e) {
            // Network or read failures end up here, and the dialog is hidden before the message is
            // shown.
            e.printStackTrace();
            mView.hideProgressDialog();
            mView.showMessage(R.string.save_attachment_fail);
        }
    }

    @Override
    public void saveUserInformation(SaveUserRequest saveUserRequest) {
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy
                .saveUserInformation(saveUserRequest)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        // On success the toast is shown and then the screen is closed through
                        // mView.finish.
                        mView.hideProgressDialog();
                        mView.showMessage(R.string.upload_success);
                        mView.finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public List<String> getPositionList() {
        // Returns the live list rather than a copy, so a later getAllOptions changes what callers
        // already hold.
        return data_list;
    }

    @Override
    public Position getPosition(String name) {
        // Returns null when no position carries that name.
        return get(name);
    }

    @Override
    public int getPositionIndex(String name) {
        // Returns 0, the prompt's slot, when the name is not in data_list.
        return getIndex(name);
    }

    @Override
    public UserResult getUser() {
        return mDataRepositroy.getUser();
    }

    @Override
    public void upload(List<String> urls) {
        // Each path gets a fresh uuid and the state "unstart" and is appended to attachments. Both
        // the dialog total and the upload call therefore include entries left over from an earlier
        // call that cancel did not clear: two files, then three more without a cancel, give a
        // total of 5.
        for (int i=0;i<urls.size();i++){
            Attachment attachment = new Attachment();
            attachment.setUuid(BussinessUtil.getId());
            attachment.setState("unstart");
            attachment.setLocalUrl(urls.get(i));
            attachments.add(attachment);
        }
        mView.showUploadDialog(attachments.size());
        UploadService.getInstance().upload(attachments, "userPic", true);
    }

    @Override
    public void cancel() {
        UploadService.getInstance().cancel(attachments);
        // Emptying the list after cancelling means the next upload starts a fresh count.
        attachments.clear();
    }

    @Override
    public List<Attachment> getAttachmentData() {
        return attachments;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear unsubscribes every current subscription but leaves the
        // composite usable for later add calls, which unsubscribe would not.
        mSubscriptions.clear();
    }

    /**
     * Rebuilds the list: index 0 is always the prompt entry, and entries with a null name are
     * skipped. So a name's index here is one more than its place in positions only when every
     * earlier position has a name.
     */
    private void transPositionToString(List<Position> positionList) {
        data_list.clear();
        data_list.add("请选择您的职位");
        for (int i=0;i<positionList.size();i++){
            Position position = positionList.get(i);
            if (position != null && position.getName() != null) {
                data_list.add(position.getName());
            }
        }
    }

    private Position get(String name) {
        // Returns the first match; null entries and entries without a name are skipped. A null
        // name argument is not allowed, because equals is called on it.
        Position position = null;
        for (int i=0;i<positions.size();i++){
            position = positions.get(i);
            if (position != null && position.getName() != null
                    && name.equals(position.getName())) {
                return position;
            }
        }
        position = null;
        return position;
    }

    private int getIndex(String name) {
        // Scans the whole list and keeps the last matching index, so a duplicate name gives its
        // later slot. Example: for ["prompt","A","B","A"] and the name "A" it returns 3; an
        // unknown name returns 0.
        int index = 0;
        for (int i=0;i<data_list.size();i++) {
            if (name.equals(data_list.get(i))) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void onUploadCompleted(Attachment attachment, boolean isFirst) {
        // Recounts the "success" entries each time an upload finishes, so the title reads for
        // example 2 of 3. When the count equals the list size, the progress dialog is dismissed.
        // Every entry needs a non-null state; upload sets it to "unstart".
        int number = 0;
        for(int i=0;i<attachments.size();i++){
            if(attachments.get(i).getState().equals("success")){
                number++;
            }
        }
        mView.showUploadDialogTitle(number,attachments.size());
        if(attachments.size()==number){
            mView.dismissUploadDialogProgress();
            return;
        }
    }

    @Override
    public void onUploadFailed(Attachment attachment, boolean isFirst) {
        // One failure dismisses the dialog and shows the fail message; other attachments are not
        // cancelled here.
        mView.dismissUploadDialogProgress();
        mView.showMessage(R.string.save_attachment_fail);
    }

    @Override
    public void updateUploadProgress(long progress, long total) {
        // Progress and total are passed to the view unchanged.
        mView.showUploadDialogProgress(progress,total);
    }
}
