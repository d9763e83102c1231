/*
 * Builds a fresh default PDMViewBean for the folder list page, publishes it on the request as
 * "PDMBean", sets the help topic to "pdmFolder" and forwards to "Success". Unlike the two view
 * actions, it never writes "currBean", so the session's record of the current view stays as it
 * was. A DMServiceException yields the failure forward, and the folder-list variant of the error
 * filter adds its messages to the request.
 */
package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMViewFolderListAction extends PDMPortletBaseAction {

    /**
     * Creates a new view bean for the folder listing.
     */
    @Override
    public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {

        PortletSession pSession        = pRequest.getPortletSession();
        PDMBaseBean             currBean=(PDMBaseBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment   ppe    = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
        PortletConfig           pConfig=((WpsActionServlet) getServlet()).getPortletConfig();
        ActionForward           forward=	null;
        
        try {
            // The three-argument factory takes no folder name, which is the same call the folder
            // view action uses for its default view.
            PDMViewBean db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
            pRequest.setAttribute("PDMBean",db);
        
            // The help topic differs from the "pdmMain" topic set by the other view actions.
            pSession.setAttribute("pdmHelpFile", "pdmFolder");
            forward=mapping.findForward("Success");
        }
        catch (DMServiceException exception) {
            if (log.isDebugEnabled())
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);
            // The failure forward is chosen first, and then the exception's messages are filtered
            // into the request with the folder-list rules. Other exception types propagate out of
            // performAction.
            PDMResourceHandler.filterFolderListErrors(pRequest, exception);
      }

      // Only an exit trace is written here. This method has no matching entry trace.
      if (log.isEntryExitEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);

      return forward;
    }

    private static final String COPYRIGHT= "Licensed Materials - Property of " +
    	"Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log log= LogFactory.getLog(PDMViewFolderListAction.class);
}
