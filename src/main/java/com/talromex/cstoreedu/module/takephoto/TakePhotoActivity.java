/*
 * Hosts the take-photo fragment. It reads the course uuid and check type from the launching intent
 * and passes them to the fragment as arguments. It wires the presenter through
 * DaggerTakePhotoComponent with that fragment as the view, and forwards successful picker results
 * to the fragment.
 */
package com.talromex.cstoreedu.module.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class TakePhotoActivity extends BaseActivity {

	@Inject
	TakePhotoPresenter takePhotoPresenter;

	private TakePhotoFragment takePhotoFragment;

	private String courseUuid;
	private CourseCheckType courseCheckType;

	@Override
	protected void initalizeViewData() {
		super.initalizeViewData();
		if (getIntent() != null) {
			// Both extras must be present. If either one is missing, both fields stay null, the
			// fragment gets null arguments, and its goToDoTestActivity later does nothing.
			if (getIntent().getStringExtra("courseUuid") != null && getIntent().getSerializableExtra("courseCheckType") != null) {
				courseUuid = getIntent().getStringExtra("courseUuid");
				courseCheckType = (CourseCheckType) getIntent().getSerializableExtra("courseCheckType");
			}
		}
	}

	@Override
	protected void initalizeViews() {
		// The fragment is created only once per activity instance. Its arguments carry the course
		// fields read in initalizeViewData. A recreated screen takes back the fragment the system
		// restored, so that one gets the presenter.
		takePhotoFragment = (TakePhotoFragment) getFragmentManager().findFragmentByTag("take_photo_view");
		if (takePhotoFragment == null) {
			takePhotoFragment = TakePhotoFragment.getInstance();
			Bundle bundle = new Bundle();
			bundle.putString("courseUuid", courseUuid);
			bundle.putSerializable("courseCheckType", courseCheckType);
			takePhotoFragment.setArguments(bundle);
			replaceFragment(takePhotoFragment, false, "take_photo_view");
		}
	}

	@Override
	protected int getLayoutView() {
		return R.layout.activity_take_photo;
	}

	@Override
	protected void initializeDependencyInjector() {
		// The module is built from takePhotoFragment, so initalizeViews must already have run and
		// set it to the fragment on screen.
		DaggerTakePhotoComponent.builder()
				.dataRepositoryComponent(getRepositoryComponent())
				.takePhotoPresenterModule(new TakePhotoPresenterModule(takePhotoFragment))
				.build()
				.inject(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are not forwarded, so the fragment's chooser never sees
		// them.
		if (resultCode == Activity.RESULT_OK) {
			// 图片选择器的请求码
			if (requestCode == 291 || requestCode == 294) {
				takePhotoFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
