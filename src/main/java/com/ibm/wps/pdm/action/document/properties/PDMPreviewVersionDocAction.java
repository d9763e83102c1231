/*
 * Shows a chosen version of the current document. The session's view bean supplies the document,
 * and the "reqVer" request parameter is decoded to get the version name. A version bean is built
 * from both and stored as request "PDMBean" and session "currBean" before forwarding to "Success".
 * Because that bean is a PDMVersionBean, a later new-version action can read it back from the
 * session. A missing version name raises a preview-specific error that leads to the version
 * failure page. Other service errors lead to a document or general failure, depending on whether
 * the document still exists, and are then filtered for display.
 */
package com.ibm.wps.pdm.action.document.properties;

import com.ibm.dm.DMFactory;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMVersionBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts portlet action; its failure setup helpers are inherited from the document properties base
 * action.
 */
public class PDMPreviewVersionDocAction extends PDMDocPropsBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Log    log            = LogFactory.getLog(PDMPreviewVersionDocAction.class);
	
	/**
	 * Simple constructor.
	 */
	public PDMPreviewVersionDocAction() {
	    // do nothing
	}
	
	/** 
	 * Preview selected version of the document.  
	 **/
	public ActionForward performAction( PortletRequest     pRequest,
		                                PortletResponse pResponse,
		                                ActionMapping      mapping )
		throws Exception {
		String secmethodName 		= "performAction";
		
		if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath()); }
        
		// Get portlet session, current document, and portlet environment
		PortletSession pSession  	= pRequest.getPortletSession();
		// The session bean is expected to be a PDMViewBean; the document to preview is taken from
		// it.
		PDMBaseBean currBean   	    = (PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe  	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment( pSession );
        PortletConfig pConfig       = ((WpsActionServlet) (Object) this.getServlet()).getPortletConfig();
        
        // Initialize return variables
        PDMBaseBean db          = null;
        ActionForward forward = null;
        
		// Get the current document from the current view bean
		ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
        // The version name arrives encoded in the "reqVer" parameter and is decoded before it is
        // logged or used to look up the version.
        String reqVersionName = PDMUtils.decodeInternal(pRequest.getParameter("reqVer"));
		if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + currDoc); }
        if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "reqVersionName = " + reqVersionName ); }
               
		try { 
						
			// Make sure a target version name was provided
            if ( reqVersionName == null ) {
				// A null name becomes the code "DM_PREVIEW_VERSION_no_version_specified", which
				// the catch block matches to choose the version failure page instead of a document
				// failure.
				throw new DMServiceException( DMFactory.createErrorMessage("DM_" + "PREVIEW_VERSION" + "_no_version_specified", null, null) );
            }
            
			// Get the bean that represents the given version of the selected document
            db = PDMVersionBean.create( pRequest, pResponse, pConfig, currDoc, reqVersionName );
			pRequest.setAttribute( "PDMBean", db );
			pSession.setAttribute( "currBean", db );
			pSession.setAttribute( "pdmHelpFile", "pdmVersionDoc" );
			// Forward to the preview page
			if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " + mapping.findForward("Success")); }
			forward = mapping.findForward("Success");
			
        } catch( DMServiceException e ) {
			if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + e.getErrorMessage()); }
            // An error specific to version preview was hit
			if ( DMMessageUtil.isErrorOperationCodeSet(e) &&
	        		((ErrorMessage)e.getErrorMessage().get(0)).getMessageCode().equals("DM_" + "PREVIEW_VERSION" + "_no_version_specified") )	{
				// Only the first error message is compared. A missing version name reopens the
				// version failure setup, while other errors fall through to the existence check
				// below.
				forward = setupVersionFailure( mapping, pRequest, pResponse, pConfig );
            // A general exception occured, setup a standard failure
			} else if (currDoc != null && PDMPortletBaseAction.ciService.exists( ppe.getContentAPIEnvironment(), currDoc.getModelPath() )) {
				// The document can still be found at its model path, so the failure page can show
				// the document itself.
				forward = setupDocumentFailure( mapping, pRequest, pResponse, pConfig );
            } else {
				forward = setupFailure( mapping, pRequest, pResponse, pConfig );
            }
            // The model path is passed only when a document was found, so the filter gets null
            // when there is no current document.
            PDMResourceHandler.filterVersionPreviewErrors(pRequest, e, (currDoc != null ? currDoc.getModelPath() : null), reqVersionName);
        }
        return forward;
    }
}
