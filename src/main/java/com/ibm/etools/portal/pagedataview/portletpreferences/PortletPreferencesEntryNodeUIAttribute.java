/*
 * Supplies UI attributes for non-component portlet-preferences nodes. It inherits its behaviour
 * from PortletEntryNodeUIAttribute and overrides only the drag-and-drop transfer id, which it sets
 * to the PortletPreferencesTransfer class name.
 */
package com.ibm.etools.portal.pagedataview.portletpreferences;

import com.ibm.etools.portal.pagedataview.PortletEntryNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class PortletPreferencesEntryNodeUIAttribute extends PortletEntryNodeUIAttribute {
    private static IPageDataNodeUIAttribute singleton;

    public static IPageDataNodeUIAttribute getInstance() {
        if (singleton == null) {
            singleton = new PortletPreferencesEntryNodeUIAttribute();
        }
        return singleton;
    }

    /**
     * Protected, so callers outside the package and its subclasses obtain the shared instance
     * through getInstance.
     */
    protected PortletPreferencesEntryNodeUIAttribute() {
    }

	public String getDNDTransferID() {
		return PortletPreferencesTransfer.class.getName();
	}

}
