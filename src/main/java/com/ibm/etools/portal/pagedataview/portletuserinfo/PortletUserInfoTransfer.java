/*
 * Lazily creates one shared local transfer whose single type id and name, filled in on first
 * access, are what getTypeIds and getTypeNames return.
 */
package com.ibm.etools.portal.pagedataview.portletuserinfo;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class PortletUserInfoTransfer extends LocalTransfer {

	private static PortletUserInfoTransfer instance = null;
	
	private static final String LOCAL_NAME = "Portlet User Info Page Data Node"; 
	/**
	 * Registered once, when the class loads.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);

	private static String[] names = null;

	private static int[] types = null;

	public static PortletUserInfoTransfer getTransferInstance() {
		if(instance == null) {
			instance = new PortletUserInfoTransfer();
			// Both arrays stay null until this runs.
			init();
		}
		return instance;
	}

	private static void init() {
		types = new int[] { LOCAL_TYPE };
		names = new String[] { LOCAL_NAME};
	}

	protected int[] getTypeIds() {
		return types;
	}

	public String[] getTypeNames() {
		return names;
	}
}
