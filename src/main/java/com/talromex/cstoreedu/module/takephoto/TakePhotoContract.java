package com.talromex.cstoreedu.module.takephoto;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.User;

import java.util.List;

/**
 * 这定义了MVP的view和presenter.
 */
public interface TakePhotoContract {

	/** MVP中表示view的接口.
	 */
	interface View extends BaseView<Presenter> {
		/** 显示进度对话框. */
		void showProgressDialog();
		/** 隐藏进度对话框. */
		void hideProgressDialog();
		/** 显示消息. */
		void showMessage(String msg);
		/** 显示消息. */
		void showMessage(int msgId);
		/** 跳转到测试页面 */
		void goToDoTestActivity();
		/** 关闭当前界面 */
		void finish();
		/** 显示内容 */
		void showContent();
		/** 显示上传文件dialog */
		void showUploadDialog(int size);
		/** 显示上传文件dialog的title */
		void showUploadDialogTitle(int number,int size);
		/** 显示上传文件dialog的进度 */
		void showUploadDialogProgress(long progress, long total);
		/** 关闭上传文件dialog */
		void dismissUploadDialogProgress();
	}

	/**
	 * MVP中表示presenter的接口.
	 */
	interface Presenter extends BasePresenter {
		/** 获取图片数据 */
		List<Attachment> getAttachmentData();
		/** 获取图片url */
		List<AttachmentUrl> getAttachmentUrlData();
		/** 获取当前用户 */
		User getUser();
		/** 初始化数据 */
		void prepareInitData();
		/** 保存图片 */
		void saveAttachment(AttachmentRequest attachmentRequest);
		/** 上传文件 */
		void upload(List<String> absolutePath);
		/** 取消dialog */
		void cancel();
	}
}
