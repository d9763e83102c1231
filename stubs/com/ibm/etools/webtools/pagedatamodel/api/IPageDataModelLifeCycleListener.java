// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.api): told when a page
// data model is initialized and released.
package com.ibm.etools.webtools.pagedatamodel.api;

public interface IPageDataModelLifeCycleListener {

	void pageDataModelToBeInitialized(IPageDataModel model);

	void pageDataModelInitialized(IPageDataModel model);

	void pageDataModelToBeReleased(IPageDataModel model);

	void pageDataModelReleased();
}
