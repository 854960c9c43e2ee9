/*
 * Shows one person's progress on a single study qualification. The header has the name, a required
 * or elective label and a progress ring, and below it sits a two-level tree of course categories
 * and their courses. initalizeData reads the arguments set by SearchDetailActivity and asks the
 * presenter to load data, and showTreeView renders the resulting list. A right-hand action bar
 * entry offers to mark the person as having left; it is shown and acted on only when isVisiable
 * holds, and it calls disableUser after a confirm dialog.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.common.GlobalConstant;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.personsearchdetail.viewholder.CourseDetailHolder;
import com.talromex.cstoreedu.module.personsearchdetail.viewholder.CourseSortHolder;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.RoundProgressBar;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

/**
 * 查询 -- 查询详情界面
 */

public class SearchDetailFragment extends BaseFragment implements SearchDetailContract.View {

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
     * Set through setPresenter. It is used by initalizeData, isVisiable and the confirm dialog, so
     * it must be assigned before any of those run.
     */
    private SearchDetailContract.Presenter mPresenter;

    private StudyQualifiction studyQualifiction;
    private TreeNode treeRoot;
    private String businessType;
    private String userUuid;
    public static SearchDetailFragment getInstance() {

        return new SearchDetailFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_search_detail;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userUuid = bundle.getString("userUuid");
            businessType = bundle.getString("businessType");
            studyQualifiction = (StudyQualifiction) bundle.getSerializable("StudyQualifiction");
            // Loading starts only when the qualification, its uuid and the user uuid are all
            // present; otherwise the tree keeps its layout's initial state.
            if (studyQualifiction != null && studyQualifiction.getUuid() != null && userUuid != null) {
                mPresenter.prepareInitData(userUuid, studyQualifiction.getUuid());
            }

        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        if (studyQualifiction != null) {
            // The ring is drawn the same way as a grid cell: max 100 and the raw percent as
            // progress, with the state taken from GlobalConstant.
            int state = GlobalConstant.getProgressState(studyQualifiction.getPercent());
            roundProgressBar.setState(state);
            roundProgressBar.setMax(100);
            roundProgressBar.setProgress(studyQualifiction.getPercent());
            roundProgressBar.postInvalidate();
            if (studyQualifiction.getName() != null) {
                name.setText(studyQualifiction.getName());
            }
            // Study type 0 is labelled required (必修) in red; any other value is labelled elective
            // (选修) in direct_sale_color.
            if (studyQualifiction.getStudyType() == 0) {
                type.setText("(必修)");
                type.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                type.setText("(选修)");
                type.setTextColor(getActivity().getResources().getColor(R.color.direct_sale_color));
            }

        }
        if (isVisiable()) {
            mActionBarTitle.setRightTextVisiable(true);
            // The right-hand text reads "mark as left", the action confirmed in onRightIconClick.
            mActionBarTitle.setRightText("置为离职");
        }
    }

    @Override
    public void setPresenter(SearchDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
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
        // An empty list hides the tree and shows linear_empty instead.
        if (list.size() > 0) {
            tree_root.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
            // Existing children are removed first, so a repeated call replaces the tree instead of
            // stacking a second one below it.
            tree_root.removeAllViews();
            // A hidden root node holds one node per TranslateCourse. Each of those gets a
            // CourseSortHolder, and its Course children get CourseDetailHolder.
            treeRoot = new TreeNode("root"); //添加一个根节点
            for (int i = 0; i < list.size(); i++) {
                TreeNode itemRoot = new TreeNode(list.get(i));
                itemRoot.setViewHolder(new CourseSortHolder(getActivity(), tree_root));
                List<Course> secondModelList = list.get(i).getList();
                // A category with a null or empty course list is still added, but as a node with
                // no children.
                if (secondModelList != null && secondModelList.size() > 0) {
                    for (int j = 0; j < secondModelList.size(); j++) {
                        TreeNode secondLevelNode = new TreeNode(secondModelList.get(j));
                        secondLevelNode.setViewHolder(new CourseDetailHolder(getActivity(), tree_root));
                        itemRoot.addChild(secondLevelNode);
                    }
                }

                treeRoot.addChild(itemRoot);
                // Each category starts expanded, so its courses are visible without a tap.
                itemRoot.setExpanded(true);

            }
            // AndroidTreeView builds the whole view from treeRoot, so all nodes must be attached
            // before this point.
            AndroidTreeView tView = new AndroidTreeView(getActivity(), treeRoot);
            tree_root.addView(tView.getView());
        } else {
            tree_root.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // isVisiable is checked again here, so the click does nothing when the action is not
        // allowed, even if the entry was shown earlier.
        if (isVisiable()) {
            String message = "确定将该人员置为离职吗？";
            ConfirmDialog.onYesOnclickListener onYesOnclickListener = new ConfirmDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The listener reads userUuid when it runs, which is the uuid taken from the
                    // arguments.
                    mPresenter.disableUser(userUuid);
                }
            };
            ConfirmDialog.onNoOnclickListener onNoOnclickListener = new ConfirmDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Choosing no only closes the dialog; the user is left unchanged.
                    DialogUtils.cancel();
                }
            };
            DialogUtils.showConfirmDialog(getActivity(), onYesOnclickListener, onNoOnclickListener, "提示", message);
        }
    }

    /**
     * 是否可见
     */
    private boolean isVisiable() {
        // The result is true only when businessType is set and not "0", and userUuid is set and
        // differs from the current user's uuid. For example, businessType "1" while viewing
        // another person gives true, but viewing one's own record gives false.
        if (businessType != null && !businessType.equals("0")) {
            if (userUuid != null && !userUuid.equals(mPresenter.getUser().getUser_uuid())) {
                return true;
            }
        }
        return false;
    }

}
