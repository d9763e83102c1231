package com.ibm.wps.pdm.action.help;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.action.PDMBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;

import org.apache.jetspeed.portlet.Portlet;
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
public class PDMHelpAction extends PDMBaseAction {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";

	private static final Log log = 
		LogFactory.getLog(PDMHelpAction.class);

	//	Perform the action.
	//
	//  @param pRequest The portlet request
	//  @param pResponse The portlet response
	//  @param mapping The action mapping for the JSP that we will forward to
	//  @return the ActionForward object
	//
	//
	public ActionForward performAction(PortletRequest pRequest,
										 PortletResponse pResponse,
										 ActionMapping mapping) {
		if (log.isEntryExitEnabled())
          log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = "+mapping.getPath()  );
		// 	Get the current portlet session
		PortletSession pSession = pRequest.getPortletSession();
		// This reads the bean an earlier action left in the session, such as the one
		// PDMViewLockedDocsAction stores. The help mode is taken from it.
		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		PDMBaseBean db = currBean;
		String pdmMode = currBean.getPdmMode();
		pRequest.getLocale();

		// 	Put the current bean back into the request and session
		pRequest.setAttribute("PDMBean", db);
		// The same bean is put back into both the request and the session, so the help page and
		// any later action see it unchanged.
		pSession.setAttribute("currBean", db);
		// 	Check the help file for the next jsp and forward appropriately
		String helpFile = (String)pSession.getAttribute("pdmHelpFile");
		if (log.isDebugEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "helpFile= "+helpFile  );

		String helpAction = pRequest.getParameter("helpAction");
		if (log.isDebugEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "helpAction= "+helpAction  );
		
		// The forward is chosen in this order: an explicit helpAction parameter, then "pdmConfig"
		// when the bean is in CONFIGURE mode, then the help file name from the session, and
		// otherwise "Success". Empty strings count as absent.
		if (helpAction != null && helpAction.length() > 0) {
			if (log.isEntryExitEnabled())
	          log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('helpAction') = "+mapping.findForward(helpAction)  );
			// The parameter value is used directly as the forward name. Struts returns null when
			// no forward by that name is configured.
			return mapping.findForward(helpAction);
		}
		else if (pdmMode != null && pdmMode.equals(Portlet.Mode.CONFIGURE.toString())) {
			if (log.isEntryExitEnabled())
	          log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('pdmConfig') = "+mapping.findForward("pdmConfig")  );
			return mapping.findForward("pdmConfig");
		}
		else if (helpFile != null && helpFile.length() > 0) {
			if (log.isEntryExitEnabled())
	          log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('helpFile') = "+mapping.findForward(helpFile)  );
			// The stored help file name, such as "pdmMain" or "pdmConfig", is itself the forward
			// name.
			return mapping.findForward(helpFile);
		}
		if (log.isEntryExitEnabled())
          log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = "+mapping.findForward("Success")  );
		return mapping.findForward("Success");
	}
}
