/*
 * Base for support-library fragments: a subclass names its layout, and once the view is inflated
 * the base binds it with ButterKnife, runs the data hook, hooks itself to the host activity's
 * title bar, then runs the view hook. The left title icon closes the host activity with the exit
 * animation.
 */
package com.talromex.cstoreedu.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.utils.AnimationUtils;
import com.talromex.cstoreedu.widgets.ActionBarTitle;

/**
 * Support-library twin of BaseFragment, for the tabs that a support FragmentPagerAdapter hosts.
 */
public abstract class BaseFragmentV4 extends Fragment implements
		ActionBarTitle.ActionBarTitleClickListener {
    protected ActionBarTitle mActionBarTitle;

	protected abstract int getLayoutView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(this.getLayoutView(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding comes first so that ButterKnife fields are set before either hook runs, and the
		// data hook runs before the view hook so the views can use what it prepared.
		ButterKnife.bind(this, view);
		initalizeData();
		initActionBar();
		initalizeViews();
	}

	protected void initalizeViews() {

	}

	protected void initalizeData() {

	}

	protected void showToast(String msg) {
		if (this.getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(int msgId) {
		this.showToast(this.getString(msgId));
	}

	public void initActionBar() {
		// The title bar lives in the host activity's layout; without a view of that id the field
		// stays null and no listener is set.
		mActionBarTitle = (ActionBarTitle) getActivity().findViewById(R.id.abt);
		if (mActionBarTitle != null) {
			mActionBarTitle.setClickListener(this);
		}
	}

	@Override
	public void onLeftIconClick() {
		getActivity().finish();
		AnimationUtils.showActivityExitAnim(getActivity());
	}

	@Override
	public void onRightIconClick() {

	}

}
