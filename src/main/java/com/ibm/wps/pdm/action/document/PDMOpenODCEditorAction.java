/*
 * Prepares the document held in the session's current view bean for editing. It runs the inherited
 * view/edit setup on that document, then copies the optional title, description and language
 * request parameters into request attributes for the next page. On success the bean is put on the
 * request and the help page is set to the view-document page. A DMServiceException sends the user
 * to a document failure page if the item still exists at its model path, otherwise to a general
 * failure page, and its errors are filtered for display.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the Action Class that sets up the current document for editing
 * in the ODC editor.
 */
public class PDMOpenODCEditorAction extends PDMDocumentBaseAction {

    private static final String COPYRIGHT 	= "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
    									 	  "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "+
    									 	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "+
    									 	  "GSA ADP Schedule Contract with IBM Corp.";

    private static final Log log = LogFactory.getLog(PDMOpenODCEditorAction.class);
    

    public ActionForward performAction(PortletRequest pRequest,
                                       PortletResponse pResponse,
                    			  	   ActionMapping mapping) throws Exception {

        if (log.isEntryExitEnabled()) {
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
    	}
        PortletSession pSession = pRequest.getPortletSession();
    	// The session bean must be a PDMViewBean with a current document, because the cast and
    	// getCurrDoc call run outside the try and fail before any setup.
    	PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
    	PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
    	ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
    	PortletConfig pConfig =((WpsActionServlet)getServlet()).getPortletConfig();
       	PortletContext pContext = pConfig.getContext();
    	ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
    	ActionForward forward=null;
        
        boolean draft = false;
    	if ( currDoc.isInSandbox() )
    		draft = true;

    	try {

        	// Unlike the new-document action, the form values below are never written to the
        	// content item; they only reach the page as request attributes.
        	documentViewEditSetup(pRequest, pResponse, pContext, currDoc, null);

        	// Set the title if supplied
			String ndt = pRequest.getParameter("newDocTitle");
			if (ndt != null)
				pRequest.setAttribute("documentTitle", ndt);

			// Set description if supplied
			String ndd = pRequest.getParameter("newDocDesc");
    		if (ndd != null) {
    			// A 300-character description with leading spaces is trimmed, cut to its first 255
    			// characters, then trimmed again, so the result can be shorter than 255.
    			if (ndd.trim().length() > 255) {
    				ndd = ndd.trim().substring(0, 255);
    			}
    			pRequest.setAttribute("documentDescription", ndd.trim());
    		}

    		// Set language if supplied
			String ndl = pRequest.getParameter("newDocLang");
    		if (ndl != null) {
    			pRequest.setAttribute("documentLanguage", ndl);
    		}
                
	    	pRequest.setAttribute("PDMBean", currBean);
	    	pSession.setAttribute("pdmHelpFile", "pdmViewDoc");

    		if (log.isEntryExitEnabled()) {
            	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " + mapping.findForward("Success"));
        	}

    		forward = mapping.findForward("Success");

        }
        catch (DMServiceException exception) {
	        	if (log.isDebugEnabled()) {
	        		log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());
	        	} 
	        	// The failure page depends on whether the item still exists in the repository.
	        	if ( PDMPortletBaseAction.ciService.exists(cEnv, currDoc.getModelPath()) ) {
	        		forward = setupDocumentFailure(mapping,  pRequest,  pResponse, pConfig);
	        	}
	        	else {
	        		forward = setupFailure(mapping,  pRequest,  pResponse, pConfig);
	        	}

        		// Runs after either failure forward is chosen, so the filtered messages reach both
        		// failure pages.
        		PDMResourceHandler.filterOpenODCEditorErrors(pRequest, exception);
        }
       	return forward;
    }

}
