/*
 * Runs the login screen's logic against DataRepository and reports back through
 * LoginContract.View. login validates the fields and calls the server; on success it stores the
 * user, name, password and first-login time, loads the enableoss option, registers the push alias
 * and opens the main screen. checkUpdate and getOption are separate requests. Every request first
 * clears the shared CompositeSubscription, so only the latest one is tracked and any earlier
 * pending one is cancelled.
 */
package com.talromex.cstoreedu.module.login;

import android.text.TextUtils;

import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.EnableOssOptionValue;
import com.talromex.cstoreedu.model.Option;
import com.talromex.cstoreedu.model.Version;
import com.talromex.cstoreedu.service.UploadConfig;
import com.talromex.cstoreedu.utils.DateUtil;
import com.talromex.cstoreedu.utils.JPushUtils;
import com.talromex.cstoreedu.utils.JacksonUtils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {

  private final LoginContract.View mView;
  private DataRepository mDataRepositroy;
  private CompositeSubscription mSubscriptions;

  @Inject
  LoginPresenter(DataRepository dataRepository, LoginContract.View view) {
    mDataRepositroy = dataRepository;
    mView = view;
    mSubscriptions = new CompositeSubscription();
    // The presenter registers itself with the view here, and this is how the fragment gets its
    // presenter once injection builds this object.
    mView.setPresenter(this);
  }

  @Override
  public void subscribe() {}

  @Override
  public void unsubscribe() {
    // clear unsubscribes all tracked requests but keeps the composite usable for later add calls,
    // unlike unsubscribe on the composite itself.
    mSubscriptions.clear();
  }

  @Override
  public void login(final String username, final String password) {
    // The name is checked before the password, so with both empty only the name hint appears and
    // no request is made.
    if (TextUtils.isEmpty(username)) {
      mView.showMessage(R.string.hint_name_empty);
      return;
    }
    if (TextUtils.isEmpty(password)) {
      mView.showMessage(R.string.hint_pwd_empty);
      return;
    }
    unsubscribe();
    mView.showProgressDialog();
    // Server replies are unwrapped by ServerResponseFunc and errors are rerouted by
    // HttpResponseFunc, so onError receives an ApiException. The work runs on the io scheduler,
    // and callbacks return on the main thread, where the view may be touched.
    Subscription subscription = mDataRepositroy
        .login(username, password)
        .map(new ServerResponseFunc<UserResult>())
        .onErrorResumeNext(new HttpResponseFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new RxSubscriber<UserResult>() {
              @Override
              public void onNext(UserResult userResult) {
                super.onNext(userResult);
                mView.hideProgressDialog();
                mDataRepositroy.saveUser(userResult);
                mDataRepositroy.saveUserName(username);
                mDataRepositroy.savePassWord(password);
                // The time is written only when none is stored yet, so later logins keep the first
                // value.
                if (TextUtils.isEmpty(mDataRepositroy.getTime())) {
                  mDataRepositroy.saveTime(DateUtil.getTodayTime());
                }
                // getOption clears the composite again, which also unsubscribes this login
                // request; the lines below still run because they are part of the same onNext
                // call.
                getOption();
                JPushUtils jPushUtils =
                    JPushUtils.getInstance(CStoreEduApplication.getInstance());
                jPushUtils.setJPushAliasAndTags(null, userResult.getUser().getUser_uuid());
                mView.gotoMainActivity();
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
  public void checkUpdate(String apptype) {
    // A failed update check only hides the dialog; no message is shown.
    unsubscribe();
    mView.showProgressDialog();
    Subscription subscription = mDataRepositroy
        .checkUpdate(apptype)
        .map(new ServerResponseFunc<Version>())
        .onErrorResumeNext(new HttpResponseFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new RxSubscriber<Version>() {

              @Override
              public void onNext(Version version) {
                super.onNext(version);
                mView.hideProgressDialog();
                mView.showUpdateDialog(version);
              }

              @Override
              protected void onError(ApiException ex) {
                mView.hideProgressDialog();
              }
            });
    mSubscriptions.add(subscription);
  }

  @Override
  public void prepareInitData() {
    String userName = mDataRepositroy.getUserName();
    String passWord = mDataRepositroy.getPassWord();
    // Credentials are prefilled only when both are stored; empty strings still count as stored and
    // are passed on.
    if (userName != null && passWord != null) {
      mView.initView(userName, passWord);
    }
  }

  @Override
  public void getOption() {
    unsubscribe();
    mView.showProgressDialog();
    Subscription subscription = mDataRepositroy
        .getOption("enableoss")
        .map(new ServerResponseFunc<Option>())
        .onErrorResumeNext(new HttpResponseFunc<Option>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new RxSubscriber<Option>() {
              @Override
              public void onNext(Option option) {
                super.onNext(option);
                mView.hideProgressDialog();
                // Anything other than a non-null enableoss value is ignored, and if parsing or
                // initConfig throws, the exception is printed and swallowed, so the upload
                // settings are not initialized from this option.
                if (option.getOptionKey().equals("enableoss") && option.getOptionValue() != null) {
                  try {
                    EnableOssOptionValue enableOssOptionValue =
                        JacksonUtils.fromJson(option.getOptionValue(), EnableOssOptionValue.class);
                    UploadConfig.getInstance().initConfig(enableOssOptionValue);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }

              @Override
              protected void onError(ApiException ex) {
                ex.printStackTrace();
                mView.hideProgressDialog();
              }
            });
    mSubscriptions.add(subscription);
  }
}
