/*
 * Supplies UI attributes for non-component portlet-data nodes. It inherits its behaviour from
 * PortletEntryNodeUIAttribute and overrides only the drag-and-drop transfer id, which it sets to
 * the PortletDataTransfer class name.
 */
package com.ibm.etools.portal.pagedataview.portletdata;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletDataEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {
    private static IPageDataNodeUIAttribute singleton;

    public static IPageDataNodeUIAttribute getInstance() {
        if (singleton == null) {
            singleton = new PortletDataEntryNodeUIAttribute();
        }
        return singleton;
    }

    /**
     * Protected, so callers outside the package and its subclasses obtain the shared instance
     * through getInstance.
     */
    protected PortletDataEntryNodeUIAttribute() {
    }

	public String getDNDTransferID() {
		return PortletDataTransfer.class.getName();
	}

}
