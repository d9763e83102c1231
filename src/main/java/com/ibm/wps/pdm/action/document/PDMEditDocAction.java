package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.Lock;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.base.User;
import com.ibm.dm.constants.ACLConstants;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.view.SearchResult;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;
import com.ibm.wps.psw.util.WpsWclUtils;

import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class allows a user to edit documents
 */
public class PDMEditDocAction extends PDMDocumentBaseAction {

    private static final Log log =
        LogFactory.getLog(PDMEditDocAction.class);

    // The ContentItem service instance, used to retrieve the document
    private static DMContentItemService ciService = null;

    // The resource service instance
    private static DMResourceService rService = null;

    /**
     * Each construction reassigns these statics, which all instances share. They hide the
     * inherited ciService and rService, so unqualified uses in this class reach these copies.
     */
    public PDMEditDocAction() {
        ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
        rService = (DMResourceService) DMServiceManager.getService(DMResourceService.class);
    }

    /**
     * This overrides the performAction method in the base class.
     * 
     * @param pRequest -
     *            The portlet request we are processing.
     * @param pResponse -
     *            The portlet response we are preparing.
     * @param mapping -
     *            The ActionMapping used to select this instance.
     * @return ActionForward for the JavaBeans Portlets framework to route to
     *         correct view for edit document form
     * @exception Exception
     *                if there is a problem
     */
    public ActionForward performAction(PortletRequest pRequest,
            PortletResponse pResponse, ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled())
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                    new StringBuffer().append("mapping = ").append(
                            mapping.getPath()).toString());

        // get the session
        PortletSession pSession = pRequest.getPortletSession();

        // get the PDMBean out of the session
        PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");

        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment
                .getEnvironment(pSession);

        // create a ContentAPIEnvironment to use in calling the service APIs
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

        PortletConfig pConfig = ((WpsActionServlet) getServlet())
                .getPortletConfig();

        // set a default forward to avoid warnings
        ActionForward forward = null;

        // the document to edit
        ContentItem currDoc = null;

        // This is kept apart from currDoc so the error handler can still name the document when
        // getItem fails on the single-document path and currDoc stays null.
        String docPath = null;

        try {

            // the document is selected in the folder view table
            if (mapping.getPath().equals("/editDocFolderView")
                    || mapping.getPath().equals("/editDraftFolderView")) {

                // The folder view table is found through the WCL facade kept in the session. If
                // the table is missing, the selection block is skipped and no document is chosen.
                WclFacade facade = (WclFacade) pRequest.getPortletSession()
                        .getAttribute("pdmPortletFacade");
                WTable wtable = (WTable) WpsWclUtils.getWCLObject(facade,
                        pRequest, "pdmTablePage", "folderViewTable");

                //  check the token to see if we're in a normal or double submit sequence
                String token = pRequest.getParameter("pdmToken");
                String savedToken = (String) pSession
                        .getAttribute("pdmToken");

                // A request whose pdmToken equals the one saved in the session is a repeated
                // submit and is ignored. Only a new token, with the table present, goes on to read
                // the selection.
                if ((savedToken == null ||
                     (!token.equals(savedToken))) &&
                    (wtable != null)) {

                    // The token is saved before the selection is processed, so a submit that fails
                    // below still counts as used.
                    pSession.setAttribute("pdmToken", token);

                    // get the selected row from the folder view table
                    String selected = pRequest
                            .getParameter("pdmSelected");

                    // Without pdmSelected nothing is chosen and currDoc stays null.
                    if (selected != null) {
                        // pdmSelected is a comma-separated list of row indexes, and only the first
                        // is used; for example "3,7" edits row 3. A non-numeric first token throws
                        // NumberFormatException, which the DMServiceException handler does not
                        // catch.
                        StringTokenizer tokenizer = new StringTokenizer(
                                selected, ",");
                        int selectedRow = Integer.parseInt(tokenizer
                                .nextToken());

                        if (log.isDebugEnabled())
                            log.trace("performAction",
                                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                    new StringBuffer().append("selectedRow = ")
                                            .append(
                                                    Integer
                                                            .toString(selectedRow))
                                            .toString());



                        // we have the selected row. use the table model
                        //  to get the JCR object that was selected on the table
                        PDMFolderViewTableModel fvtm = 
                            (PDMFolderViewTableModel) wtable.getModel();
                        // The row index from the request is used directly against the table model.
                        Object select = fvtm.getRowData(selectedRow);

                        if (log.isDebugEnabled())
                            log.trace("performAction",
                                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                    new StringBuffer().append("select = ")
                                            .append(select).toString());

                        // if it is a SearchResult object then get the base Object
                        //  associated with it
                        if (SearchResult.class.isInstance(select)) {
                            if (log.isDebugEnabled())
                                log.trace("performAction",
                                        com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                        new StringBuffer().append(
                                                "currDoc is a SearchResult ")
                                                .append(
                                                        ((SearchResult) select)
                                                                .getModelPath())
                                                .toString());

                            // Search results are swapped for their underlying base object so the
                            // type and permission checks below see the real item.
                            select = getBaseObjectFromSearchResult(pRequest,
                                    cEnv, select);
                        }

                        /*
                         * Special folders, folders and user views cannot be
                         * edited
                         */
                        if (String.class.isInstance(select)
                                && (select.equals(":FolderAllDocuments")
                                || select.equals(":FolderLockedDocuments")
                                || select.equals(":FolderTasks") || select
                                .equals(":FolderTasks2"))
                                || Folder.class.isInstance(select)
                                || UserView.class.isInstance(select)) {

                            // Because && binds tighter than ||, the special folder names are
                            // compared only when select is a String. Any Folder or UserView is
                            // rejected as well.
                            throw new DMServiceException(DMFactory
                                    .createErrorMessage(new StringBuffer()
                                            .append("DM_").append(
                                                    "EDIT_DOC")
                                            .append("_invalid_selection")
                                            .toString(), null, null));
                        }

                        /**
                         * Make sure user has edit authority for this
                         * document
                         */
                        if (!ACLConstants.hasPermission((Base) select, 4)) {

                            // On this path the permission is checked on the selected object,
                            // before it is re-read through its sandbox below.
                            throw new DMServiceException(DMFactory
                                    .createErrorMessage(new StringBuffer()
                                            .append("DM_").append(
                                                    "EDIT_DOC")
                                            .append(
                                                    "_insufficient_authority_to_edit")
                                            .toString(), null, null));
                        }

                        // the selected object is the current document
                        currDoc = (ContentItem) select;
                        // The item is then re-read through getItem with the sandbox that DraftUtil
                        // returns for its path.
                        docPath = currDoc.getModelPath();

                        // get the draft sandbox associated with the document
                        Sandbox sandbox = DraftUtil.getDocumentSandbox(ppe,
                                currDoc.getModelPath());

                        if (log.isDebugEnabled()) {
                            log.trace("performAction",
                                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                    new StringBuffer().append(
                                            "currDoc.getModelPath() = ")
                                            .append(currDoc.getModelPath())
                                            .toString());
    
                            log.trace("performAction",
                                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                    new StringBuffer().append("sandbox = ")
                                            .append(sandbox).toString());
                        }

                        // retrieve the current document to edit from the document
                        //  path that was previously retrieved
                        currDoc = (ContentItem) ciService
                                .getItem(ppe.getContentAPIEnvironment(),
                                        currDoc.getModelPath(), sandbox);
                    }
                }
            } else {

                // The document was chosen on the document view page (single
                // doc) or from the draft view page (draft)
                docPath = currBean.getCurrDoc().getModelPath();

                if (log.isDebugEnabled())
                    log.trace("performAction",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            new StringBuffer().append(
                                    "getting currDoc out of jcr using ")
                                    .append(
                                            currBean.getCurrDoc()
                                                    .getModelPath())
                                    .toString());

                //  do the getItem with a sandbox parameter if the user is editing from the draft page.
                
                if (mapping.getPath().equals("/editDraft")) {
                    // Only /editDraft reads through the draft sandbox. Other mappings on this path
                    // read without a sandbox.
                    Sandbox sandbox = DraftUtil.getDocumentSandbox(ppe,
                            currBean.getCurrDoc().getModelPath());
        
                    if (log.isDebugEnabled())
                        log.trace("performAction",
                                com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                                new StringBuffer().append(
                                        "retrieving doc from sandbox = ").append(
                                        sandbox).toString());

                    // use the sandbox to get the doc from jcr
                    currDoc = (ContentItem) ciService.getItem(ppe
                            .getContentAPIEnvironment(), currBean.getCurrDoc()
                            .getModelPath(), sandbox);

                // this is not a draft scenario so retreive the doc from main jcr
                } else
                    currDoc = (ContentItem) ciService.getItem(ppe
                            .getContentAPIEnvironment(), currBean.getCurrDoc()
                            .getModelPath());
                
                // On this path the permission is checked on the item just fetched, which may be
                // the sandbox copy.
                if (!ACLConstants.hasPermission(currDoc, 4)) {
                    throw new DMServiceException(DMFactory.createErrorMessage(
                            new StringBuffer().append("DM_").append(
                                    "EDIT_DOC").append(
                                    "_insufficient_authority_to_edit").toString(),
                            null, null));
                }
                
            }

            if (currDoc == null) {
                // nothing was chosen, so redisplay the folder view
                forward = setupFailure(mapping, pRequest, pResponse, pConfig);
                return forward;
            }

            /**
             * If the document is locked get the lock holder and see if it is
             * held by the current user
             */
            boolean locked = false;
            if (log.isDebugEnabled())
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "currDoc.getLock() = " + currDoc.getLock());

            // Items in a sandbox skip the lock check and are never locked below. The locked flag
            // records that a lock already exists, even one held by the current user, so lockDoc is
            // not called again.
            if (!currDoc.isInSandbox() && currDoc.getLock() != null) {

                locked = true;

                User user = cEnv.getUser();

                Lock lock = currDoc.getLock();

                User lockHolder = null;
                if (lock != null) {
                    lockHolder = lock.getHolder();
                }

                if (log.isDebugEnabled()) {
                    log.trace("performAction",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            new StringBuffer().append("lockHolder = ").append(
                                    lockHolder).toString());

                    log.trace("performAction",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            new StringBuffer().append("current user  = ")
                                    .append(user).toString());
                }

                // The lock holder is compared with equals against the environment's user. When
                // another user holds the lock, the method returns at once. No lock is taken, the
                // session bean and help file stay unchanged, and the exit trace at the end is not
                // written.
                if (!lockHolder.equals(user)) {

                    // see if the doc is visible for later use
                    if (ciService.exists(cEnv, currDoc.getModelPath())) {

                        // display the doc view page with an error at the top
                        // that the document is locked by someone else
                        forward = setupDocumentFailure(mapping, pRequest,
                                pResponse, pConfig, currDoc);
                    } else
                        // display the folder view page with an error at the top
                        // that the document is locked by someone else
                        forward = setupFailure(mapping, pRequest, pResponse,
                                pConfig);

                    return forward;
                }
            }

            // lock the document if locking is active and it is neither
            //  locked nor in a sandbox
            if ((ppe.isLockingActive()) && (!locked) && (!currDoc.isInSandbox())) {
                // This runs only after the permission and lock-holder checks have passed.
                lockDoc(pRequest, ppe, currDoc);
            }

            // This replaces currBean in the session, so later actions see the edit bean rather
            // than the one read at the start.
            createViewBean(ppe, pRequest, pResponse, pConfig, mapping, currDoc,
                    currBean);

            // For context help
            pSession.setAttribute("pdmHelpFile", "pdmEditDoc");

            if (log.isEntryExitEnabled())
                log.trace("performAction",
                        com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                        new StringBuffer().append(
                                "mapping.findForward('Success') = ").append(
                                mapping.findForward("Success")).toString());

            forward = mapping.findForward("Success");

        }
        // catch errors in the processing logic above. If there is no current doc
        //  then the folder view must be reloaded. If there is a document, try to simply
        //  reload the view bean
        catch (DMServiceException exception) {

            if (log.isDebugEnabled()) {
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "catching DMServiceException = " + exception.getErrorMessage());

                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        new StringBuffer().append(
                                "((PDMViewBean) currBean).getCurrFolder() = ")
                                .append(currBean.getCurrFolder()).toString());
            }

            // without a document display the folder view with the error
            if ((currDoc == null)
                    || (Folder.class.isInstance(currDoc))) {
                // currDoc is null here when no selection was read, when the token was repeated, or
                // when getItem failed on the single-document path.
                forward = setupFailure(mapping, pRequest, pResponse,
                        pConfig);
            }

            // if there is an error reloading the original document put up the folder view
            //  with an error at the top. otherwise reload the view bean
            else {
                // The document view is shown only if the document still exists for this
                // environment; otherwise the folder view carries the error.
                if (ciService.exists(cEnv, currDoc.getModelPath()))
                    forward = setupDocumentFailure(mapping, pRequest,
                            pResponse, pConfig);
                else
                    forward = setupFailure(mapping, pRequest, pResponse,
                            pConfig);
            }

            // Get the enclosing folder for the document. And pass this onto error handler
            //  only one of currBean.getCurrFolder() or special folder will be valid
            String folderPath = null;
            // The current folder's path wins when it is set. Otherwise the special folder name is
            // used, which may itself be null.
            Base folder = currBean.getCurrFolder();

            if (folder != null)
                folderPath = folder.getModelPath();
            else
                folderPath = currBean.getSpecialFolder();

            // docPath is null when the failure came before any document was chosen, so the handler
            // may receive a null path.
            if (currDoc != null)
                PDMResourceHandler.filterEditDocErrors(pRequest, exception,
                        currDoc.getModelPath(), folderPath);
            else
                PDMResourceHandler.filterEditDocErrors(pRequest, exception,
                        docPath, folderPath);
        }

        if (log.isEntryExitEnabled())
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                    new StringBuffer().append("forward = ").append(forward)
                            .toString());

        return forward;

    }

    /**
     * Create the appropriate bean to use in rendering the view JSP
     * 
     * @param ppe -
     *            the portlet environment for this session
     * @param pRequest -
     *            The portlet request we are processing
     * @param pResponse -
     *            The portlet response we are preparing
     * @param pConfig -
     *            The portlet configuration
     * @param mapping -
     *            The ActionMapping used to select this action instance
     * @param currDoc -
     *            the current document being viewed
     * @param bean -
     *            the PDMBean object set up previously. Its draft CI is passed
     *            on when editing in the context of a draft
     * @exception Exception
     *                if an error occurs
     */
    private void createViewBean(PDMPortletEnvironment ppe,
            PortletRequest pRequest, PortletResponse pResponse,
            PortletConfig pConfig, ActionMapping mapping,
            ContentItem currDoc, PDMViewBean bean) throws Exception {

        PortletSession pSession = pRequest.getPortletSession();

        PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
        options.setState("evEdit");

        PDMViewBean db = null;


        // Sandboxed items use the draft variant of create even when reached from the folder view,
        // not only on /editDraft.
        if (mapping.getPath().equals("/editDraft") ||
            currDoc.isInSandbox()) {


            db = PDMViewBean.create(currDoc.getModelPath(), pRequest,
                    pResponse, pConfig, options, true);


            // if a draft is associated with the viewbean passed on then set it into
            //  the db view bean we're going to render so that the next/prev links
            //  will operate in the draft context
            if (bean.getDraftCI() != null) {
                db.setDraftCI(bean.getDraftCI());

                if (log.isDebugEnabled())
                    log.trace("createViewBean",
                            com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                            "Set the draft content item for the next/prev links.");
            }
        }

        else
            db = PDMViewBean.create(currDoc.getModelPath(), pRequest,
                    pResponse, pConfig, options);
        db.setReqAct(mapping.getPath());

        if (DraftUtil.isReviewer(ppe.getContentAPIEnvironment(), currDoc))
            db.setUserType("reviewer");


        // Put the PDMBean object into the request so the JSP can use it for
        // rendering purposes.
        pRequest.setAttribute("PDMBean", db);

        // set the new bean into the session
        pSession.setAttribute("currBean", db);
    }
}
