/*
 * Gives the portlet drop action the dragged nodes by decoding the transfer data with the shared
 * PortletSessionTransfer.
 */
package com.ibm.etools.portal.pagedataview.portletsession;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

/*
 * Drop action for portlet session page data nodes.
 */
public class PortletSessionDropAction extends PortletDropAction{

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		// The decoded value is cast, so the transfer must carry an IPageDataNode array.
		return (IPageDataNode[]) PortletSessionTransfer.getTransferInstance().nativeToJava(data);
	}
}
