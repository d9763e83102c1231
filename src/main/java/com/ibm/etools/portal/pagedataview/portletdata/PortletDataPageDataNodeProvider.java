/*
 * Provides portlet-data nodes as a static provider under a fixed type id. createPageDataNode
 * ignores the XML node it is given and returns a new PortletDataPageDataNode with no model and no
 * parent.
 */
package com.ibm.etools.portal.pagedataview.portletdata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.sse.model.xml.document.XMLNode;

public class PortletDataPageDataNodeProvider implements IPageDataNodeProvider {
    public PortletDataPageDataNodeProvider() {
        super();
    }

    public IPageDataNode createPageDataNode(XMLNode node) {
        return new PortletDataPageDataNode(null, null);
    }

    public String getTypeID() {
        return "com.ibm.etools.portal.pagedataview.portletdata"; //$NON-NLS-1$
    }

    public boolean isStaticProvider() {
        return true;
    }
}
