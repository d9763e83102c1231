// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.javabean.ui.internal):
// keeps bean nodes in step with the Java model; the stand-in holds no connection to drop.
package com.ibm.etools.webtools.pagedataview.javabean.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public class JavaModelSynchronizer {

	public static void disconnect(IPageDataNode node) {
	}
}
