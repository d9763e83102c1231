/*
 * Approves, rejects or publishes drafts and always finishes on the default view. The mapping path
 * picks the operation: paths ending in T act on the rows picked in the folder-view table, found by
 * buildSelections, and the others act on the current document of the session's view bean. Single
 * accept and reject do anything only when workflow is active. After an approve or publish that
 * returns false with locking active, the document's lock is released and the unlock output is
 * written to the request. A DMServiceException is logged and dropped, and the default view is
 * built either way.
 */
package com.ibm.wps.pdm.action.activity;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMSandboxService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.document.PDMDocumentBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;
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
 * This Action class accepts, rejects or publishes drafts, either the current document
 * or the drafts selected in the folder view table, and then shows the default view.
 */
public class PDMAcceptRejectDraftAction extends PDMDocumentBaseAction
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Software, " +
		"5724-E76 and 5724-E77, " + 
		"(C) Copyright Northwind Software 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

    	private static final Log log = LogFactory.getLog(PDMAcceptRejectDraftAction.class);

	/**
	 * Static, so every instance shares these service references; each construction of the action
	 * fetches them again from the service manager.
	 */
	private static DMContentItemService ciService = null;
	private static DMSandboxService sbService = null;
	
	public PDMAcceptRejectDraftAction() {
	    	super();
	    	ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
	    	sbService = (DMSandboxService) DMServiceManager.getService(DMSandboxService.class);
	}

	/**
	 * Derived from the document action 
	 */
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {
	
	    	if (log.isEntryExitEnabled()) {
	    		log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
	    	}
		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		OutputViewContainer outputViewContainer = null;
		// Starts as an empty selection so it is never null, even for paths that never call
		// buildSelections.
		PDMPortletBaseAction.MultiSelectObject multiSelectObject = new PDMPortletBaseAction.MultiSelectObject();
		boolean draft = false;
		
		try {
		    	// Paths compared exactly; the T-suffixed paths come from the table view and act on
		    	// several rows at once.
		    	if (mapping.getPath().equals("/acceptDraftT")) {

			    	multiSelectObject = buildSelections(cEnv, pRequest);
			    	outputViewContainer = doMultipleAccepts(ppe, pRequest, multiSelectObject);
			
		    	} else if (mapping.getPath().equals("/rejectDraftT")) {

			    	multiSelectObject = buildSelections(cEnv, pRequest);
			    	outputViewContainer = doMultipleRejects(ppe, pRequest, multiSelectObject);
			} else if (mapping.getPath().equals("/publishDraft"))  {
		    			    		
				// Publish the document
				ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
				// The boolean result decides the unlock below: only when it is false, and locking
				// is on, is the lock released.
				draft = DraftUtil.publishDraft(cEnv, currDoc, ppe.isWorkflowActive(), ppe.getReviewerGroups());

	    			if (log.isDebugEnabled()) {
	    				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "locking active = " + ppe.isLockingActive());
	    			}
				if (ppe.isLockingActive() && !draft) { 
	    				// The document is fetched again by model path, so the lock check sees the
	    				// item as stored after publishing rather than the copy held by the view
	    				// bean.
	    				currDoc = (ContentItem)ciService.getItem(cEnv, currDoc.getModelPath());

	    				if (log.isDebugEnabled()) {
	    					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "curr doc = " + currDoc);
	    					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "published document, now unlocking");
	    					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "curr lock = " +  currDoc.getLock());
	    				}

	    				if (currDoc.getLock() != null) {
		    				outputViewContainer = ciService.unlock(cEnv, currDoc.getModelPath());
						DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
	    				}
				}
	            				
		    	}
			else if (mapping.getPath().equals("/acceptDraft")) {
			    	// Without active workflow this path does nothing and falls through to the
			    	// default view.
			    	if (ppe.isWorkflowActive()) {
					ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
			    		draft = DraftUtil.approveDraft(cEnv, currDoc);
					// Unlike publish, the lock is checked on the document as held before approval,
					// with no fresh fetch.
					if (ppe.isLockingActive() && !draft && (currDoc.getLock() != null)) {
						outputViewContainer = ciService.unlock(cEnv, currDoc.getModelPath());

				    	    	DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
					}
				}  
			}
			else if (mapping.getPath().equals("/rejectDraft")) {
			    	// Rejection also needs active workflow; no unlock is attempted after a reject.
			    	if (ppe.isWorkflowActive()) {
			    		DraftUtil.rejectDraft(cEnv, ((PDMViewBean)currBean).getCurrDoc());
				}          
			}
			else if (mapping.getPath().equals("/publishDraftT")) {
			    	multiSelectObject = buildSelections(cEnv, pRequest);
			    	outputViewContainer = doMultiplePublish(ppe, pRequest, multiSelectObject);
			}
			else if (log.isDebugEnabled()) {
	    			// An unknown path is only traced, and still ends on the default view.
	    			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "Invalid mapping for this action class");
			}			
		}
		catch (DMServiceException exception) {
	    		// Swallowed: a failed operation still reaches the default view below, and any item
	    		// handled before the failure stays changed.
	    		if (log.isDebugEnabled()) {
	    			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "DMServiceException caught. Exception = " + exception.getErrorMessage());
	    		}
		}
		
		// build a default view
		PDMViewBean db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig); 
		
		// The default view has no special folder
		db.setSpecialFolder(null);	
		
		// Set the bean in the request and session and forward to the default view
		pRequest.setAttribute("PDMBean", db);
		// Replaces currBean, so the document or view the user acted from is no longer the
		// session's current view.
		pSession.setAttribute("currBean", db);		
		pSession.setAttribute("pdmHelpFile", "pdmMain");
		
    		if (log.isEntryExitEnabled()) {
    			log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " + mapping.findForward("Success"));
    		}
		return mapping.findForward("Success");
	}

	/**
	 * Approves each selected draft in turn. Each path is loaded from the sandbox DraftUtil
	 * resolves for it, and it is unlocked under the same rule as a single accept. Only the last
	 * unlock output is returned; every unlock's messages have already been written to the request
	 * inside the loop. An exception stops the loop and leaves earlier drafts approved.
	 */
	private OutputViewContainer doMultipleAccepts(PDMPortletEnvironment ppe, PortletRequest pRequest, 
	                                              PDMPortletBaseAction.MultiSelectObject multiSelectObject) 
        								throws DMServiceException {
        								
	    	if (log.isEntryExitEnabled()) {
	    		log.trace("doMultipleAccepts", TraceTypes.TRACE_TYPE_ENTRY, "");
	    	}		 	
	    	OutputViewContainer result = null;
	    	boolean draft = false;
	    	
	    	List drafts = multiSelectObject.getMultiSelectSelections();
	    	for (Iterator draftIter = drafts.iterator(); draftIter.hasNext(); )
	    	{
	    		String draftPath = (String)draftIter.next();
	    		// The sandbox is resolved per path, so selections from different sandboxes can be
	    		// mixed in one request.
	    		ContentItem currDoc = (ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(), draftPath,
	    		                                                       DraftUtil.getDocumentSandbox(ppe, draftPath));
	    		if (log.isDebugEnabled()) {
	    			log.trace("doMultipleAccepts", TraceTypes.TRACE_TYPE_DEBUG, "draftPath = " + draftPath);
	    			log.trace("doMultipleAccepts", TraceTypes.TRACE_TYPE_DEBUG, "currrDoc = " + currDoc);
	    		}
	    		
	    		draft = DraftUtil.approveDraft(ppe.getContentAPIEnvironment(), currDoc);
			// getLock is read from the item loaded before approval.
			if (ppe.isLockingActive() && !draft && (currDoc.getLock() != null)) {
				result = ciService.unlock(ppe.getContentAPIEnvironment(), currDoc.getModelPath());	
				DMMessageUtil.handleOutputView(result, pRequest);
	    		}
	    	}

	    	if (log.isEntryExitEnabled()) {
	    		log.trace("doMultipleAccepts", TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
	    	}		 		    	
		// Null when no item was unlocked, including an empty selection.
		return result;
	}
	
	/**
	 * Rejects each selected draft, each loaded from its own sandbox. No unlock is made, and the
	 * returned container is never set by the loop.
	 */
	private OutputViewContainer doMultipleRejects(PDMPortletEnvironment ppe, PortletRequest pRequest, 
	                                              PDMPortletBaseAction.MultiSelectObject multiSelectObject) 
        								throws DMServiceException {
        								
	    	if (log.isEntryExitEnabled()) {
	    		log.trace("doMultipleRejects", TraceTypes.TRACE_TYPE_ENTRY, "");
	    	}		 	
	    	OutputViewContainer result = null;
	    	
	    	List drafts = multiSelectObject.getMultiSelectSelections();
	    	for (Iterator draftIter = drafts.iterator(); draftIter.hasNext(); )
	    	{
	    		String draftPath = (String)draftIter.next();
	    		ContentItem currDoc = (ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(), draftPath,
	    		                                                       DraftUtil.getDocumentSandbox(ppe, draftPath));
	    		if (log.isDebugEnabled()) {
	    			log.trace("doMultipleRejects", TraceTypes.TRACE_TYPE_DEBUG, "draftPath = " + draftPath);
	    			log.trace("doMultipleRejects", TraceTypes.TRACE_TYPE_DEBUG, "currrDoc = " + currDoc);
	    		}
	    		
	    		DraftUtil.rejectDraft(ppe.getContentAPIEnvironment(), currDoc);
	    	}

	    	if (log.isEntryExitEnabled()) {
	    		log.trace("doMultipleRejects", TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
	    	}		 		    	
		return result;
	}
	
	/**
	 * Publishes each selected draft with the environment's workflow flag and reviewer groups, then
	 * unlocks it by the same rule as single publish. As with accepts, only the last unlock output
	 * is returned.
	 */
	private OutputViewContainer doMultiplePublish(PDMPortletEnvironment ppe, PortletRequest pRequest, 
	                                              PDMPortletBaseAction.MultiSelectObject multiSelectObject) 
        								throws DMServiceException {
        								
	    	if (log.isEntryExitEnabled()) {
	    		log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_ENTRY, "Entry");
	    	}		 	
	    	OutputViewContainer result = null;
	    	
	    	List drafts = multiSelectObject.getMultiSelectSelections();
    		if (log.isDebugEnabled()) {
    			log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_DEBUG, "locking active = " + ppe.isLockingActive());
    		}
		for (Iterator draftIter = drafts.iterator(); draftIter.hasNext(); ) {
	    		String draftPath = (String)draftIter.next();
	    		ContentItem currDoc = (ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(), draftPath,
	    		                                                       DraftUtil.getDocumentSandbox(ppe, draftPath));
	    		if (log.isDebugEnabled()) {
	    			log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_DEBUG, "draftPath = " + draftPath);
	    			log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_DEBUG, "currrDoc = " + currDoc);
	    		}
	    		
	    		boolean draft = DraftUtil.publishDraft(ppe.getContentAPIEnvironment(), currDoc, 
	    		                                       ppe.isWorkflowActive(), ppe.getReviewerGroups()); 

			if (ppe.isLockingActive() && !draft) { 
	    			// Fetched again by model path without a sandbox, so the lock state reflects
	    			// the item after publishing.
	    			currDoc = (ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(), currDoc.getModelPath());
	    			if (log.isDebugEnabled()) {
	    				log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_DEBUG, "published document, now unlocking");
	    				log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_DEBUG, "curr lock = " + currDoc.getLock());
	    			}

	    			if (currDoc.getLock() != null) {
		    				result = ciService.unlock(ppe.getContentAPIEnvironment(), currDoc.getModelPath());
						DMMessageUtil.handleOutputView(result, pRequest);
	    			}
	    		}
		}
		
	    	if (log.isEntryExitEnabled()) {	    		
	    		log.trace("doMultiplePublish", TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
	    	}
		return result;
	}

    	/**
    	 * Turns the table selection posted with the form into a MultiSelectObject of content
    	 * items. The folder-view table is looked up through the WCL facade held in the session.
    	 * The posted pdmToken is compared with the one saved by the previous call, so a form
    	 * submitted twice yields an empty selection the second time. Otherwise pdmSelected is read
    	 * as comma-separated row indexes into the table model.
    	 */
    	private PDMPortletBaseAction.MultiSelectObject buildSelections(ContentAPIEnvironment cEnv, PortletRequest pRequest) throws DMServiceException {

		PDMPortletBaseAction.MultiSelectObject result = new PDMPortletBaseAction.MultiSelectObject();
		PortletSession pSession = pRequest.getPortletSession();
		// The facade and table come from state saved in the session by the page that rendered the
		// table; without it the table lookup gives null and nothing is selected.
		WclFacade facade = (WclFacade)pRequest.getPortletSession().getAttribute("pdmPortletFacade");
		WTable wtable = (WTable)WpsWclUtils.getWCLObject(facade, pRequest, "pdmTablePage", "folderViewTable");
		String token = pRequest.getParameter("pdmToken");
		// Null until the first selection has been processed in this session, so the first
		// submission always passes the duplicate check.
		String savedToken = (String)pSession.getAttribute("pdmToken");
			// A token equal to the saved one means the form was submitted again;
			// without the table there is nothing to select from either.
	    	
		if (((savedToken != null) && token.equals(savedToken)) || (wtable == null)) {
	    		// Both cases return an empty selection, so the bulk methods loop over nothing.
	    		if (log.isDebugEnabled()) {
	    			log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "savedToken = " + savedToken);
	    			log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "token = " + token);
	    			log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "wtable = " + wtable);
	    		}
		} else {
		    	// Remember this token so that a repeated submission of the same form 
		    	// is not processed twice
		        pSession.setAttribute("pdmToken", token);

			// With no pdmSelected parameter the token is still saved but the selection stays
			// empty.
			String selected = pRequest.getParameter("pdmSelected");
			if (selected != null) {
			    	    StringTokenizer tokenizer = new StringTokenizer(selected, ",");
			    	    ArrayList records = new ArrayList();
			    	    boolean isSearchResult = false;
			        while (tokenizer.hasMoreTokens()) {
			    		// Each token is a row index into the table model, e.g. "0,3" reads rows 0
			    		// and 3; a non-numeric token makes parseInt throw.
			    		int selectedRow = Integer.parseInt(tokenizer.nextToken());
			    		Object select = ((PDMFolderViewTableModel)wtable.getModel()).getRowData(selectedRow);
			    		if (log.isDebugEnabled()) {
			    			log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "selectedRow = " + selectedRow);
			    			log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "select = " + select);
			    		}			
			    		// Rows whose data is not a ContentItem are skipped silently, so only
			    		// drafts reach the accept, reject and publish loops.
			    		boolean isDraftDoc = ContentItem.class.isInstance(select);
				    	if (isDraftDoc) {
		    				if (log.isDebugEnabled()) {
		    					log.trace("buildSelections", TraceTypes.TRACE_TYPE_DEBUG, "found a draft");
		    				}
			    			// The type is set again for each item added, so the last draft added
			    			// decides the recorded type.
			    			result.setSelectedObjectTypes((Base)select);
			    			result.addSelection((Base)select);
			    		}
			        } // end while
	    		}
		}
	    	// The result's selections are later read by the bulk methods as draft path strings.
	    	return result;
    	}
}
