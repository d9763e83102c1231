// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.api): told when the DOM
// model of a page is released.
package com.ibm.etools.webtools.pagedatamodel.api;

public interface IDOMModelLifeCycleListener {

	void domModelReleased();
}
