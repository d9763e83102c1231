/*
 * Drop action for portlet user nodes: it decodes the dropped data through the shared
 * PortletUserTransfer instance into the page data nodes it carried.
 */
package com.ibm.etools.portal.pagedataview.portletuser;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

public class PortletUserDropAction extends PortletDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		return (IPageDataNode[])PortletUserTransfer.getTransferInstance().nativeToJava(data);
	}
}
