/*
 * Shows the Mine screen: a pull-to-zoom header with the user's name and code, and content rows
 * that open the maintenance data, password change and person search screens, clear cached files,
 * check for an update or log out. The presenter arrives through setPresenter and must be set
 * before initalizeViews, which asks it for user data. The cache size is summed over six
 * directories and shown on start, after clearing, and when an EventReflashCacheSize event arrives.
 */
package com.talromex.cstoreedu.module.main.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.database.DataBaseManager;
import com.talromex.cstoreedu.model.EventReflashCacheSize;
import com.talromex.cstoreedu.model.Version;
import com.talromex.cstoreedu.module.BaseFragmentV4;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.utils.ClearCacheUtils;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.utils.FileUtils;
import com.talromex.cstoreedu.utils.UpdateManager;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.io.File;

public class MineFragment extends BaseFragmentV4 implements MineContract.View,View.OnClickListener{

    private MineContract.Presenter mPresenter;
    /**
     * Set while building the views in initalizeViews; showUserInformation and the cache refresh
     * paths write to them, so those must run afterwards.
     */
    TextView userName;
    TextView userCode;
    TextView cacheSize;


    public static MineFragment getInstance(){
        MineFragment fragment=new MineFragment();
        return fragment;
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registers so onEventMainThread receives EventReflashCacheSize posts; onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initalizeViews() {
        // Looked up through the host activity, so scroll_view must be in the activity's view
        // hierarchy when this runs.
        PullToZoomScrollViewEx scrollView =(PullToZoomScrollViewEx)getActivity().findViewById(R.id.scroll_view);
        // Runs before prepareInitData below because it fills userName and userCode, which
        // showUserInformation writes.
        loadViewForPullToZoomScrollView(scrollView);
        setPullToZoomViewLayoutParams(scrollView);
        scrollView.getPullRootView().findViewById(R.id.re_information).setOnClickListener(this);
        scrollView.getPullRootView().findViewById(R.id.re_change_password).setOnClickListener(this);
        scrollView.getPullRootView().findViewById(R.id.re_search_and_result).setOnClickListener(this);
        scrollView.getPullRootView().findViewById(R.id.re_clear).setOnClickListener(this);
        cacheSize=(TextView)scrollView.getPullRootView().findViewById(R.id.cache_size);
        scrollView.getPullRootView().findViewById(R.id.re_version).setOnClickListener(this);
        scrollView.getPullRootView().findViewById(R.id.login_out).setOnClickListener(this);

        // A synchronous round trip: the presenter reads the stored user and calls
        // showUserInformation back on this fragment.
        mPresenter.prepareInitData();
        String stringSize=ClearCacheUtils.getInstance().getFormatSize(getTotalCacheSize());
        cacheSize.setText(stringSize);
    }

    private void loadViewForPullToZoomScrollView(PullToZoomScrollViewEx scrollView) {

        // Each view is inflated without a parent and handed to the scroll view, which places it;
        // only the header keeps references, for the name and code fields.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_head_view, null, false);
        userName=(TextView)headView.findViewById(R.id.user_name);
        userCode=(TextView)headView.findViewById(R.id.user_code);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_head_zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_content_view, null, false);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
    }

    private void setPullToZoomViewLayoutParams(PullToZoomScrollViewEx scrollView) {
//        // 获得屏幕信息
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int heightPixels = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;
        // Header height is 7/16 of the screen width: on a screen 1080 pixels wide, 1080 / 16 =
        // 67.5, times 7 = 472.5, cast down to 472 pixels.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth,(int) (7.0F * (mScreenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(localObject);
    }


    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.mPresenter=presenter;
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
    public void showMessage(int msgId) {
        showToast(msgId);
    }

    /**
     * A null or empty value leaves that field's current text unchanged.
     */
    public void showUserInformation(String user_name,String user_code){
        if(!TextUtils.isEmpty(user_name))
            userName.setText(user_name);
        if(!TextUtils.isEmpty(user_code))
            userCode.setText(user_code);
    }

    @Override
    public void gotoLoginActivity() {
        IntentStart.getInstance().startLoginActivity(getActivity());
    }
    @Override
    public void gotoChangePassword() {
        IntentStart.getInstance().startChangePasswordActivity(getActivity());
    }
    @Override
    public void gotoPersonSearch() {
        IntentStart.getInstance().startPersonSearchActivity(getActivity());
    }

    /**
     * The passed text goes before the fixed question, so the empty string from onClick gives a
     * message starting with a space. Confirming calls the presenter's logout, which calls
     * clearMessage on the repository and opens login; declining only cancels the dialog.
     */
    public void showDialog(String mess){
        String title="提示";
        String message=mess+" 确定退出登录吗?";
        final ConfirmDialog.onYesOnclickListener yesOnclickListener=new ConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                mPresenter.logout();
            }
        };
        final ConfirmDialog.onNoOnclickListener noOnclickListener=new ConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                DialogUtils.cancel();
            }
        };
        DialogUtils.showConfirmDialog(getActivity(),yesOnclickListener,noOnclickListener,title,message);
    }

    @Override
    public void showUpdateDialog(Version version) {
        new UpdateManager(getActivity(),true).displayUpdateDialog(version);
    }


    @Override
    public void onClick(View v) {
        // Each listed row id maps to one action, and other ids are ignored. The version row asks
        // the presenter for an update check of type apk, which shows a progress dialog until the
        // result comes back.
        switch (v.getId()){
            case R.id.re_information:
                IntentStart.getInstance().startMaintenanceDataActivity(getActivity());
                break;
            case R.id.re_change_password:
                gotoChangePassword();
                break;
            case R.id.re_search_and_result:
                gotoPersonSearch();
                break;
            case R.id.re_clear:
                showClearCacheDialog();
                break;
            case R.id.re_version:

                mPresenter.checkUpdate("apk");
                break;
            case R.id.login_out:
                showDialog("");
                break;
        }
    }




    /**
     * Confirming deletes files under the six cache directories and then empties the database
     * through DataBaseManager. The size label refresh is queued by clearCache and runs when the
     * handler processes it.
     */
    private void showClearCacheDialog(){
        String title="提示";
        String message="确定清除缓存吗?";
        final ConfirmDialog.onYesOnclickListener yesOnclickListener=new ConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                clearCache();
                DataBaseManager.emptyAllData();
            }
        };
        final ConfirmDialog.onNoOnclickListener noOnclickListener=new ConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                DialogUtils.cancel();
            }
        };
        DialogUtils.showConfirmDialog(getActivity(),yesOnclickListener,noOnclickListener,title,message);
    }

    /**
     * Adds the ClearCacheUtils totals for the same six directories that clearCache empties; the
     * two lists must stay in step for the shown size to match what clearing removes. The sum is
     * one expression, so if any total throws, the stack trace is printed and 0 is returned, not a
     * partial sum.
     */
    private long getTotalCacheSize(){
        long cacheSize=0;
        String path=FileUtils.getRootFilePath();
        try {
            cacheSize= ClearCacheUtils.getInstance().total(new File(path+"/DCIM/CStoreEdu"))+
                    ClearCacheUtils.getInstance().total(new File(path + "/bichooser"))+
                    ClearCacheUtils.getInstance().total(new File(path + "/pdfView"))+
                    ClearCacheUtils.getInstance().total(new File(path+"/jiecao/cache")) +
                    ClearCacheUtils.getInstance().total(getActivity().getCacheDir()) +
                    ClearCacheUtils.getInstance().total(getActivity().getFilesDir());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    private void clearCache(){
        String path=FileUtils.getRootFilePath();
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(path+"/DCIM/CStoreEdu"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(path+"/bichooser"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(path+"/pdfView"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(path+"/jiecao/cache"));

        ClearCacheUtils.getInstance().deleteFilesByDirectory(getActivity().getCacheDir());
        ClearCacheUtils.getInstance().deleteFilesByDirectory(getActivity().getFilesDir());
        // Message 1 is the only code the handler acts on; it recomputes and shows the size after
        // deletion.
        handler.sendEmptyMessage(1);
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String stringSize=ClearCacheUtils.getInstance().getFormatSize(getTotalCacheSize());
                    cacheSize.setText(stringSize);
                    break;
            }
        }
    };

    /**
     * EventBus calls this by its method-name convention on the main thread for each posted
     * EventReflashCacheSize; the label is recomputed only when the event is non-null and isReflash
     * is true.
     */
    public void onEventMainThread(EventReflashCacheSize eventReflashCacheSize){
        if (eventReflashCacheSize!=null&&eventReflashCacheSize.isReflash()){
            String stringSize=ClearCacheUtils.getInstance().getFormatSize(getTotalCacheSize());
            cacheSize.setText(stringSize);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initalizeData; without it EventBus would keep holding and
        // delivering to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
