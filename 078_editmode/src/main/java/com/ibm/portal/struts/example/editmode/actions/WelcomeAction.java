/*
 * Chooses the portlet's first page by checking whether a username is held in the portlet data,
 * forwarding to "configured" if one is stored and otherwise to "notConfigured".
 */
package com.ibm.portal.struts.example.editmode.actions;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.example.editmode.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Welcome action determines whether there is currently a user stored
 * in the portlet data.  If there is, forward to "configured",
 * otherwise forward to "notConfigured".
 * 
 *  
 */
public class WelcomeAction extends Action {
    private Log log = LogFactory.getLog(this.getClass());

    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
             if (log.isTraceEnabled()) {
               log.trace("Welcome");
             }
             // This default covers every failure path: if there is no PortletApiUtils instance, or
             // any exception occurs while reading the data, the result stays "notConfigured".
             ActionForward forward = mapping.findForward("notConfigured");
             try {
               PortletApiUtils portletWrapper = PortletApiUtils.getUtilsInstance();
               if (portletWrapper != null) { 
                 PortletRequest portletRequest = (PortletRequest)portletWrapper.getPortletRequest(request);
                 PortletData data = portletRequest.getData();
                 // Only presence is tested, so any non-null stored value counts as configured;
                 // SaveConfigurationAction removes the key rather than storing null.
                 Object userId = data.getAttribute(Constants.USERNAME);
                 if (userId != null) { 
                   forward = mapping.findForward("configured");
                 }
              }
             }
             catch (Exception e) {
               //log it, if debug is enabled
               if (log.isDebugEnabled()) {
                 // The exception is swallowed rather than rethrown and its details are not logged,
                 // so a failure shows up only as the not-configured page.
                 log.debug("WelcomeAction: Error determining if user is configured");
               }
             }
        return forward;
    }
}
