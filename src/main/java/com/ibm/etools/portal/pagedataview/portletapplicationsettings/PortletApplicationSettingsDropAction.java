/*
 * Decodes dropped data for application settings nodes: the shared
 * PortletApplicationSettingsTransfer converts the native transfer data, and the result is handed
 * to the inherited portlet drop handling as a node array.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

public class PortletApplicationSettingsDropAction extends PortletDropAction
{
	protected IPageDataNode[] getDropObjectFromTransfer(TransferData transferType)
	{
		PortletApplicationSettingsTransfer t = PortletApplicationSettingsTransfer.getTransferInstance();
		Object data = t.nativeToJava(transferType);
		// A null result passes through the cast, but any object that is not an IPageDataNode[]
		// throws ClassCastException.
		return (IPageDataNode[]) data;
	}
}
