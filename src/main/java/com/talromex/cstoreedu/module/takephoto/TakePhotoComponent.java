package com.talromex.cstoreedu.module.takephoto;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

/**
 * 这是一个Dagger的注射器接口.
 */
@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class,modules = TakePhotoPresenterModule.class)
public interface TakePhotoComponent {

	/** 注入activity */
	void inject(TakePhotoActivity activity);

}
