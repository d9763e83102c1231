/*
 * Fixed UI attribute for the portlet session component node. A lazily created shared instance
 * always expands on add, shows the portlet session icon from the plugin's images, and gives the
 * same label and description whatever node is passed.
 */
package com.ibm.etools.portal.pagedataview.portletsession;

import com.ibm.etools.portal.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletSessionNodeUIAttribute implements IPageDataNodeUIAttribute {
	private static IPageDataNodeUIAttribute singleton;
	public static IPageDataNodeUIAttribute getInstance() {
		if (singleton == null) {
			singleton = new PortletSessionNodeUIAttribute();
		}
		return singleton;
	}
	
	public boolean expandOnAdd(IPageDataNode node) {
		return true; // yes, they always expand
	}
	
	public Image getIcon(IPageDataNode node) {
		// The path is relative to the plugin's image lookup.
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletsession_obj.gif"); //$NON-NLS-1$
	}
	
	public String getLabel(IPageDataNode node) {
        //returning only name for the root node
		return "PortletSession"; //$NON-NLS-1$
	}
	
	public String getDescription(IPageDataNode node) {
        return "PortletSession";

	}
	
	public String getDNDTransferID() {
		// Empty here, while entry nodes return the PortletSessionTransfer class name.
		return ""; //$NON-NLS-1$
	}
}
