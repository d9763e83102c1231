package com.ibm.etools.portal.pagedataview.wbitasks.pagedata.dnd;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * Handles PageDataViewNode transfers in the page data view
 */
public class Transfer extends LocalTransfer {
    private final static String LOCAL_NAME = "WBI Tasks Message Page Data Node";
    
    /**
     * Registered once at class load; this id is paired with LOCAL_NAME in the types and names
     * arrays.
     */
    private final static int LOCAL_TYPE = registerType(LOCAL_NAME);
	private static Transfer instance;
	private static int[] types = null;
	private static String[] names = null;
	
	/**
	 * @return Transfer
	 */
	public static Transfer getTransferInstance() {
		// The singleton is created lazily, and init() fills types and names only here.
		if (instance == null) {
			instance = new Transfer();
			init();
		}
		return instance;
	}
	
	/**
	 * Initializes the type ids and names
	 */
	private static void init(){	
		types = new int[]{LOCAL_TYPE};
		names = new String[]{LOCAL_NAME};
	}
	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int[] getTypeIds() {
		// Stays null until getTransferInstance() has run at least once.
		return types;
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	public String[] getTypeNames() {
		return names;
	}
}
