package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMLockedDocsBean;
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
 *  This is an Action object that is called from the struts-config file.  When
 * the action is executed, the PortletRequest, PortletResponse, and the Portlet
 * Mode (VIEW/CONFIG/etc.) is passed in and processed.  A forward object is
 * then returned which will forward the user to a jsp page based on the current JSP mode 
 * we are in
 * 
 */
public class PDMViewLockedDocsAction extends PDMPortletBaseAction {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";

	private static final Log log = 
		LogFactory.getLog(PDMViewLockedDocsAction.class);

	// 	Perform the action.
	//
	//  @param pRequest The portlet request
	//  @param pResponse The portlet response
	//  @param mapping The action mapping for the JSP that we will forward to
	//  @return the ActionForward object
	//
	//  @exception Exception If an error occurs
	//
	public ActionForward performAction(PortletRequest pRequest,
										PortletResponse pResponse,
										ActionMapping mapping) throws Exception {
		if (log.isEntryExitEnabled())
	          log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = "+mapping.getPath()  );

		ActionForward forward = null;
		// 	Get the current portlet session
		PortletSession pSession = pRequest.getPortletSession();
		//  Get the current portlet environment class (see: PDMPortletEnvironment.java)
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		
		try {
			// 	Get the requested folder name from the request parameter, falling
			// back to the request attribute
			String rfn = null;
			// The request parameter takes precedence. The request attribute is read only when the
			// parameter is absent or decodes to null.
			if (pRequest.getParameter("reqFolderName") != null)
				rfn = PDMUtils.decodeInternal( pRequest.getParameter("reqFolderName") );
			if (rfn == null){
				rfn = PDMUtils.decodeInternal( (String)pRequest.getAttribute("reqFolderName") );
			}
			if (log.isDebugEnabled())
				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "requested folder name = "+rfn);

			// The special name ":FolderLockedDocuments" is replaced by the root path "/" before
			// the bean is built.
			if (rfn.equals(":FolderLockedDocuments")){
				rfn = "/";
			}

			PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();
			// The state is set on the options before the bean is created, so the bean is built in
			// the locked-documents view state.
			options.setState("fvLockedDocs");
		
			// 	Create the locked documents bean for the requested folder
			com.ibm.wps.pdm.bean.PDMLockedDocsBean db = PDMLockedDocsBean.createLockedDocs(rfn,
																								pRequest,
																								pResponse,
																								pConfig,
																								options);
			// 	Add the locked documents bean to the request and session
			pRequest.setAttribute("PDMBean", db);
			// The session copy under "currBean" is what PDMHelpAction reads back later. "pdmMain"
			// is the help forward name that action uses when no other choice applies.
			pSession.setAttribute("currBean", db);
			pSession.setAttribute("pdmHelpFile", "pdmMain");
			forward = mapping.findForward("Success");
		} catch (DMServiceException e) {
			if (log.isDebugEnabled())
				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = "+e.getErrorMessage()  );
			// The failure forward is set up first, and then the service error is filtered into the
			// request for display. Exceptions other than DMServiceException are not caught here
			// and propagate to the caller.
			forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			PDMResourceHandler.filterViewLockedDocsErrors( pRequest, e );
		}
		
		if (log.isEntryExitEnabled())
	          log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = "+forward  );
		return forward;
	}
}
