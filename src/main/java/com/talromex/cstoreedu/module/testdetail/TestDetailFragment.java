/*
 * Shows one study qualification's progress ring, name and study-type label, together with the
 * course tree the presenter loads for it. The qualification comes from the fragment arguments set
 * by the activity. Its uuid triggers the first load in initalizeData, and each later reload
 * happens when an EventReflashTestDetail with the reload flag arrives on the main thread through
 * EventBus. The presenter answers through showTreeView, which rebuilds the tree from scratch each
 * time. EventBus registration in initalizeData is paired with unregistration in onDestroy.
 */
package com.talromex.cstoreedu.module.testdetail;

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
import com.talromex.cstoreedu.module.testdetail.viewholder.CategoryHeaderHolder;
import com.talromex.cstoreedu.module.testdetail.viewholder.DetailHolder;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.RoundProgressBar;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TestDetailFragment extends BaseFragment implements TestDetailContract.View {
    /**
     * Set through setPresenter. It must be set before initalizeData runs, because a present uuid
     * calls it right away.
     */
    private TestDetailContract.Presenter mPresenter;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.image_precent)
    RoundProgressBar roundProgressBar;
    @Bind(R.id.tree_root)
    FrameLayout tree_root;
    @Bind(R.id.linear_empty)
    View linear_empty;
    /**
     * Root node of the current tree, replaced on each non-empty showTreeView call.
     */
    private TreeNode treeRoot;

    private StudyQualifiction studyQualifiction;

    public static TestDetailFragment getInstance() {
        return new TestDetailFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_test_detail;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        Bundle b = getArguments();
        if (b != null) {
            studyQualifiction = (StudyQualifiction) b.getSerializable("StudyQualifiction");
            // Without a uuid nothing is requested, and the tree area keeps its initial layout
            // state.
            if (studyQualifiction != null && studyQualifiction.getUuid() != null) {
                mPresenter.prepareInitData(studyQualifiction.getUuid());
            }
        }
    }


    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        //初始化圆环进度条
        if (studyQualifiction != null) {
            // The percent drives both the ring's state and its fill on a 0-100 scale, so a percent
            // of 40 fills 40 of 100. postInvalidate below then asks for a redraw after these
            // setters.
            int progressState = GlobalConstant.getProgressState(studyQualifiction.getPercent());
            roundProgressBar.setState(progressState);
            roundProgressBar.setMax(100);
            roundProgressBar.setProgress(studyQualifiction.getPercent());
            roundProgressBar.postInvalidate();
            if (studyQualifiction.getName() != null) {
                name.setText(studyQualifiction.getName());
            }
            //0 必修 其他 选修
            if (studyQualifiction.getStudyType() == 0) {
                type.setText("(必修)");
                type.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                type.setText("(选修)");
                type.setTextColor(getActivity().getResources().getColor(R.color.direct_sale_color));
            }
        }

    }

    @Override
    public void setPresenter(TestDetailContract.Presenter presenter) {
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
    public void showMessage(int msgId) {
        showToast(msgId);
    }

    @Override
    public void showTreeView(List<TranslateCourse> list) {
        // An empty list hides the tree container and shows the empty placeholder instead. The list
        // must not be null.
        if (list.size() > 0) {
            tree_root.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            // Old tree views are removed before a new root is built, so repeated calls, such as
            // after a refresh event, replace the tree instead of stacking it.
            tree_root.removeAllViews();
            treeRoot = new TreeNode("root");
            for (int i = 0; i < list.size(); i++) {
                //一级树
                TreeNode firstLevelNode = new TreeNode(list.get(i));
                // Top-level entries use CategoryHeaderHolder and their courses use DetailHolder.
                // An entry whose course list is null or empty becomes a header with no children.
                firstLevelNode.setViewHolder(new CategoryHeaderHolder(getActivity(), tree_root));
                //二级树
                List<Course> secondModelList = list.get(i).getList();
                if (secondModelList != null && secondModelList.size() > 0) {
                    for (int j = 0; j < secondModelList.size(); j++) {
                        TreeNode secondLevelNode = new TreeNode(secondModelList.get(j));
                        secondLevelNode.setViewHolder(new DetailHolder(getActivity(), getActivity(), tree_root));
                        firstLevelNode.addChild(secondLevelNode);
                    }
                }

                treeRoot.addChild(firstLevelNode);
                // Every category is added expanded, so it opens showing its courses. For example,
                // two categories with three and zero courses give two headers and three detail
                // rows.
                firstLevelNode.setExpanded(true);
            }

            // AndroidTreeView renders the finished node tree into a view that becomes the
            // container's only child.
            AndroidTreeView tView = new AndroidTreeView(getActivity(), treeRoot);
            tree_root.addView(tView.getView());
        } else {
            tree_root.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }

    }


    public void onEventMainThread(EventReflashTestDetail event) {
        // Reloads only when the event asks for it and a uuid is known. The onEventMainThread name
        // is the EventBus convention for delivery on the main thread.
        if (event != null && event.isReflash()
                && studyQualifiction != null && studyQualifiction.getUuid() != null) {
            mPresenter.prepareInitData(studyQualifiction.getUuid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops reload events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
