/*
 * Deletes documents, folders and other items from the content store as a portlet Struts action,
 * either the single document open in the document view or a set of rows ticked in the folder view
 * table. performAction picks the path from the action mapping. The multiple path reads the
 * selected rows from the session's table, deletes each one, and gathers every per-item error into
 * one DMServiceException. The single path deletes the current document. Each successful delete
 * also removes sandboxes whose paths begin with the item's path. On success a fresh view bean is
 * rebuilt and stored under "currBean"; on a DMServiceException the catch block picks a failure
 * forward and files the errors on the request.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.mediator.util.ErrorUtil;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.dm.view.SearchResult;
import com.ibm.icm.log.Log.TraceTypes;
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
import java.util.Hashtable;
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
 * Struts action backing the "/deleteDoc" and "/deleteSingleDoc" mappings; the content and sandbox
 * services it calls come from its base classes.
 */
public class PDMDeleteDocAction extends PDMDocumentBaseAction {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication " +
                                            "or disclosure restricted by GSA ADP Schedule Contract " +
                                            "with IBM Corp." ;
    /**
     * Shared class-wide logger; every trace call is guarded by an isEntryExitEnabled or
     * isDebugEnabled check so message strings are only built when tracing is on.
     */
    private static final Log log = LogFactory.getLog(PDMDeleteDocAction.class);

    /** Creates a new instance of PDMDeleteDocAction */
    public PDMDeleteDocAction() {
    }

    /**
     *
     * @param pRequest
     * @param pResponse
     * @param mapping
     * @return ActionForward
     * @exception Exception
     */

    public ActionForward performAction (PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {
        if (log.isEntryExitEnabled())
            log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());

        PortletSession pSession = pRequest.getPortletSession();
        // The current view bean is taken from the session and later cast to PDMViewBean on both
        // paths, so both mappings need a view bean already stored under "currBean".
        PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
        PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
        ContentItem currDoc = null;
        // Starts as an empty object rather than null so the catch block can still pass it to
        // setupMultipleFailure if buildSelections throws before assigning.
        MultiSelectObject multiSelectObject = new MultiSelectObject();

        ActionForward forward = null;

        try {
            OutputViewContainer outputViewContainer = null;

            // The mapping path alone decides between the multiple and single delete; any other
            // path skips both and goes straight to rebuilding the view bean.
            if (mapping.getPath().equals("/deleteDoc")) {

                // Selections must be built first, because doMultipleDeletes only works on the
                // paths and types gathered here.
                multiSelectObject = buildSelections(cEnv, pRequest);
                doMultipleDeletes(pRequest, pResponse, cEnv, currBean, multiSelectObject);

            } else if (mapping.getPath().equals("/deleteSingleDoc")) {

                // On the single path the document to delete is the one the current view bean is
                // showing.
                currDoc = ((PDMViewBean)currBean).getCurrDoc();
                outputViewContainer = doSingleDelete(cEnv, currDoc);
            }

            // Handle the retVal
            if (outputViewContainer != null)
                DMMessageUtil.handleOutputView(outputViewContainer, pRequest);

            //Create a new view bean and store it in the session
            createViewBean(ppe, pRequest, pResponse, pConfig, currBean);
            //Set a new help file
            pSession.setAttribute("pdmHelpFile", "pdmMain");

            if (log.isEntryExitEnabled())
                log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT,
                              "mapping.findForward('" + "Success" + "') = " + mapping.findForward("Success"));

            // Only reached when no DMServiceException was thrown; the multiple path has no output
            // container and signals every error by throwing, so for it reaching here means every
            // item was deleted.
            forward = mapping.findForward("Success");

        } catch (DMServiceException exception) {
            if (log.isDebugEnabled())
                log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());

            // The catch block branches on the mapping path again because the two delete paths
            // report errors differently.
            if (mapping.getPath().equals("/deleteDoc")) {
                // special views selected for a multiple delete are reported as a plain failure
                if (exception.getErrorMessage() == null || (ErrorMessage)exception.getErrorMessage().get(0) == null || !((ErrorMessage)exception.getErrorMessage().get(0)).getMessageCode().equals("DM_" + "DELETE" + "_special_views_selected"))
                    forward = setupMultipleFailure(mapping, pRequest, pResponse, pConfig, exception, multiSelectObject, null);
                else {
                    // When the first error message carries the special-views-selected code, a
                    // plain failure forward is used and the delete errors are filtered without a
                    // document path.
                    forward = setupFailure(mapping, pRequest, pResponse, pConfig);
                    PDMResourceHandler.filterDeleteErrors(pRequest, exception, null);
                }
            } else {
                // The document's existence is checked again after the failure: if it is still
                // there the user goes back to the document view to see the errors, otherwise to
                // the general failure page.
                if (mapping.getPath().equals("/deleteSingleDoc") && currDoc != null && ciService.exists(cEnv, currDoc.getModelPath())) {
                    // the document exists, it wasn't deleted, go back to doc view to show the errors
                    forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
                } else
                    // a doc or folder is not found
                    forward = setupFailure(mapping, pRequest, pResponse, pConfig);

                PDMResourceHandler.filterDeleteErrors(pRequest, exception, currDoc.getModelPath());
            }
        }//catch

        if (log.isEntryExitEnabled())
            log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);

        return forward;

    }

    //performAction()

    /**
     * do the actual delete on a single item
     *
     * @param cEnv
     * @param currDoc the document that's being deleted
     * @return
     * @throws DMServiceException
     */
    private OutputViewContainer doSingleDelete(ContentAPIEnvironment cEnv, ContentItem currDoc) throws DMServiceException {
        // Deletes one item through the content service, and only if the returned container reports
        // no error, removes its sandboxes.
        if (log.isEntryExitEnabled())
            log.trace("doSingleDelete", TraceTypes.TRACE_TYPE_ENTRY, "entry - cEnv = " + cEnv + ", currDoc = " + currDoc);

        // Errors may come back inside the container instead of as an exception; the caller hands
        // the container to DMMessageUtil to show those messages.
        OutputViewContainer outputViewContainer = PDMPortletBaseAction.ciService.delete(cEnv, currDoc.getModelPath());
        if (!DMMessageUtil.didErrorOccur(outputViewContainer)) {
            // item is now deleted - delete corresponding
            // sandboxes (if any)
            deleteSandboxes(cEnv, currDoc.getModelPath());
        }
        if (log.isEntryExitEnabled())
            log.trace("doSingleDelete", TraceTypes.TRACE_TYPE_ENTRY, "exit - result = " + outputViewContainer);
        return outputViewContainer;
    }

    /**
     *
     * @param pRequest
     * @param pResponse
     * @param cEnv
     * @param currBean
     * @param multiSelectObject
     * @throws DMServiceException
     */
    private void doMultipleDeletes(PortletRequest pRequest,
                                   PortletResponse pResponse,
                                   ContentAPIEnvironment cEnv,
                                   PDMBaseBean currBean,
                                   MultiSelectObject multiSelectObject)
            throws DMServiceException {
        // Deletes every selected path in turn, never stopping at the first failure, and throws one
        // exception at the end listing every error collected.
        if (log.isEntryExitEnabled())
            log.trace("doMultipleDeletes", TraceTypes.TRACE_TYPE_ENTRY, "entry - " +
                    "pRequest = " + pRequest + ", " +
                    "pResponse = " + pResponse + ", " +
                    "cEnv = " + cEnv + ", " +
                    "currBean = " + currBean + ", " +
                    "multiSelectObject = " + multiSelectObject);
        // Collects the error messages from all items so the user sees every failure together
        // rather than only the first.
        List messageList = new ArrayList();
        ErrorMessage error = null;

        // An empty or null selection list is treated as an error, not as nothing to do; it goes to
        // the else branch below.
        if (multiSelectObject.getMultiSelectSelections() != null && multiSelectObject.getMultiSelectSelections().size() >= 1) {
            // delete each selected item, collecting the errors
            Iterator pathIter = multiSelectObject.getMultiSelectSelections().iterator();
            while (pathIter.hasNext()) {

                // get the path of the item to delete
                String modelPath = (String)pathIter.next();

                if (log.isDebugEnabled())
                    log.trace("doMultipleDeletes", TraceTypes.TRACE_TYPE_DEBUG, "deleting = " + modelPath);

                // The per-item try means a service failure on one path only adds its messages and
                // the loop moves on to the next path.
                try {
                    Base deleteObj = null;
                    boolean itemLocked = false;
                    // The lock check depends on where the user came from: query views ask
                    // PDMQueryViewBean, other views load the item's Base object for current lock
                    // data.
                    if (currBean instanceof PDMQueryViewBean)
                        // we are here from a query view
                        itemLocked = PDMQueryViewBean.isLockedByOther(pRequest, pResponse, modelPath);
                    else {
                        // find the base object of the document so we get
                        // some updated information about it
                        Hashtable multiSelectObjectTypes = multiSelectObject.getMultiSelectObjectTypes();
                        // Paths with no recorded type are not lock-checked here and go straight to
                        // the delete call.
                        if (multiSelectObjectTypes.get(modelPath) != null) {
                            // The recorded type is a class name, so a ContentItem path is reloaded
                            // as a document and a Folder path as a folder; other types such as
                            // user views keep deleteObj null and count as unlocked.
                            if (multiSelectObjectTypes.get(modelPath).equals(ContentItem.class.getName())) {
                                deleteObj = ((PDMViewBean)currBean).getDocument(modelPath);
                            } else if (multiSelectObjectTypes.get(modelPath).equals(Folder.class.getName())) {
                                deleteObj = ((PDMViewBean)currBean).getFolder(modelPath);
                            }
                            // An item is blocked only when its lock has a holder other than the
                            // current user; an item the current user locked can still be deleted.
                            if (deleteObj != null && deleteObj.getLock() != null &&
                                deleteObj.getLock().getHolder() != null && !deleteObj.getLock().getHolder().equals(cEnv.getUser()))
                                itemLocked = true;
                        }
                    }
                    if (itemLocked) {
                        // A locked item is not sent to the service at all; a lock error naming the
                        // user, the path and the item's recorded type is added instead.
                        error = ErrorUtil.createErrorMessage("0001", "004",
                                                             cEnv.getUser(),
                                                             modelPath,
                                                             ((String)multiSelectObject.getMultiSelectObjectTypes().get(modelPath)));
                        messageList.add(error);
                    } else {
                        // Sandboxes are removed only after a delete with no errors, so a failed
                        // delete leaves its sandboxes in place.
                        OutputViewContainer outputContainer = PDMPortletBaseAction.ciService.delete(cEnv, modelPath);
                        if (DMMessageUtil.didErrorOccur(outputContainer))
                            messageList.addAll(outputContainer.getErrorView().getMessage());
                        else
                            deleteSandboxes(cEnv, modelPath);
                    }

                } catch (DMServiceException e) {
                    // Errors thrown by the service for this path join the same list as the errors
                    // returned in containers.
                    messageList.addAll(e.getErrorMessage());
                }//catch

            }//while

            // Any error, even one among many successes, makes the whole call throw; items already
            // deleted stay deleted.
            if (messageList.size() > 0) {

                throw (new DMServiceException(messageList));

            }//if (messageList.size() > 0)

        } else {

            // Reached when no selections were gathered, for example when buildSelections ignored a
            // refreshed page.
            throw (new DMServiceException(DMFactory.createErrorMessage("DM_" + "DELETE" + "_special_folders_selected", null, null)));

        }//if-else

        if (log.isEntryExitEnabled())
            log.trace("doMultipleDeletes", TraceTypes.TRACE_TYPE_ENTRY, "exit");

    }

    /**
     * Removes every sandbox tied to a deleted item, found by matching its path as a prefix.
     */
    private void deleteSandboxes(ContentAPIEnvironment cEnv, String modelPath) throws DMServiceException {
        if (log.isEntryExitEnabled())
            log.trace("deleteSandboxes", TraceTypes.TRACE_TYPE_ENTRY, "entry - cEnv = " + cEnv + ", modelPath = " + modelPath);
        // The pattern anchors at the start and accepts any suffix, so for a modelPath of "/a/b" it
        // matches "/a/b" itself and also "/a/b/x".
        Iterator sandboxIter = sbService.queryByRegEx(cEnv, "^" + modelPath + ".*").iterator();
        while (sandboxIter.hasNext()) {
            Sandbox sandbox = (Sandbox)sandboxIter.next();
            if (log.isDebugEnabled())
                log.trace("doMultipleDeletes", TraceTypes.TRACE_TYPE_DEBUG, "deleting sandbox = " + sandbox);
            // Each match is deleted one at a time; a service failure stops the loop and passes up
            // to the caller.
            sbService.delete(cEnv, sandbox);
        }
        if (log.isEntryExitEnabled())
            log.trace("deleteSandboxes", TraceTypes.TRACE_TYPE_EXIT, "exit");
    }

    /**
     * build up the list of selected objects
     * objects could include: search results, documents, folders and user views
     * @param cEnv
     * @param pRequest
     * @return
     * @throws com.ibm.dm.services.DMServiceException
     */
    private MultiSelectObject buildSelections(ContentAPIEnvironment cEnv, PortletRequest pRequest)
            throws DMServiceException {
        // Returns an empty MultiSelectObject when the page is a refresh, when the table is
        // missing, or when no rows were sent.
        MultiSelectObject result =  new MultiSelectObject();
        PortletSession pSession = pRequest.getPortletSession();
        WclFacade facade = (WclFacade) (pRequest.getPortletSession().getAttribute("pdmPortletFacade"));
        // The table is the folder view table kept in the WCL facade on the session; its model
        // supplies the objects behind the selected row numbers.
        WTable wtable = (WTable) WpsWclUtils.getWCLObject(facade, pRequest, "pdmTablePage", "folderViewTable");

        // check to see if the page is being refreshed - if the token matches the saved one
        // (or there is no table) the selections are not processed and an empty
        // set of selections is returned

        String token = pRequest.getParameter("pdmToken");
        String savedToken = (String)pSession.getAttribute("pdmToken");
        // A token equal to the saved one marks a resubmitted page, so its selections are skipped
        // and the same delete does not run twice.
        if ((savedToken == null || !token.equals(savedToken)) && wtable != null) {
            // The new token is saved before processing so a later resubmit of this same request
            // will match it and be ignored.
            pSession.setAttribute("pdmToken", token);
            String selected = pRequest.getParameter("pdmSelected");
            if (selected != null) {
                // "pdmSelected" is a comma-separated list of row indexes; "0,3" selects the first
                // and fourth rows of the table model.
                StringTokenizer sb = new StringTokenizer(selected, ",");

                while (sb.hasMoreTokens()) {
                    int selectedRow = Integer.parseInt(sb.nextToken());
                    // Row numbers index the folder view table model, so they must refer to the
                    // same table state the user saw.
                    Object select = ((PDMFolderViewTableModel)wtable.getModel()).getRowData(selectedRow);
                    if (log.isDebugEnabled()) {
                        log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "selectedRow = " + selectedRow);
                        log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "select = " + select);
                    }
                    // Search results are added through the overload that also takes the
                    // environment; documents, folders and user views are added directly as Base
                    // objects.
                    if (select instanceof SearchResult) {

                        if (log.isDebugEnabled())
                            log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "deleting a SearchResult " + ((SearchResult)select).getModelPath());
                        // add to the set of items to be considered for deletion
                        result.setSelectedObjectTypes((SearchResult)select);

                        // add document to list
                        result.addSelection(cEnv, (SearchResult)select);

                    } else if (select instanceof ContentItem || select instanceof Folder || select instanceof UserView) {
                        // Rows of any other type are silently left out of the selection.
                        if (log.isDebugEnabled())
                            log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "deleting a base object");
                        // add to the set of items to be considered for deletion
                        result.setSelectedObjectTypes((Base)select);

                        // add document to list
                        result.addSelection((Base)select);
                    }//else if
                }//while loop
            }//if
        } else {
            if (log.isDebugEnabled()) {
                log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "savedToken = " + savedToken);
                log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "token = " + token);
                log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "wtable = " + wtable);
            }
        }
        return (result);
    }

    // createViewBean
    private void createViewBean(PDMPortletEnvironment ppe,
                                PortletRequest pRequest,
                                PortletResponse pResponse,
                                PortletConfig pConfig,
                                PDMBaseBean currBean)
            throws Exception {
        // Picks a new view bean that matches where the user was before the delete, so the list
        // they return to no longer shows the deleted items.
        PortletSession pSession = pRequest.getPortletSession();
        PDMViewBean db = null;
        // The options carry a state name that tells the new bean which folder view variant to
        // show.
        PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();
        // A special folder name chooses a dedicated bean and state; the names are compared
        // exactly, including the leading colon on some of them.
        if (((PDMViewBean)currBean).getSpecialFolder() != null) {
            if (((PDMViewBean)currBean).getSpecialFolder().equals(":FolderAllDocuments")) {
                options.setState("fvAllDocs");
                db = PDMAllDocsBean.createAllDocs(((PDMViewBean)currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
            } else if (((PDMViewBean)currBean).getSpecialFolder().equals(":FolderLockedDocuments")) {
                options.setState("fvLockedDocs");
                db = PDMLockedDocsBean.createLockedDocs(((PDMViewBean)currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
            } else if (((PDMViewBean)currBean).getSpecialFolder().equals(":FolderTasks")) {
                // Pending drafts get a different state when workflow is active in the portlet
                // environment.
                if (ppe.isWorkflowActive())
                    options.setState("fvPendingDraftsWF");
                else
                    options.setState("fvPendingDrafts");
                db = PDMDraftsBean.createDrafts(((PDMViewBean)currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
            } else if (((PDMViewBean)currBean).getSpecialFolder().equals(":FolderTasks2")) {
                // Only the first reviewer group is checked: its members get the submitted-drafts
                // state, other users the author variant.
                if (SecurityUtil.isUserInGroup(pRequest, ppe.getContentAPIEnvironment().getUser(), ((String)ppe.getReviewerGroups().get(0))))
                    options.setState("fvSubmittedDrafts");
                else
                    options.setState("fvSubmittedDraftsAuthor");
                db = PDMDraftsBean.createDrafts(((PDMViewBean)currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
            } else if (((PDMViewBean)currBean).getSpecialFolder().equals("FolderSearchResults")) {
                options.setState("fvSearchResults");
                db = PDMSearchBean.createSearch(((PDMViewBean)currBean).getSpecialFolder(), pRequest, pResponse, pConfig, options);
            }
        } else if (pRequest.getParameter("isView") != null) {
            // A request flagged with "isView" rebuilds a query view from the current folder's
            // path.
            options.setState("fvQueryViews");
            db = PDMQueryViewBean.create(((PDMViewBean)currBean).getCurrFolder().getModelPath(), pRequest, pResponse, pConfig, options);
        } else if (((PDMViewBean)currBean).getViewId() != null) {
            // Without the flag, a view id kept on the old bean also rebuilds a query view, from
            // that id.
            options.setState("fvQueryViews");
            db = PDMQueryViewBean.create(((PDMViewBean)currBean).getViewId(), pRequest, pResponse, pConfig, options);
        } else {
            // With no special folder and no query view, a plain folder view bean is created from
            // the request.
            db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig);
        }
        // The new bean is set on the request for the page being drawn and replaces "currBean" in
        // the session for later actions.
        pRequest.setAttribute("PDMBean", db);
        pSession.setAttribute("currBean", db);
    }

    //createViewBean()

}
