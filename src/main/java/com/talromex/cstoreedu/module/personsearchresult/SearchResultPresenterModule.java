/*
 * Holds the view passed to its constructor and supplies it wherever the graph needs a
 * SearchResultContract.View.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import dagger.Provides;

@dagger.Module
public class SearchResultPresenterModule {

	private final SearchResultContract.View mView;

	public SearchResultPresenterModule(SearchResultContract.View view) {
		mView = view;
	}

	@Provides
	SearchResultContract.View provideSearchResultContractView() {
		return mView;
	}
}
