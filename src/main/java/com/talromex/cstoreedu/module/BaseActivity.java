/*
 * Base screen for activities. onCreate runs a fixed setup sequence that subclasses plug into
 * through a layout id and init hooks. The title bar found in that layout gets wired so its left
 * icon closes the screen. replaceFragment swaps fragments into the content frame, and each resume
 * and pause is reported to MobclickAgent.
 */
package com.talromex.cstoreedu.module;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.AnimationUtils;
import com.talromex.cstoreedu.widgets.ActionBarTitle;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements
		ActionBarTitle.ActionBarTitleClickListener {
	protected FragmentManager fragmentManager;
	protected ActionBarTitle mActionBarTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView below, otherwise the
		// platform rejects the request.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		fragmentManager = this.getFragmentManager();
		this.showActivityInAnim();
		this.setContentView(this.getLayoutView());
		ButterKnife.bind(this);
		// The order matters to subclasses: view data, then title bar, then views, and the
		// dependency injector runs last. Anything it sets up is not yet available inside
		// initalizeViewData or initalizeViews.
		this.initalizeViewData();
		this.initActionBar();
		this.initalizeViews();
		this.initializeDependencyInjector();
	}
	protected abstract int getLayoutView();

	protected abstract void initalizeViews();

	protected abstract void initializeDependencyInjector();

	protected void initalizeViewData() {

	}

	protected void showActivityInAnim(){
		AnimationUtils.showActivityInAnim(this);
	}


	protected DataRepositoryComponent getRepositoryComponent() {
		return ((CStoreEduApplication) getApplication())
				.getRepositoryComponent();
	}

	public void initActionBar() {
		// A layout without an R.id.abt view gives null here, and the screen then simply gets no
		// title-bar listener.
		mActionBarTitle = (ActionBarTitle) this.findViewById(R.id.abt);
		if (mActionBarTitle != null) {
			mActionBarTitle.setClickListener(this);
		} 
	}

	@Override
	public void onLeftIconClick() {
		finish();
		AnimationUtils.showActivityExitAnim(this);
	}

	@Override
	public void onRightIconClick() {
		
	}

	/**
	 * The new fragment replaces whatever R.id.contentFrame holds. When isAddToBackStack is true,
	 * the tag also names the back-stack entry, so Back restores the previous fragment. commit()
	 * schedules the change instead of applying it at once.
	 */
	protected void replaceFragment(Fragment fragment, boolean isAddToBackStack,String tag) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.contentFrame, fragment,tag);

		if (isAddToBackStack) {
			fragmentTransaction.addToBackStack(tag);
		}
		
		fragmentTransaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
