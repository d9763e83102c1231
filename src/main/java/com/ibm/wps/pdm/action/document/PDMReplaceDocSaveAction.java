package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 *         <p>Description: Perform a replace document save</p>
 *
 */
public class PDMReplaceDocSaveAction extends PDMDocumentBaseAction {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** log for this class */
  private static final Log log = LogFactory.getLog(PDMReplaceDocSaveAction.class);

  public ActionForward performAction(
      PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {
       
    if (log.isEntryExitEnabled())
      log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
       
    ActionForward forward = null;
    PortletSession pSession = pRequest.getPortletSession();
    PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
    ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
    PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();    
    
    // This assumes the session bean is a PDMViewBean; any other type fails with a
    // ClassCastException.
    ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
    currDoc.getModelPath();
    ((PDMViewBean)currBean).getCurrFolder();
    
    // Get the form data
    FormValueObject formValueObject = getFormDataDoc(pRequest);
    
    // get contents of file from the form data
    byte[] fc = formValueObject.getContents();
    
    // An empty upload (the contents come without the CRLF before the boundary) is refused. The
    // document is left unchanged and forward stays null on this path.
    if(fc.length == 0) {
      setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
      ResourceHandler.setupMessageBox(pRequest, "DM_" + "REPLACE_DOC" + "_empty_file", 
              1, null, false, ppe);
    }
    else {
      try {
        // get the current extension of the new file and the current doc
        String newExtension = formValueObject.getFilename().substring(formValueObject.getFilename().indexOf(".") + 1);
        if (log.isDebugEnabled())
          log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "newExtension = " + newExtension);
        String currDocExt = PDMResourceUtil.getExtension(currDoc.getName());
        
        // A type mismatch is thrown rather than reported directly, so it goes through the same
        // catch block as service errors and gets the same lock release and error filtering.
        if(!currDocExt.equals(newExtension))
          throw new DMServiceException(DMFactory.createErrorMessage(
              "DM_" + "REPLACE_DOC" + "_different_file_types", null, null));
              
        currDoc = replaceDoc(pRequest, ppe, cEnv, currDoc, formValueObject, mapping);
  
        // send the email if the checkbox was clicked
        if( pRequest.getParameter("linkEnable") != null &&
            (Boolean.valueOf(pRequest.getParameter("linkEnable"))).booleanValue()) {        
          
          // A link is sent only when linkEnable parses as true, ignoring case, and only after the
          // replace has succeeded.
          PDMSendLinkAction.getInstance().sendLink(formValueObject.getSendLinkValueObject(), pRequest, pResponse, mapping,false,true);
        } 
        createViewBean(pRequest, pResponse, pSession, pConfig, ppe, currDoc, mapping);
        
        // set the pdmHelpFile jsp tag to display the correct help page
        pSession.setAttribute("pdmHelpFile", "pdmViewDoc");
        forward = mapping.findForward ("Success");
      } catch (DMServiceException exception) {  
        if (log.isDebugEnabled())
          log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
              "catching DMServiceException = " + exception.getErrorMessage());
        // see if the document still exists - if it does send them back to 
        // the same view document page if it doesnt send them back to the 
        // list view
        if(ciService.exists(cEnv, currDoc.getModelPath())) {
          
          // check to see that locking is enabled
          if (ppe.isLockingActive()) {
        
            // check to see if the doc is currently locked and if so release the lock            
            if(currDoc.getLock() != null){
              // This releases a lock still held after a failed replace, so the document is not
              // left locked for other users.
              currDoc.setLock(null);
              ciService.applyChanges(cEnv, currDoc.getDataGraph());
            }
          }
          // The document still exists, so the user goes back to its view page. Otherwise they go
          // back to the list view.
          forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
        } else {          
          forward = setupFailure(mapping, pRequest, pResponse, pConfig);
        }
        // get the error message
        if (mapping.getPath().equals("/replaceSaveAsDraft")) {
          // The draft mapping uses its own error filter, so the messages match the action the user
          // invoked.
          PDMResourceHandler.filterReplaceDocSaveDraftErrors(
              pRequest, exception, currDoc.getModelPath(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());
        } else {
          PDMResourceHandler.filterReplaceDocSaveErrors(
              pRequest, exception, currDoc.getModelPath(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());
        }
      }
    }   
    
    return forward;
  }
  
  /**
   * Do the actual content replacement
   */
  private ContentItem replaceDoc(PortletRequest pRequest, PDMPortletEnvironment ppe, ContentAPIEnvironment cEnv,
      ContentItem currDoc, FormValueObject formValueObject, ActionMapping mapping) throws DMServiceException {
    // set the new properties
    final String newTitle = formValueObject.getTitle();
    // An empty or missing title falls back to the uploaded filename.
    if (newTitle == null || newTitle.equals(""))
      // if no title was given reset the default
      currDoc.setTitle(formValueObject.getFilename());
    else
      currDoc.setTitle(newTitle);
    currDoc.setDescription(formValueObject.getDescription());
    // The author becomes the user who performed the replace.
    currDoc.setAuthor(cEnv.getUser());
    
    // Determine whether the doc should be saved as a draft - either the 
    // save as draft action was invoked or the save action was invoked 
    // while workflow is enabled. 
    Sandbox sandbox = null;
    // This is the draft condition. createViewBean repeats it to choose the dynamic workspace, so
    // both must change together.
    if (mapping.getPath().equals("/replaceSaveAsDraft") ||
        (mapping.getPath().equals("/replaceSave") && ppe.isWorkflowActive())) {
      // save the document into the draft sandbox
      sandbox = DraftUtil.getOrCreateSandbox(ppe.getContentAPIEnvironment(), currDoc);
      if( log.isDebugEnabled() )
        log.trace("replaceDoc", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
            "Saving document as private draft in sandbox " + sandbox );
      ((DataViewContainer)currDoc.getDataGraph().getRootObject()).getParameters().setSandbox(sandbox );
    }
  
    FileResource resourceItem;
    // Only the first resource item, index 0, receives the new content and size.
    resourceItem = (FileResource) currDoc.get("resourceItem" + ".0");
    // The size comes from the uploaded bytes and is committed with the properties before the bytes
    // themselves are written.
    resourceItem.setSize(formValueObject.getContents().length);
      
    if( log.isDebugEnabled() )
      log.trace("replaceDoc", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "resourceItem = " + resourceItem);
      
    // Apply the changes to set the property values
    if( log.isDebugEnabled() )
      log.trace("replaceDoc", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Applying changes...");
        
    // The lock is released only on a direct save. A save into a draft sandbox keeps the document
    // locked.
    if (ppe.isLockingActive() && sandbox == null) { // release the lock unless the document is saved as a draft in a sandbox
      currDoc.setLock(null);
    }    
    // This commits the title, description, author, size and any lock release before the content is
    // written. If the binary write below fails, these changes are already stored.
    OutputViewContainer vc = ciService.applyChanges(
              ppe.getContentAPIEnvironment(), currDoc.getDataGraph());   
    DMMessageUtil.handleOutputView(vc, pRequest);
        
    if (log.isDebugEnabled())
      log.trace("replaceDoc", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
          "Finished setting properties on currDoc: " + currDoc);
    
    // get the binary property and replace the current content
    if( log.isDebugEnabled() )
      log.trace("replaceDoc", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Setting the binary property...");
    
    // The content is written after the properties are committed, into the draft sandbox when one
    // was set up. When sandbox is null it is written straight to the document.
    rService.setBinaryProperty(
        ppe.getContentAPIEnvironment(), resourceItem, 
        "file", formValueObject.getContents(), sandbox);
    
    // publish the draft when saving with workflow enabled
    if ((mapping.getPath().equals("/replaceSave") && ppe.isWorkflowActive())) {
      // Only a normal save with workflow active publishes the draft. Save-as-draft leaves it
      // private in the sandbox.
      DraftUtil.publishDraft(ppe.getContentAPIEnvironment(), currDoc, ppe.isWorkflowActive(), ppe.getReviewerGroups());
    }
    
    if( log.isDebugEnabled() )
      log.trace("replaceDoc", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Finished setting binary property." );
    
    return currDoc;

  }
  
  private void createViewBean(PortletRequest pRequest, PortletResponse pResponse,
      PortletSession pSession, PortletConfig pConfig, PDMPortletEnvironment ppe, ContentItem contentItem, ActionMapping mapping) 
      throws Exception, DMServiceException {
    if( log.isEntryExitEnabled() )
      log.trace( "createViewBean", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
          "ppe = " + ppe + ", contentItem = " + contentItem );

    final PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
    boolean useDynamicWorkspace = false;
    if (mapping.getPath().equals("/replaceSaveAsDraft") 
        || (mapping.getPath().equals("/replaceSave") && ppe.isWorkflowActive())) {
      useDynamicWorkspace = true;
    }
    if (useDynamicWorkspace && log.isDebugEnabled())
      log.trace("createViewBean", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Using dynamic workspace");
    options.setState(calculateDocViewState(ppe, useDynamicWorkspace, mapping, contentItem));
    PDMViewBean db = PDMViewBean.create(contentItem.getModelPath(), pRequest,
        pResponse, pConfig, options, useDynamicWorkspace);
	// In the draft view the read tab, draft item and file URL all point at the private draft just
	// saved.
	if (useDynamicWorkspace) {
	  db.setReadViewTab("/displayPrivateDraft");
	  db.setDraftCI(db.getCurrDoc());
      db.setDraftFileRendURL(db.getFileRendURL());
	  if( log.isDebugEnabled() )
	    log.trace("createViewBean", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
	        "Setting view state to display private draft");
	}
    // The request attribute feeds the page being rendered. The session attribute is what the next
    // action reads back as "currBean".
    pRequest.setAttribute("PDMBean", db);
    pSession.setAttribute("currBean", db);
    if( log.isEntryExitEnabled() )
      log.trace( "createViewBean", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "" );
  }
}
