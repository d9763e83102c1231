/*
 * Supplies tree UI attributes for attribute entries under the application settings node, keeping
 * the inherited portlet entry behavior and changing only the drag-and-drop transfer ID.
 * getInstance() creates one shared instance on first call.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletApplicationSettingsEntryNodeUIAttribute extends PortletEntryNodeUIAttribute
{
	private static IPageDataNodeUIAttribute singleton;
	/**
	 * static factory method
	 */
	public static IPageDataNodeUIAttribute getInstance()
	{
		if(singleton == null)
		{
			singleton = new PortletApplicationSettingsEntryNodeUIAttribute();
		}
		return singleton;
	}
	
	/**
	 * enforce singleton
	 */
	protected PortletApplicationSettingsEntryNodeUIAttribute()
	{
		super();
	}

	/**
	 * @see IPageDataNodeUIAttribute#getDNDTransferID()
	 */
	public String getDNDTransferID()
	{
		// This is the fully qualified name of PortletApplicationSettingsTransfer, which ties drags
		// of entry nodes to that transfer.
		return "com.ibm.etools.portal.pagedataview.portletapplicationsettings.PortletApplicationSettingsTransfer";
	}
}
