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
 * This class controls documents being locked by a user and delegates to the
 * appropriate JSPs based on the outcome.
 * 
 */

public class PDMLockDocAction extends PDMDocumentBaseAction {
	
	// --------------------------------------------------------------------------
	// STATIC VARIABLES
	// --------------------------------------------------------------------------

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Log log = LogFactory.getLog(PDMLockDocAction.class);

	// --------------------------------------------------------------------------
	// PUBLIC METHODS
	// --------------------------------------------------------------------------

	/**
	 * The perform action which is called after the mapping logic is complete. The 
	 * 'mapping' parameter will be either 'lockDoc' to lock multiple selected
	 * documents or 'lockSingleDoc' which will lock the current document.
	 * 
	 * @param pRequest The portlet request.
	 * @param pResponse The portlet response.
	 * @param mapping The portlet mapping.
	 * @return The Struts action forward.
	 * @throws Exception Thrown if a problem occurs.	 
	 */
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping)
			throws Exception { 
		
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
		}
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");

		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
		ContentItem currDoc = null;
		// Starts as an empty object so the failure handler has a non-null selection even when
		// buildSelections throws.
		PDMPortletBaseAction.MultiSelectObject multiSelectObject = new PDMPortletBaseAction.MultiSelectObject();

		ActionForward forward = null;
		
		try {
			OutputViewContainer outputViewContainer = null;
			
			// Decide which kind of lock that we have
			if (mapping.getPath().equals("/lockDoc")) {
				
				// Build the selections and perform the action	
				multiSelectObject = buildSelections(cEnv, pRequest);	
				// Throws DMServiceException after trying every selection. outputViewContainer
				// stays null on this path, so no output message is processed.
				setMultipleLocks(cEnv, pRequest, pResponse, currBean, multiSelectObject);		
				
			} else if (mapping.getPath().equals("/lockSingleDoc")) { 
				
				// Lock the current document
				currDoc = ((PDMViewBean) currBean).getCurrDoc();		
				outputViewContainer = ciService.lock(cEnv, currDoc.getModelPath());
				
			}
			
			// Process the output message
			if (outputViewContainer != null) DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
			
			// Create the view bean
			createViewBean(pRequest, pResponse, pConfig, mapping, currDoc);
			
			// Setup the help flag
			if (mapping.getPath().equals("/lockSingleDoc")) {
				pSession.setAttribute("pdmHelpFile", "pdmViewDoc");
			} else {
				pSession.setAttribute("pdmHelpFile", "pdmMain");
			}
			
			if (log.isEntryExitEnabled()) {
				log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = "
					+ mapping.findForward("Success"));
			}
			
			// Reached only when no DMServiceException was thrown above.
			forward = mapping.findForward("Success");

		} catch (DMServiceException e) {			
			
			if (log.isDebugEnabled()) {
				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = "
						+ e.getErrorMessage());
			}
						  
			if (mapping.getPath().equals("/lockDoc")) {
				
				// Only the first error message is compared. An empty selection gets the plain
				// failure view, and any other error lists the per-document failures.
				if (e.getErrorMessage() != null && (ErrorMessage) e.getErrorMessage().get(0) != null
						&& ((ErrorMessage) e.getErrorMessage().get(0)).getMessageCode().equals(
								new StringBuffer("DM_").append("LOCK").append("_no_documents_selected").toString())) {

					forward = setupFailure(mapping, pRequest, pResponse, pConfig);
					PDMResourceHandler.filterLockErrors(pRequest, e, null);

				} else {
					
					forward = setupMultipleFailure(mapping, pRequest, pResponse, pConfig, e, multiSelectObject, null);
					
				}
				
			} else {
				
				if (mapping.getPath().equals("/lockSingleDoc")) {

					// If the document is gone or was never loaded, the general failure view is
					// used, because there is nothing left to show in the document view.
					if (currDoc == null || !ciService.exists(cEnv, currDoc.getModelPath())) {
						
						forward = setupFailure(mapping, pRequest, pResponse, pConfig);

					} else {
						
						forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);

					}

				} else {
					forward = setupFailure(mapping, pRequest, pResponse, pConfig);
				}
				
				// currDoc is dereferenced here, so on this branch it must have been set before the
				// exception.
				PDMResourceHandler.filterLockErrors(pRequest, e, currDoc.getModelPath());
				
			} 
		}

		if (log.isEntryExitEnabled()) {
			log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		}

		return forward;
	}

	// --------------------------------------------------------------------------
	// PRIVATE METHODS
	// --------------------------------------------------------------------------

	/**
	 * Tries to lock the selected documents listed in a ContentManager MultiSelectObject.
	 * 
	 * @param cEnv The Content Manager Environment
	 * @param pRequest The portlet request.
	 * @param pResponse The portlet response.
	 * @param currBean The PDMBaseBean associated with the View.	 
	 */
	private void setMultipleLocks(
		ContentAPIEnvironment cEnv, 
		PortletRequest pRequest, 
		PortletResponse pResponse, 
		PDMBaseBean currBean, 
		PDMPortletBaseAction.MultiSelectObject multiSelectObject)
		throws DMServiceException {
		
		if (log.isEntryExitEnabled()) {
			
			log.trace("setMultipleLocks", TraceTypes.TRACE_TYPE_ENTRY, "entry - cEnv = " + cEnv + ", pRequest = "
					+ pRequest + ", currBean = " + currBean + ", multiSelectObject = " + multiSelectObject);
		
		}

		// A null or empty selection ends in the "no documents selected" exception below, which
		// performAction matches by message code.
		if (multiSelectObject.getMultiSelectSelections() != null
				&& multiSelectObject.getMultiSelectSelections().size() >= 1) {

			List messageList = new ArrayList();
			
			// Loop through the model paths and try and lock them
			for (Iterator pathIter = multiSelectObject.getMultiSelectSelections().iterator(); pathIter.hasNext();) {

				String modelPath = (String) pathIter.next();
				
				if (log.isDebugEnabled()) {
					log.trace("setMultipleLocks", TraceTypes.TRACE_TYPE_DEBUG, "checking edit access on = "
							+ modelPath);
				}
				
				try {

					// Get the document 
					Base document = ((PDMViewBean) currBean).getDocument(modelPath);

					if (log.isDebugEnabled()) {
						log.trace("setMultipleLocks", TraceTypes.TRACE_TYPE_DEBUG, "document = " + document);
					}
					
					// Check for the ACL (4 = edit) and locked status
					boolean hasPermission = false;
					// Query-view beans check access and lock state through the service and the
					// bean. Other beans read the ACL and lock straight from the document.
					if (PDMQueryViewBean.class.isInstance(currBean)) {
						
						boolean hasEditPermission = ciService.hasPermission(cEnv, modelPath, 4);
						hasPermission = hasEditPermission && !PDMQueryViewBean.isLockedByOther(
								pRequest, pResponse, modelPath);
						
					} else {
						
						// A lock held by the current user does not count as locked by another, so
						// the lock call is still attempted for it.
						boolean lockedByOther = document.getLock() != null && !document.getLock().getHolder().equals(
								cEnv.getUser());
						hasPermission = !lockedByOther && ACLConstants.hasPermission(document, 4);
						
					}

					if (hasPermission) {
						
						if (log.isDebugEnabled()) {
							log.trace("setMultipleLocks", TraceTypes.TRACE_TYPE_DEBUG,
									"user has edit on the document and the document is unlocked");							
						}
						
						OutputViewContainer outputContainer = ciService.lock(cEnv, modelPath);
						if (DMMessageUtil.didErrorOccur(outputContainer)) {
							messageList.addAll(outputContainer.getErrorView().getMessage());
						}
						
					} else {
						
						if (log.isDebugEnabled()) {
							log
									.trace(
											"setMultipleLocks",
											TraceTypes.TRACE_TYPE_DEBUG,
											"user does not have edit on the document or document is locked by another user");
						}
						
						// Permission or lock refusals are reported per document, with the user,
						// path and object type recorded at selection time.
						ErrorMessage error = ErrorUtil.createErrorMessage("0001", "008", cEnv.getUser(),
								modelPath, (String) multiSelectObject.getMultiSelectObjectTypes().get(modelPath));
						
						messageList.add(error);
					}

				} catch (DMServiceException e) {
					messageList.addAll(e.getErrorMessage());
				}

			}

			// All collected messages are thrown together. Locks that already succeeded stay in
			// place.
			if (messageList.size() > 0) {				
				throw new DMServiceException(messageList);
			}

			if (log.isEntryExitEnabled()) {
				log.trace("setMultipleLocks", TraceTypes.TRACE_TYPE_EXIT, "exit");
			}
			
		} else {
			
			// The code built here must match the one compared in performAction,
			// "DM_LOCK_no_documents_selected".
			throw new DMServiceException(DMFactory.createErrorMessage(
					new StringBuffer("DM_").append("LOCK").append(
							"_no_documents_selected").toString(),
					null, null));
		}
	}

	/**
	 * Go through the list of the current selections and build the selected objects.
	 * 
	 * @param cEnv The Content Manager Environment
	 * @param pRequest The portlet request.     	
	 */
	private PDMPortletBaseAction.MultiSelectObject buildSelections(ContentAPIEnvironment cEnv, PortletRequest pRequest) 
		throws DMServiceException {
		
		PDMPortletBaseAction.MultiSelectObject result = new PDMPortletBaseAction.MultiSelectObject();

		PortletSession pSession = pRequest.getPortletSession();

		// Get the table holding the rows
		WclFacade facade = (WclFacade) pRequest.getPortletSession().getAttribute("pdmPortletFacade");
		WTable wtable = (WTable) WpsWclUtils.getWCLObject(facade, pRequest, "pdmTablePage", "folderViewTable");

		// Check if the submitted token is the same as the one having been stored in
		// the session
		String token = pRequest.getParameter("pdmToken");
		String savedToken = (String) pSession.getAttribute("pdmToken");

		// A repeated submit carrying the token already stored in the session skips the selection
		// and returns an empty result, which setMultipleLocks then reports as "no documents
		// selected". A null token with a saved token present throws NullPointerException here.
		if ((savedToken == null) || (!token.equals(savedToken))) {
		
			// With no table in the session the token is not saved, so the same token can be
			// accepted again on a later request.
			if (wtable != null) {
				
				// Save the new token in the session
				pSession.setAttribute("pdmToken", token);
	
				String selected = pRequest.getParameter("pdmSelected");				
				if (selected != null) {
					StringTokenizer tokenizer = new StringTokenizer(selected, ",");
					while (tokenizer.hasMoreTokens()) {
					
						// pdmSelected holds comma-separated row indexes into the table model. For
						// example, "0,3" selects rows 0 and 3. A non-numeric entry throws
						// NumberFormatException, which the DMServiceException handler in
						// performAction does not catch.
						int selectedRow = Integer.parseInt(tokenizer.nextToken());
						Object select = ((PDMFolderViewTableModel) wtable.getModel()).getRowData(selectedRow);
	
						if (log.isDebugEnabled()) {
							log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG,
									"next selected object = " + select);
						}
	
						// Set the search results in the multi select object
						if (SearchResult.class.isInstance(select)) {
	
							if (log.isDebugEnabled()) {
								log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "is a SearchResult");
							}
	
							result.setSelectedObjectTypes((SearchResult) select);
							result.addSelection(cEnv, (SearchResult) select);
	
						} else if (ContentItem.class.isInstance(select)) {
	
							if (log.isDebugEnabled()) {
								log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "is a content item");
							}
	
							result.setSelectedObjectTypes((Base) select);
							result.addSelection((Base) select);
						}
	
					}
				}
			}
		}		
		return result;
	}
	
	/**
	 * Create and stored the appropriate view bean that holds the view data for
	 * the view.
	 * 
	 * @param pRequest The portlet request.
	 * @param pResponse The portlet response.
	 * @param pConfig The portlet configuration.	
	 * @param mapping The portlet mapping.
	 * @throws Exception Thrown if a problem occurs.	 	
	 */
	private void createViewBean(
		PortletRequest pRequest, 
		PortletResponse pResponse, 
		PortletConfig pConfig,
		ActionMapping mapping, 
		ContentItem currDoc) 
		throws Exception {
		
		PortletSession pSession = pRequest.getPortletSession();

		PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		
		PDMViewBean db = null;
		
		// The single-document lock rebuilds the document view from its model path. Otherwise the
		// folder, search or query view the user came from is rebuilt.
		if (mapping.getPath().equals("/lockSingleDoc")) {
			
			// Create the viewbean based on this doc
			db = PDMViewBean.create(currDoc.getModelPath(), pRequest, pResponse, pConfig);
			// Next and previous links are set only when the document could be loaded.
			if (db.getCurrDoc() != null) setNextAndPrevious(pRequest, pResponse, ppe, db.getCurrDoc(), db);			
			
		} else {
			
			// Update the state correctly
			PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();		
			// Each special folder name maps to one view state and bean type. A name matching none
			// of them leaves db null, and null is then stored as the current bean.
			if (currBean.getSpecialFolder() != null) {
				
				if (currBean.getSpecialFolder().equals(":FolderAllDocuments")) {
					options.setState("fvAllDocs");
					db = PDMAllDocsBean.createAllDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
								
				} else if (currBean.getSpecialFolder().equals(":FolderLockedDocuments")) {
					options.setState("fvLockedDocs");
					db = PDMLockedDocsBean.createLockedDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig,
							options);
								
				} else if (currBean.getSpecialFolder().equals(":FolderTasks")) {
					
					// Create the view bean
					if (ppe.isWorkflowActive()) {
						options.setState("fvPendingDraftsWF");
					} else {
						options.setState("fvPendingDrafts");
					}

					db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
					
				} else if (currBean.getSpecialFolder().equals(":FolderTasks2")) {				
	
					// Only the first configured reviewer group decides between the reviewer and
					// author views of submitted drafts.
					if (SecurityUtil.isUserInGroup(pRequest, ppe.getContentAPIEnvironment().getUser(),
							(String) ppe.getReviewerGroups().get(0))) {
						options.setState("fvSubmittedDrafts");
					} else {
						options.setState("fvSubmittedDraftsAuthor");
					}
	
					db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
	
				} else if (currBean.getSpecialFolder().equals("FolderSearchResults")) {
						
					options.setState("fvSearchResults");
					db = PDMSearchBean.createSearch(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
				}
				
			} else if (pRequest.getParameter("isView") != null) {

				// Create a query view bean
				options.setState("fvQueryViews");
				db = PDMQueryViewBean.create(currBean.getCurrFolder().getModelPath(), pRequest, pResponse, pConfig,
						options);									
				
			} else {
				
				// Create the view bean
				db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
			
			}
		}

		// Store in the request and session clearing the old bean
		pRequest.setAttribute("PDMBean", db); 
		// Replacing the session bean makes later actions work on the refreshed view rather than
		// the one that was current before locking.
		pSession.setAttribute("currBean", db);
	}
}
