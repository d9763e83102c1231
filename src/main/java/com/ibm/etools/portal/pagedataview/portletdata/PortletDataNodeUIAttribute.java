/*
 * Supplies fixed UI attributes for component-level portlet-data nodes. The single shared instance
 * reports the same icon, label and description whatever node is passed in, answers true to
 * expandOnAdd for every node, and returns an empty drag-and-drop transfer id.
 */
package com.ibm.etools.portal.pagedataview.portletdata;

import com.ibm.etools.portal.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletDataNodeUIAttribute implements IPageDataNodeUIAttribute {
    private static IPageDataNodeUIAttribute singleton;

    /**
     * Created on first request and reused afterwards; PortletDataPageDataNode.getAdapter returns
     * it for component nodes.
     */
    public static IPageDataNodeUIAttribute getInstance() {
        if (singleton == null) {
            singleton = new PortletDataNodeUIAttribute();
        }
        return singleton;
    }

    public boolean expandOnAdd(IPageDataNode node) {
        return true;
    }

    public Image getIcon(IPageDataNode node) {
        return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletdat_obj.gif");  //$NON-NLS-1$
    }

    public String getLabel(IPageDataNode node) {
        return "PortletData"; //$NON-NLS-1$
    }

    public String getDescription(IPageDataNode node) {
        return "PortletData"; //$NON-NLS-1$
    }

	public String getDNDTransferID() {
		// The entry attribute returns the PortletDataTransfer class name here instead.
		return ""; //$NON-NLS-1$
	}
}
