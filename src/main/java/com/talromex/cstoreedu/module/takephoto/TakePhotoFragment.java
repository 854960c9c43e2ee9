/*
 * Runs the take-photo screen as the MVP view. Tapping the photo button opens an image chooser,
 * each chosen image's thumbnail path is kept and shown on that button, and the upload button asks
 * for confirmation before handing the thumbnail paths to the presenter. The presenter then drives
 * the upload dialog through showUploadDialog, showUploadDialogTitle and showUploadDialogProgress.
 * dismissUploadDialogProgress closes the dialog, records an attachment id and asks the presenter
 * to save the first uploaded attachment. setPresenter must run before initalizeData and
 * initalizeViews, since both call the presenter.
 */
package com.talromex.cstoreedu.module.takephoto;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.takephoto.adapter.PhotoAdapter;
import com.talromex.cstoreedu.service.CancelClickListener;
import com.talromex.cstoreedu.utils.BussinessUtil;
import com.talromex.cstoreedu.utils.DensityUtil;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.ImageChooser;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.XCRoundRectImageView;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;

import java.util.ArrayList;

/**
 * 拍照界面
 */
public class TakePhotoFragment extends BaseFragment implements TakePhotoContract.View, View.OnClickListener ,ImageChooserListener, CancelClickListener {

	@Bind(R.id.recyclerView)
	PullRecyclerView recyclerView;
	@Bind(R.id.take_photo)
	XCRoundRectImageView take_photo;
	@Bind(R.id.upload)
	TextView upload;

	private ImageChooser photoDialog;

	private ArrayList<String> photoUrls;// 预览路径，图片地址路径
	private ArrayList<String> photoThumbSmallUrls;// 缩略图路径
	private ArrayList<String> photoThumbUrls;// 缩略图路径
	public CustomProgressDialog progressDialog;

	private PhotoAdapter photoAdapter;

	private TakePhotoContract.Presenter mPresenter;
	private String courseUuid;
	private CourseCheckType courseCheckType;
	/**
	 * Stays null until dismissUploadDialogProgress sets it, and goToDoTestActivity does nothing
	 * while it is null.
	 */
	String attachmentId = null;

	public static TakePhotoFragment getInstance() {
		return new TakePhotoFragment();
	}

	@Override
	protected int getLayoutView() {
		return R.layout.fragment_take_photo;
	}

	@Override
	protected void initalizeData() {
		super.initalizeData();
		if (getArguments() != null) {
			// Both arguments must be present or both fields stay null; the presenter's
			// prepareInitData runs either way.
			if (getArguments().getString("courseUuid") != null && getArguments().getSerializable("courseCheckType") != null) {
				courseUuid = getArguments().getString("courseUuid");
				courseCheckType = (CourseCheckType) getArguments().getSerializable("courseCheckType");
			}
		}
		mPresenter.prepareInitData();
	}

	@Override
	protected void initalizeViews() {
		super.initalizeViews();
		recyclerView.setCanPullUp(false);
		recyclerView.setCanPullDown(false);

		// 设置布局管理器
		photoAdapter = new PhotoAdapter(getActivity(), R.layout.item_photo, mPresenter.getAttachmentUrlData());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(photoAdapter);

		take_photo.setOnClickListener(this);
		upload.setOnClickListener(this);
	}

	@Override
	public void setPresenter(TakePhotoContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showProgressDialog() {
		DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
	}

	@Override
	public void hideProgressDialog() {
		DialogUtils.closeLoadingDialog();
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void showMessage(final int msgId) {
		// Unlike the String overload, this posts the toast to the UI thread, so it can be called
		// from any thread.
		getActivity().runOnUiThread(new Runnable(){

			@Override
			public void run() {
				showToast(msgId);
			}
		});
	}

	@Override
	public void goToDoTestActivity() {
		// Needs both the attachment id from a finished upload and a check type from the arguments;
		// otherwise nothing starts.
		if (attachmentId != null && courseCheckType != null) {
			IntentStart.getInstance().startDoTestActivity(getActivity(), courseUuid, courseCheckType, attachmentId);
		}
	}

	@Override
	public void finish() {
		getActivity().finish();
	}

	@Override
	public void showContent() {
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.upload: {
				// Also reached before the first photo tap, while the list is still null.
				if (photoThumbUrls == null || photoThumbUrls.size() == 0) {
					showMessage("请拍照");
				} else {
					String message = "确定提交吗?";
					ConfirmDialog.onYesOnclickListener onYesOnclickListener = new ConfirmDialog.onYesOnclickListener() {
						@Override
						public void onYesClick() {
							mPresenter.upload(photoThumbUrls);
						}
					};
					ConfirmDialog.onNoOnclickListener onNoOnclickListener = new ConfirmDialog.onNoOnclickListener() {
						@Override
						public void onNoClick() {
							DialogUtils.cancel();
						}
					};
					DialogUtils.showConfirmDialog(getActivity(), onYesOnclickListener, onNoOnclickListener, "提示", message);
				}
				break;
			}
			case R.id.take_photo: {
				// Every tap discards earlier picks, so an upload sends only images chosen after
				// the latest tap.
				photoUrls = new ArrayList<>();
				photoThumbUrls = new ArrayList<>();
				photoThumbSmallUrls = new ArrayList<>();
				// The chooser gets this fragment as its listener; onActivityResult later hands
				// results to whichever chooser this tap made.
				photoDialog = new ImageChooser(getActivity(), this, true);
				photoDialog.choose();
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A screen recreated while the camera was open has no chooser, nor the file it asked for.
		if (photoDialog != null) {
			photoDialog.doSubmit(requestCode, data);
		}
	}

	@Override
	public void onError(String s) {

	}

	@Override
	public void onImageChosen(final ChosenImage chosenImage) {
		// Runs the list updates and the image load on the UI thread, which the Glide call into
		// take_photo needs.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (chosenImage != null) {
					String thumbnaml = "file://" + chosenImage.getFileThumbnail();
					String thumbnamlSmall = "file://" + chosenImage.getFileThumbnailSmall();
					photoUrls.add(thumbnaml);
					photoThumbUrls.add(chosenImage.getFileThumbnail());
					photoThumbSmallUrls.add(thumbnamlSmall);
					// 通过Glide按固定宽高裁切并显示图片
					int screenHeight = DensityUtil.dip2px(getActivity(), 120);//图片宽高
					int screenWidth = screenHeight;
					Glide.with(getActivity())
							.load(thumbnaml)
							.asBitmap()
							.centerCrop()
							.override(screenWidth, screenHeight)
							.skipMemoryCache(true)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.placeholder(R.mipmap.loading_image)
							.into(take_photo);
				}
			}
		});
	}

	@Override
	public void showUploadDialog(int size){
		progressDialog = new CustomProgressDialog(getActivity(), true);
		progressDialog.setCancelClickListener(this);
		// The progress range is 0 to 100, and the title starts at zero done; for size 3 a later
		// showUploadDialogTitle(2, 3) changes it to "文件正在上传2/3".
		progressDialog.setmMax(100);
		// Back presses cannot close the dialog; its cancel button reaches cancel() below through
		// the CancelClickListener set above.
		progressDialog.setCancelable(false);
		progressDialog.setTitle("文件正在上传 0/" + size);
		progressDialog.show();
	}

	/** 显示上传文件dialog的title */
	@Override
	public void showUploadDialogTitle(int number, int size){
		if (progressDialog != null) {
			progressDialog.setTitle("文件正在上传" + number + "/" + size);
		}
	}

	@Override
	public void showUploadDialogProgress(long progress, long total){
		Integer i = Integer.valueOf((progress + ""));
		// Calls made before showUploadDialog or after the dialog is dismissed are ignored.
		if (progressDialog != null) {
			progressDialog.setProgress(i, (int) total);
		}
	}

	@Override
	public void dismissUploadDialogProgress(){
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Clearing the field after dismiss makes a second call a no-op.
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
					// Setting the id here is what lets goToDoTestActivity start the test screen
					// later.
					attachmentId = BussinessUtil.getId();
					// Only the first attachment is saved, and only when its url is set and its
					// state is "success".
					if (mPresenter.getAttachmentData().get(0) != null && mPresenter.getAttachmentData().get(0).getUrl() != null && mPresenter.getAttachmentData().get(0).getState()
							.equals("success")) {

						String url = mPresenter.getAttachmentData().get(0).getUrl();

						// The request takes its file url from that attachment, entity type
						// "coursePhoto" and the current user's uuid as entity; the file name and
						// uuid each come from their own BussinessUtil.getId() call.
						AttachmentRequest attachmentRequest = new AttachmentRequest();
						attachmentRequest.setFileUrl(url);
						attachmentRequest.setFileName(BussinessUtil.getId() + ".jpg");
						attachmentRequest.setEntityType("coursePhoto");
						attachmentRequest.setEntityUuid(mPresenter.getUser().getUser_uuid());
						attachmentRequest.setUuid(BussinessUtil.getId());

						mPresenter.saveAttachment(attachmentRequest);
					}
				}
			}
		});

	}

	@Override
	public void cancel(){
		// Called from the upload dialog's cancel button, and hands the cancel on to the presenter.
		mPresenter.cancel();
	}
}
