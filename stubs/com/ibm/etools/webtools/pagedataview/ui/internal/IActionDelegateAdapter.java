// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.ui.internal): lets a node
// handle the view's actions (0 is delete).
package com.ibm.etools.webtools.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface IActionDelegateAdapter {

	Class ADAPTER_KEY = IActionDelegateAdapter.class;

	boolean handleAction(IPageDataNode node, int action);

	boolean canHandleAction(IPageDataNode node, int action);
}
