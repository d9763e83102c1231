/*
 * Finishes a copy or move of documents or folders once the user has picked a target folder, or
 * handles cancel of that dialog. The session's "currBean" supplies the requested action and
 * current document. A MultiSelectObject left in the session carries multiple selections and is
 * removed on every call. On success the service result becomes request messages, a message box is
 * chosen by action and selection type, and a new view bean matching where the user came from
 * replaces "currBean". On DMServiceException one of the failure helpers picks the forward, and
 * errors are filtered only for single-document actions.
 */
package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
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
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMSelectFolderAction extends PDMPortletBaseAction {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        private static final Log log = LogFactory.getLog(PDMSelectFolderAction.class);

	/**
	 * Perform the specific actions of this action
	 * 
	 * @param pRequest		The PortletRequest object
	 * @param pResponse		The PortletResponse object
	 * @param mapping		The ActionMapping object
	 * @return The bean/page to be done next
	 * @exception Exception
	 */
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled()) {
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = "+mapping.getPath());
        }

		PortletSession pSession = pRequest.getPortletSession();

		// The session must already hold a PDMViewBean here, because its request action is read
		// without a null check. For single-document actions its current document is the source
		// item.
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		
		//
		// Find the servlet context
		//
		WpsActionServlet servlet = (WpsActionServlet) getServlet();
		PortletConfig pConfig = servlet.getPortletConfig();
		pConfig.getContext();

		PDMViewBean db = null;

		//
		// Figure out which action was requested
		//
		String reqAct = currBean.getReqAct();
		// Taking the selection out of the session right away makes it single-use, so a later
		// request never sees a stale selection. It may be null when the page offered no
		// multi-select.
		MultiSelectObject multiSelectObject = (MultiSelectObject)pSession.getAttribute("multiSelectObject");
		pSession.removeAttribute("multiSelectObject");

		String fromPath = null;
		// This stays null until the selected folder is found. The failure handlers
		// receive it as is.
		String toPath = null;

		//
		// Was cancel pressed?
		//
		ActionForward forward = null;
		// Apart from "cancel", the action values are mapping paths such as "/copySingleDoc".
		// reqAct must not be null.
		if (!reqAct.equals("cancel")) {
			try {
				OutputViewContainer outputViewContainer = null;

				//
				// Get the path of the selected folder
				//
				String selectedFolderPath = PDMUtils.decodeInternal(pRequest.getParameter("pdmSelectedFolder"));
				Base selectedFolder = null;
				// An unknown target path returns the generic failure at once. No message is set,
				// currBean is not replaced, and the selection removed above is already gone.
				selectedFolder = ciService.getItem(cEnv, selectedFolderPath);
				if (selectedFolder == null) {
					return setupFailure(mapping, pRequest, pResponse, pConfig);
				}
				
				if (selectedFolder != null) {
					// toPath is kept for the error filters in the catch block.
					toPath = selectedFolder.getModelPath();
				}

				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedFolderPath = "+selectedFolderPath);
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "toPath = "+toPath);
				}

				// Only this branch sets fromPath, so a failed single move passes null as fromPath
				// to filterMoveErrors.
				if (reqAct.equals("/copySingleDoc")) {
					ContentItem updateDocument = currBean.getCurrDoc();
					if (log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "updateDocument = "+updateDocument);
					}
					fromPath = updateDocument.getModelPath();
					// The trailing false flag is passed the same way by copyMulti.
					outputViewContainer = ciService.copy(cEnv, updateDocument.getModelPath(), selectedFolder.getModelPath(), false);
				} else if (reqAct.equals("/copyDoc")) {
					outputViewContainer = copyMulti(cEnv, currBean, multiSelectObject, selectedFolder);
				} else if (reqAct.equals("/moveSingleDoc")) {
					ContentItem updateDocument = currBean.getCurrDoc();
					if (log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "updateDocument = "+updateDocument);
					}
					outputViewContainer = ciService.move(cEnv, updateDocument.getModelPath(), selectedFolder.getModelPath());
				} else { // move multi
					// Every action not matched above, including "/moveDoc", ends up here. A null
					// or empty selection makes no service call.
					outputViewContainer = moveMulti(cEnv, currBean, multiSelectObject, selectedFolder);
				}

				if (outputViewContainer != null) { // null if no items are selected
					DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
				}
				//
				// Set the message box
				//
				if (reqAct.equals("/copySingleDoc")) {
					ResourceHandler.setupMessageBox(pRequest, "DM_COPY_Document_copied_to_new_folder", 3, null, false, ppe);
				} else if (reqAct.equals("/copyDoc")) {
					// A selected-types value of 1 picks the documents text and 2 the folders text.
					// Any other value, or no MultiSelectObject, picks the combined text. For
					// example, a mix reporting 3 shows "documents and folders".
					if (multiSelectObject != null && multiSelectObject.getSelectedObjectTypes() == 1) {
						ResourceHandler.setupMessageBox(pRequest, "DM_COPY_Documents_copied_to_new_folder", 3, null, false, ppe);
					} else if (multiSelectObject != null && multiSelectObject.getSelectedObjectTypes() == 2) {
						ResourceHandler.setupMessageBox(pRequest, "DM_COPY_Folders_copied_to_new_folder", 3, null, false, ppe);
					} else {
						ResourceHandler.setupMessageBox(pRequest, "DM_COPY_Documents_folders_copied_to_new_folder", 3, null, false, ppe);
					}
				} else if (reqAct.equals("/moveSingleDoc")) {
					ResourceHandler.setupMessageBox(pRequest, "DM_MOVE_Document_moved_to_new_folder", 3, null, false, ppe);
				} else if (reqAct.equals("/moveDoc")) {
					// Only "/moveDoc" gets a message here, even though any other unmatched action
					// also reaches moveMulti.
					if (multiSelectObject != null && multiSelectObject.getSelectedObjectTypes() == 1) {
						ResourceHandler.setupMessageBox(pRequest, "DM_MOVE_Documents_moved_to_new_folder", 3, null, false, ppe);
					} else if (multiSelectObject != null && multiSelectObject.getSelectedObjectTypes() == 2) {
						ResourceHandler.setupMessageBox(pRequest, "DM_MOVE_Folders_moved_to_new_folder", 3, null, false, ppe);
					} else {
						ResourceHandler.setupMessageBox(pRequest, "DM_MOVE_Documents_folders_moved_to_new_folder", 3, null, false, ppe);
					}
				}
				
				//
				// Create the new View bean
				//
				PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();
				
				// The new bean restores the view the user came from. Each known special folder
				// name selects a view state and a factory. A special folder matching none of the
				// five names leaves db null, and that null is still stored below.
				if (currBean.getSpecialFolder() != null) {
					if (currBean.getSpecialFolder().equals(":FolderAllDocuments")) {
						options.setState("fvAllDocs");
						db = PDMAllDocsBean.createAllDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
					} else if (currBean.getSpecialFolder().equals(":FolderLockedDocuments")) {
						options.setState("fvLockedDocs");
						db = PDMLockedDocsBean.createLockedDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
					} else if (currBean.getSpecialFolder().equals(":FolderTasks")) {
							// With workflow active the pending-drafts view uses its workflow
							// state.
							if (ppe.isWorkflowActive()) {
								options.setState("fvPendingDraftsWF");
							} else {
								options.setState("fvPendingDrafts");
							}
							db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
					} else if (currBean.getSpecialFolder().equals(":FolderTasks2")) {
							// Membership in the first configured reviewer group picks the reviewer
							// view, and anyone else gets the author view. The reviewer group list
							// must have at least one entry.
							if (SecurityUtil.isUserInGroup(pRequest, ppe.getContentAPIEnvironment().getUser(), ((String)ppe.getReviewerGroups().get(0)))) {
								options.setState("fvSubmittedDrafts");
							} else {
								options.setState("fvSubmittedDraftsAuthor");
							}
							db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
					} else if (currBean.getSpecialFolder().equals("FolderSearchResults")) {
						options.setState("fvSearchResults");
						db = PDMSearchBean.createSearch(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
					}
				}else if(pRequest.getParameter("isView")!=null){
					options.setState("fvQueryViews");
					db = PDMQueryViewBean.create(currBean.getCurrFolder().getModelPath(), pRequest, pResponse, pConfig, options);
				}else if(currBean.getViewId()!=null){
					options.setState("fvQueryViews");
					db = PDMQueryViewBean.create(currBean.getViewId(), pRequest, pResponse, pConfig, options);
				} else {
					db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
				}
				// The bean goes into both the request, for the page being rendered, and the
				// session, so that the next action reads it as currBean.
				pRequest.setAttribute("PDMBean", db);

				//
				// Set the help file for left nav pane
				//
				pSession.setAttribute("currBean",db);
				pSession.setAttribute("pdmHelpFile","pdmMain");

                if (log.isEntryExitEnabled()) {
                    log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = "+mapping.findForward("Success"));
                }
				return mapping.findForward("Success");
			}// end try
			catch (DMServiceException pdme) {

                if (log.isDebugEnabled()) {
                    log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = "+pdme.getErrorMessage());
                }

				// Multi-item actions hand the exception, selection and target path to the
				// multiple-failure handler. toPath is still null if getItem itself threw. Only
				// DMServiceException is caught here, and any other exception leaves performAction.
				if ((reqAct.equals("/copyDoc")) ||
				    (reqAct.equals("/moveDoc"))) {
					forward=setupMultipleFailure(mapping, pRequest, pResponse, pConfig, pdme, multiSelectObject, toPath);
				} else if (((reqAct.equals("/copySingleDoc")) ||
					  (reqAct.equals("/moveSingleDoc"))) &&
					  (currBean.getCurrDoc() != null) && ciService.exists(cEnv, currBean.getCurrDoc().getModelPath())) { 
	                forward=setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
                } else {
                	forward=setupFailure(mapping, pRequest, pResponse, pConfig);
                }

				// Error filtering runs after the forward is chosen and only for the two
				// single-document actions.
				if (reqAct.equals("/copySingleDoc")) {
					PDMResourceHandler.filterCopyErrors(pRequest, pdme, fromPath, toPath);
				} else if (reqAct.equals("/moveSingleDoc")) {
					PDMResourceHandler.filterMoveErrors(pRequest, pdme, fromPath, toPath);
				}

			}
		}// end if
		
		else { // Did push cancel, create a new bean of the requested one
			
			// Cancelling a single-document action returns to that document's view. Only the other
			// branch sets the help file.
			if (reqAct.equals("/copySingleDoc") || reqAct.equals("/moveSingleDoc")) {
				// currDoc must be non-null here. Both currBean and the request bean are replaced
				// with the document view.
				db = PDMViewBean.create(currBean.getCurrDoc().getModelPath(), pRequest, pResponse, pConfig);
				forward = mapping.findForward("Success");
			} else {
				// Any other cancelled action returns to the default folder view.
				db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
	
				//
				// Set the help file for left nav pane
				//
				pSession.setAttribute("pdmHelpFile","pdmMain");

                if (log.isEntryExitEnabled()) {
                    log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = "+mapping.findForward("Success"));
                }
				forward = mapping.findForward("Success");
			}
			
			// Both cancel branches store the new bean the same way as the success path, so
			// currBean is always replaced on cancel.
			pRequest.setAttribute("PDMBean", db);
			pSession.setAttribute("currBean",db);
		}

		// This is reached only on cancel or after a caught DMServiceException. The success path
		// has already returned.
		return forward;
	}
	
       /**
        * Moves all selected paths to the folder with one service call. It returns null, without
        * calling the service, when there is no MultiSelectObject or its selection list is null or
        * empty.
        */
       private OutputViewContainer moveMulti(ContentAPIEnvironment cEnv, PDMBaseBean currBean, 
					     MultiSelectObject multiSelectObject, Base folder) throws DMServiceException {
          OutputViewContainer result = null;
	   // Move multiple requested, get the selected documents/folders
             if (multiSelectObject != null && multiSelectObject.getMultiSelectSelections() != null) {
               // The array is sized exactly to the selection. toArray therefore fills and returns
               // this same String array, which is why the cast is valid.
               String objs[] = new String[multiSelectObject.getMultiSelectSelections().size()];
               if (multiSelectObject.getMultiSelectSelections().size() > 0) {
                 result = ciService.move(cEnv, (String[])multiSelectObject.getMultiSelectSelections().toArray(objs), folder.getModelPath());
               }
             }
	return result;
       }
	
	/**
	 * Same flow as moveMulti, but it copies with the false flag also used for single-document
	 * copies. Example: three selected paths give one copy call with a three-element array.
	 */
	private OutputViewContainer copyMulti(ContentAPIEnvironment cEnv, PDMBaseBean currBean, 
					      MultiSelectObject multiSelectObject,
					      Base folder) throws DMServiceException {
	   OutputViewContainer result = null;
	   // Copy multiple requested, get the selected documents/folders
           if (multiSelectObject != null && multiSelectObject.getMultiSelectSelections() != null) {
             String objs[] = new String[multiSelectObject.getMultiSelectSelections().size()];
             if (multiSelectObject.getMultiSelectSelections().size() > 0) {
                result = ciService.copy(cEnv, (String[])multiSelectObject.getMultiSelectSelections().toArray(objs), folder.getModelPath(), false);
             }
          }
        return result;

	}

}
