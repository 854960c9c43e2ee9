/*
 * Pairs the register screen's View and Presenter. The fragment passes raw field values, the store
 * code and the chosen Position to judgement, and the presenter reports back through the View
 * calls. registerDialog receives a prepared RegisterRequest, which the fragment hands to register
 * only after the user confirms.
 */
package com.talromex.cstoreedu.module.register;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.data.remote.bean.request.RegisterRequest;
import com.talromex.cstoreedu.model.Position;

import java.util.List;

public interface RegisterContract {

	public interface View extends BaseView<Presenter> {
		//显示正在加载
		void showProgressDialog();
		//隐藏正在加载
		void hideProgressDialog();
		//显示错误信息
		void showMessage(String msg);
		//显示基本信息
		void showMessage(int msgId);
		//显示Title，为加盟注册还是直销注册做区分
		void showTitle(String title);
		//显示不同的View，为加盟注册还是直销注册做区分
		void showTypeView(String type);
		//跳到登录界面
		void toLogin();
		//注册岗位
		void showPosition();
		//注册确认信息
		void registerDialog(RegisterRequest registerRequest);
	}

	public interface Presenter extends BasePresenter {
		//注册
		void register(RegisterRequest registerRequest);
		//判断注册逻辑
		void judgement(String telephone, String password, String copyPassword,
				String name, String memberNumber, String storeCode, Position position);
		//获取创建岗位信息
		void getAllPositions();
		//获取岗位信息列表
		List<String> getPositionList();
		//获取岗位信息
		Position getPosition(String postionName);
		//初始化数据
		void prepareInitData();
	}

}
