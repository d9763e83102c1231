/*
 * Provides portlet-preferences nodes as a static provider under the fixed type id returned by
 * getTypeID. createPageDataNode ignores the XML node it is given and returns a new
 * PortletPreferencesPageDataNode with no model and no parent.
 */
package com.ibm.etools.portal.pagedataview.portletpreferences;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.sse.model.xml.document.XMLNode;

public class PortletPreferencesPageDataNodeProvider implements IPageDataNodeProvider {
    public PortletPreferencesPageDataNodeProvider() {
        super();
    }

    public IPageDataNode createPageDataNode(XMLNode node) {
        return new PortletPreferencesPageDataNode(null, null);
    }

    public String getTypeID() {
        return "com.ibm.etools.portal.pagedataview.portletapplicationsettings"; //$NON-NLS-1$
    }

    public boolean isStaticProvider() {
        return true;
    }
}
