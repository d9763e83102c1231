/*
 * Builds the drafts listing for a folder request and sends the portlet to the "Success" view. The
 * folder name is read from the "reqFolderName" request parameter, or from the request attribute of
 * that name when the parameter is absent, and is decoded in either case. The mapping path decides
 * between pending-draft states and submitted-draft states, and a reviewer-group check splits the
 * submitted case further. The resulting PDMDraftsBean is published on the request as "PDMBean" and
 * stored in the session as "currBean", which PDMViewFolderAction reads back when it has to rebuild
 * the current view.
 */
package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMDraftsBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMViewDraftsAction extends PDMPortletBaseAction {

    @Override
    public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled()) {
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
        }

        PortletSession pSession        = pRequest.getPortletSession();
        PDMPortletEnvironment   ppe    = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
        PortletConfig           pConfig= ((WpsActionServlet) getServlet()).getPortletConfig();
        ActionForward           forward= null;

        try {

            // The parameter takes precedence over the attribute, so a name that another action set
            // as an attribute is only used when the URL carries no "reqFolderName".
            String rfn = null;
            if (pRequest.getParameter("reqFolderName") != null)
                rfn = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
            if (rfn == null)
                rfn = PDMUtils.decodeInternal((String) pRequest.getAttribute("reqFolderName"));
            if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "requested folder name = " + rfn);

            // The two task pseudo-folders have no real location, so their drafts are listed from
            // the root; for example, ":FolderTasks2" becomes "/".
            if (rfn.equals(":FolderTasks") || rfn.equals(":FolderTasks2"))
                rfn = "/";

            PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
            // Only the "/viewTasks" mapping lists pending drafts, and the workflow flag picks
            // between the workflow and plain states. Every other mapping path lists submitted
            // drafts.
            if (mapping.getPath().equals("/viewTasks")) {
                if (ppe.isWorkflowActive())
                    options.setState("fvPendingDraftsWF");
                else 
                    options.setState("fvPendingDrafts");
            }
            else {
                // Only the first entry of the reviewer group list is checked. A member of that
                // group gets the reviewer state "fvSubmittedDrafts", and anyone else gets the
                // author state.
                if (SecurityUtil.isUserInGroup(pRequest,ppe.getContentAPIEnvironment().getUser(),
                                               (String) ppe.getReviewerGroups().get(0)))
                    options.setState("fvSubmittedDrafts");
                else
                    options.setState("fvSubmittedDraftsAuthor");
            }
             
            PDMDraftsBean db = PDMDraftsBean.createDrafts(rfn, pRequest, pResponse, pConfig, options);
     
            // The request attribute feeds the page being rendered now, and the session copy lets
            // later requests rebuild or refer to this view.
            pRequest.setAttribute("PDMBean",db);
            pSession.setAttribute("currBean",db);
            pSession.setAttribute("pdmHelpFile", "pdmMain");
            forward= mapping.findForward("Success");
        }
        catch (DMServiceException e) {
            if (log.isDebugEnabled())
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + e.getErrorMessage());
            // The failure forward replaces "Success", and the exception's messages are then
            // filtered into the request for display. Exceptions other than DMServiceException are
            // not caught here and propagate to the caller.
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);
            PDMResourceHandler.filterViewDraftDocsErrors(pRequest, e);
        }

        if (log.isEntryExitEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);

        return forward;
    }

    private static final String COPYRIGHT= "Licensed Materials - Property of " +
    	"Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log log= LogFactory.getLog(PDMViewDraftsAction.class);
}
