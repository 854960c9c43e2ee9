/*
 * Edits the logged-in user's profile: store, name, member login, position and avatar, with the
 * presenter doing data access and uploads. initalizeViews fills the widgets from the presenter's
 * user and builds the position spinner, and showPosition later selects the saved position once
 * options are loaded. A chosen store or a new photo path arrives through EventBus events tagged
 * for this fragment. A submit checks the inputs into a SaveUserRequest and asks for confirmation.
 * It then uploads a local image if there is one, and on a worker thread saves the attachment
 * record and then the user.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.bean.request.SaveUserRequest;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.event.BitmapEvent;
import com.talromex.cstoreedu.model.EventStore;
import com.talromex.cstoreedu.model.Position;
import com.talromex.cstoreedu.model.Store;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.service.CancelClickListener;
import com.talromex.cstoreedu.utils.BussinessUtil;
import com.talromex.cstoreedu.utils.DensityUtil;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.XCRoundRectImageView;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's view and as the cancel listener of the upload progress dialog,
 * forwarding that cancel to the presenter.
 */
public class MaintenanceDataFragment extends BaseFragment implements MaintenanceDataContract.View, CancelClickListener {
    private MaintenanceDataContract.Presenter mPresenter;

    //门店类型
    @Bind(R.id.store_type_text)
    TextView store_type_text;

    //门店信息
    @Bind(R.id.store_information_textview)
    TextView store_information_textview;

    //所属大区
    @Bind(R.id.zone_textview)
    TextView zone_textview;


    //姓名
    @Bind(R.id.name_edittext)
    EditText name_edittext;

    //联系电话
    @Bind(R.id.telephone_textview)
    TextView telephone_textview;

    //会员名
    @Bind(R.id.member_number_edittext)
    EditText member_number_edittext;

    //职位
    @Bind(R.id.position_spinner)
    Spinner position_spinner;

    //头像
    @Bind(R.id.icon_upload)
    XCRoundRectImageView icon_upload;

    //上传按钮
    @Bind(R.id.upload)
    TextView upload;

    /**
     * Holds either the remote URL of the user's existing avatar or a local path from a
     * BitmapEvent; uploadAttachment tells them apart by the "http" prefix.
     */
    private String image_url;


    private UserResult userResult;

    /**
     * Rebuilt on every submit and read later by save on a worker thread.
     */
    SaveUserRequest saveUserRequest;

    /**
     * Starts as the user's org code and is replaced when a store is picked through an EventStore;
     * it is sent as the request's org code.
     */
    private String storeCode;

    /**
     * A value of "0" locks the store, name and position inputs in initalizeViews; the value is
     * passed on unchanged in the save request.
     */
    private String businessType;

    //下拉菜单-----------------------------------
    //职位列表;
    private ArrayAdapter<String> position_adapter;
    /**
     * Starts as the user's first saved position and then follows the spinner; submit is refused
     * while it is null.
     */
    private Position member_position;

    public static MaintenanceDataFragment getInstance() {
        return new MaintenanceDataFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_maintenance_data;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();

        EventBus.getDefault().register(this);

        mPresenter.getAllOptions();
    }

    @Override
    protected void initalizeViews() {
        userResult = mPresenter.getUser();
        // With no user, no widget is filled and neither the adapter nor the selection listener is
        // set.
        if(userResult!=null) {
            businessType = userResult.getBusinessType();
            if(businessType!=null) {
                String store_type_name="加盟";
                // Only "0" gives the self-operated label and disables the three inputs; any other
                // non-null value keeps the franchise label, and a null value leaves the text
                // unset.
                if(businessType.equals("0")){
                    store_type_name="自营";
                    store_information_textview.setEnabled(false);
                    name_edittext.setEnabled(false);
                    position_spinner.setEnabled(false);
                }
                store_type_text.setText(store_type_name);
            }

            if (userResult != null && userResult.getUser() != null && userResult.getUser().getOrg_name() != null) {
                // The org code is taken only when the org name is also present, so code and shown
                // name stay paired.
                storeCode=userResult.getUser().getOrg_code();
                store_information_textview.setText(userResult.getUser().getOrg_name());
            }

            if (userResult.getAreaOrg() != null && userResult.getAreaOrg().getName() != null) {
                zone_textview.setText(userResult.getAreaOrg().getName());
            }

            if (userResult.getName() != null) {
                name_edittext.setText(userResult.getName());
                // The cursor index uses the trimmed length, which never exceeds the text length;
                // for the name " Li" it is 2, so the cursor lands between "L" and "i" rather than
                // at the end.
                int position = userResult.getName().trim().length();
                //将光标移到文字尾部
                name_edittext.setSelection(position);
            }

            if (userResult.getMobile() != null) {
                telephone_textview.setText(userResult.getMobile());
            }

            if (userResult.getLogin() != null) {
                member_number_edittext.setText(userResult.getLogin());
            }

            // Only the first of the user's positions is kept.
            if(userResult.getUserPositions().size()>0) {
                member_position = userResult.getUserPositions().get(0);
            }

            // ArrayAdapter keeps the presenter's list itself, so showPosition's notify only shows
            // options that were added to that same list.
            position_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mPresenter.getPositionList());
            //设置下拉列表的风格
            position_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            //将adapter 添加到spinner中
            position_spinner.setAdapter(position_adapter);

            //添加事件Spinner事件监听
            position_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.gray));
                    tv.setTextSize(17.0f);
                    // The spinner index maps back through the same list the adapter shows, and the
                    // presenter turns that display name into a Position.
                    member_position=mPresenter.getPosition(mPresenter.getPositionList().get(position));
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //该头像是否存在
            if(userResult.getAttachments().size() > 0&&userResult.getAttachments().get(0)!=null&&userResult.getAttachments().get(0).getFileUrl()!=null) {
                image_url=userResult.getAttachments().get(0).getFileUrl();
                showImageView(image_url);
            }
        }
    }

    @Override
    public void setPresenter(MaintenanceDataContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        // Posted to the UI thread so the presenter may call this from a worker thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // Unlike the id overload, this toast is shown on the calling thread, so it must be called
        // from the main thread.
        showToast(msg);
    }

    @Override
    public void showMessage(final int msgId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msgId);
            }
        });
    }

    @Override
    public void showImageView(String url) {
        // The image is loaded into a 100dp square, converted to pixels. With both caches off it is
        // fetched afresh each time, so a replaced avatar is never served from a cache.
        int size=DensityUtil.dip2px(getActivity(),100);
        //刷新图片
        Glide.with(getActivity())
                .load(url)
                .asBitmap()
                .centerCrop()
                .override(size,size)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .placeholder(R.mipmap.loading_image)
                .into(icon_upload);
    }

    @Override
    public void showPosition() {
        // Refreshes the spinner after the options load, then selects the held position by name; if
        // no position is held, the spinner keeps its current choice.
        position_adapter.notifyDataSetChanged();
        if(member_position!=null&&member_position.getName()!=null) {
            position_spinner.setSelection(mPresenter.getPositionIndex(member_position.getName()));
        }
    }
    public CustomProgressDialog progressDialog;
    @Override
    public void showUploadDialog(int size) {
        // The dialog runs on a 0 to 100 scale and cannot be dismissed by the back key; its cancel
        // button reaches cancel() through the listener.
        progressDialog = new CustomProgressDialog(getActivity(), true);
        progressDialog.setCancelClickListener(this);
        progressDialog.setmMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("文件正在上传 0/" + size);
        progressDialog.show();
    }

    @Override
    public void showUploadDialogTitle(int number, int size) {
        if (progressDialog != null) {
            //上传的文件数目
            progressDialog.setTitle("文件正在上传" + number + "/" + size);
        }
    }

    @Override
    public void showUploadDialogProgress(long progress, long total) {
        // The long progress is converted through its decimal text into an Integer, while total is
        // narrowed with a cast; for example 512 of 2048 passes (512, 2048).
        String progress_str = progress + "";
        Integer progress_i = Integer.valueOf(progress_str);
        if (progressDialog != null) {
            progressDialog.setProgress(progress_i, (int) total);
        }
    }

    @Override
    public void dismissUploadDialogProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // save runs only if the dialog was still showing, and the field is cleared, so a
                // repeated call does nothing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    //先保存图片
                    save();
                }
            }
        });
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @OnClick({R.id.store_information_textview, R.id.icon_upload, R.id.upload})
    public void onViewClick(View v) {
        switch (v.getId()) {
            //门店信息
            case R.id.store_information_textview:
                // The tag passed here is the same one the EventBus handlers below accept, which
                // keeps results meant for other screens out of this one.
                IntentStart.getInstance().startSearchActivity(getActivity(), "MaintenanceDataFragment");
                break;

            //头像
            case R.id.icon_upload:
                IntentStart.getInstance().startTakeAndSelectPhotoActivity(getActivity(), "MaintenanceDataFragment");
                break;

            //保存
            case R.id.upload:
                upload();
                break;
            default:
                break;
        }
    }

    /////////////EventBus//////////////////////////////////////////////////////////////////////////////////////////


    public void onEventMainThread(BitmapEvent bitmapEvent) {
        // Ignores events without a URL or tagged for another fragment.
        if (bitmapEvent != null && bitmapEvent.getUrl() != null&&bitmapEvent.getFragmentType()!=null&&bitmapEvent.getFragmentType().equals("MaintenanceDataFragment")) {
            image_url = bitmapEvent.getUrl();
            showImageView(image_url);
        }
    }

    public void onEventMainThread(EventStore eventStore) {
        if (eventStore != null&&eventStore.getFragmentType()!=null&&eventStore.getFragmentType().equals("MaintenanceDataFragment")) {
            if(eventStore.getStore()!=null) {
                Store store = eventStore.getStore();
                if(store.getCode()!=null&&store.getName()!=null) {
                    storeCode = eventStore.getStore().getCode();
                    // Shows the store as name followed by its code in brackets, for example
                    // "Central [S01]".
                    store_information_textview.setText(eventStore.getStore().getName() + " [" + storeCode + "]");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that no further events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //////////////其他代码//////////////////////////////////////////////////////////////////////////////////////////
    private void upload() {
        //确认对话框---------------------------------
        if (!saveUserRequest()) {
            // The inputs failed the check, and saveUserRequest has already shown the reason.
            return;
        }
        String title = "提示";
        String message = "确定提交吗?";
        // Only a confirmed submit goes on to upload and save.
        ConfirmDialog.onYesOnclickListener yesOnclick = new ConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //更新用户
                uploadAttachment();
            }
        };
        ConfirmDialog.onNoOnclickListener onNoOnclickListener = new ConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                DialogUtils.cancel();
            }
        };
        DialogUtils.showConfirmDialog(getActivity(), yesOnclick, onNoOnclickListener, title, message);

    }

    private void uploadAttachment() {
        List<String> url = new ArrayList<>();
        // A non-http path is a local file and is uploaded first; save then runs from
        // dismissUploadDialogProgress. A remote URL or no image goes straight to save.
        if (image_url != null && !image_url.startsWith("http")) {
            url.clear();
            url.add(image_url);

            //上传附件
            mPresenter.upload(url);
        } else {
            //先保存图片
            save();
        }
    }

    private void save() {
        // Both saves run off the main thread, with the attachment record created before the user
        // update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveAttachment();
                saveUserInformation(saveUserRequest);
            }
        }).start();
    }

    private void saveAttachment() {
        if (mPresenter.getUser() != null && (mPresenter.getUser().getUser() != null && mPresenter.getUser().getUser().getUser_uuid() != null)) {
            // A record is made only when the first upload entry has a URL and its state is
            // "success"; otherwise only the user is saved.
            if (mPresenter.getAttachmentData().size() != 0 && mPresenter.getAttachmentData().get(0) != null && mPresenter.getAttachmentData().get(0).getUrl() != null && mPresenter.getAttachmentData().get(0).getState().equals("success")) {
                String url = mPresenter.getAttachmentData().get(0).getUrl();
                AttachmentRequest attachmentRequest = new AttachmentRequest();
                attachmentRequest.setFileUrl(url);
                // File name and uuid come from two separate getId calls.
                attachmentRequest.setFileName(BussinessUtil.getId() + ".jpg");
                attachmentRequest.setEntityType("userPic");
                attachmentRequest.setEntityUuid(mPresenter.getUser().getUser().getUser_uuid());
                attachmentRequest.setUuid(BussinessUtil.getId());
                mPresenter.saveAttachment(attachmentRequest);
            }
        }
    }
    private boolean saveUserRequest() {
        // A new request is built on every submit. With an empty name or no position it warns and
        // returns false, and nothing is submitted.
        saveUserRequest = new SaveUserRequest();
        //业务状态
        saveUserRequest.setBusinessType(businessType);
        saveUserRequest.setOrgCode(storeCode);
        // The name is checked after trimming, so spaces alone count as empty. The mobile comes
        // from the loaded user, not from the telephone view.
        if (!TextUtils.isEmpty(name_edittext.getText().toString().trim())) {
            saveUserRequest.setName(name_edittext.getText().toString().trim());
            saveUserRequest.setMobile(userResult.getMobile());
            saveUserRequest.setLogin(member_number_edittext.getText().toString().trim());
            if(member_position!=null) {
                List<Position> positionList = new ArrayList<>();
                positionList.add(member_position);
                saveUserRequest.setUserPositions(positionList);
            }
            else {
                showMessage("请选择职位");
                return false;
            }
        } else {
            showMessage("请输入姓名");
            return false;
        }
        return true;
    }

    /**
     * 更新用户
     */
    private void saveUserInformation(SaveUserRequest saveUserRequest) {
        // Passes the request built at submit time to the presenter.
        mPresenter.saveUserInformation(saveUserRequest);
    }

    @Override
    public void cancel() {
        // Called when the upload dialog's cancel button is pressed, and hands the cancel on to the
        // presenter.
        mPresenter.cancel();
    }
}
