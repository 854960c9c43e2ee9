/*
 * Shows one course application's details and lets the user answer whether they will attend an
 * offline course. The ApplyHistory arrives through the fragment arguments, initalizeViews copies
 * its fields into the bound views, and a radio group switches the attending flag and shows or
 * hides the reason field. Tapping upload validates the input, asks for confirmation, and only on
 * yes hands the answer to the presenter. The presenter reports back through the progress and
 * message methods of the view contract.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

public class JoinHistoryDetailFragment extends BaseFragment
        implements JoinHistoryDetailContract.View {

    private JoinHistoryDetailContract.Presenter mPresenter;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.join_time)
    TextView join_time;
    @Bind(R.id.is_open_class)
    TextView is_open_class;
    @Bind(R.id.is_join)
    TextView is_join;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.open_time)
    TextView open_time;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.reason_layout)
    LinearLayout reason_layout;
    @Bind(R.id.reason)
    EditText reason;
    @Bind(R.id.upload)
    TextView upload;

    /**
     * Starts as true, so submitting without touching the radio group sends an attending answer;
     * only the radio listener changes this value.
     */
    private boolean attending = true;
    /**
     * Set on each upload tap: null when attending, otherwise the trimmed reason text. The confirm
     * listener later reads the value stored at tap time.
     */
    private String attendingReason;

    private ApplyHistory applyHistory;


    public static JoinHistoryDetailFragment getInstance(){
        return new JoinHistoryDetailFragment();
    }


    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The arguments are set by the hosting activity; without them applyHistory stays null and
        // every view keeps its layout default.
        if(getArguments()!=null && getArguments().getSerializable("applyHistory")!=null){
            applyHistory = (ApplyHistory) getArguments().getSerializable("applyHistory");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_join_history_detail;
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        if(applyHistory!=null){
            if(applyHistory.getCourseName()!=null){
                title.setText(applyHistory.getCourseName());
            }
            if(applyHistory.getApplyDate()!=null){
                join_time.setText(applyHistory.getApplyDate());
            }
            // Only the exact value "started" sets the yes text. Any other state leaves this view
            // as the layout defines it, because it is never set to no.
            if(applyHistory.getCourseState()!=null && applyHistory.getCourseState().equals
                    ("started")){
                is_open_class.setText(getActivity().getResources().getString(R.string.yes));
            }
            // Unlike the open-class field, attendance always gets an explicit yes or no text.
            if(applyHistory.isAttending()){
                is_join.setText(getActivity().getResources().getString(R.string.yes));
            }else{
                is_join.setText(getActivity().getResources().getString(R.string.no));
            }
            if(applyHistory.getAddress()!=null){
                address.setText(applyHistory.getAddress());
            }
            if(applyHistory.getCourseBeginDate()!=null){
                open_time.setText(applyHistory.getCourseBeginDate());
            }
        }

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the selection is cleared, leaves the
                // flag and the reason visibility unchanged.
                switch (checkedId) {
                    case R.id.join_in:
                        attending = true;
                        reason_layout.setVisibility(View.GONE);
                        break;
                    case R.id.join_out:
                        attending = false;
                        reason_layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * @param presenter 给view添加presenter
     */
    @Override
    public void setPresenter(JoinHistoryDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string
                .loading));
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
     * Validation runs before the dialog: a missing course instance id, or an empty reason when
     * declining, shows a message and returns without asking. For example, choosing not to attend
     * and typing only spaces trims to an empty string, so submission stops at the reason check.
     */
    @OnClick({R.id.upload})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.upload:
                // The request cannot be built without the application or its course instance id,
                // so submission stops with a message.
                if(applyHistory==null || applyHistory.getCourseInstanceUuid()==null){
                    showMessage("课程" + "courseInstanceUuid" + "为空");
                    return;
                }

                // Clearing the reason when attending keeps a previously typed reason from being
                // sent with a yes answer.
                if (attending) {
                    attendingReason = null;
                } else {
                    // 请假
                    attendingReason = reason.getText().toString().trim();
                    if (TextUtils.isEmpty(attendingReason)) {
                        showMessage("请输入不参加的原因");
                        return;
                    }
                }

                String message;

                if (attending) {
                    message = "确定参加吗?";
                } else {
                    message = "确定不参加吗?";
                }

                ConfirmDialog.onYesOnclickListener onYesOnclickListener = new ConfirmDialog
                        .onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Runs only on confirmation, and reads the attending and attendingReason
                        // fields as they are at that moment. mPresenter must already have been set
                        // through setPresenter.
                        mPresenter.prepareInitData(attending, attendingReason, applyHistory
                                        .getCourseInstanceUuid()
                        );
                    }
                };
                ConfirmDialog.onNoOnclickListener onNoOnclickListener = new ConfirmDialog
                        .onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        DialogUtils.cancel();
                    }
                };

                // Nothing is sent while the dialog is open; the request starts only if the yes
                // listener fires.
                DialogUtils.showConfirmDialog(getActivity(), onYesOnclickListener,
                        onNoOnclickListener, "提示", message);
                break;
        }
    }
}
