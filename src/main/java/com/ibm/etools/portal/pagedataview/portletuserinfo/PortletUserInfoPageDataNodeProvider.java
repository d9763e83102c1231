/*
 * Static provider that creates portlet user-info page data nodes. createPageDataNode ignores the
 * XML node and returns a node with no page data model and no parent.
 */
package com.ibm.etools.portal.pagedataview.portletuserinfo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.sse.model.xml.document.XMLNode;

public class PortletUserInfoPageDataNodeProvider implements IPageDataNodeProvider{
	public IPageDataNode createPageDataNode(XMLNode xmlNode) {
		return new PortletUserInfoPageDataNode(null, null);
	}

	public String getTypeID() {
		return "com.ibm.etools.portal.pagedataview.portletuserinfo";
	}

	public boolean isStaticProvider() {
		return true;
	}
}
