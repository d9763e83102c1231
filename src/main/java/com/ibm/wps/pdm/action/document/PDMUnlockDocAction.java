/*
 * Unlocks documents for a portlet request, either the single document shown in the document view
 * or several rows picked in a folder table, and then rebuilds the view bean the page shows.
 * performAction chooses the path by the mapping path. "/unlockDoc" runs buildSelections to turn
 * selected row indexes into table row objects, then setMultipleLocks, which checks permission and
 * unlocks each path, gathering all errors into one DMServiceException. "/unlockSingleDoc" unlocks
 * the current document of the session bean directly. On success createViewBean replaces the
 * "currBean" session attribute; on a DMServiceException the catch block picks a failure forward
 * from the path and the first error code.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.constants.ACLConstants;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.mediator.util.ErrorUtil;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.dm.view.SearchResult;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMAllDocsBean;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMDraftsBean;
import com.ibm.wps.pdm.bean.PDMLockedDocsBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMSearchBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;
import com.ibm.wps.psw.util.WpsWclUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * This class is the action class used for unlocking document.
 * </p>
 */
public class PDMUnlockDocAction extends PDMDocumentBaseAction {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) "
            + "Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared by every method here; each trace call sits behind isEntryExitEnabled or
     * isDebugEnabled, so its message string is only built when that level is on.
     */
    private static final Log log = LogFactory.getLog(PDMUnlockDocAction.class);

    /**
     * <p>
     * This method performs the action of unlocking the document.
     * <p>
     * 
     */
    public ActionForward performAction(PortletRequest pRequest,
            PortletResponse pResponse, ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled()) {
            log.trace(
                "performAction",
                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                "mapping = "
                + mapping.getPath());
        }

        PortletSession pSession = pRequest.getPortletSession();
        // The bean left in the session by the previous action; both unlock paths cast it to
        // PDMViewBean, so they expect a view bean there.
        PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment
                .getEnvironment(pSession);
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
        PortletConfig pConfig = ((WpsActionServlet) this.getServlet())
                .getPortletConfig();

        ContentItem currDoc = null;
        // Starts as an empty object rather than null, so if buildSelections throws before the
        // assignment, the catch block still passes a usable object to setupMultipleFailure.
        MultiSelectObject multiSelectObject = new MultiSelectObject();
        ActionForward forward = null;
        try {
            OutputViewContainer outputViewContainer = null;
            // Only these two paths do any work; for any other path nothing is unlocked, currDoc
            // stays null and createViewBean takes its folder branch.
            if (mapping.getPath().equals("/unlockDoc")) {
                // setMultipleLocks reports problems only by throwing, so outputViewContainer stays
                // null on this path and its messages reach the user through the catch block.
                multiSelectObject = buildSelections(cEnv, pRequest);
                setMultipleLocks(
                    cEnv,
                    pRequest,
                    pResponse,
                    currBean,
                    multiSelectObject);
            } else if (mapping.getPath().equals("/unlockSingleDoc")) {
                currDoc = ((PDMViewBean) currBean).getCurrDoc();
                // The single unlock returns its messages in a container instead of throwing for
                // every problem, which is why the container is handled just below.
                outputViewContainer = ciService.unlock(cEnv, currDoc
                        .getModelPath());
            }

            if (outputViewContainer != null) {
                // Handle messages
                DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
            }

            // Only reached when no DMServiceException was thrown; it builds a fresh bean and
            // stores it in place of the old "currBean" before the page is shown.
            createViewBean(pRequest, pResponse, pConfig, mapping, currDoc);

            // The help page follows the view the user returns to: the document view for a single
            // unlock, the main folder view otherwise.
            if (mapping.getPath().equals("/unlockSingleDoc")) {
                pSession.setAttribute("pdmHelpFile", "pdmViewDoc");
            } else {
                pSession.setAttribute("pdmHelpFile", "pdmMain");
            }

            if (log.isEntryExitEnabled()) {
                log.trace(
                    "performAction",
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                    "mapping.findForward('Success') = "
                    + mapping.findForward("Success"));
            }

            forward = mapping.findForward("Success");
        } catch (com.ibm.dm.services.DMServiceException exception) {
            if (log.isDebugEnabled()) {
                log.trace(
                    "performAction",
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                    "catching DMServiceException = "
                    + exception.getErrorMessage());
            }

            // Exception occured in unlocking
            if (mapping.getPath().equals("/unlockDoc")) {
                // An empty selection is raised by setMultipleLocks with this exact code; that case
                // gets a plain failure page, while any other error goes to setupMultipleFailure
                // together with the selections so per-document errors can be shown.
                if (exception.getErrorMessage() != null
                        && exception.getErrorMessage().get(0) != null
                        && ((ErrorMessage) exception.getErrorMessage().get(0))
                                .getMessageCode()
                                .equals("DM_UNLOCK" + "_no_documents_selected")) {
                    forward = setupFailure(mapping, pRequest, pResponse,
                                           pConfig);

                    // Filter the unlock errors
                    PDMResourceHandler.filterUnlockErrors(pRequest, exception,
                                                          null);
                } else {
                    forward = setupMultipleFailure(mapping, pRequest,
                                                   pResponse, pConfig,
                                                   exception, multiSelectObject,
                                                   null);
                }
            } else {
                // If the document still exists after the failed unlock, the user goes back to the
                // document view; if it is gone, the general failure page is used instead.
                if (mapping.getPath().equals("/unlockSingleDoc")
                        && currDoc != null
                        && ciService.exists(cEnv, currDoc.getModelPath())) {
                    forward = setupDocumentFailure(mapping, pRequest,
                                                   pResponse, pConfig);
                } else {
                    forward = setupFailure(mapping, pRequest, pResponse,
                                           pConfig);
                }

                // Filter the unlock errors
                PDMResourceHandler.filterUnlockErrors(pRequest, exception,
                                                      currDoc.getModelPath());
            }
        }

        if (log.isEntryExitEnabled()) {
            log.trace(
                "performAction",
                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                "forward = "
                + forward);
        }

        return forward;
    }

    /**
     * <p>
     * This utility method runs through the list of selected objects and
     * unlocks each one the user has permission on, collecting any errors.
     * <p>
     * 
     */
    private void setMultipleLocks(ContentAPIEnvironment cEnv,
            PortletRequest pRequest, PortletResponse pResponse,
            PDMBaseBean currBean, MultiSelectObject multiSelectObject)
            throws DMServiceException {

        if (log.isEntryExitEnabled()) {
            log.trace(
                "setMultipleLocks",
                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                "entry - cEnv = "
                + cEnv
                + ", pRequest = "
                + pRequest
                + ", pResponse = "
                + pResponse
                + ", currBean = "
                + currBean
                + ", multiSelectObject = "
                + multiSelectObject);
        }

        // A null or empty selection list is refused before any unlock with the code that
        // performAction tests for, so the user sees a no-documents-selected failure instead of a
        // silent success.
        if (multiSelectObject.getMultiSelectSelections() == null
                || multiSelectObject.getMultiSelectSelections().size() < 1) {
            throw new com.ibm.dm.services.DMServiceException(DMFactory
                .createErrorMessage("DM_UNLOCK" + "_no_documents_selected", null,
                                    null));
        }

        // Collects messages for every path, so one failing document does not stop the rest of the
        // selection from being tried.
        List err = new ArrayList();
        for (Iterator pathIter = multiSelectObject.getMultiSelectSelections()
                .iterator(); pathIter.hasNext();) {
            String modelPath = (String) pathIter.next();

            if (log.isDebugEnabled()) {
                log.trace(
                    "setMultipleLocks",
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                    "checking edit access on = "
                    + modelPath);
            }

            try {
                Base document = ((PDMViewBean) currBean)
                        .getDocument(modelPath);

                if (log.isDebugEnabled()) {
                    log.trace(
                        "setMultipleLocks",
                        com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "document = "
                        + document);
                }

                boolean hasPermission = false;
                // Query view beans check the permission through the service by path; every other
                // bean checks it against the ACL of the Base object fetched above. Both pass the
                // permission value 4.
                if (PDMQueryViewBean.class.isInstance(currBean)) {
                    hasPermission = ciService.hasPermission(cEnv, modelPath,
                                                            4);
                } else {
                    hasPermission = ACLConstants.hasPermission(
                        document,
                        4);
                }

                if (hasPermission) {

                    if (log.isDebugEnabled()) {
                        log.trace(
                            "setMultipleLocks",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            "user has edit on the document and the document is locked by me");
                    }

                    // Errors from the unlock come back inside the container rather than as an
                    // exception, so they are copied into err explicitly.
                    OutputViewContainer outputContainer = ciService.unlock(
                        cEnv,
                        modelPath);

                    if (DMMessageUtil.didErrorOccur(outputContainer)) {
                        err.addAll(outputContainer.getErrorView().getMessage());
                    }
                } else {

                    if (log.isDebugEnabled()) {
                        log.trace(
                            "setMultipleLocks",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            "user does not have edit on the document or document is locked by another user");
                    }

                    // A refused path gets its own error message built from the user, the path and
                    // the object type buildSelections recorded for that path.
                    ErrorMessage error = ErrorUtil.createErrorMessage(
                        "0001",
                        "009",
                        cEnv.getUser(),
                        modelPath,
                        (String) multiSelectObject.getMultiSelectObjectTypes()
                                .get(modelPath));
                    err.add(error);
                }
            } catch (DMServiceException e) {
                // Catching per path keeps the loop going; the messages of the failed document are
                // added to the rest.
                err.addAll(e.getErrorMessage());
            }

        }

        // All gathered messages leave in one exception, so performAction can show every failed
        // document together; the exit trace below runs only when every unlock went through.
        if (err.size() > 0) {
            throw new DMServiceException(err);
        }

        if (log.isEntryExitEnabled()) {
            log.trace(
                "setMultipleLocks",
                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                "exit");
        }

    }

    /**
     * Turns the comma-separated row indexes in the "pdmSelected" parameter into paths and object
     * types by reading rows from the folder table model kept in the session facade.
     */
    private MultiSelectObject buildSelections(ContentAPIEnvironment cEnv,
            PortletRequest pRequest) throws DMServiceException {

        MultiSelectObject result = new MultiSelectObject();
        PortletSession pSession = pRequest.getPortletSession();
        WclFacade facade = (WclFacade) pRequest.getPortletSession()
                .getAttribute("pdmPortletFacade");
        WTable wtable = (WTable) WpsWclUtils.getWCLObject(
            facade,
            pRequest,
            "pdmTablePage",
            "folderViewTable");
        String token = pRequest.getParameter("pdmToken");
        String savedToken = (String) pSession.getAttribute("pdmToken");

        // Selections are read only when the request token differs from the one saved in the
        // session and the table exists. For example, a first submit with token "7" and nothing
        // saved is processed and saves "7"; submitting "7" again returns an empty result, which
        // setMultipleLocks then rejects as no documents selected.
        if ((savedToken == null || !token.equals(savedToken)) && wtable != null) {
            pSession.setAttribute("pdmToken", token);
            String selected = pRequest.getParameter("pdmSelected");

            if (selected != null) {
                StringTokenizer sb = new StringTokenizer(selected, ",");
                while (sb.hasMoreTokens()) {
                    // Each token must be a whole number naming a table row, so "0,2" picks rows 0
                    // and 2; a token that is not a number throws NumberFormatException, which
                    // performAction does not catch.
                    int selectedRow = Integer.parseInt(sb.nextToken());
                    Object select = ((PDMFolderViewTableModel) wtable.getModel())
                            .getRowData(selectedRow);
                    if (log.isDebugEnabled()) {
                        log.trace(
                            "buildSelections",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            "next selected object = "
                            + select);
                    }

                    // Rows can hold search results or content items; a row of any other type is
                    // left out of the selection without any message.
                    if (SearchResult.class.isInstance(select)) {

                        if (log.isDebugEnabled()) {
                            log.trace(
                                "buildSelections",
                                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                "is a SearchResult");
                        }

                        // The type is recorded before the selection is added; setMultipleLocks
                        // looks the type up by path when it builds a permission error.
                        result.setSelectedObjectTypes((SearchResult) select);
                        result.addSelection(cEnv, (SearchResult) select);
                    } else if (ContentItem.class.isInstance(select)) {

                        if (log.isDebugEnabled()) {
                            log.trace(
                                "buildSelections",
                                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                "is a content item");
                        }

                        result.setSelectedObjectTypes((Base) select);
                        result.addSelection((Base) select);
                    }

                }
            }
        }

        return result;
    }

    /**
     * <p>
     * This method creates a new view bean.
     * <p>
     * 
     */
    private void createViewBean(PortletRequest pRequest,
            PortletResponse pResponse, PortletConfig pConfig,
            ActionMapping mapping, ContentItem currDoc) throws Exception {

        PortletSession pSession = pRequest.getPortletSession();
        PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment
                .getEnvironment(pSession);

        PDMViewBean db = null;
        // The single-document case rebuilds a document view from the path of the document just
        // unlocked, so currDoc must be set; performAction sets it on this path before calling
        // here.
        if (mapping.getPath().equals("/unlockSingleDoc")) {
            db = PDMViewBean.create(currDoc.getModelPath(),
                                              pRequest, pResponse, pConfig);

            // If the current document exists, set the Next and Previous documents.
            if (db.getCurrDoc() != null) {
                setNextAndPrevious(pRequest, pResponse, ppe, db.getCurrDoc(),
                                   db);
            }
        } else {
            PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean
                    .createOptions();
            // A special folder name picks both the bean class and the display state; names are
            // matched exactly, and a name not listed here leaves db null, which is then stored as
            // the new bean.
            if (currBean.getSpecialFolder() != null) {

                if (currBean.getSpecialFolder().equals(":FolderAllDocuments")) {

                    // Set the state to use
                    options.setState("fvAllDocs");
                    db = PDMAllDocsBean
                            .createAllDocs(currBean.getSpecialFolder(),
                                           pRequest, pResponse, pConfig,
                                           options);
                } else if (currBean.getSpecialFolder().equals(":FolderLockedDocuments")) {

                    // Set the state to use
                    options.setState("fvLockedDocs");
                    db = PDMLockedDocsBean
                            .createLockedDocs(currBean.getSpecialFolder(),
                                              pRequest, pResponse, pConfig,
                                              options);
                } else if (currBean.getSpecialFolder().equals(":FolderTasks")) {

                    // Set the state to use
                    if (ppe.isWorkflowActive()) {
                        options.setState("fvPendingDraftsWF");
                    } else {
                        options.setState("fvPendingDrafts");
                    }
                    db = PDMDraftsBean.createDrafts(currBean
                            .getSpecialFolder(), pRequest, pResponse, pConfig,
                                                                    options);
                } else if (currBean.getSpecialFolder().equals(":FolderTasks2")) {

                    // Set the state to use
                    if (SecurityUtil.isUserInGroup(pRequest, ppe
                            .getContentAPIEnvironment().getUser(), (String) ppe
                            .getReviewerGroups().get(0))) {
                        options.setState("fvSubmittedDrafts");
                    } else {
                        options.setState("fvSubmittedDraftsAuthor");
                    }
                    db = PDMDraftsBean.createDrafts(currBean
                            .getSpecialFolder(), pRequest, pResponse, pConfig,
                                                                    options);
                } else if (currBean.getSpecialFolder().equals("FolderSearchResults")) {

                    // Set the state to use
                    options.setState("fvSearchResults");
                    db = PDMSearchBean.createSearch(currBean
                            .getSpecialFolder(), pRequest, pResponse, pConfig,
                                                                    options);
                }
            } else {
                // Without a special folder, the mere presence of "isView", whatever its value,
                // selects a query view bean built on the path of the current folder.
                String isView = pRequest.getParameter("isView");
                if (isView != null) {
                    options.setState("fvQueryViews");
                    db = PDMQueryViewBean.create(currBean
                            .getCurrFolder().getModelPath(), pRequest,
                                                           pResponse, pConfig,
                                                           options);
                } else {
                    db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
                }
            }
        }

        // The new bean goes to the request for the page about to render and to the session, where
        // the next action reads it back as "currBean".
        pRequest.setAttribute("PDMBean", db);
        pSession.setAttribute("currBean", db);

    }
}
