/*
 * Saves a newly created document to the content repository, either as a draft in a sandbox or
 * directly, and chooses the next view. performAction takes the document from the session bean when
 * an ODC file was already opened, or builds it from the newDocFileName request parameter, and uses
 * checkForDuplicate to stop early when an item already exists at that path. Once no duplicate is
 * found, it applies metadata, commits the item, reloads it, attaches binary content from an ODC
 * temp file or as zero bytes, then unlocks and publishes it. Both methods read the "currBean"
 * session attribute and the session's portlet environment, and service failures are turned into
 * failure forwards.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.util.PathUtil;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.io.ByteArrayInputStream;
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
 * Struts portlet action whose behaviour depends on whether the mapping path is /saveNewDoc or
 * /saveNewDocDraft; helpers such as createNewCI, setupNewODCDoc, getMetaData and the failure
 * setups come from the superclass.
 */
public class PDMSaveNewDocAction extends PDMSaveDocAction {

	/** Logger object */
	private static final Log log = LogFactory.getLog(PDMSaveNewDocAction.class);

	/**
	 * Request parameter name; a non-empty value means an item that already exists at the new path
	 * was stored by a plugin save, so it is loaded and saved instead of being reported as a
	 * duplicate.
	 */
	static private String PLUGIN_SAVED = "pluginSaved";
    
	/**
	 * Returns "FailureDuplicate" when the name is taken, "Success" after a full save, or a failure
	 * forward after a DMServiceException; any other exception propagates to the caller.
	 */
	public ActionForward performAction( PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping )
    				throws Exception {
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
					"mapping = " + mapping.getPath());
        }
        
        
        PortletSession pSession = pRequest.getPortletSession();
    	
    	// Every later use casts this to PDMViewBean, so the session must hold that bean type under
    	// "currBean".
    	PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute( "currBean" );
        
    	PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment
    														.getEnvironment(pSession);
    	        
    	ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
 
        
    	// The portlet context is needed later to locate the temp file an ODC editor wrote for this
    	// document.
    	PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
    	PortletContext pContext = pConfig.getContext();
                
		// Controls whether a fresh file resource is created and prefilled with zero bytes; every
		// branch below leaves it false.
		boolean createContents = false;
		
		ContentItem currDoc = null;    	
    	ActionForward forward = null;
    	// Decides whether changes are written into a sandbox; sandbox stays null for a direct
    	// save.
    	boolean draft = false;  	
    	Sandbox sandbox = null;
    	
    	try {
            
			// For example, /saveNewDocDraft always saves as a draft, /saveNewDoc does so only
			// while workflow is active, and any other path never does.
			if( mapping.getPath().equals( "/saveNewDocDraft" ) || 
			    (ppe.isWorkflowActive() && mapping.getPath().equals( "/saveNewDoc" )) ) {
	    		draft = true;
	        }
            // A non-null item here means an ODC document was opened before saving, so its content
            // item already exists in the bean.
            currDoc = ((PDMViewBean) currBean).getNewDocCI();
            
	        
            if (log.isDebugEnabled())
            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
            			        "currBean.getNewDocCI() = " + currDoc );
            
	        // ODC document whose file was already opened
	        if ( currDoc != null ) {
	            if (log.isDebugEnabled())
	            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	            						"currDoc is not null - ODC document - open file called" );
	            
	            // A non-null forward from the duplicate check skips the whole save block below.
	            forward = checkForDuplicate(pRequest, mapping, currDoc);
	        }
	        else {
	        	String newDocPath = pRequest.getParameter( "newDocFileName" );
	        	// The full path serves the existence checks, the duplicate message and the error
	        	// handler's fallback path.
	        	String newDocFullPath = PathUtil.getPath(
	        									((PDMViewBean) currBean).getCurrFolder().getModelPath(),
	        									newDocPath);
	        	if (log.isDebugEnabled()) {
	        		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        											"newDocPath = " + newDocPath );
	        		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        											"newDocFullPath = " + newDocFullPath );	        		
	            }
	        	
	        	
	            // ODC document that was never opened, so the file has no contents yet
	            if( PDMUtils.isODCDoc( newDocPath )) {

		            if (log.isDebugEnabled())
		            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
		            						"ODC document - open file never called" );
				
		            // The duplicate check must run before createNewCI so that no content item is
		            // built for a name that is already taken.
		            forward = checkForDuplicate(pRequest, mapping, newDocFullPath);				

		            if (forward == null) {							
						// Nothing is created when a duplicate was found, and forward then
						// short-circuits the save.
						currDoc = createNewCI(pRequest, newDocPath,
														((PDMViewBean) currBean).getNewDocExtension(),
														((PDMViewBean) currBean).getCurrFolder());
						
						// "resourceItem.0" addresses the first resource item of the content item,
						// which holds the file.
						FileResource resItem = (FileResource)currDoc.get("resourceItem" + ".0");
			
						setupNewODCDoc(pRequest, 
									   pResponse,
									   pContext,
									   (PDMViewBean) currBean,
									   currDoc,
									   resItem );
		            }
	            }
	        	else {
	        		// The document counts as new only when neither a published item nor a sandbox
	        		// draft exists at the full path.
	        		if (!PDMPortletBaseAction.ciService.exists(ppe.getContentAPIEnvironment(), newDocFullPath) && 
	        			!DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), newDocFullPath)) {
	        			
	        			if (log.isDebugEnabled())
	        				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        									      "Native document - open file not called" );
	        			
	        			// its a new doc
	        			currDoc = createNewCI(pRequest, newDocPath, 
	        					((PDMViewBean) currBean).getNewDocExtension(),
	        					((PDMViewBean) currBean).getCurrFolder());
	        			
	        		}
	        		// document already exists; it may have been saved by the plugin
	        		else {
	        			// Only reached when an item or draft already exists at newDocFullPath.
	        			String pluginSaved = pRequest.getParameter(PLUGIN_SAVED);
	        			
	        			if (log.isDebugEnabled()) {
	        				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        								"Native document" );
	        				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        								"pluginSaved = " + pluginSaved );
	        			}
	        			
	        			// A null or empty value is treated as no plugin save and leads to the
	        			// duplicate prompt.
	        			if (pluginSaved != null && !pluginSaved.equals("")) {	        				
	        				if (log.isDebugEnabled())
	        					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        											"Plugin save was called" );
	        				// Loads the stored item from the sandbox DraftUtil reports for this
	        				// path, so a plugin-saved draft is picked up.
	        				currDoc = (ContentItem)PDMPortletBaseAction.ciService.getItem(cEnv, 
	        															   newDocFullPath,
	        															   DraftUtil.getSandbox(cEnv, newDocFullPath));
	        			
	        				createContents = false;
	        			}
	        			else {
	        				if (log.isDebugEnabled())
	        					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	        											"Plugin save was not called" );
	        				
	        				
				            // Same duplicate handling as checkForDuplicate, applied here because
				            // that path was not taken for native documents.
				            String nfn = pRequest.getParameter("newDocFileName");
				            ((PDMViewBean)currBean).setNewDocFilename(nfn);
				            ((PDMViewBean)currBean).setNewDocAlreadyExists(true);
				            pRequest.setAttribute("PDMBean", currBean);
				            String msgKey = DMMessageUtil.getDisplayCode("ITEM_EXISTS", null, 
				                    "NEW_DOC_SAVE");
				            Object[] params = new String[1];
				            params[0] = newDocFullPath;
				            ResourceHandler.setupMessageBox( pRequest, msgKey,
				                    1, params, false, ppe);
				            
				            pRequest.setAttribute("filenameModified", pRequest.getParameter("filenameModified"));

				            // The mapping decides where the rename prompt is shown.
				            forward = mapping.findForward("FailureDuplicate");
	        			}
	        		}
	                
	        	}
	        }
            
	        // Only a null forward means no duplicate was detected and the document should be
	        // written.
	        if (forward == null) {
	        
	            if (log.isDebugEnabled()) {
	            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	            			    					"draft = " + draft);
	            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	            			    					"currDoc = " + currDoc);
	            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
	            			    					"createContents = " + createContents);
	            }
	            
	            // go get the metadata attributes and set them
	            getMetaData(pRequest, currDoc);
	            
			    if (log.isDebugEnabled())
			    	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			    					"updating document with currDoc = " + currDoc );
			    
			    // Keeps the item as it was before renaming and reloading; its name and id locate
			    // the ODC temp file after currDoc is replaced.
			    ContentItem savedDoc = currDoc;
			    
			    // Applies the submitted file name if the item's name differs from it.
			    if (!currDoc.getName().equals(pRequest.getParameter( "newDocFileName" ))) {
			    	if (log.isDebugEnabled())
			    		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			    								      "resetting the name on the currDoc...");
			    	
			    	currDoc.setName(pRequest.getParameter( "newDocFileName" ));
			    }
			    // For a draft the item is written into an existing or newly created sandbox;
			    // otherwise sandbox stays null and changes apply to the published item.
			    if (draft)
			    	sandbox = DraftUtil.getOrCreateSandbox(ppe.getContentAPIEnvironment(), currDoc);
			    
			    ((DataViewContainer) currDoc.getDataGraph().getRootObject()).getParameters().setSandbox(sandbox);
			    // Commits metadata and name first, then reloads the item from the same sandbox so
			    // later steps work on the stored state.
			    OutputViewContainer outputViewContainer = 
			        PDMPortletBaseAction.ciService.applyChanges(cEnv, currDoc.getDataGraph());
			    
			    DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
			    currDoc = (ContentItem)PDMPortletBaseAction.ciService.getItem( cEnv, currDoc.getModelPath(), sandbox );
			    ResourceItem resItem = null;
			    if (createContents) {
			    	if (log.isDebugEnabled())
			    		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			    								   "creating a new ResourceItem..." );
			    	
			    // The MIME type is derived from the document name for the new file resource.
			    String mimeType = PDMUtils.getMimeType( pRequest, currDoc.getName() );
			      resItem = DMFactory.createFileResource(currDoc, currDoc.getName(), mimeType);
			    }
			    else 
			      resItem = (ResourceItem)currDoc.get("resourceItem" + ".0");

				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
												  "resItem = " + resItem);
				}
				
			    // fileObj stays null for non-ODC documents, which makes the content upload branch
			    // below skip them.
			    File fileObj = null;
			    // this is an odc file
			    if( PDMUtils.isODCDoc( currDoc )) {
			        if (log.isDebugEnabled())
			        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			        					"is ODC doc, so getting the temp file and setting the size on the resource item" );
			    
			        String contentItemName = savedDoc.getName();
			        String contentItemId = savedDoc.getId();
			        // The temp file is looked up by the pre-reload name and id saved in savedDoc.
			        fileObj = PDMResourceUtil.getTempFile( pRequest, 
			                                               pContext, 
			                                               contentItemName, 
			                                               contentItemId );
			        // The size is updated only when the temp file exists; otherwise the resource
			        // keeps its current size.
			        if( fileObj.exists() )
			          resItem.setSize(fileObj.length());
			      
			      // Set the new size on the resItem so it saves an accurate length when the binary is set in Content.
			      // There is no need to set the binary in the resItem with the tmp file since it will be set below
			      // with the file input stream.  Therefore, we need to set back in Content just once.
			      outputViewContainer = PDMPortletBaseAction.ciService.applyChanges(cEnv, resItem.getDataGraph());
			    
			      DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
			    }
			    if (log.isDebugEnabled())
			    		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			    										  "getting the contents..." );
			    
			    // content stays null if opening the temp file fails, after an error message box is
			    // set.
			    InputStream content = null;
			    String path = "";
			    // if there are contents
			    if( fileObj != null && fileObj.exists() ) {
			        if (log.isDebugEnabled())
			        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			        						"path exists so user edited the ODC file, creating file input stream..." );
			        
			        try {
			        	content = new FileInputStream(fileObj);
					    }
					catch (Exception e) {
					    ResourceHandler.setupMessageBox( pRequest, "Error_getting_file_contents",
					                                     1, null, false, ppe);
					    e.printStackTrace();
					    }
					if (log.isDebugEnabled())
						log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
										"setting binary property through resource service..." );
	        			        
			        // The finally block closes the stream even when setBinaryProperty throws.
			        try {
			        PDMPortletBaseAction.rService.setBinaryProperty(cEnv, resItem, "file", 
			            		                                    content, sandbox );
			        }
			        finally {
			        	if (content != null)
			        		content.close();
			        }
			        
					if( fileObj != null && fileObj.exists() ) {
						if (log.isDebugEnabled())
							log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
											"deleting " + path);
						
						// The temp file is removed once its bytes have been stored.
						fileObj.delete();
					}
			    }
			  // new document without contents
			  else if( createContents ) {
			    if (log.isDebugEnabled())
			    	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			    		  		  	  "This is a new file, but there are no contents to the file so prefill it with 0 bytes..." );
				    
			      // An empty stream gives the new resource a zero-length binary.
			      PDMPortletBaseAction.rService.setBinaryProperty(cEnv, resItem, "file", 
                          new ByteArrayInputStream( new byte[0]), sandbox );
			  }
			    
			    // unlock the document
			    if( ppe.isLockingActive() )  {
			      // Only a locked document is changed, and clearing the lock is committed right
			      // away.
			      if( currDoc.getLock()!= null ) {
			        if (log.isDebugEnabled())
			        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
			        						"unlocking document..." );
			        currDoc.setLock(null);
			        outputViewContainer = PDMPortletBaseAction.ciService.applyChanges(cEnv, 
			                                                            		  	  currDoc.getDataGraph());
			        DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
			       }
			    }
			    // publish the draft when the document is saved directly
			    if( mapping.getPath().equals( "/saveNewDoc" )) {
			    	// Publishing runs only for a direct save whose reloaded item lives in a
			    	// sandbox, such as one created while workflow was active.
			    	if ( currDoc.isInSandbox() ) {
			    	    DraftUtil.publishDraft(cEnv, 
			    				                  currDoc, 
			    				                  ppe.isWorkflowActive(), 
			                                      ppe.getReviewerGroups());
			    		DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
			    	}
			    }
			    
			    if (log.isDebugEnabled())
			    	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "done updating document");
	                      
			    // set up view bean
	                  	
	          	createViewBean( pRequest, pResponse, pSession, pConfig );
	          	
	            //Set current help context
	            pSession.setAttribute( "pdmHelpFile", "pdmMain" );
				
			    if (log.isEntryExitEnabled()) {
	                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
	                						   "mapping.findForward('Success') = " + 
	                		                   mapping.findForward( "Success" ));
	            }
			    
			    // check to see if it was set to send a link
			    if( pRequest.getParameter( "linkEnable" ) != null && 
			    	Boolean.valueOf( pRequest.getParameter( "linkEnable" )).booleanValue() ) {
			    	
			      // Boolean.valueOf accepts only "true", ignoring case, so any other linkEnable
			      // value skips sending the link.
			      PDMSendLinkAction.getInstance().sendLink( pRequest, pResponse, mapping, true, false );
		          }
	            forward = mapping.findForward( "Success" );
	        }
        } catch( DMServiceException exception ) {
          if (log.isDebugEnabled())
        	  log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
        			  				         "catching DMServiceException = " + exception.getErrorMessage() );
          
          // When no item exists yet, the path is rebuilt from the current folder and the submitted
          // name.
          String docPath = (currDoc != null) ? currDoc.getModelPath()
        		  : PathUtil.getPath(((PDMViewBean) currBean).getCurrFolder().getModelPath(),
        				  pRequest.getParameter( "newDocFileName" ));
          // An item that already exists at the path gets the document failure view; otherwise the
          // general failure view is used.
          if( PDMPortletBaseAction.ciService.exists(cEnv, docPath) ) {
            forward = setupDocumentFailure( mapping, pRequest, pResponse, pConfig );
          }
          else 
            forward = setupFailure( mapping, pRequest, pResponse, pConfig );
          // The draft mapping uses its own error filter; every other mapping uses the regular save
          // filter.
          if (mapping.getPath().equals("/saveNewDocDraft")) {
        	  PDMResourceHandler.filterSaveDocDraftErrors( pRequest, exception, docPath,
		                                                ((PDMViewBean)currBean).getCurrFolder().getModelPath());
          }
          else
        	  PDMResourceHandler.filterSaveDocErrors( pRequest, exception, docPath,
		                                    	      ((PDMViewBean)currBean).getCurrFolder().getModelPath());
        }
        
        if (log.isEntryExitEnabled()) {
        log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                				   "forward = " + forward);
        }
        
        return forward;
    }
	
	/**
	 * Checks whether a document or draft with the same path already exists.
	 * If so, prompts the user to rename the new document.
	 *
	 * @return the "FailureDuplicate" forward, or null if no duplicate exists
	 * @throws DMServiceException
	 */
    private ActionForward checkForDuplicate(PortletRequest pRequest, ActionMapping mapping, ContentItem currDoc) throws DMServiceException {
        // Delegates to the path-based overload using the item's model path.
        return checkForDuplicate(pRequest, mapping, currDoc.getModelPath());
    }
    
    /**
     * Treats the path as taken if an item exists in the sandbox DraftUtil returns for it, or a
     * draft exists for it; it then marks the bean, sets a message and returns "FailureDuplicate",
     * otherwise it returns null with no side effects.
     */
    private ActionForward checkForDuplicate(PortletRequest pRequest, ActionMapping mapping, String docModelPath) throws DMServiceException {
        if (log.isEntryExitEnabled()) {
            log.trace("checkForDuplicate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                                              "docModelPath = " + docModelPath);
        }
        
        PortletSession pSession = pRequest.getPortletSession();
        PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment
                													.getEnvironment(pSession);
        
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
                
        ActionForward forward = null;
        
        
        
        // check for a published document or a draft with the same path
        if( PDMPortletBaseAction.ciService.exists(cEnv, docModelPath,
        	                                      DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), docModelPath)) ||
            DraftUtil.doesDocumentExistInSandbox(cEnv, docModelPath)) {
            
            if (log.isDebugEnabled())
            	log.trace("checkForDuplicate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
            			 "Document or draft with the same name already exists" );

            String nfn = pRequest.getParameter("newDocFileName");
            ((PDMViewBean)currBean).setNewDocFilename(nfn);
            ((PDMViewBean)currBean).setNewDocAlreadyExists(true);
            pRequest.setAttribute("PDMBean", currBean);
            String msgKey = DMMessageUtil.getDisplayCode("ITEM_EXISTS", null, 
                    "NEW_DOC_SAVE");
            // The message takes one parameter, the conflicting model path.
            Object[] params = new String[1];
            params[0] = docModelPath;
            ResourceHandler.setupMessageBox( pRequest, msgKey,
                    1, params, false, ppe);
            
            // The filenameModified parameter is passed on as a request attribute so the rename
            // view can show it.
            pRequest.setAttribute("filenameModified", pRequest.getParameter("filenameModified"));

            forward = mapping.findForward("FailureDuplicate");
        }
        
        if (log.isEntryExitEnabled()) {
            log.trace("checkForDuplicate", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                    "forward = " + forward);
        }
        
        return forward;
    }

}
