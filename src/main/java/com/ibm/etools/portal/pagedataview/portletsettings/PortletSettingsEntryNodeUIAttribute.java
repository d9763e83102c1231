/*
 * Lazily created shared UI attribute for portlet settings entry nodes, which getAdapter picks for
 * non-component nodes; it keeps the portlet entry behaviour and only supplies the drag transfer
 * ID.
 */
package com.ibm.etools.portal.pagedataview.portletsettings;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletSettingsEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {
	private static IPageDataNodeUIAttribute singleton;
	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletSettingsEntryNodeUIAttribute();
		}
		return singleton;
	}
	
	protected PortletSettingsEntryNodeUIAttribute(){
	}
	
	public String getDNDTransferID(){
		// The fully qualified name of PortletSettingsTransfer, linking drags of entry nodes to
		// that transfer.
		return "com.ibm.etools.portal.pagedataview.portletsettings.PortletSettingsTransfer"; //$NON-NLS-1$
	}
}
