package com.ibm.etools.portal.pagedataview.portletdata;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

/**
 * Drop action that decodes dragged portlet data nodes through the shared PortletDataTransfer
 * instance.
 */
public class PortletDataDropAction extends PortletDropAction {
    /**
     * transfer to a java type object that may be manipulated.
     */
    protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
        // The value converted by the transfer is cast to an array of page data nodes.
        return (IPageDataNode[]) PortletDataTransfer.getTransferInstance().nativeToJava(data);
    }

}
