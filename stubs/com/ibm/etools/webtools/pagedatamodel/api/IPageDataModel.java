// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.api): the page data of
// one page, with the page's file and the listeners of its DOM model.
package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.core.resources.IFile;

public interface IPageDataModel {

	IFile getResource();

	/** The node above the page's top page data nodes. */
	IPageDataNode getRoot();

	void addDomModelListener(IDOMModelLifeCycleListener listener);

	void removeDomModelListener(IDOMModelLifeCycleListener listener);
}
