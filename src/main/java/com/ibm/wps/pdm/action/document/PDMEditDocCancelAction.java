/*
 * Handles a cancel from the edit-document page. It takes the document held by the session's
 * current view bean and releases that document's lock when locking is on and the document is not a
 * sandbox draft. For ODC documents it also deletes the temporary file. It then builds a fresh view
 * bean and stores it in both the request and the session. The mapping path decides which bean is
 * built, which help file is set, and whether a DMServiceException rebuilds the default folder
 * state or the document view. Each such exception becomes a failure forward plus filtered error
 * messages.
 */
package com.ibm.wps.pdm.action.document;

import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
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
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PDMEditDocCancelAction is an Action class for the portlet action that can occur
 * at the Edit Document page of the Documents Manager Portlet while the user decides
 * to cancel a previous selection.
 */
public class PDMEditDocCancelAction extends PDMDocumentBaseAction
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with IBM Corp.";

  private static final Log log = LogFactory.getLog(PDMEditDocCancelAction.class);

  /**
   * Performs Action logic for the PDMEditDocCancelAction. Retrieves the current document, unlocks
   * any work if locking is active and the document is not a workflow draft document, creates a new
   * PDMViewBean and sets it in the portlet request.
   */
  public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse,
    ActionMapping mapping)
    throws Exception
  {
    if(log.isEntryExitEnabled())
      log.trace("performAction",TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
    ActionForward forward = null;

    PortletSession pSession = pRequest.getPortletSession();

    // The session's "currBean" must be a PDMViewBean. The cast and the getCurrDoc call happen
    // before the try block, so a ClassCastException or a missing bean escapes performAction
    // instead of being handled below.
    PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
    PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
    ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
    // The portlet context is taken from the WpsActionServlet's config and is only used to delete
    // the ODC temporary file.
    PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
    PortletContext pContext = pConfig.getContext();
    ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
    try
    {
      // With no current document there is nothing to unlock or show, so this returns the generic
      // failure forward at once and skips the exit trace at the end.
      if(currDoc == null)
      {
        return setupFailure(mapping, pRequest, pResponse, pConfig);
      }

      // Unlocking runs first, so a DMServiceException from applyChanges skips temp-file deletion
      // and bean creation and goes straight to the catch block.
      unlockDoc(pRequest, ppe, currDoc);

      //if currDoc is an ODC temp doc, delete the physical file
      if(PDMUtils.isODCDoc(currDoc))
      {
        if(log.isDebugEnabled())
          log.trace("performAction",TRACE_TYPE_DEBUG, "deleting ODC temp doc...");

        deleteODCTempDoc(pRequest, pContext, currDoc);
      }

      // createViewBean reads "currBean" from the session again and replaces it. Anything that
      // still needs the old bean must use the local currBean captured above.
      createViewBean(pRequest, pResponse, pConfig, mapping, ppe);

      // This is used to choose the correct help file
      if(mapping.getPath().equals("/editImportDocCancel")
        || mapping.getPath().equals("/editDocFolderViewCancel")
        || mapping.getPath().equals("/editDraftFolderView"))
        pSession.setAttribute("pdmHelpFile", "pdmMain");
      else
        pSession.setAttribute("pdmHelpFile", "pdmViewDoc");

      if(log.isEntryExitEnabled())
        log.trace("performAction",TRACE_TYPE_EXIT, "mapping.findForward('Success') = " +  mapping.findForward("Success"));

      forward = mapping.findForward("Success");
    }
    // we don't want to invoke setupDocumentFailure unless the exception is document specific
    catch(DMServiceException e)
    {
      if(log.isDebugEnabled())
        log.trace("performAction",TRACE_TYPE_DEBUG, "catching DMServiceException = " + e.getErrorMessage());

      // These three folder-view paths always fall back to the default folder state. Other paths
      // first check whether the document still exists in the repository.
      if (mapping.getPath().equals("/editImportDocCancel")
        || mapping.getPath().equals("/editDocFolderViewCancel")
        || mapping.getPath().equals("/editDraftFolderView"))
      {
        // something happened - want to rebuild in default state
        forward = setupFailure(mapping, pRequest, pResponse, pConfig);
      }
      else
      {
        // If the document still exists, setupDocumentFailure returns to it. If it has since been
        // removed, the generic failure is used because there is no document left to show.
        if(ciService.exists(cEnv, currDoc.getModelPath()))
          forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
        else
          forward = setupFailure(mapping, pRequest, pResponse, pConfig);
      }

      // currBean is the bean read before the cancel, so the folder path passed here is the folder
      // the user was in, even if the session bean was already replaced.
      PDMResourceHandler.filterEditDocCancelErrors(pRequest, e, currDoc.getModelPath(),
        ((PDMViewBean)currBean).getCurrFolder().getModelPath());
    }
    if(log.isEntryExitEnabled())
      log.trace("performAction",TRACE_TYPE_EXIT, "forward = " +  forward);

    return forward;
  }

  /**
   * Chooses the bean type and view state from the mapping path and the old bean's special folder.
   * For example, the path "/editDocFolderViewCancel" with special folder ":FolderLockedDocuments"
   * yields state "fvLockedDocs" and a PDMLockedDocsBean.
   */
  private void createViewBean(PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig,
    ActionMapping mapping, PDMPortletEnvironment ppe) throws Exception
  {
    PortletSession pSession = pRequest.getPortletSession();
    PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
    PDMViewBean db = null;

    PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();
    ContentItem currDoc = currBean.getCurrDoc();
    boolean inSandbox = currDoc.isInSandbox();
    // This computed state is only a default. The special-folder and isView branches overwrite it,
    // the plain PDMViewBean.create call ignores it, and only the document-view branch uses it as
    // is.
    options.setState(calculateDocViewState(ppe, inSandbox, mapping, currDoc));

    if(log.isDebugEnabled())
    {
      log.trace("createViewBean",TRACE_TYPE_DEBUG, "inSandbox = " + inSandbox);
      log.trace("createViewBean",TRACE_TYPE_DEBUG, "options.getState() = " + options.getState());
    }

    if(mapping.getPath().equals("/editImportDocCancel") || mapping.getPath().equals("/editDocFolderViewCancel")
      || mapping.getPath().equals("/editDraftFolderView") )
    {
      if(currBean.getSpecialFolder() != null)
      {

        if(currBean.getSpecialFolder().equals(":FolderAllDocuments"))
        {
          options.setState("fvAllDocs");
          db = PDMAllDocsBean.createAllDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
        }
        else if(currBean.getSpecialFolder().equals(":FolderLockedDocuments"))
        {
          options.setState("fvLockedDocs");
          db = PDMLockedDocsBean.createLockedDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
        }
        else if( currBean.getSpecialFolder().equals(":FolderTasks"))
        {
          if(ppe.isWorkflowActive())
            options.setState("fvPendingDraftsWF");
          else
            options.setState("fvPendingDrafts");

          db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
        }
        else if( currBean.getSpecialFolder().equals(":FolderTasks2"))
        {
          // Membership is checked against the first configured reviewer group only. Reviewers get
          // "fvSubmittedDrafts" and everyone else gets the author variant.
          if ( SecurityUtil.isUserInGroup(pRequest, ppe.getContentAPIEnvironment().getUser(), (String)ppe.getReviewerGroups().get(0)) )
            options.setState("fvSubmittedDrafts");
          else
            options.setState("fvSubmittedDraftsAuthor");

          db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
        }
        else if( currBean.getSpecialFolder().equals("FolderSearchResults"))
        {
          options.setState("fvSearchResults");
          db = PDMSearchBean.createSearch(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
        }
      }
      else if(pRequest.getParameter("isView") != null)
      {
        options.setState("fvQueryViews");
        db = PDMQueryViewBean.create(currBean.getCurrFolder().getModelPath(), pRequest, pResponse, pConfig, options);
      }
      else
        db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig);
    }
    else
    {
      // The document is reopened by its model path, and inSandbox is passed through so that a
      // draft is loaded from the sandbox.
      db = PDMViewBean.create(currBean.getCurrDoc().getModelPath(), pRequest, pResponse, pConfig, options, inSandbox);

      if(inSandbox)
      {
        // For a sandbox draft, the read tab, draft item and draft rendering URL all point at the
        // item the new bean just loaded.
        db.setReadViewTab("/displayPrivateDraft");
        db.setDraftCI(db.getCurrDoc());
        db.setDraftFileRendURL(db.getFileRendURL());

        if(log.isDebugEnabled())
          log.trace("createViewBean",TRACE_TYPE_DEBUG, "Setting view state to display private draft");
      }

      // only set up next/previous navigation if the new bean found the document
      if(db.getCurrDoc() != null)
      {
        setNextAndPrevious(pRequest, pResponse, ppe, db.getCurrDoc(), db);
      }
    }

    // The request attribute feeds the page being rendered, while the session copy becomes
    // "currBean" for the next action.
    pRequest.setAttribute("PDMBean", db);
    pSession.setAttribute("currBean", db);
  }

  /**
   * Releases the edit lock by clearing it on the item and committing the item's data graph. The
   * outcome messages are forwarded to the request.
   */
  private void unlockDoc(PortletRequest pRequest, PDMPortletEnvironment ppe, ContentItem currDoc)
    throws DMServiceException
  {
    if(log.isDebugEnabled())
    {
      log.trace("unlockDoc",TRACE_TYPE_DEBUG, "ppe.isLockingActive() = " + ppe.isLockingActive());
      log.trace("unlockDoc",TRACE_TYPE_DEBUG, "currDoc.isInSandbox() = " + currDoc.isInSandbox());
    }

    //only unlock work if locking is active and this is not a draft doc
    if(ppe.isLockingActive() && !currDoc.isInSandbox())
    {
      // An unlocked document needs no repository update, so applyChanges is only called when a
      // lock is present.
      if(currDoc.getLock() != null)
      {
        currDoc.setLock(null);
        OutputViewContainer outputViewContainer = ciService.applyChanges(ppe.getContentAPIEnvironment(),
          currDoc.getDataGraph());
        // The output view from applyChanges is converted into messages on the request, so the
        // result of the unlock shows on the next page.
        DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
      }

    }
  }

}
