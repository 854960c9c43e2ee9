/*
 * Shows one study qualification: a header with name, study-type tag and progress ring, above a
 * two-level AndroidTreeView of categories and courses. initalizeData registers with EventBus,
 * reads the StudyQualifiction argument and asks the presenter to load data for its uuid. The
 * presenter responds through showTreeView. setPresenter must run before initalizeData finds a
 * uuid. Refresh events reload with the same uuid, and onDestroy unregisters.
 */
package com.talromex.cstoreedu.module.studydetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.common.GlobalConstant;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.EventReflashTestDetail;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.studydetail.viewholder.CategoryHeaderHolder;
import com.talromex.cstoreedu.module.studydetail.viewholder.DetailHolder;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.RoundProgressBar;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StudyDetailFragment extends BaseFragment implements StudyDetailContract.View {


    @Bind(R.id.name)
    TextView name ;

    @Bind(R.id.type)
    TextView type ;

    @Bind(R.id.image_precent)
    RoundProgressBar roundProgressBar;

    @Bind(R.id.tree_root)
    FrameLayout tree_root ;


    @Bind(R.id.linear_empty)
    View linear_empty ;

    /**
     * Assigned only in setPresenter; initalizeData and the event handler call it without a null
     * check.
     */
    private StudyDetailContract.Presenter mPresenter;

    private StudyQualifiction studyQualifiction ;

    private TreeNode treeRoot ;

    public static StudyDetailFragment getInstance() {
        return new StudyDetailFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_study_detail;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registration happens even when the argument is missing and is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(null!=bundle){
            studyQualifiction = (StudyQualifiction) bundle.getSerializable("StudyQualifiction") ;
            if(null != studyQualifiction && null != studyQualifiction.getUuid()){
                mPresenter.prepareInitData(studyQualifiction.getUuid());
            }

        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        if(null != studyQualifiction){
            // The ring's max is fixed at 100, so getPercent is drawn on a 0–100 scale; for
            // example, 45 fills just under half the ring.
            int state = GlobalConstant.getProgressState(studyQualifiction.getPercent()) ;
            roundProgressBar.setState(state);
            roundProgressBar.setMax(100);
            roundProgressBar.setProgress(studyQualifiction.getPercent());
            roundProgressBar.postInvalidate();
            if(studyQualifiction.getName()!=null){
                name.setText(studyQualifiction.getName());
            }
            // Same rule as the search rows: only studyType 0 gets the red 必修 tag, and every other
            // value gets 选修.
            if (studyQualifiction.getStudyType()==0){
                type.setText("(必修)");
                type.setTextColor(getActivity().getResources().getColor(R.color.red));
            }else {
                type.setText("(选修)");
                type.setTextColor(getActivity().getResources().getColor(R.color.direct_sale_color));
            }
        }
    }

    @Override
    public void setPresenter(StudyDetailContract.Presenter presenter) {
        this.mPresenter = presenter ;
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

    @Override
    public void showTreeView( List<TranslateCourse> translateCourseList) {
        // An empty list hides the tree and shows linear_empty; a null list throws
        // NullPointerException here.
        if (translateCourseList.size() > 0) {
            tree_root.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            // Old tree views are removed first, so a reload after a refresh event replaces the
            // tree instead of stacking a second one.
            tree_root.removeAllViews();
            treeRoot = new TreeNode("root");
            for (int i = 0; i < translateCourseList.size(); i++) {
                // Level one has a CategoryHeaderHolder node per TranslateCourse, and level two has
                // a DetailHolder node per Course in its list. A null or empty list leaves a header
                // with no children.
                TreeNode itemRoot = new TreeNode(translateCourseList.get(i));
                itemRoot.setViewHolder(new CategoryHeaderHolder(getActivity(), tree_root));
                List<Course> secondModelList = translateCourseList.get(i).getList();
                if (secondModelList != null && secondModelList.size() > 0) {
                    for (int j = 0; j < secondModelList.size(); j++) {
                        TreeNode secondLevelNode = new TreeNode(secondModelList.get(j));
                        secondLevelNode.setViewHolder(new DetailHolder(getActivity(), getActivity(), tree_root));
                        itemRoot.addChild(secondLevelNode);
                    }
                }
                treeRoot.addChild(itemRoot);
                // Each category is marked expanded before the AndroidTreeView is created from the
                // root.
                itemRoot.setExpanded(true);
            }
            // A new AndroidTreeView is built on each call, and its view becomes tree_root's only
            // child.
            AndroidTreeView tView = new AndroidTreeView(getActivity(), treeRoot);
            tree_root.addView(tView.getView());
        } else {
            tree_root.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }
    }

    // EventBus 事件接收方法：需要刷新时重新加载数据
    public void onEventMainThread(EventReflashTestDetail eventReflashTestDetail) {
        // Only events whose refresh flag is true reload, using the same study uuid as the first
        // load; like that load, none starts without a study uuid.
        if (eventReflashTestDetail != null) {
            if (eventReflashTestDetail.isReflash() && null != studyQualifiction && null != studyQualifiction.getUuid()) {
                mPresenter.prepareInitData(studyQualifiction.getUuid());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initalizeData, so the destroyed fragment no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
