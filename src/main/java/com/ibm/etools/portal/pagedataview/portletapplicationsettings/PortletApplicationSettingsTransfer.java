/*
 * Supplies one lazily created local transfer for dragging application settings nodes, registered
 * under a single type name and ID.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class PortletApplicationSettingsTransfer extends LocalTransfer
{
	private static PortletApplicationSettingsTransfer instance;
	private static final String LOCAL_NAME = "PortletApplicationSettings Page Data Node";
	/**
	 * Registered during class initialization, so the ID exists before any instance is made.
	 */
	private static final int LOCAL_TYPE= registerType(LOCAL_NAME);
	private static String[] names = null;
	private static int[] types = null;

	public static PortletApplicationSettingsTransfer getTransferInstance() 
	{
		if (instance == null) 
		{
			instance = new PortletApplicationSettingsTransfer();
			// The type and name arrays are filled only on first creation, so getTypeIds and
			// getTypeNames return null until getTransferInstance has run.
			init();
		}
		return instance;
	}

	private static void init() 
	{
		types = new int[] {LOCAL_TYPE};
		names = new String[] {LOCAL_NAME};
	}

	protected int[] getTypeIds() {
		return types;
	}
	public String[] getTypeNames() 
	{
		return names;
	}
}
