/*
 * Imports an uploaded file as a new document in the folder held by the session's "currBean" view
 * bean. performAction rejects empty uploads and names already used by a document or draft, then
 * calls addDocument, refreshes the view bean and picks the "Success" or "Failure" forward.
 * addDocument builds a content item and its file node and applies them, saving into a sandbox when
 * the mapping path asks for a draft. It then stores the bytes and, for a plain save under active
 * workflow, publishes the draft. DMServiceException failures are turned into import error
 * messages.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.util.PathUtil;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Defines a Struts Action class to handle adding a document.
 *
 **/
public class PDMAddDocAction extends PDMDocumentBaseAction
{
	private static final String COPYRIGHT = "Licensed Materials - "
    		+ "Property of Acme Software, 5724-E76 and 5724-E77, "
    		+ "(C) Copyright Acme Software Inc. 2001, 2004 "
    		+ "- All Rights reserved. US Government Users Restricted "
    		+ "Rights - Use, duplication or disclosure restricted by GSA ADP "
    		+ "Schedule Contract with Acme Software Inc.";

    /**
     * One logger for all instances; every trace call is guarded by a level check so message
     * strings are only built when that level is on.
     */
    private static final Log log = LogFactory.getLog(PDMAddDocAction.class);
    
    /**
     * Every branch assigns the forward: the empty-upload and caught-exception paths use
     * setupFailure, a name clash uses the "Failure" mapping, and a successful add uses "Success".
     * Exceptions other than DMServiceException propagate to the caller.
     */
    public ActionForward performAction(PortletRequest pRequest,
                                       PortletResponse pResponse,
                                       ActionMapping    mapping)
        throws Exception
    {
    	if (log.isEntryExitEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
        PortletSession pSession = pRequest.getPortletSession();
        // Read here as PDMBaseBean but cast to PDMViewBean in the non-empty path. If the attribute
        // is missing, the cast of null passes and getCurrFolder then throws NullPointerException,
        // which the DMServiceException handler does not catch.
        PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
        // The servlet must be a WpsActionServlet, otherwise this cast throws ClassCastException.
        PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
        // The form is parsed once here; its file name, title, description, language and contents
        // are reused by both methods.
        PDMDocumentBaseAction.FormValueObject formValueObject = getFormDataDoc(pRequest);
        
        ActionForward forward = null;
        
		
        if (log.isDebugEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "formValueObject.getContents().length = " + formValueObject.getContents().length);
        // An empty upload (the form's contents without the CRLF before the boundary) creates
        // nothing: the failure page shows the empty-file message with the file name.
        if (formValueObject.getContents().length == 0)
        {
            // file is empty
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);

            // Make an error message
            ResourceHandler.setupMessageBox(pRequest,
                new StringBuffer("DM_")
                .append("IMPORT_DOC_SAVE")
                .append("_empty_file").toString(),
                1,
                new Object[]{formValueObject.getFilename()},
                false, ppe);
        }
        else
        {
            try
            {
            	// The new document's path joins the current folder's model path with the uploaded
            	// file name as given, so a second upload of the same name in the same folder hits
            	// the clash branch below.
            	String newDocPath = PathUtil.getPath(((PDMViewBean)currBean).getCurrFolder().getModelPath(), formValueObject.getFilename());
            	// A name counts as taken if an item exists at the path, looked up with the sandbox
            	// DraftUtil returns for that path, or if a draft exists in a sandbox. Either case
            	// stops the add, so neither a published document nor a draft is overwritten.
            	if (PDMPortletBaseAction.ciService.exists(ppe.getContentAPIEnvironment(), newDocPath, DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), newDocPath)) || DraftUtil.doesDocumentExistInSandbox(ppe.getContentAPIEnvironment(), newDocPath))
                {
            		if (log.isDebugEnabled())
            			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "Document or draft with the same name already exists");

                    // file name already exists
                    String task = null;
                    // Same draft test as in addDocument: an explicit draft save, or a plain save
                    // while workflow is active. Keep both tests in step so the message matches the
                    // mode that would have been used.
                    if (mapping.getPath().equals("/importSaveAsDraft") || (mapping.getPath().equals("/importSave") && ppe.isWorkflowActive()))
                    {
                        task = "IMPORT_DOC_SAVE_DRAFT";
                    }
                    else
                    {
                        task = "IMPORT_DOC_SAVE";
                    }
                    // The key is built from "ITEM_EXISTS" and the task, and the message parameter
                    // is the folder's model path.
                    String msgKey = DMMessageUtil.getDisplayCode("ITEM_EXISTS", null, task);

                    // Make an error message
                    Object[] params = new String[]{((PDMViewBean)currBean).getCurrFolder().getModelPath()};
                    ResourceHandler.setupMessageBox(pRequest,
                                                    msgKey,
                                                    1,
                                                    params,
                                                    false, ppe);
                    // Unlike the other failure paths, this one does not call setupFailure.
                    forward = mapping.findForward("Failure");
                }
                else
                {
                    // add the document
                    addDocument(pRequest, ppe, formValueObject, mapping);
                
                    // Update the Current Bean
                    createViewBean(pRequest, pResponse, pSession, pConfig);
                    
                    // The main help page is selected only after a successful add.
                    pSession.setAttribute("pdmHelpFile", "pdmMain");                 
                 
                    forward = mapping.findForward("Success");
                }
            }
            catch (DMServiceException exception)
            {
                // failure
            	if (log.isDebugEnabled()) log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());
                // Changes applyChanges already stored before the exception, such as the item node
                // when setBinaryProperty then fails, are not undone here.
                forward = setupFailure(mapping, pRequest, pResponse, pConfig);
                
                // Only the explicit draft path uses the draft error filter. A "/importSave" under
                // active workflow also saves a draft but is reported through the regular import
                // filter.
                if (mapping.getPath().equals("/importSaveAsDraft"))
                {
                    PDMResourceHandler.filterImportDocDraftErrors(pRequest, exception, formValueObject.getFilename(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());
                }
                else
                {
                    PDMResourceHandler.filterImportDocErrors(pRequest, exception, formValueObject.getFilename(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());
                }
                
            }
        }

    	if (log.isEntryExitEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
        return forward;
    }

    /**
     * Adds a document to the currently selected folder.
     * @return the target Document.
     **/
    private ContentItem addDocument(PortletRequest pRequest,
    		                        PDMPortletEnvironment ppe,
                                    PDMDocumentBaseAction.FormValueObject formValueObject,
                                    ActionMapping mapping)
    throws DMServiceException
    {
    	if (log.isEntryExitEnabled())
			log.trace("addDocument", TraceTypes.TRACE_TYPE_ENTRY, "ppe = " + ppe + ", formValueObject = " + formValueObject);
        // setup some variables
        PortletSession pSession = pRequest.getPortletSession();
        // Reads the session bean again, this time cast straight to PDMViewBean. The new item is
        // created under its current folder.
        PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
        // The MIME type is derived from the request and the file name only, not from the uploaded
        // bytes.
        String mimeType      = PDMUtils.getMimeType(pRequest, formValueObject.getFilename());
        
        if (log.isDebugEnabled())
			log.trace("addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Document type = " + mimeType);
        
        // Fall back to the file name when no title was given
        String newTitle = formValueObject.getTitle();
        // A null title is treated the same as an empty one. For example, a blank title with file
        // "report.pdf" gives the title "report.pdf".
        if (newTitle == null || newTitle.equals(""))
        {
        	newTitle = formValueObject.getFilename();
        }
        // Create the doc node
        ContentItem contentItem = DMFactory.createContentItem(currBean.getCurrFolder(),
                                                              formValueObject.getFilename(),
                                                              newTitle,
                                                              ppe.getContentAPIEnvironment().getUser(),
                                                              ppe.getContentAPIEnvironment().getUser());
        
        // add the description
        contentItem.setDescription(formValueObject.getDescription());
        
        // add the language
        contentItem.setLanguage(formValueObject.getLanguage());
        
        if (log.isDebugEnabled())
			log.trace("addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Created content item = " + contentItem);
        
        // Create the "file" node and add the real content
        FileResource fileResource = DMFactory.createFileResource(contentItem,
                                                                 formValueObject.getFilename(),
                                                                 mimeType);
        // The size is the number of uploaded bytes and is recorded on the file node before it is
        // applied.
        fileResource.setSize(formValueObject.getContents().length);
        
        if (log.isDebugEnabled())
		{
			log.trace("addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Created file resource = " + fileResource);
			log.trace("addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Applying changes..." );
		}
        
        // apply the content item and the resource as nodes.
        Sandbox sandbox = null;
        
        // In draft mode the sandbox is fetched or created for this item and set on the data
        // graph's root parameters, so applyChanges writes into it. Otherwise sandbox stays null,
        // and that null is passed to setBinaryProperty below.
        if (mapping.getPath().equals("/importSaveAsDraft") || (mapping.getPath().equals("/importSave") && ppe.isWorkflowActive()))
        {
            // Be sure there is a sandbox for this item...
            sandbox = DraftUtil.getOrCreateSandbox(ppe.getContentAPIEnvironment(), contentItem); 
        
            if (log.isDebugEnabled())
			{
				log.trace("addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Saving document as private draft in sandbox " + sandbox);
			}
            
            ((DataViewContainer)contentItem.getDataGraph().getRootObject()).getParameters().setSandbox(sandbox);
        }
        
        // Persists the item and file nodes together as one data graph. The binary content is
        // written only after this, on the same file resource and in the same sandbox.
        OutputViewContainer outputViewContainer = PDMPortletBaseAction.ciService.applyChanges(ppe.getContentAPIEnvironment(), contentItem.getDataGraph());
        
        // Report the results of applying the changes
        DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
        
        if (log.isDebugEnabled())
		{
			log.trace( "addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Finished applying changes.");
			log.trace( "addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Setting the binary property...");
		}
           
        // Add the content
        PDMPortletBaseAction.rService.setBinaryProperty(ppe.getContentAPIEnvironment(), fileResource, "file", formValueObject.getContents(), sandbox);
        
        // Only a plain save under active workflow publishes the new draft to the reviewer groups.
        // "/importSaveAsDraft" leaves the item as a private draft in its sandbox.
        if (mapping.getPath().equals("/importSave") && ppe.isWorkflowActive())
        {
            // Publish the new draft
            DraftUtil.publishDraft(ppe.getContentAPIEnvironment(), contentItem, ppe.isWorkflowActive(), ppe.getReviewerGroups());
        }
        
        // Checked against the entry/exit level, so the "Finished setting binary property." line,
        // though typed as debug, only appears when entry/exit tracing is on.
        if (log.isEntryExitEnabled())
		{
			log.trace("addDocument", TraceTypes.TRACE_TYPE_DEBUG, "Finished setting binary property.");
			log.trace("addDocument", TraceTypes.TRACE_TYPE_EXIT, "result = " + contentItem);
		}
        
        // performAction ignores this return value. Its result depends only on the forward and the
        // refreshed view bean.
        return contentItem;
    }
}
