package com.ibm.wps.pdm.action.document;

import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.util.PathUtil;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the Action class that handles a request to create a new document
 * and sets it up for editing in the ODC editor.
 */
public class PDMNewDocAction extends PDMDocumentBaseAction {

    private static final String COPYRIGHT 	= "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
    									 	  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "+
    									 	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "+
    									 	  "GSA ADP Schedule Contract with IBM Corp.";

    private static final Log log = LogFactory.getLog(PDMNewDocAction.class);


    /**
     * For "/newDoc" a new bean is prepared for the document to be created.
     * For "/newDocODC" the content item is created (or the one created earlier is reused),
     * the title, description and language from the form are applied, and the document
     * is set up for the ODC editor.
     */
    public ActionForward performAction(PortletRequest pRequest,
                                       PortletResponse pResponse,
                    			  	   ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled()) {
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
    	}
        PortletSession pSession = pRequest.getPortletSession();
    	// The session must hold a PDMViewBean under "currBean"; it is cast to that type below, and
    	// a null value fails at getCurrFolder.
    	PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
    	PortletConfig pConfig =((WpsActionServlet)getServlet()).getPortletConfig();
       	PortletContext pContext = pConfig.getContext();
       	ActionForward forward=null;

       	try {

	    	String extension = pRequest.getParameter("extension");
	       	// Get the parent back from the bean.
	        Base currFolder = ((PDMViewBean)currBean).getCurrFolder();

	    	PDMViewBean db = (PDMViewBean)currBean;
	    	// Only "/newDoc" and "/newDocODC" are handled; any other path stores the existing bean
	    	// again and returns Success.
	    	if (mapping.getPath().equals("/newDoc")) {
	    		// Create bean for new doc.
		        db= (PDMViewBean)PDMViewBean.create( pRequest, pResponse, pConfig );
		       	db.setReqAct(mapping.getPath());
		    	db.setNewDocExtension(extension);
		    	// An empty filename marks the bean as not yet named; "/newDocODC" fills it in from
		    	// the form.
		    	db.setNewDocFilename("");  // Filename will be set in the newDocODC Action
		    	db.setUserType("author");

		    	String reqAct = "DM_" + "NEW_DOC" + "_document_exists";
	            ResourceHandler.setupMessageBox(pRequest,reqAct, 1, null, false, ppe);
	    	}
	    	else if (mapping.getPath().equals("/newDocODC")) {
	    			// For "/newDocODC" the extension comes from the bean saved by "/newDoc", so
	    			// the request's "extension" parameter is ignored here.
	    			extension = db.getNewDocExtension();

	    			// Get the filename that the user entered for the document name.
		            String nfn = pRequest.getParameter("newDocFileName");
		            db.setNewDocFilename(nfn);

		            ContentItem newDoc = null;
		            boolean documentAlreadyOpened = true;

		            // A null item means nothing has been created yet. On a later submit the saved
		            // item is reused and the duplicate-name check is skipped.
		            if (db.getNewDocCI() == null) {
		        	/*
		        	 * This is the first time the new document is being created.
		        	 */
		        	// Verify no duplicate name exists for an item in the parent.
		    		String newDocFullPath = PathUtil.getPath(currFolder.getModelPath(), nfn);
		        	if (PDMPortletBaseAction.ciService.exists(ppe.getContentAPIEnvironment(), newDocFullPath)) {
		    			((PDMViewBean)currBean).setNewDocAlreadyExists(true);
		    			pRequest.setAttribute("PDMBean", currBean);
		    			String msgKey = DMMessageUtil.getDisplayCode("ITEM_EXISTS", null, "NEW_DOC_SAVE");

		    	        Object params[] = new String[] { newDocFullPath };
		    	        ResourceHandler.setupMessageBox(pRequest, msgKey, 1, params, false, ppe);
		    	        // This early return leaves the session bean unchanged and writes no exit
		    	        // trace.
		    	        return mapping.findForward("FailureDuplicate");
		        	}

		        	newDoc = createNewCI(pRequest, nfn, extension, currFolder);
		        	db.setNewDocCI(newDoc);
		        	documentAlreadyOpened = false;
		            }
		            else {
		        	newDoc = db.getNewDocCI();
		            }

	    			// The request locale is the default language; a "newDocLang" value set further
	    			// down overrides it, so this must stay first.
	    			newDoc.setLanguage(pRequest.getLocale().toString());

	    			// Get the information from the HTML form for the document title.
	    			String ndt = pRequest.getParameter("newDocTitle");
	    			if (ndt != null)
	    				newDoc.setTitle(ndt);

	    			// Get the information from the HTML form for the document description.
	    			String ndd = pRequest.getParameter("newDocDesc");
		    		if (ndd != null) {
		    			// The stored description is never longer than 255 characters. For example,
		    			// 300 characters with no surrounding spaces are kept as the first 255.
		    			if (ndd.trim().length() > 255)
		    				ndd = ndd.trim().substring(0, 255);
		    			newDoc.setDescription(ndd.trim());
		    		}

		    		// Get the information from the HTML form for the document language.
	    			String ndl = pRequest.getParameter("newDocLang");
		    		if (ndl != null) {
		    			newDoc.setLanguage(ndl);
		    		}
		    		
                    FileResource resItem = (FileResource)newDoc.get("resourceItem" + ".0");

		    		// True only when the item was reused from an earlier request; a newly created
		    		// item goes through the full ODC setup instead.
		    		if ( documentAlreadyOpened ) {
 		    			/*
		    			 * The document was created by an earlier request; only the
		    			 * view/edit setup is refreshed.
		    			 */
		    			documentViewEditSetup(pRequest, pResponse, pContext, newDoc, null);
		    		}
		    		else {
		    			setupNewODCDoc(pRequest, pResponse, pContext, db, newDoc, resItem);
		    		}

		    		db.setNewDocCI(newDoc);
		    		pRequest.setAttribute("filenameModified", pRequest.getParameter("filenameModified"));

		    		String reqAct = "DM_" + "NEW_DOC" + "_document_exists";
		            ResourceHandler.setupMessageBox(pRequest,reqAct, 1, null, false, ppe);
	    		}

	    	// For "/newDoc" this replaces the session's "currBean" with the freshly created bean.
	    	pRequest.setAttribute("PDMBean", db);
	    	pSession.setAttribute("currBean", db);
	    	pSession.setAttribute("pdmHelpFile", "pdmNewDoc");

    		if (log.isEntryExitEnabled()) {
            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + "Success");
        	}
    		forward = mapping.findForward("Success");
        }
        catch (DMServiceException exception) {
        	if (log.isDebugEnabled()) {
        		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());
        	}
        	forward = setupFailure(mapping,  pRequest,  pResponse, pConfig);
        	PDMResourceHandler.filterNewDocErrors(pRequest, exception);
        }
       	// On success the exit is traced twice, once as "Success" and once with the forward object.
       	if (log.isEntryExitEnabled()) {
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward );
    	}
       	return forward;
    }
}
