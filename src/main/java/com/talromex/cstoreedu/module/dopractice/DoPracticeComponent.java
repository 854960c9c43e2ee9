/*
 * Declares the practice screen's injector: DoPracticeActivity is filled from
 * DoPracticePresenterModule plus the DataRepository that DataRepositoryComponent exposes.
 */
package com.talromex.cstoreedu.module.dopractice;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = DoPracticePresenterModule.class)
public interface DoPracticeComponent {
    void inject(DoPracticeActivity activity);
}
