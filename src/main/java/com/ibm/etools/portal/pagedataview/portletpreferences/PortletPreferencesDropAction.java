/*
 * Turns dropped native transfer data into page data nodes by decoding it through the shared
 * PortletPreferencesTransfer instance; the rest of the drop handling is inherited from
 * PortletDropAction.
 */
package com.ibm.etools.portal.pagedataview.portletpreferences;

import com.ibm.etools.portal.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.dnd.TransferData;

public class PortletPreferencesDropAction extends PortletDropAction {
    /**
     * transfer to a java type object that may be manipulated.
     */
    protected IPageDataNode[] getDropObjectFromTransfer(TransferData data) {
        return (IPageDataNode[]) PortletPreferencesTransfer.getTransferInstance().nativeToJava(data);
    }

}
