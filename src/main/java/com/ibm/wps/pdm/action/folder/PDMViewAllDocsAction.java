/*
 * Opens the all-documents view for a requested folder name. The name comes from the
 * "reqFolderName" request parameter or, failing that, a request attribute of the same name. After
 * decoding, the special all-documents name is mapped to the root "/". A PDMAllDocsBean in state
 * "fvAllDocs" is then stored as request "PDMBean" and session "currBean" before forwarding to
 * "Success". A DMServiceException switches to the failure forward and filters the error into the
 * request.
 */
package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMAllDocsBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMViewAllDocsAction extends PDMPortletBaseAction {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Log log = LogFactory.getLog(PDMViewAllDocsAction.class);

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
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		//
		// Find the servlet context
		//
		WpsActionServlet servlet = (WpsActionServlet) getServlet();
		PortletConfig pConfig = servlet.getPortletConfig();
		
		ActionForward forward = null;

		try {
			//
			// Get the requested folder name, could come a couple different ways
			//
			String rfn = null;
			// The request parameter takes precedence. The attribute is read only when the
			// parameter is absent or decodes to null.
			if (pRequest.getParameter("reqFolderName") != null)
				rfn = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
			if (rfn == null)
				rfn = PDMUtils.decodeInternal((String)pRequest.getAttribute("reqFolderName"));
   
            if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "requested folder name = "+rfn);
            }
            
			//
			// The all documents folder maps to the root path
			//
			if (rfn.equals(":FolderAllDocuments")) {
				// For example, ":FolderAllDocuments" becomes "/", and every other name is passed
				// on unchanged as a folder path.
				rfn = "/";
			}

			//
			// Create the new View bean
			//
			PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();
			options.setState("fvAllDocs");
			
			// Storing the bean in both scopes lets later actions, such as the select-folder
			// action, rebuild this view from the session's currBean.
			PDMAllDocsBean db = PDMAllDocsBean.createAllDocs(rfn, pRequest, pResponse, pConfig, options);
			pRequest.setAttribute("PDMBean", db);
			pSession.setAttribute("currBean",db);

			pSession.setAttribute("pdmHelpFile","pdmMain");
			forward = mapping.findForward("Success");
		} // end try
		catch (DMServiceException pdme) {

            if (log.isDebugEnabled()) {
                log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = "+pdme.getErrorMessage());
            }

			// The failure forward is set up before the error filter adds its messages to the
			// request.
			forward=setupFailure(mapping, pRequest, pResponse, pConfig);
			PDMResourceHandler.filterViewAllDocsErrors(pRequest, pdme);
		}

        // The exit trace logs whichever forward was chosen, success or failure. Uncaught
        // exceptions skip it.
        if (log.isEntryExitEnabled()) {
            log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = "+forward);
        }
		return forward;
	}

}
