/*
 * Saves edits to the document held by the session's current view bean. It copies form fields into
 * the content item and notes the size of any uploaded temp file. It then applies the changes
 * either straight to the document or inside a sandbox (draft), depending on the action path and
 * whether workflow is active. Next it re-reads the item from its sandbox, stores the uploaded
 * bytes there, publishes a sandboxed document on a plain save, and clears the lock when locking is
 * on and the result is not a draft. Finally it builds the next view bean, stores it in the request
 * and session, and picks the forward; service failures go to a failure page with path-specific
 * error filtering.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.DataViewContainer;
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
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>The Save Doc Action is used to update document information.</p>
 * 
 */
public class PDMSaveDocAction extends PDMDocumentBaseAction
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) "
		+ "Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Example Corp.";
	
	/**
	 * Shared by all instances; every trace call is guarded by a level check so the message strings
	 * are only built when that level is enabled.
	 */
	private static final Log log = LogFactory.getLog(com.ibm.wps.pdm.action.document.PDMSaveDocAction.class);

	/** <p>Perform the action.</p>
	 */
	public ActionForward performAction (PortletRequest pRequest, PortletResponse pResponse, 
											ActionMapping mapping) throws Exception 
	{	
 		if(log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
					  "mapping = " + mapping.getPath() );			
		}
		
		PortletContext pContext = null;
		ActionForward forward = null;
		//retrieve the portlet environment :
		PortletSession pSession = pRequest.getPortletSession();
		// The bean is cast to PDMViewBean below, so the session must hold a view bean under
		// "currBean"; a missing attribute or another bean type raises a runtime exception that the
		// DMServiceException handler does not catch.
		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");

		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.
			getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
				
		// The portlet context from the servlet's config is what locates the temp upload file for
		// this item.
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		pContext = pConfig.getContext();
		  
		ContentItem currDoc = null;
		
    	try {
			currDoc = ((PDMViewBean)currBean).getCurrDoc();			
	
			if(log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + currDoc); 
			}			
			// Records whether the saved result lives in a sandbox; it later decides whether the
			// document is unlocked, which view state is chosen and whether the draft tab settings
			// are applied.
			boolean draft = false;
			// With no current document nothing is saved and forward stays null, so null is
			// returned.
			if (currDoc != null) {
				//--------------------------------------------------------
				// update the metadata from bean
				//--------------------------------------------------------
				getMetaData(pRequest, currDoc);				
								
				//--------------------------------------------------------
				// get the the resource item.
				// update the resource data after getting the 
				// temp path if file exists
				//--------------------------------------------------------
				File fileObj = null;
				String contentItemName = currDoc.getName();
				String contentItemId = currDoc.getId();
				// The temp file is keyed by the item's name and id; it exists only when a new file
				// was uploaded during this edit.
				fileObj = PDMResourceUtil.getTempFile(pRequest, pContext, contentItemName, contentItemId);
	
				// The key "resourceItem.0" addresses the item's first resource item, whose size
				// and file content are updated.
				ResourceItem resItem = (ResourceItem)currDoc.get(new StringBuffer("resourceItem")
																							  .append(".0").toString());

				if(log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							  "fileObj.exists = "+fileObj.exists() );	
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
								"fileObj.length = "+ fileObj.length() );  
				}	
				// The size is set before applyChanges so the stored metadata carries the new
				// length; the bytes themselves are stored after the item is re-read.
				if(fileObj.exists()) {
	 				resItem.setSize(fileObj.length());
				}

				if(log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							  "new values for currDoc = "+currDoc );	
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							  "new values for resItem = "+resItem );				
				}	
				OutputViewContainer outputViewContainer = null;
				
				// Three action paths are handled: the two draft paths always write into a sandbox,
				// while "/saveDoc" depends on the item's sandbox state and on workflow.
				if (mapping.getPath().equals("/saveDocDraft") || 
					mapping.getPath().equals("/saveSubmittedDraft")) {
                                       
					// Putting the sandbox on the data graph root's parameters makes the following
					// applyChanges write into the draft area rather than the published document.
					Sandbox sandbox = DraftUtil.getOrCreateSandbox(cEnv, currDoc);
					((DataViewContainer)currDoc.getDataGraph().getRootObject()).getParameters().
						setSandbox(sandbox);
					// A submitted draft is applied as the sandbox owner, so the changes land in
					// the author's draft rather than in one belonging to the current user.
					if (mapping.getPath().equals("/saveSubmittedDraft")) {
						// this is a submitted document for review 
						// create the draft as another user
						// Apply changes to the updated document
						outputViewContainer = ciService.applyChanges(cEnv, sandbox.getOwner(), 
							currDoc.getDataGraph());										
					} else {
						outputViewContainer = ciService.applyChanges(cEnv, currDoc.getDataGraph());										
					}
					draft = true;
				} else if (mapping.getPath().equals("/saveDoc")) {	
					if(log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								  "currDoc is in sandbox = "+ currDoc.isInSandbox() );					
					}
					// An item already in a sandbox is updated there first; it is published further
					// down, once its file content has been stored.
					if (currDoc.isInSandbox()) {
						// Update draft, need to publish
						if(log.isDebugEnabled()) {
							log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							"Update draft, need to publish" );					
						}						
						// Apply changes to the updated document. It will only get applied in the sandbox
						((DataViewContainer)currDoc.getDataGraph().getRootObject()).getParameters().
							setSandbox(DraftUtil.getOrCreateSandbox(cEnv, currDoc));
						outputViewContainer = ciService.applyChanges(cEnv, currDoc.getDataGraph());										
					} else {
						// Update the document in the work area
						if(log.isDebugEnabled()) {
							log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							"Updating published document" );	    
						}
						// With workflow active, editing a published document produces a draft
						// instead, and draft is set so the document is neither unlocked nor
						// treated as published.
						if (ppe.isWorkflowActive()) {
							((DataViewContainer)currDoc.getDataGraph().getRootObject()).getParameters().
								setSandbox(DraftUtil.getOrCreateSandbox(cEnv, currDoc));
							outputViewContainer = ciService.applyChanges(cEnv, currDoc.getDataGraph());										
							draft = true;
						} else {
							outputViewContainer = ciService.applyChanges(cEnv, currDoc.getDataGraph());																						
						}
					}
				} else {
					// invalid mapping
					if(log.isDebugEnabled()) {
						// On any other path no changes are applied and outputViewContainer stays
						// null, yet the rest of the method still runs.
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								"Invalid mapping for this action class");	
					}
				}
				
				// Turns the messages in the service's output view into messages on the request.
				DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
               
				if(log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "draft = "+ draft);	
				}
					
				// get the draft document, resource
				Sandbox sandbox = DraftUtil.getSandbox(cEnv, currDoc);
				// The item is re-read within its sandbox so that resItem below refers to the
				// stored version, and that sandbox is where the binary content is written.
				currDoc = (ContentItem)ciService.getItem(cEnv, currDoc.getModelPath(), sandbox);
				resItem = (ResourceItem)currDoc.get(new StringBuffer("resourceItem").append(".0").toString());
								
				if(log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "resItem = " + resItem);	
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "getting the contents...");	
				}
			
				String path = "";
				InputStream content = null;
				if(fileObj.exists()) {
					if(log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								"path exists, creating file input stream...");	
					}
					try {
						// If the stream cannot be opened, a message box is queued and content
						// stays null, which is still passed to setBinaryProperty.
						content = new FileInputStream(fileObj);
					}
					catch(Exception e) {
						ResourceHandler.setupMessageBox(pRequest, "Error_getting_file_contents", 
												   1, null, false, ppe);
						e.printStackTrace();
					}
					if(log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							"setting binary property through resource service...");	
					}
                    // Store the uploaded file content in the draft area
					try {
						// The stream is closed in the finally block whether or not the store
						// succeeds.
						rService.setBinaryProperty(cEnv, resItem, "file", content, sandbox);
					} finally {
						if (content != null) {
							content.close();
						}
					}
					if (fileObj != null && fileObj.exists()) {						
						if(log.isDebugEnabled()) {
							log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "deleting "+path);	
						}
						// The temp file is removed only after the content was stored; if
						// setBinaryProperty throws, the file is left in place.
						fileObj.delete();										
					}
				}
                // If we are editing an existing document with draft data
                // then upon saving, publish draft to the work area
				if (mapping.getPath().equals("/saveDoc") && currDoc.isInSandbox()) {
					// The returned flag replaces draft, so the unlock step and the view built
					// below follow whether publishing left the item as a draft.
					draft = DraftUtil.publishDraft(cEnv, currDoc, ppe.isWorkflowActive(), 
							ppe.getReviewerGroups());                    
                    DMMessageUtil.handleOutputView(outputViewContainer, pRequest); 
				}
			
				if(log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							  "locking active = " + ppe.isLockingActive());	
				}
				// Only non-draft saves with locking enabled release the lock; drafts keep it.
				if (ppe.isLockingActive() && !draft) {
					// Unlock the document
					// re-initialize from ContentAPI
					currDoc = (ContentItem)ciService.getItem(cEnv, currDoc.getModelPath());
					if(log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "curr doc = "+currDoc);	
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								"published document, now unlocking");	
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
						"curr lock = "+currDoc.getLock());	
					}
					// Clearing the lock and applying the graph releases it; when no lock is held,
					// nothing is written.
					if (currDoc.getLock() != null) {
						currDoc.setLock(null);
						outputViewContainer = ciService.applyChanges(cEnv, currDoc.getDataGraph());										
						DMMessageUtil.handleOutputView(outputViewContainer, pRequest); 
					}				
				}	
			
				if(log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							  "done updating document");
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							  "pRequest.getParameter('linkEnable') = " 
							  +pRequest.getParameter("linkEnable") );
				}
			
				PDMViewBean db = null;
				// The options state tells the new bean which list or document view to render.
				PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();
			
				// When the edit started from a folder view, that folder's listing is rebuilt
				// instead of the document view; the special folder string picks the bean type and
				// state.
				if (((PDMViewBean)currBean).getReqAct() != null && 
					(((PDMViewBean)currBean).getReqAct().equals("/editDocFolderView") ||
					 ((PDMViewBean)currBean).getReqAct().equals("/editDraftFolderView"))) { 
					if(log.isDebugEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
								"creating bean based on currFolder");	
					}
					if(((PDMViewBean)currBean).getSpecialFolder() != null) {
						if(((PDMViewBean)currBean).getSpecialFolder().equals(":FolderAllDocuments")) {
							options.setState("fvAllDocs");
							db = PDMAllDocsBean.createAllDocs(
								((PDMViewBean)currBean).getSpecialFolder(), 
									pRequest, pResponse, pConfig, options);
						} 
						else if(((PDMViewBean)currBean).getSpecialFolder().equals(":FolderLockedDocuments")) {
							options.setState("fvLockedDocs");
							db = PDMLockedDocsBean.createLockedDocs(
								((PDMViewBean)currBean).getSpecialFolder(), 
									pRequest, pResponse, pConfig, options);
						}
						else if (((PDMViewBean)currBean).getSpecialFolder().equals(":FolderTasks")) {
							if (ppe.isWorkflowActive()) {
								options.setState("fvPendingDraftsWF");
							} else {
								options.setState("fvPendingDrafts");
							}

							db = PDMDraftsBean.createDrafts(((PDMViewBean)currBean).getSpecialFolder(), 
									pRequest, pResponse, pConfig, options);
						}
						else if (((PDMViewBean)currBean).getSpecialFolder().equals(":FolderTasks2")) {
							// if reviewer
							if (SecurityUtil.isUserInGroup(pRequest, 
									ppe.getContentAPIEnvironment().getUser(), (String)ppe.getReviewerGroups().get(0))) {
								options.setState("fvSubmittedDrafts");
							} else {
								options.setState("fvSubmittedDraftsAuthor");
							}
							db = PDMDraftsBean.createDrafts(((PDMViewBean)currBean).getSpecialFolder(), 
								pRequest, pResponse, pConfig, options);
						}
						else if(((PDMViewBean)currBean).getSpecialFolder().equals("FolderSearchResults")) {
							options.setState("fvSearchResults");
							db = PDMSearchBean.createSearch(((PDMViewBean)currBean).getSpecialFolder(), 
								pRequest, pResponse, pConfig, options);
						}
					} else {
						// The "isView" parameter separates a query view, built from the current
						// folder's model path, from a plain folder view.
						if(pRequest.getParameter("isView") != null) {
							options.setState("fvQueryViews");
							db = PDMQueryViewBean.create(((PDMViewBean)currBean).getCurrFolder().getModelPath(),
									pRequest, pResponse, pConfig, options);															
						} else {
							db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig);
						}
					}
				} else {
                    // For the document view the state comes from the inherited
                    // calculateDocViewState, using the draft flag and the action path.
                    options.setState(calculateDocViewState(ppe, draft, mapping, currDoc));
                    db = PDMViewBean.create(currDoc.getModelPath(), pRequest, pResponse, pConfig, options, draft);
					// A draft bean shows the private-draft tab, holds the draft item and its file
					// rendering URL, and gets next/previous links computed from that draft item.
					if (draft) {
						db.setReadViewTab("/displayPrivateDraft");
						db.setDraftCI(currDoc);
						db.setDraftFileRendURL(db.getFileRendURL());
						setNextAndPrevious(pRequest, pResponse, ppe, currDoc, db);
						if(log.isDebugEnabled()) {
							log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							"Setting document view state to display private draft");	
						}
					}
				}
					
				pRequest.setAttribute("PDMBean", db);
				pSession.setAttribute("currBean", db);	
				// Non-draft beans get their next/previous links here from the bean's own document;
				// drafts already got them above.
				if (!draft && db.getCurrDoc() != null) {
					setNextAndPrevious(pRequest, pResponse, ppe, db.getCurrDoc(), db);
				}
				// The same folder-origin test as above selects the forward: "Failure" with the
				// main help file for folder-origin edits, otherwise "Success" with the document
				// help file.
				if(((PDMViewBean)currBean).getReqAct() != null && 
							(((PDMViewBean)currBean).getReqAct().equals("/editDocFolderView") ||
							 ((PDMViewBean)currBean).getReqAct().equals("/editDraftFolderView"))) {
					pSession.setAttribute("pdmHelpFile", "pdmMain");
					if(log.isEntryExitEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
							"mapping.findForward('Failure') = "+ mapping.findForward("Failure") );	
					}			
					forward = mapping.findForward("Failure");
				} else {
					pSession.setAttribute("pdmHelpFile", "pdmViewDoc");	 			
					if(log.isEntryExitEnabled()) {
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
							"mapping.findForward('Success') = " + mapping.findForward("Success"));	
					}					
					forward = mapping.findForward("Success");
				}
			}
		}
		catch(DMServiceException se) {
			if(log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
						"catching DMServiceException = " + se.getErrorMessage());	
			}
			// If the item still exists in the repository the document failure page is used,
			// otherwise the general one; currDoc may by now be the re-read version.
			if (ciService.exists(cEnv, currDoc.getModelPath())) {
				forward = setupDocumentFailure(mapping,pRequest, pResponse, pConfig);
			} else {
				forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			}
			// Draft paths and "/saveDoc" use different filters to turn the service exception into
			// request messages, both given the document and current folder paths.
			if (mapping.getPath().equals("/saveDocDraft") ||
				mapping.getPath().equals("/saveSubmittedDraft")) {			
				PDMResourceHandler.filterSaveDocDraftErrors(pRequest, se, 
					currDoc.getModelPath(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());  			
			}
			else {
				PDMResourceHandler.filterSaveDocErrors(pRequest, se, 
					currDoc.getModelPath(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());  			
			}
		}			
	
		if(log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "forward = " + forward);	
		}					
		// Null when there was no current document; otherwise the forward chosen above or by the
		// failure handling.
		return forward;
	}
	
	// If meta data has changed, copy into contentItem
	protected void getMetaData(PortletRequest pRequest, ContentItem currDoc) {
		if(log.isDebugEnabled()) {
			log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "getting the metadata...");	
		}
		//force a null title into a empty string
		if(currDoc.getTitle() == null)
			currDoc.setTitle("");
		else
			currDoc.setTitle(currDoc.getTitle());

		// Because the title was just normalized, it is never null here, so a new title is used
		// when the current title is blank or differs from it. Example: title "", name
		// "report.pdf", newDocTitle "  " gives ndt "report.pdf", stored as the title.
		String ndt = pRequest.getParameter("newDocTitle");
		if (ndt != null) {
			if (currDoc.getTitle() == null || currDoc.getTitle().trim().length() < 1 
				|| !((currDoc.getTitle() == null) || ndt.equals(currDoc.getTitle()))) {
				if(log.isDebugEnabled()) {
					log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							"ndt = " + ndt);	
				}	
				// A blank submitted title falls back to the item name, as long as that name is not
				// blank.
				if (ndt.trim().equals("") && currDoc.getName() != null 
						&& currDoc.getName().trim().length() > 0) {
					ndt = currDoc.getName();
					if(log.isDebugEnabled()) {
						log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								"Title is empty. default title: ndt = " + ndt);	
					}	
				}
				// If both the submitted title and the name are blank, the existing title is kept.
				if (!ndt.trim().equals(""))
					currDoc.setTitle(ndt.trim());	
			}
		}

		String ndd = pRequest.getParameter("newDocDesc");
		if(log.isDebugEnabled()) {
			log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,	"ndd = " + ndd);	
		}	
		// The description changes only when the parameter is present and differs from the stored
		// value, and an empty parameter leaves an unset description unset. Example: "  abc  "
		// against stored "abc" differs, so it is stored trimmed as "abc".
		if ((ndd != null) && ((currDoc.getDescription() == null) || !ndd.equals(currDoc.getDescription())) &&
			!((ndd.equals("") && (currDoc.getDescription() == null)))&& (ndd.trim() != "")) {
			// A description longer than 255 characters after trimming keeps its first 255.
			if (ndd.trim().length() > 255) {
			    ndd = ndd.trim().substring(0, 255);
			}
			currDoc.setDescription(ndd.trim());
		}

       	String ndl = pRequest.getParameter("newDocLang");
		if(log.isDebugEnabled()) {
			log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "ndl = " + ndl);	
		}	
		// The language is stored as sent, without trimming, whenever the parameter is present and
		// differs.
		if ((ndl != null) && !ndl.equals(currDoc.getLanguage())) {	
			currDoc.setLanguage(ndl);
		}

		if(log.isDebugEnabled()) {
			log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "getting the custom metadata...");	
		}
        // Exactly twenty custom fields, customMetadata1 to customMetadata20, are checked; a
        // missing parameter leaves its field unchanged.
        for (int i = 1; i <= 20; i++) {
            // Check to see if custom metadata has changed
            String configField = pRequest.getParameter("customMetadata" + i);
            if(log.isDebugEnabled()) {
                log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                  "pRequest.getParameter('customMetadata" + i + "') = "+configField );	
                log.trace("getMetaData", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                  "currDoc.get('customMetadata" + i + "') = "+ currDoc.get("customMetadata" + i));	
            }
            // The comparison uses the untrimmed parameter while the stored value is trimmed, so "
            // x" against stored "x" counts as a change and writes "x" again.
            if (configField != null && !configField.equals(currDoc.get("customMetadata" + i))) {
                currDoc.setString("customMetadata" + i, configField.trim());
            }
        }
	}	
}
