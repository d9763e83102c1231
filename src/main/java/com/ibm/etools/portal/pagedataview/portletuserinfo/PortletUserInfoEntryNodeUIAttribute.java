/*
 * Display attributes for portlet user-info nodes that are not component nodes. It keeps everything
 * from PortletEntryNodeUIAttribute except the transfer ID, and one instance is shared through a
 * lazily created singleton.
 */
package com.ibm.etools.portal.pagedataview.portletuserinfo;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletUserInfoEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {

    private static IPageDataNodeUIAttribute singleton = null;
    
    public static IPageDataNodeUIAttribute getInstance() {
        if (singleton == null) {
            singleton = new PortletUserInfoEntryNodeUIAttribute();
        }
        return singleton;
    }
    
    protected PortletUserInfoEntryNodeUIAttribute() {
    }

	public String getDNDTransferID() {
		// This names the PortletUserInfoTransfer class, which ties drags of entry nodes to that
		// transfer.
		return "com.ibm.etools.portal.pagedataview.portletuserinfo.PortletUserInfoTransfer";
	}
}
