/*
 * Opens one of two document property panels, chosen by the mapping path. "/displayVersions" builds
 * the version panel bean directly. "/displayConversions" first runs the lock check: on a conflict
 * it falls back to a document view bean and "DocumentFailure", otherwise it builds the conversions
 * panel bean. The resulting bean is stored as session "currBean" and request "PDMBean". The help
 * file comes from the "pdmHelpFile" request parameter, with a default. On a service error it sets
 * up a document or general failure, then applies the error filter that matches the path.
 */
package com.ibm.wps.pdm.action.document.properties;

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
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * One action class serves several Struts mappings and tells them apart by mapping path inside
 * performAction.
 */
public class PDMViewPropsAction extends PDMDocPropsBaseAction {
	
    private static final String		COPYRIGHT	= "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Log    log      = LogFactory.getLog(PDMViewPropsAction.class);

	public PDMViewPropsAction() { 
		super(); 
	}
	
	/** 
	 * View selected panel.  
	 **/
	public ActionForward performAction( PortletRequest     pRequest,
		                                PortletResponse pResponse,
		                                ActionMapping      mapping )
		throws Exception { 
        
        String secmethodName = "performAction";
        if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath()); }
        
        // Get portlet session, current document, and portlet environment
        PortletSession pSession  	= pRequest.getPortletSession();
        // The session bean is cast to PDMViewBean to read the current document, so this action
        // expects the document view to be the current bean.
        PDMBaseBean currBean   		= (PDMBaseBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe  	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment( pSession );
        ContentAPIEnvironment  cEnv = ppe.getContentAPIEnvironment();
        // The portlet config is taken from the servlet running this action; it is needed for the
        // view bean and for the failure setups.
        PortletConfig pConfig       = ((WpsActionServlet) (Object) this.getServlet()).getPortletConfig();
        
        // Get the current document from the current view bean
        ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
        
        // Initialize return variables
        PDMBaseBean db = null;
        ActionForward forward = null;
        
		// The lock check is made only for the conversions panel; the versions panel is built
		// without it.
		try {

			// View the version panel when it selected
			if ( mapping.getPath().equals("/displayVersions") ) {
        
				// The version panel bean is built by the inherited setup helper from the request
				// and response alone.
				db = doVersionPanelSetup(pRequest, pResponse);
			
			// View the conversions panel when selected
			} else if (mapping.getPath().equals("/displayConversions") ) {
			
				// Fall back to the document view when the lock check reports a conflict
		        boolean locked = PDMUtils.checkLock( ppe, currDoc );
		        
		        // On a lock conflict, a view bean for the same model path replaces the current
		        // bean and the method returns at once, skipping the shared bean storage and help
		        // file logic below.
		        if ( locked ) {
		        	db = PDMViewBean.create( currDoc.getModelPath(), pRequest, pResponse, pConfig );
		        	pSession.setAttribute( "currBean", db);
		        	pRequest.setAttribute("PDMBean", db);
					pSession.setAttribute("pdmHelpFile", "/viewDoc");
		        	if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('DocumentFailure') = " + mapping.findForward("DocumentFailure")); }
		        	return mapping.findForward("DocumentFailure");
		        }

        		// Get a list of the conversions associated with the current document
				db = doConversionsPanelSetup(pRequest, pResponse);
			}
            // For a mapping path other than the two above, db is still null at this point, and
            // null is what gets stored in both scopes.
            pSession.setAttribute( "currBean", db );
			pRequest.setAttribute( "PDMBean", db );
			String helpString = pRequest.getParameter("pdmHelpFile");
			// Example: a missing or empty "pdmHelpFile" parameter gives "pdmEditDoc", while a
			// value such as "pdmVersionDoc" is stored as given.
			if (helpString == null || helpString.length() <= 0) { helpString = "pdmEditDoc"; }
			pSession.setAttribute("pdmHelpFile", helpString);
			if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " + mapping.findForward("Success")); }
			forward = mapping.findForward("Success");
            
        } catch( DMServiceException exception ) {
			if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage()); }
			// If the current document still exists, setup document failure
            if (currDoc != null && (PDMPortletBaseAction.ciService.exists( cEnv, currDoc.getModelPath() ))) {
				// The document still exists at its model path, so the failure page can show the
				// document.
				forward = setupDocumentFailure( mapping, pRequest, pResponse, pConfig );
            // Set up a more general failure
            } else {
				forward = setupFailure( mapping, pRequest, pResponse, pConfig );
            }
            // The error filter follows the panel that was requested; any other path gets no
            // filtering, only the failure setup chosen above.
            if ( mapping.getPath().equals("/displayVersions")) {
                PDMResourceHandler.filterVersionHistoryErrors( pRequest, exception, currDoc != null ? currDoc.getModelPath() : null );
            } else if (mapping.getPath().equals("/displayConversions")) {
                PDMResourceHandler.filterGetConversionErrors( pRequest, exception, currDoc != null ? currDoc.getModelPath() : null );
            }
			
		}
        
		// The exit trace records the forward chosen by either the success path or the catch block.
		if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward); }
        return forward;
    }
}
