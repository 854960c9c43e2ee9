package com.talromex.cstoreedu.module.register;

import android.text.TextUtils;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.bean.request.RegisterRequest;
import com.talromex.cstoreedu.data.remote.bean.result.PositionResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Position;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registration presenter: loads the positions for the spinner, checks the form and, after the
 * user confirms, registers with the type chosen on the type screen.
 */
public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * Stored registration types, as TypeActivity saves them.
     */
    private static final String TYPE_DIRECT_SALE = "direct_sale";
    private static final String TYPE_DIRECT_JOIN = "direct_join";

    /**
     * Values of the register call's type parameter for the two stored types.
     */
    private static final int REGISTER_TYPE_DIRECT_SALE = 1;
    private static final int REGISTER_TYPE_DIRECT_JOIN = 2;

    private final RegisterContract.View mView;
    private DataRepository mDataRepositroy;
    private CompositeSubscription mSubscriptions;

    /**
     * The spinner's adapter holds data_list itself, so it is only cleared and refilled.
     */
    private List<String> data_list = new ArrayList<String>();
    private List<Position> positions = new ArrayList<Position>();

    @Inject
    RegisterPresenter(DataRepository dataRepository, RegisterContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view during construction, so the view has its presenter once
        // injection finishes.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // A missing type is shown as the franchise form, the view's branch for any other value.
        String type = getType();
        mView.showTitle(type);
        mView.showTypeView(type);
    }

    @Override
    public void register(RegisterRequest registerRequest) {
        // Drops an earlier request that is still running, so its callbacks cannot reach the view.
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription = mDataRepositroy.register(getRegisterType(), registerRequest)
                .map(new ServerResponseFunc<BaseResult>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.hideProgressDialog();
                        mView.showMessage(R.string.register_success);
                        // Only success leaves the form; on error it stays filled for another try.
                        mView.toLogin();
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
    public void judgement(String telephone, String password, String copyPassword,
                          String name, String memberNumber, String storeCode, Position position) {
        // The checks run in order and stop at the first failure, so one tap shows one message.
        if (TextUtils.isEmpty(telephone)) {
            mView.showMessage(R.string.mobile_not_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showMessage(R.string.hint_pwd_empty);
            return;
        }
        if (TextUtils.isEmpty(copyPassword)) {
            mView.showMessage(R.string.copy_password_not_null);
            return;
        }
        if (!password.equals(copyPassword)) {
            mView.showMessage(R.string.register_password_not_equals);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            mView.showMessage(R.string.name_not_null);
            return;
        }
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setMobile(telephone);
        registerRequest.setPassword(password);
        registerRequest.setName(name);
        if (TYPE_DIRECT_SALE.equals(getType())) {
            // Direct-sale staff give their member number; the store and position rows are hidden.
            if (TextUtils.isEmpty(memberNumber)) {
                mView.showMessage(R.string.member_number_not_null);
                return;
            }
            registerRequest.setLogin(memberNumber);
        } else {
            // Franchise staff pick a store and a position; the member number row is hidden.
            if (TextUtils.isEmpty(storeCode)) {
                mView.showMessage(R.string.store_not_null);
                return;
            }
            if (position == null) {
                mView.showMessage(R.string.position_not_null);
                return;
            }
            registerRequest.setOrgCode(storeCode);
            List<Position> positionList = new ArrayList<>();
            positionList.add(position);
            registerRequest.setUserPositions(positionList);
        }
        // Nothing is sent here; the view asks for confirmation and then calls register.
        mView.registerDialog(registerRequest);
    }

    @Override
    public void getAllPositions() {
        mView.showProgressDialog();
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
                        // Clearing first makes a repeated load replace the positions instead of
                        // appending to them.
                        positions.clear();
                        if (positionResult != null && positionResult.getPositions() != null) {
                            positions.addAll(positionResult.getPositions());
                        }
                        transPositionToString(positions);
                        mView.showPosition();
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
    public List<String> getPositionList() {
        return data_list;
    }

    /**
     * Returns the first position whose name matches, or null for the prompt entry or an unknown
     * name.
     */
    @Override
    public Position getPosition(String postionName) {
        if (postionName == null) {
            return null;
        }
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            if (position != null && postionName.equals(position.getName())) {
                return position;
            }
        }
        return null;
    }

    private String getType() {
        String type = mDataRepositroy.getType();
        return type == null ? TYPE_DIRECT_JOIN : type;
    }

    /**
     * Maps the stored type to the register call's type: "direct_sale" gives 1, any other value
     * ("direct_join") gives 2.
     */
    private int getRegisterType() {
        if (TYPE_DIRECT_SALE.equals(getType())) {
            return REGISTER_TYPE_DIRECT_SALE;
        }
        return REGISTER_TYPE_DIRECT_JOIN;
    }

    /**
     * Index 0 is the prompt entry, and positions with a null name are skipped, so the spinner only
     * offers names that getPosition can find.
     */
    private void transPositionToString(List<Position> positionList) {
        data_list.clear();
        data_list.add("请选择您的岗位");
        for (int i = 0; i < positionList.size(); i++) {
            Position position = positionList.get(i);
            if (position != null && position.getName() != null) {
                data_list.add(position.getName());
            }
        }
    }
}
