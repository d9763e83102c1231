/*
 * Registers application settings nodes under a fixed type ID as a static provider;
 * createPageDataNode ignores the XML node and returns a node with no model and no parent.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.sse.model.xml.document.XMLNode;

public class PortletApplicationSettingsPageDataNodeProvider implements IPageDataNodeProvider
{
	/**
	 * @see IPageDataNodeProvider#createPageDataNode(XMLNode)
	 */
	public IPageDataNode createPageDataNode(XMLNode xmlNode)
	{
		return new PortletApplicationSettingsPageDataNode(null,null);
	}

	/**
	 * @see IPageDataNodeProvider#getTypeID()
	 */
	public String getTypeID()
	{
		// The type ID equals this package's name.
		return "com.ibm.etools.portal.pagedataview.portletapplicationsettings";
	}

	/**
	 * @see IPageDataNodeProvider#isStaticProvider()
	 */
	public boolean isStaticProvider()
	{
		return true;
	}
}
