/*
 * Adds a named version to the document held by the session's current version bean. First it runs
 * the lock check. If that check reports a conflict, it swaps the session bean for a view bean of
 * the same document and forwards to "DocumentFailure". Otherwise it builds a version from the
 * trimmed "newVersionName" and "newVersionNote" request values and writes it to the repository by
 * applying the document's data graph. It then rebuilds the version panel bean for "Success".
 * Service errors choose a version, document or general failure setup, and are then passed to the
 * add-version error filter.
 */
package com.ibm.wps.pdm.action.document.properties;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.OutputViewContainer;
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
 * Struts portlet action whose work is all in performAction; the failure setups and
 * doVersionPanelSetup it calls are inherited from the document properties base action.
 */
public class PDMNewVersionDocAction extends PDMDocPropsBaseAction {
        
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
                                        
    	/**
    	 * Every trace call below is wrapped in a level check, so its message string is only built
    	 * when that trace level is on.
    	 */
    	private static final Log  log      	  = LogFactory.getLog(PDMNewVersionDocAction.class);
        
        public PDMNewVersionDocAction() {
				// do nothing
                                        }
                                        
    public ActionForward performAction( PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping ) throws Exception {

        String secmethodName = "performAction";
        
        if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath()); }
        
        // Get portlet session, currently selected bean, and portlet environment
        PortletSession pSession  = pRequest.getPortletSession();
        // The bean must already be in the session under "currBean" and must be a PDMVersionBean,
        // since it is cast to that type when the document is read from it.
        PDMBaseBean currBean   = (PDMBaseBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment( pSession );
        ContentAPIEnvironment  cEnv = ppe.getContentAPIEnvironment();
        // The portlet config comes from the servlet running this action and is passed to every
        // bean factory and failure setup below.
        PortletConfig pConfig = ((WpsActionServlet) (Object) this.getServlet()).getPortletConfig();
        
        // Initialize return variables
        PDMBaseBean db          = null;
        // Declared outside the try block so the catch block can pass the requested name to the
        // error filter.
        String versionName      = null;
        ActionForward forward = null;
        
        // Get the current document from the current version bean
        ContentItem currDoc = ((PDMVersionBean)currBean).getCurrDoc();
        if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + currDoc); }
        
        // Fall back to the document view when the lock check reports a conflict
        boolean locked = PDMUtils.checkLock( ppe, currDoc );
        
        // On a lock conflict the version panel is left: the session and request both get a view
        // bean for the document's model path, so the next action and this page see the plain
        // document view.
        if ( locked ) {
        	db = PDMViewBean.create( currDoc.getModelPath(), pRequest, pResponse, pConfig );
        	pSession.setAttribute( "currBean", db);
        	pRequest.setAttribute("PDMBean", db);
			pSession.setAttribute("pdmHelpFile", "/viewDoc");
        	if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('DocumentFailure') = " + mapping.findForward("DocumentFailure")); }
        	return mapping.findForward("DocumentFailure");
        }
                
        try {
            
            // Gather the version name and version notes from the request
            versionName = pRequest.getParameter("newVersionName");
            String comments = pRequest.getParameter("newVersionNote");
            if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "versionName = " + versionName); }
            if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "comments = " + comments); }
            
			// A null name or one that is only spaces, such as "  ", fails this test and reaches
			// the else branch, so an empty name is handled by the same catch block as service
			// errors.
			if (versionName != null && versionName.trim().length() > 0) {
                // Create a new version
                currDoc.setVersion( DMFactory.createVersion( versionName.trim(), comments.trim() ) );
                if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "created version = " + currDoc.getVersion() ); }

				// Commit the version and write it to the repository
				if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "applying changes..."); }
				// The version set on the item is stored by applying the document's data graph
				// through the shared content item service; handleOutputView then takes the
				// messages in the returned container, along with the request.
				OutputViewContainer ovc = PDMPortletBaseAction.ciService.applyChanges( cEnv, currDoc.getDataGraph() );
				DMMessageUtil.handleOutputView(ovc, pRequest);
								
				// Return the user to the version panel                         
				db = doVersionPanelSetup(pRequest, pResponse);
				// The new bean goes in two places: the request ("PDMBean") for the page now being
				// rendered, and the session ("currBean") for the next action, which reads it back
				// as this one does.
				pRequest.setAttribute( "PDMBean", db );
				pSession.setAttribute( "currBean", db);
				pSession.setAttribute( "pdmHelpFile", "pdmVersionDoc" );
				if (log.isEntryExitEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " + mapping.findForward("Success")); }
				forward = mapping.findForward("Success");
			// The input contained a blank version ID
			} else {
				// The message code is built as "DM_ADD_VERSION_new_version_empty"; the catch block
				// compares against this exact code to send the user to the version failure page.
				throw new DMServiceException( DMFactory.createErrorMessage("DM_" + "ADD_VERSION" + "_new_version_empty", null, null) );
			}
        
        } catch( DMServiceException e ) {
			if (log.isDebugEnabled()) { log.trace(secmethodName, com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + e.getErrorMessage()); }
			// Only the first error message is checked. The empty-name code leads to the version
			// failure. Otherwise, a document that still exists in the repository leads to the
			// document failure, and anything else to the general failure.
			if (DMMessageUtil.isErrorOperationCodeSet(e) && (((ErrorMessage)e.getErrorMessage().get(0)).getMessageCode().equals("DM_" + "ADD_VERSION" + "_new_version_empty")) ) {
				forward = setupVersionFailure( mapping, pRequest, pResponse, pConfig );
			} else if (currDoc != null && PDMPortletBaseAction.ciService.exists( cEnv, currDoc.getModelPath() )) {
				forward = setupDocumentFailure( mapping, pRequest, pResponse, pConfig );
            } else {
				forward = setupFailure( mapping, pRequest, pResponse, pConfig );
            }
            // The add-version error filter runs after the forward is chosen, on every branch, with
            // the document path and the requested version name.
            PDMResourceHandler.filterAddVersionErrors( pRequest, e, currDoc.getModelPath(), versionName );
                                                                         }
        return forward;
    }
}
