package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

/**
 * Portlet service that lets the portlet container delegate the
 * triggering of a portlet's action, so that the implementation
 * determines how the action of a portlet is actually invoked.
 * 
 */
public interface PortletInvocationService extends PortletService {

    /**
     * Triggers the action of the portlet.
     * 
     * @param actionReq
     * @param actionRes
     * @param info
     */
    public void triggerAction(ActionRequest actionReq, ActionResponse actionRes, ActionInformation info);

}
