/*
 * Lazily created shared UI attribute for portlet session entry nodes, which getAdapter picks for
 * non-component nodes; it keeps the portlet entry behaviour and only supplies the drag transfer
 * ID.
 */
package com.ibm.etools.portal.pagedataview.portletsession;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletSessionEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {
	private static IPageDataNodeUIAttribute singleton;
	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletSessionEntryNodeUIAttribute();
		}
		return singleton;
	}
	
	protected PortletSessionEntryNodeUIAttribute(){
	}
	
	public String getDNDTransferID(){
		// The fully qualified name of PortletSessionTransfer, linking drags of entry nodes to that
		// transfer.
		return "com.ibm.etools.portal.pagedataview.portletsession.PortletSessionTransfer"; //$NON-NLS-1$
	}
}
