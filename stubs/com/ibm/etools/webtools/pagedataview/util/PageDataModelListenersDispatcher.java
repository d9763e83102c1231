// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.util): the listeners told
// of the life cycle of page data models.
package com.ibm.etools.webtools.pagedataview.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;

import java.util.ArrayList;
import java.util.List;

public class PageDataModelListenersDispatcher {
	private static final List listeners = new ArrayList();

	public static void addPageDataModelListener(IPageDataModelLifeCycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removePageDataModelListener(IPageDataModelLifeCycleListener listener) {
		listeners.remove(listener);
	}
}
