/*
 * Drop action for portlet user-info nodes: it decodes the dropped data through the shared
 * PortletUserInfoTransfer instance into the page data nodes it carried.
 */
package com.ibm.etools.portal.pagedataview.portletuserinfo;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

public class PortletUserInfoDropAction extends PortletDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
		return (IPageDataNode[])PortletUserInfoTransfer.getTransferInstance().nativeToJava(data);
	}
}
