/*
 * Gives the portlet drop action the dragged nodes by decoding the transfer data with the shared
 * PortletSettingsTransfer.
 */
package com.ibm.etools.portal.pagedataview.portletsettings;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

/*
 * Drop action for portlet settings page data nodes.
 */
public class PortletSettingsDropAction extends PortletDropAction{
	
	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		// The decoded value is cast, so the transfer must carry an IPageDataNode array.
		return (IPageDataNode[]) PortletSettingsTransfer.getTransferInstance().nativeToJava(data);
	}
}
