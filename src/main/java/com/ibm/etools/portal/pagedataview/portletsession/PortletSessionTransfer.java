/*
 * Shared local drag-and-drop transfer for portlet session nodes. The type is registered once under
 * a fixed name when the class loads. getTransferInstance builds the single instance and fills the
 * id and name arrays on first use.
 */
package com.ibm.etools.portal.pagedataview.portletsession;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class PortletSessionTransfer extends LocalTransfer {
	// Shared transfer instance
	private static PortletSessionTransfer instance;

	private static final String LOCAL_NAME = "PortletSession Page Data Node"; //$NON-NLS-1$
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
	
	/**
	 * These stay null until getTransferInstance calls init, so getTypeIds and getTypeNames return
	 * null before that.
	 */
	private static String[] names = null;
	private static int[] types = null;
	
	public static PortletSessionTransfer getTransferInstance(){
		if(instance == null) {
			instance = new PortletSessionTransfer();
			// Runs only with the first creation, so the arrays are built once.
			init();
		}
		return instance;
	}
    
    private static void init() {
    	types = new int[] {LOCAL_TYPE};
    	names = new String[] {LOCAL_NAME};
	}
    protected int[] getTypeIds() {
		return types;
	}

	public String[] getTypeNames() {
		return names;
	}
}
