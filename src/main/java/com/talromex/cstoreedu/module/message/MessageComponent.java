/*
 * Declares the FragmentScoped graph that injects MessageActivity, with the repository from
 * DataRepositoryComponent and the view from MessagePresenterModule.
 */
package com.talromex.cstoreedu.module.message;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class,modules = MessagePresenterModule.class)
public interface MessageComponent {
    void inject(MessageActivity messageActivity);
}
