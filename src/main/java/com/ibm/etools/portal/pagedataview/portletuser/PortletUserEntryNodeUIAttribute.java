/*
 * Display attributes for portlet user nodes that are not component nodes. It keeps everything from
 * PortletEntryNodeUIAttribute except the transfer ID, and one instance is shared through a lazily
 * created singleton.
 */
package com.ibm.etools.portal.pagedataview.portletuser;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletUserEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {

    private static IPageDataNodeUIAttribute singleton = null;
    
    public static IPageDataNodeUIAttribute getInstance() {
        if (singleton == null) {
            singleton = new PortletUserEntryNodeUIAttribute();
        }
        return singleton;
    }
    
    protected PortletUserEntryNodeUIAttribute() {
    }

	public String getDNDTransferID() {
		// This is the fully qualified name of PortletUserTransfer, which ties drags of entry nodes
		// to that transfer.
		return "com.ibm.etools.portal.pagedataview.portletuser.PortletUserTransfer";
	}
}
