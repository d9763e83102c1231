/*
 * Resolves which folder view to show, then stores the bean it builds as both the request's
 * "PDMBean" and the session's "currBean". Pseudo-folder names return early with the forward of a
 * dedicated action, so no bean is built for them here. An explicit path builds a fresh
 * PDMViewBean. An empty name instead rebuilds whatever view the session's "currBean" describes: a
 * special folder, a query view or the last plain folder. Cached folder and document hashes are
 * cleared before the bean is built, except on the search and query result paths.
 */
package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.DMFactory;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PDMStrutsPortlet;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMAllDocsBean;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMDraftsBean;
import com.ibm.wps.pdm.bean.PDMLockedDocsBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMSearchBean;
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

public class PDMViewFolderAction extends PDMPortletBaseAction {


    @Override
    public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled()) {
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
        }

        PortletSession pSession        = pRequest.getPortletSession();
        PDMPortletEnvironment   ppe    = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
        // The session bean is null until some view action has stored one. The branches below cast
        // it to PDMViewBean.
        PDMBaseBean             currBean=(PDMBaseBean) pSession.getAttribute("currBean");
        PortletConfig           pConfig= ((WpsActionServlet) getServlet()).getPortletConfig();
        // Declared outside the try so the catch block can pass it to the error filter. It stays
        // null when the failure happens before any path is known.
        String folderPath  = null;

        ActionForward           forward= null;

        try {

            String rfn = null;
            if (pRequest.getParameter("reqFolderName") != null)
                rfn = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
            if (rfn == null)
                rfn = PDMUtils.decodeInternal((String) pRequest.getAttribute("reqFolderName"));
            if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "requested folder name = " + rfn);

            // Special folder names are handed on to their dedicated actions
            if (rfn.equals(":FolderAllDocuments")) {
                if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "forward to all docs action");
                // The substring drops the leading slash, so "/viewAllDocs" becomes the forward
                // name "viewAllDocs". Each early return skips the session update and the exit
                // trace.
                return mapping.findForward("/viewAllDocs".substring(1));
            }
            if (rfn.equals(":FolderLockedDocuments")) {
                if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "forward to locked docs action");
                return mapping.findForward("/viewLockedDocs".substring(1));
            }
            if (rfn.equals(":FolderTasks")) {
                if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "forward to pending drafts action");
                return mapping.findForward("/viewTasks".substring(1));
            }
            if (rfn.equals(":FolderTasks2")) {
                if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "forward to submitted drafts action");
                return mapping.findForward("/viewTasks2".substring(1));
            }
            // Any name with this prefix, for example "/_view_recent", is treated as a query view
            // and handed to the query results action.
            if (rfn.startsWith("/_view_")) {
                if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "forward to query view action");
                return mapping.findForward("/viewQueryResults".substring(1));
            }
            // Unlike the other special names, this one has no leading colon.
            if (rfn.equals("FolderSearchResults")) {
                if (log.isDebugEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "forward to query view action");
                return mapping.findForward("/viewSearchResults".substring(1));
            }

            // Clear the cached folder/document hashes unless search or query results are shown
            if ( !mapping.getPath().equals("/viewSearchResults") &&
                 ((rfn == null) || !rfn.equals("FolderSearchResults")) &&
                 !mapping.getPath().equals("/viewQueryResults") &&
                 ((rfn == null) || !rfn.equals("FolderQueryResults")) ) {
                // Cleared for every request except those on the "/viewSearchResults" or
                // "/viewQueryResults" mapping paths or with "FolderQueryResults" as the name. For
                // example, rfn "/docs/a" on any other mapping clears the hashes.
                PDMStrutsPortlet.clearHashes(pRequest, pResponse);
            }

            PDMViewBean db = null;
            // An empty name asks to redisplay the current view, so the bean is rebuilt from the
            // state held by the session's "currBean".
            if ( (rfn == null) || rfn.equals("") ) {
                // The current folder's model path is kept for the existence check further down and
                // for error filtering.
                if ( (currBean != null) && ((PDMViewBean) currBean).getCurrFolder() != null)
                    folderPath = ((PDMViewBean) currBean).getCurrFolder().getModelPath();

                PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();

                // With no session bean there is nothing to restore, so the default view bean is
                // built.
                if (currBean == null) {
                    db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
                }
                else if (((PDMViewBean) currBean).getSpecialFolder() != null) {
                    if (((PDMViewBean) currBean).getSpecialFolder().equals(":FolderAllDocuments")) {
                        options.setState("fvAllDocs");
                        db = PDMAllDocsBean.createAllDocs(((PDMViewBean) currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                    else if (((PDMViewBean) currBean).getSpecialFolder().equals(":FolderLockedDocuments")) {
                        options.setState("fvLockedDocs");
                        db = PDMLockedDocsBean.createLockedDocs(((PDMViewBean) currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                    else if (((PDMViewBean) currBean).getSpecialFolder().equals(":FolderTasks")) {
                        // Same rule as PDMViewDraftsAction: a pending-drafts state that depends on
                        // whether workflow is active.
                        if (ppe.isWorkflowActive())
                            options.setState("fvPendingDraftsWF");
                        else  
                            options.setState("fvPendingDrafts");
                        db = PDMDraftsBean.createDrafts(((PDMViewBean) currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                    else if (((PDMViewBean) currBean).getSpecialFolder().equals(":FolderTasks2")) {
                        // Same reviewer-group test as PDMViewDraftsAction, against the first
                        // configured reviewer group only.
                        if (SecurityUtil.isUserInGroup(pRequest,
                                                       ppe.getContentAPIEnvironment().getUser(),
                                                       (String) ppe.getReviewerGroups().get(0)))
                            options.setState("fvSubmittedDrafts");
                        else
                            options.setState("fvSubmittedDraftsAuthor");
                        db = PDMDraftsBean.createDrafts(((PDMViewBean) currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                    else if (((PDMViewBean) currBean).getSpecialFolder().equals("FolderSearchResults")) {
                        options.setState("fvSearchResults");
                        db = PDMSearchBean.createSearch(((PDMViewBean) currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                }
                else if (((PDMViewBean) currBean).getViewId() != null) {
                    options.setState("fvQueryViews");
                    db = PDMQueryViewBean.create(((PDMViewBean) currBean).getViewId(), pRequest, pResponse, pConfig, options);
                }
                else if (pRequest.getParameter("isView") != null) {
                    options.setState("fvQueryViews");
                    db = PDMQueryViewBean.create(((PDMViewBean) currBean).getCurrFolder().getModelPath(), pRequest, pResponse, pConfig, options);
                }
                else {
                    // A plain folder must still exist in the repository before it is shown again.
                    // If it is missing, the thrown error key is "DM_" + "VIEW_FOLDER" +
                    // "PATH_NOT_FOUND", which gives "DM_VIEW_FOLDERPATH_NOT_FOUND". The catch
                    // below turns that error into the failure forward.
                    if (!ciService.exists(ppe.getContentAPIEnvironment(), folderPath))
                        throw new DMServiceException(DMFactory.createErrorMessage(new StringBuffer("DM_").append("VIEW_FOLDER").append("PATH_NOT_FOUND").toString(), null, null));

                    db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
                }
            }
            else {
                // An explicit folder path was requested
                folderPath = rfn;

                // An explicit path replaces whatever view was current.
                db = PDMViewBean.create(rfn, pRequest, pResponse, pConfig);
                // Clearing these three markers makes a later empty-name request take the
                // plain-folder branch above instead of a special-folder or query branch.
                db.setSpecialFolder(null);
                db.setSearchedFolder(null);
                db.setViewId(null);
            }
     
            pRequest.setAttribute("PDMBean",db);
            pSession.setAttribute("currBean",db);
            pSession.setAttribute("pdmHelpFile", "pdmMain");
            forward= mapping.findForward("Success");
        }
        catch (DMServiceException exception) {
            if (log.isDebugEnabled())
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);
            // The failing folder path is handed to the filter along with the exception. It is null
            // when no path had been determined yet.
            PDMResourceHandler.filterViewFolderErrors(pRequest, exception, folderPath);
        }

        if (log.isEntryExitEnabled()) log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);

        return forward;
    }

    private static final String COPYRIGHT= "Licensed Materials - Property of " +
    	"Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log log= LogFactory.getLog(PDMViewFolderAction.class);
}
