/*
 * Drives the take-photo screen. It loads the user's existing photo URLs into a list the view
 * reads, turns chosen local file paths into Attachment records for the shared UploadService, and
 * saves an attachment request before sending the view on to the test screen. The constructor
 * registers this presenter with the OSS client singleton for byte progress and with the OSS upload
 * processor singleton for per-file completion, so those singletons call back into it during an
 * upload. Each network call is an RxJava observable from the repository: the server and HTTP
 * response functions map the result and its errors, the work runs on the IO scheduler, and results
 * are delivered on the main thread. Every request is tracked in one CompositeSubscription, which
 * each new request clears first.
 */
package com.talromex.cstoreedu.module.takephoto;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.User;
import com.talromex.cstoreedu.oss.OSSClientUtil;
import com.talromex.cstoreedu.service.UploadCompleter;
import com.talromex.cstoreedu.service.UploadProgresser;
import com.talromex.cstoreedu.service.UploadService;
import com.talromex.cstoreedu.service.impl.OSSUploadProcessor;
import com.talromex.cstoreedu.utils.BussinessUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TakePhotoPresenter implements TakePhotoContract.Presenter, UploadProgresser, UploadCompleter {
    /**
     * Attachments built by upload. The same list object is handed to UploadService, counted in
     * onUploadCompleted and returned by getAttachmentData. Only cancel empties it, so repeated
     * upload calls append to it.
     */
    List<Attachment> attachments = new ArrayList<Attachment>();
    private DataRepository mDataRepositroy;
    private final TakePhotoContract.View mView;
    /**
     * Holds the in-flight request subscriptions. clear() unsubscribes them but leaves the
     * composite usable for later adds.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Photo URLs fetched by prepareInitData. Results are appended to this list, and the list
     * object itself is what getAttachmentUrlData returns to the view.
     */
    private List<AttachmentUrl> attachmentUrlList = new ArrayList<>();

    @Inject
    TakePhotoPresenter(DataRepository dataRepositroy, TakePhotoContract.View view) {
        mDataRepositroy = dataRepositroy;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Hands this presenter to the view. The two registrations below make this instance the
        // receiver of upload progress and completion callbacks from the OSS singletons.
        mView.setPresenter(this);
        //上传图片监听
        OSSClientUtil.getInstance().setUploadProgresser(this);
        //上传完成监听
        OSSUploadProcessor.getInstance().setUploadCompleter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Unsubscribes every tracked request, so their onNext and onError callbacks no longer
        // reach the view.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // Cancels any earlier request, including a pending save, so only this load updates the
        // view.
        unsubscribe();
        mView.showProgressDialog();
        // Requests photos for the current user's uuid. The repository's user and its inner user
        // must be non-null here, or the chain is never built.
        Subscription subscription = mDataRepositroy.getPhotos(mDataRepositroy.getUser().getUser().getUser_uuid())
                .map(new ServerResponseFunc<List<AttachmentUrl>>())
                .onErrorResumeNext(new HttpResponseFunc<List<AttachmentUrl>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<AttachmentUrl>>() {
                    @Override
                    public void onNext(List<AttachmentUrl> attachmentUrls) {
                        super.onNext(attachmentUrls);
                        mView.hideProgressDialog();
                        // Results are appended to the shared list before showContent runs, so the
                        // view reads the filled list when it redraws.
                        attachmentUrlList.addAll(attachmentUrls);
                        mView.showContent();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Errors from both the server mapping and the HTTP layer arrive here as
                        // ApiException. The progress dialog is hidden in both outcomes.
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void upload(List<String> urls) {
        // Each local path becomes one Attachment with a fresh id and state "unstart". For example,
        // two paths add two entries. The dialog is sized from the whole list, which also counts
        // entries left over from earlier calls.
        for (int i = 0; i < urls.size(); i++) {
            Attachment attachment = new Attachment();
            attachment.setUuid(BussinessUtil.getId());
            attachment.setState("unstart");
            attachment.setLocalUrl(urls.get(i));
            attachments.add(attachment);
        }
        mView.showUploadDialog(attachments.size());
        // Passes the whole list. onUploadCompleted reads the state of these same objects and
        // counts one only when its state equals "success".
        UploadService.getInstance().upload(attachments, "coursePhoto", true);
    }

    @Override
    public void cancel() {
        // Cancels the current batch before the list is emptied; clearing first would pass an empty
        // list.
        UploadService.getInstance().cancel(attachments);
        attachments.clear();
    }

    @Override
    public void saveAttachment(AttachmentRequest attachmentRequest) {
        // Clears pending requests, including an unfinished photo load, before saving.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.asyncSaveAttachment(attachmentRequest)
                .map(new ServerResponseFunc<BaseResult>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.hideProgressDialog();
                        // On success the view opens the test screen and closes itself; on failure
                        // it stays open and shows the message.
                        mView.goToDoTestActivity();
                        mView.finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<AttachmentUrl> getAttachmentUrlData() {
        return attachmentUrlList;
    }

    @Override
    public List<Attachment> getAttachmentData() {
        return attachments;
    }


    @Override
    public User getUser() {
        return mDataRepositroy.getUser().getUser();
    }


    @Override
    public void onUploadCompleted(final Attachment attachment, final boolean isFirst) {

        // Recounts from the list on every callback and ignores the callback arguments. With 3
        // attachments of which 2 are "success", the title shows 2 of 3 and the progress stays
        // open; once all 3 are, it is dismissed.
        int number = 0;
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getState().equals("success")) {
                number++;
            }
        }
        mView.showUploadDialogTitle(number, attachments.size());
        if (attachments.size() == number) {
            mView.dismissUploadDialogProgress();
        }

    }

    @Override
    public void onUploadFailed(final Attachment attachment, final boolean isFirst) {
        // A single failure closes the progress display and shows the failure text without checking
        // the other attachments.
        mView.dismissUploadDialogProgress();
        mView.showMessage(R.string.upload_attachment_fail);
    }
    @Override
    public void updateUploadProgress(long progress, long total) {
        // Byte progress from the OSS client is passed straight to the view as reported.
        mView.showUploadDialogProgress(progress, total);

    }
}
