// Stand-in for the integrated console's page handle (com.ibm.isc.extensions.registry.PageHandleImpl):
// a console page and the handles of its portlet instances.
package com.ibm.isc.extensions.registry;

import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.List;

public class PageHandleImpl {
    private final ObjectID pageID;

    private final List portletInstanceHandles;

    public PageHandleImpl(ObjectID pageID, List portletInstanceHandles) {
        this.pageID = pageID;
        this.portletInstanceHandles = portletInstanceHandles;
    }

    public ObjectID getPageID() {
        return pageID;
    }

    public Iterator getPortletInstanceHandleIterator() {
        return portletInstanceHandles.iterator();
    }
}
