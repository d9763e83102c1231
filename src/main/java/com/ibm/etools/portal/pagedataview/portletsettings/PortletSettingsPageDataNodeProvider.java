/*
 * Registered as a static provider under the portlet settings type ID. It ignores the given XML
 * node and returns a new PortletSettingsPageDataNode with no model and no parent.
 */
package com.ibm.etools.portal.pagedataview.portletsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.sse.model.xml.document.XMLNode;

public class PortletSettingsPageDataNodeProvider implements IPageDataNodeProvider {

	public PortletSettingsPageDataNodeProvider(){
		super();
	}
	
	public IPageDataNode createPageDataNode(XMLNode parentNode) {
		// Model and parent are both null on the returned node.
		return new PortletSettingsPageDataNode(null,null);
	}
	
	public String getTypeID() {
		return "com.ibm.etools.portal.pagedataview.portletsettings"; //$NON-NLS-1$
	}
	
	public boolean isStaticProvider() {
		return true;
	}
}
