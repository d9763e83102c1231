package com.ibm.wps.pdm.action.library;

import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMProjectBean;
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
public class PDMChangeLibraryAction extends PDMProjectBaseAction {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";

	private static final Log log = 
		LogFactory.getLog(PDMChangeLibraryAction.class);
	
	//	Perform the action.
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
		
		// 	Get the current portlet session
		PortletSession pSession = pRequest.getPortletSession();
		// This is kept as a fallback for the request when the project bean cannot be created.
		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		//  Get the current portlet environment class (see: PDMPortletEnvironment.java)
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		// 	Get the current PortletConfig for the portlet
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		
		// The bean stays null if create throws, and that selects the fallback below.
		PDMProjectBean db = null;
		try {
			
			// Get the requested library path parameter
			String libraryPath = pRequest.getParameter("documentLibrary");
			if (log.isDebugEnabled())
				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "libraryPath = "+libraryPath  );

			// 	Create the project bean for the requested library
			db = PDMProjectBean.create( libraryPath, pRequest, pConfig );

			ContentLibrary selectedLibrary = db.getSelectedLibrary();

			if (log.isDebugEnabled())
				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "db.selectedLibrary = "+selectedLibrary  );

			// The environment's current library changes only when the bean resolved a library with
			// a path, and that path differs from the current one. The same path leaves the
			// environment untouched.
			if (selectedLibrary != null && selectedLibrary.getLibraryPath() != null){
				if (!selectedLibrary.getLibraryPath().equals( ppe.getCurrLibrary().getLibraryPath() ) ) {
					ppe.setCurrLibrary( selectedLibrary );

				}
			}
		}
		catch (DMServiceException e) {
			// A service failure is shown as a general message box and is not rethrown, so the
			// action still returns "Success". Other exceptions propagate.
			ResourceHandler.setupMessageBox( pRequest, 
					"DM_general_error", 
					1,
					null, 
					false, 
					ppe );
		}
		
		if (db != null) {
			pRequest.setAttribute("PDMBean", db);
		}
		else {
			pRequest.setAttribute("PDMBean", currBean);
		}

		// This is set whether or not the library change worked, so PDMHelpAction forwards to the
		// configuration help.
		pSession.setAttribute("pdmHelpFile", "pdmConfig");
		if (log.isEntryExitEnabled())
          log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = "+mapping.findForward("Success")  );
		return mapping.findForward("Success");
	}
}
