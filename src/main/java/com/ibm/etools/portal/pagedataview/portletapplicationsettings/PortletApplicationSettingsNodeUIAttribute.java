/*
 * Gives a fixed presentation for the application settings component node: it expands when added,
 * shows a plugin image, and uses a constant label and description whatever node is passed.
 * getInstance() lazily creates one shared instance, which the page data node's getAdapter returns
 * for component nodes.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

import com.ibm.etools.portal.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class PortletApplicationSettingsNodeUIAttribute implements IPageDataNodeUIAttribute
{
	private static IPageDataNodeUIAttribute singleton;
	/**
	 * static factory method
	 */
	public static IPageDataNodeUIAttribute getInstance()
	{
		if(singleton == null)
		{
			singleton = new PortletApplicationSettingsNodeUIAttribute();
		}
		return singleton;
	}

	/**
	 * @see IPageDataNodeUIAttribute#expandOnAdd(IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode node)
	{
		// Expanding on add shows the attribute children under the component node straight away.
		return true;
	}

	/**
	 * @see IPageDataNodeUIAttribute#getIcon(IPageDataNode)
	 */
	public Image getIcon(IPageDataNode node)
	{
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/portletappliset_obj.gif");
	}

	/**
	 * @see IPageDataNodeUIAttribute#getLabel(IPageDataNode)
	 */
	public String getLabel(IPageDataNode node)
	{
		return "PortletApplicationSettings";
	}

	/**
	 * @see IPageDataNodeUIAttribute#getDescription(IPageDataNode)
	 */
	public String getDescription(IPageDataNode node)
	{
		return "PortletApplicationSettings";
	}

	/**
	 * @see IPageDataNodeUIAttribute#getDNDTransferID()
	 */
	public String getDNDTransferID()
	{
		// Unlike the entry attribute, no transfer class name is given for the component node.
		return "";
	}

}
