/*
 * Handles the Struts portlet action that opens a document for reading, and picks the private draft
 * or the published version by the mapping path. The document path comes from the session's current
 * view bean or from "reqDoc" in the request, and the sandbox found for that path decides where the
 * item is read from. A new or reused PDMViewBean gets the draft item and special folder where they
 * apply, then goes to setNextAndPrevious. It is then stored as request attribute "PDMBean" and
 * session attribute "currBean". Service failures forward to the failure page and hand the error,
 * document path and folder path to PDMResourceHandler.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMDraftsBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMReadDocAction extends PDMDocumentBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted " +
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Log log = LogFactory.getLog(PDMReadDocAction.class);
	// services
	private static DMContentItemService ciService = null;
	/**
	 * Both service fields are static, so all instances share them and each new instance reassigns
	 * them in its constructor; performAction uses them without a null check.
	 */
	private static DMResourceService rService = null;

/**
 * Looks up the content item and resource services used to read documents.
 */	
	public PDMReadDocAction() {
		// initialize services
		ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
		rService = (DMResourceService) DMServiceManager.getService(DMResourceService.class);
	}	
	
	/**
	 * Returns the "Success" forward when the view bean is built, or the forward from setupFailure
	 * when a DMServiceException is thrown; other exceptions propagate to the caller.
	 */
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse,
								 ActionMapping mapping)
								 throws Exception {
	
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = "+mapping.getPath());
		}
		PortletSession pSession = pRequest.getPortletSession();
		// For the two display paths, and in the catch block, this bean is cast to PDMViewBean and
		// dereferenced, so those paths expect a view bean already in the session.
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
	
		// Get doc path 
		String docPath = null;
		// Compared below against the task-folder names ":FolderTasks" and ":FolderTasks2" to
		// decide the special folder.
		String reqFolderName = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
		// For a private draft the bean's current document wins, and the "reqDoc" parameter is used
		// only when the bean has none.
		if (mapping.getPath().equals( "/displayPrivateDraft")) {
			
			if (((PDMViewBean)currBean).getCurrDoc() != null) {
				docPath = ((PDMViewBean)currBean).getCurrDoc().getModelPath();
			} else {
				docPath = PDMUtils.decodeInternal(pRequest.getParameter("reqDoc"));
			}
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Asked to display private draft");
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Getting path from current bean, docPath = " + docPath);
			}
		} else if (mapping.getPath().equals( "/displayCurrentVersion")) {
			
			// The current version path has no request fallback; the path always comes from the
			// bean's current document.
			docPath = ((PDMViewBean)currBean).getCurrDoc().getModelPath();
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Asked to display current version");
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Getting path from current bean, docPath = " + docPath);
			}
			
		} else {
			
			docPath = PDMUtils.decodeInternal(pRequest.getParameter("reqDoc"));
			// A request attribute overrides the parameter, so an action that forwards here can set
			// "reqDoc" without changing the URL.
			if (pRequest.getAttribute("reqDoc") != null) {
				docPath = PDMUtils.decodeInternal((String) pRequest.getAttribute("reqDoc"));
			}
			
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Neither display private draft nor display current version");
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Getting path from request, docPath = " + docPath);
			}
			
		}		
	 
		ActionForward forward = null;
		ContentItem currDoc = null;
		PDMViewBean db = null;
	
		try {
			
			// A null sandbox means the document has no draft; the private-draft branch turns that
			// into an error, while the default branch still reads the item with it.
			Sandbox sandbox = DraftUtil.getDocumentSandbox(ppe, docPath);
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "sandbox = " + sandbox);
			}

			// If the user clicked on the viewcurrentversion, we want to update just the aspects of the bean 
			// that reference the published document, not the draft.  The next/previous doc stuff, however
			// needs to operate on the draft, if the user was there. 
			if ( mapping.getPath().equals( "/displayPrivateDraft")) {
				
				// Load the draft from the document's sandbox; without a sandbox there is no draft to show.
				if (sandbox == null) {
						throw new DMServiceException(DMFactory.createErrorMessage(
								"DM_READ_DOC_general_error", null, null));
				}
				// Reading with the sandbox returns the draft, which drives both the view state and
				// the draft fields set below.
				currDoc = (ContentItem) ciService.getItem(cEnv,docPath,sandbox);
				PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
				options.setState(calculateDocViewState(ppe, true, mapping, currDoc));
																			
				// The true flag here and the true passed to calculateDocViewState match the draft
				// case in the default branch, which repeats these calls when the item is found in
				// a sandbox.
				db = PDMViewBean.create(docPath, pRequest, pResponse, pConfig, options, true);
				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Displaying private draft. Setting up to display draft.");
				}
				db.setReadViewTab(  "/displayPrivateDraft");
				db.setDraftCI(currDoc);
				db.setDraftFileRendURL( db.getFileRendURL());
		
				// A special folder is carried over only for a drafts bean or a task-folder
				// request; the bean's own special folder takes priority over the request value.
				if (PDMDraftsBean.class.isInstance(currBean) 
					|| reqFolderName.equals( ":FolderTasks") 
					|| reqFolderName.equals( ":FolderTasks2")) {	

					// special folder search or drafts symlink
					if (((PDMViewBean)currBean).getSpecialFolder() != null) {
						db.setSpecialFolder(((PDMViewBean)currBean).getSpecialFolder());
					} else if ( reqFolderName.equals( ":FolderTasks")) {
						db.setSpecialFolder( reqFolderName);
					} else if (reqFolderName.equals( ":FolderTasks2")) {
						db.setSpecialFolder( reqFolderName);
					} 
				}
			} else if ( mapping.getPath().equals( "/displayCurrentVersion")) {
		
				// When a published document exists a fresh bean in state "rvReader" is built for
				// it; otherwise the session bean is reused and marked as having no document in the
				// base, so the draft view stays on screen.
				if (ciService.exists(cEnv,docPath)) {
					if (log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Setting up to display current version.");
					}
					currDoc = (ContentItem) ciService.getItem(cEnv,docPath);
					PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
					options.setState( "rvReader");	                                        								
					db = PDMViewBean.create(docPath, pRequest, pResponse, pConfig, options, false);
				} else {
					if (log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"No published document.");
					}
					// Because db is then the same object as currBean, the tab and special folder
					// set below change the session bean in place.
					db = (PDMViewBean)currBean;
					db.setDocInBase(false);
				}
				db.setReadViewTab( "/displayCurrentVersion");	
			
				// carry over the special folder from the current bean or the request, so the
				// next/prev links show up only when currDoc is the draft, not the published version
				if (((PDMViewBean)currBean).getSpecialFolder() != null) {
					db.setSpecialFolder(((PDMViewBean)currBean).getSpecialFolder());
				} else if ( reqFolderName.equals( ":FolderTasks")) {
					db.setSpecialFolder( reqFolderName);
				} else if (reqFolderName.equals( ":FolderTasks2")) {
					db.setSpecialFolder( reqFolderName);
				} 
				
				// The test reads the draft from the previous bean, so next/prev navigation follows
				// the draft even though the published version is shown.
				if (db.getSpecialFolder() != null &&
				(db.getSpecialFolder().equals( ":FolderTasks") || db.getSpecialFolder().equals( ":FolderTasks2")) &&
				((PDMViewBean)currBean).getDraftCI() != null) {
						// current version viewed from a task folder: keep the draft for the next/prev links
						currDoc = ((PDMViewBean)currBean).getDraftCI();
						if (log.isDebugEnabled()) {
							log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Set the draft content item for next and prev links.");
						}
				}
			} else {
				// The sandbox may be null here; isInSandbox on the returned item tells whether a
				// draft came back.
				currDoc = (ContentItem) ciService.getItem(cEnv,docPath, sandbox);
				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "doc is in sandbox? = " + currDoc.isInSandbox());	
				}				
				if (currDoc.isInSandbox()) {
					if (log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Document draft found. Setting up to display draft.");	
					}
					PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
					options.setState(calculateDocViewState(ppe, true, mapping, currDoc));
																				
					db = PDMViewBean.create(docPath, pRequest, pResponse, pConfig, options, true);
					db.setReadViewTab( "/displayPrivateDraft");				
					db.setDraftCI(currDoc);
					db.setDraftFileRendURL( db.getFileRendURL());			
				} else {	
					// No options are passed, so the bean shows the published item with default
					// state.
					db = PDMViewBean.create(docPath, pRequest, pResponse, pConfig, false);
				}
			}
			
			// get next/prev document content items (if they exist)
			setNextAndPrevious(pRequest, pResponse, ppe, currDoc, db);
			
			// refresh PDMBeans
			pRequest.setAttribute( "PDMBean", db);
			// Replacing the session bean makes the next request's "currBean" this view, which the
			// display paths read their document path from.
			pSession.setAttribute( "currBean", db);
			pSession.setAttribute("pdmHelpFile", "pdmViewDoc");
						
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"mapping.findForward('Success') = " + mapping.findForward("Success"));
			}
			forward = mapping.findForward("Success");
		} catch (DMServiceException exception) {
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " +  exception.getErrorMessage());
			}
			// The failure forward is chosen before the error is filtered; folderPath stays null
			// when the bean has no current folder.
			forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			
			String folderPath = null;
			if (((PDMViewBean)currBean).getCurrFolder() != null) {
				folderPath = ((PDMViewBean)currBean).getCurrFolder().getModelPath();
			}
			PDMResourceHandler.filterReadDocErrors(pRequest, exception, docPath, folderPath);
	
		}
		
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,"forward = "+forward);
		}
		return forward;
	}
}
