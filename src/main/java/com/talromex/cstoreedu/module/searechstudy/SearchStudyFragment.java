/*
 * Displays search-study results and takes the search key. A click on the search text reads and
 * trims the edit box and passes a non-empty key to the presenter, which answers through
 * showTreeView. showTreeView turns the results into a three-level tree of qualification, course
 * group and course nodes inside tree_root, or shows the empty view when there is nothing to
 * display. The presenter reference arrives only through setPresenter, which the presenter calls on
 * itself when it is constructed.
 */
package com.talromex.cstoreedu.module.searechstudy;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.talromex.cstoreedu.model.TranslateQueryCoursesResult;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.searechstudy.adapter.QualificationHolder;
import com.talromex.cstoreedu.module.searechstudy.adapter.SearchDetailHolder;
import com.talromex.cstoreedu.module.studydetail.viewholder.CategoryHeaderHolder;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

/**
 * 搜索学习
 */
public class SearchStudyFragment extends BaseFragment implements SearchStudyContract.View {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.search_result)
    LinearLayout search_result;
    @Bind(R.id.tree_root)
    FrameLayout tree_root;
    @Bind(R.id.linear_empty)
    View linear_empty;
    @Bind(R.id.search_edittext)
    EditText search_edittext;
    @Bind(R.id.search_text)
    TextView search_text;

    /**
     * Set only by setPresenter; the search branch of OnClick relies on it already being set.
     */
    private SearchStudyContract.Presenter mPresenter;
    /**
     * Root of the most recently built tree; replaced on every non-empty render.
     */
    private TreeNode treeRoot;

    public static SearchStudyFragment getInstance() {
       return new SearchStudyFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_search_study;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Starting with null puts the screen in its empty state until a search returns.
        showTreeView(null);
    }

    @Override
    public void setPresenter(SearchStudyContract.Presenter presenter) {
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
    public void showTreeView(List<TranslateQueryCoursesResult> translateQueryCoursesResultList) {
        // Null and empty lists take the same path: the tree container is hidden and the empty view
        // is shown, while the previous tree stays in place but invisible.
        if(translateQueryCoursesResultList != null && translateQueryCoursesResultList.size()>0) {
            tree_root.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);

            // Clearing first stops a new search from stacking its tree below the previous one.
            tree_root.removeAllViews();

            if (translateQueryCoursesResultList != null && translateQueryCoursesResultList.size() > 0) {
                search_result.setVisibility(View.VISIBLE);
                treeRoot = new TreeNode("root");
                for (int i = 0; i < translateQueryCoursesResultList.size(); i++) {
                    //一级目录
                    TreeNode firstNode = new TreeNode(translateQueryCoursesResultList.get(i));
                    firstNode.setViewHolder(new QualificationHolder(getActivity(), tree_root));
                    List<TranslateCourse> translateCourseList = translateQueryCoursesResultList.get(i).getTranslateCourses();

                    // A result whose group list is null or empty still appears, with no children.
                    if (translateCourseList != null && translateCourseList.size() > 0) {
                        for (int j = 0; j < translateCourseList.size(); j++) {
                            //二级目录
                            TreeNode secondNode = new TreeNode(translateCourseList.get(j));
                            secondNode.setViewHolder(new CategoryHeaderHolder(getActivity(), tree_root));
                            firstNode.addChild(secondNode);

                            List<Course> courseList = translateCourseList.get(j).getList();

                            if (courseList != null && courseList.size() > 0) {
                                for (int k = 0; k < courseList.size(); k++) {
                                    //三级目录
                                    TreeNode thirdNode = new TreeNode(courseList.get(k));
                                    thirdNode.setViewHolder(new SearchDetailHolder(getActivity(), getActivity(), tree_root));
                                    secondNode.addChild(thirdNode);
                                }
                            }

                            // Every group node and result node is set expanded, so the tree opens
                            // fully with every course visible.
                            secondNode.setExpanded(true);
                        }
                    }

                    firstNode.setExpanded(true);
                    treeRoot.addChild(firstNode);
                }

                // AndroidTreeView builds its view from the finished node tree, so all nodes must
                // be added before this point.
                AndroidTreeView tView = new AndroidTreeView(getActivity(), treeRoot);
                tree_root.addView(tView.getView());
            } else {
                search_result.setVisibility(View.GONE);
                View view = View.inflate(getActivity(), R.layout.layout_empty_view, null);
                tree_root.addView(view);
            }

        }else{
            tree_root.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back,R.id.search_text})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.search_text:
                // Trimming makes a key of only spaces count as empty, which shows the input_course
                // prompt instead of searching.
                String key = search_edittext.getText().toString().trim();
                if(TextUtils.isEmpty(key)){
                    showMessage(getActivity().getResources().getString(R.string.input_course));
                }else{
                    mPresenter.search(key);
                }
                break;
            default:break;
        }
    }
}
