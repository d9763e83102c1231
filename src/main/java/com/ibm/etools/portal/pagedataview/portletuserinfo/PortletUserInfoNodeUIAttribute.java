/*
 * Fixed display attributes for portlet user-info component nodes: one icon, the label and
 * description "USER_INFO", expansion on add and an empty transfer ID, whatever node is passed in.
 */
package com.ibm.etools.portal.pagedataview.portletuserinfo;

import com.ibm.etools.portal.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletUserInfoNodeUIAttribute implements IPageDataNodeUIAttribute{

    private static IPageDataNodeUIAttribute singleton = null;
    
    /**
     * Creates the shared instance on the first call; the constructor is public, so other code can
     * still make separate instances.
     */
    public static IPageDataNodeUIAttribute getInstance() {
        if (singleton == null) {
            singleton = new PortletUserInfoNodeUIAttribute();
        }
        return singleton;
    }
    
    public PortletUserInfoNodeUIAttribute() {
    }

    public boolean expandOnAdd(IPageDataNode node) {
        return true;
    }

    public Image getIcon(IPageDataNode node) {
        return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletuserinfo_obj.gif");
    }

    public String getLabel(IPageDataNode node) {
        return "USER_INFO";
    }

	public String getDescription(IPageDataNode node) {
		return "USER_INFO";
	}

	/**
	 * Empty, unlike the entry-node attribute, which returns the name of PortletUserInfoTransfer.
	 */
	public String getDNDTransferID() {
		return "";
	}
}
