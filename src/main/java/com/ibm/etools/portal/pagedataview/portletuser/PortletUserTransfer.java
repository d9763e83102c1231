/*
 * Local drag-and-drop transfer for portlet user nodes, with one type that is registered under a
 * fixed name when the class loads. The single instance is created lazily, and types and names stay
 * null until the first getTransferInstance call fills them.
 */
package com.ibm.etools.portal.pagedataview.portletuser;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class PortletUserTransfer extends LocalTransfer {

	private final static String LOCAL_NAME = "Portlet User Page Data Node"; //$NON-NLS-1$
	private final static int LOCAL_TYPE = registerType(LOCAL_NAME);

	private static String[] names = null;
	private static int[] types = null;

	private static PortletUserTransfer instance;

	public static PortletUserTransfer getTransferInstance() {
		if (instance == null) {
			instance = new PortletUserTransfer();
			init();
		}
		return instance;
	}

	private static void init() {

		types =
			new int[] {
				LOCAL_TYPE };

		names =
			new String[] {
				LOCAL_NAME };
	}

	protected int[] getTypeIds() {
		return types;
	}

	public String[] getTypeNames() {
		return names;
	}
}
