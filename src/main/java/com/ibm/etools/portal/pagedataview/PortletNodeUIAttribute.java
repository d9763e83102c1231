/*
 * Provides the tree display attributes for portlet page data nodes through one lazily created
 * shared instance, which PortletPageDataNode.getAdapter hands out for the UI attribute key. Every
 * node gets the same icon from the plugin image cache and an empty label and description. Nodes
 * are not expanded on add, and all share a fixed drag-and-drop transfer id.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletNodeUIAttribute implements IPageDataNodeUIAttribute {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#expandOnAdd(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode aNode) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getIcon(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public Image getIcon(IPageDataNode aNode) {
		return PortletPageDataViewPlugin.getDefault().getImage("variable.gif"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getLabel(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getLabel(IPageDataNode aNode) {

		// Returns the empty string for every node, whatever its name or type.
		return "";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getDescription(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDescription(IPageDataNode aNode) {
		return ""; //$NON-NLS-1$
	}

	private static IPageDataNodeUIAttribute singleton = null;
	
	/**
	 * @return the shared instance
	 */
	public static IPageDataNodeUIAttribute getInstance() {
		// Created on the first call and returned unchanged after that; the implicit public
		// constructor still lets callers build separate instances.
		if (singleton == null)
		{
			singleton = new PortletNodeUIAttribute();
		}
		return singleton;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getDNDTransferID()
	 */
	public String getDNDTransferID() {
		// Fixed id returned for every node when a drag-and-drop transfer type is requested.
		return "com.ibm.etools.portal.pagedataview.PortletTransfer"; //$NON-NLS-1$
	}

}
