// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.javabean): the view's
// actions on Java bean nodes; by default it handles none.
package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

public class JBActionDelegateAdapter implements IActionDelegateAdapter {

	public boolean handleAction(IPageDataNode node, int action) {
		return false;
	}

	public boolean canHandleAction(IPageDataNode node, int action) {
		return false;
	}
}
