/*
 * Prepares the settings page: it builds a PDMProjectBean and publishes it in the request as
 * "PDMBean". It records the id of the environment's current library in the session as
 * "activeProjGUID", sets the help file to "pdmConfig" and forwards to "Success".
 */
package com.ibm.wps.pdm.action.configure;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.library.PDMProjectBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMProjectBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMConfigureSettingsAction extends PDMProjectBaseAction {

	private static final Log log = LogFactory.getLog(PDMConfigureSettingsAction.class);
	
	public PDMConfigureSettingsAction() {
		super();
	}

	public ActionForward performAction
            (PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {

		if (log.isEntryExitEnabled())
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());

		PortletSession pSession = pRequest.getPortletSession();
    	PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

        PDMProjectBean db = PDMProjectBean.create(pRequest, pConfig);

        pRequest.setAttribute("PDMBean",db);
		
		// Needs a current library in the environment; a null from getCurrLibrary throws here,
		// before the help file is set.
		pSession.setAttribute("activeProjGUID", ppe.getCurrLibrary().getId());			

        pSession.setAttribute("pdmHelpFile", "pdmConfig");
		
        // The exit trace looks up the "Success" forward a second time only to log it; the forward
        // returned is looked up again below.
        if (log.isEntryExitEnabled())
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " +
		mapping.findForward("Success"));

		return mapping.findForward("Success"); 
    }

}
