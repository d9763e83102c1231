/*
 * Saves the configuration form: execute writes the submitted request parameters into the portlet
 * settings, but only when the portlet is in CONFIGURE mode, and then runs the base class execute.
 * performAction only forwards to "Success". Because the settings are written before super.execute,
 * a failure while storing them is thrown out of execute before any base handling or forwarding
 * happens.
 */
package com.ibm.wps.pdm.action.configure;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMSaveSettingsAction extends PDMPortletBaseAction {

	private static final Log log = LogFactory.getLog(PDMSaveSettingsAction.class);

public PDMSaveSettingsAction() {
	super();
}

public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());

		PortletSession pSession = ((PortletRequest)request).getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		// In any other mode nothing is stored and the request goes straight to the base handling.
		if (((PortletRequest)request).getMode() == Portlet.Mode.CONFIGURE)
			processFormDataPS((PortletRequest)request) ;

		ActionForward forward = super.execute(mapping, form, request, response);
		if (log.isEntryExitEnabled())
        	log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		return forward;
	}
	
	public ActionForward performAction
            (PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {

		if (log.isEntryExitEnabled())
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());

		if (log.isEntryExitEnabled())
        	log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success') = " +
		mapping.findForward("Success"));

		// Saving is done in execute, so this step has nothing left to do.
		return mapping.findForward("Success"); 
   
    }
	
	/**
	 * Stores the submitted request parameters as portlet settings; empty
	 * parameters remove the setting. The portlet environment is then
	 * discarded so the new settings are read in again.
	 */
	 
	private void processFormDataPS(PortletRequest pRequest)
	{
		if (log.isEntryExitEnabled())
			log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, null);
		
		PortletSession pSession = pRequest.getPortletSession();

    	PortletSettings ps = pRequest.getPortletSettings();
    	try
    	{
	        // move an old "PDMProject" setting over to "documentLibrary"
	        String dl = ps.getAttribute("PDMProject");
	        // The old value is moved before the request parameters are applied, so a submitted
	        // documentLibrary parameter overwrites the moved one.
	        if (dl != null) {
       			ps.setAttribute("documentLibrary", dl);
       			ps.removeAttribute("PDMProject");
       		}
    
			for (Enumeration e = pRequest.getParameterNames(); e.hasMoreElements(); )
			{
				String paramName = (String) e.nextElement();
				// This parameter names the Struts action and is not a setting, so it is never
				// stored.
				if (paramName.equals("spf_strutsAction"))
					continue;
							
				String paramValue = pRequest.getParameter(paramName);
				// Example: a parameter x with value "5" sets x to "5", while x with value ""
				// removes any stored x.
				if (paramValue != null && !paramValue.equals(""))
					ps.setAttribute(paramName, paramValue);
				else
					ps.removeAttribute(paramName);
			}
		
			// Nothing is persisted until here; if store throws, the environment is not deleted and
			// the old one stays in the session.
			ps.store();
			
	// clean up environment to force settings to be read in
	PDMPortletEnvironment.deleteEnvironment(pSession);
			
		}
		catch (Exception exception)
		{
			if (log.isDebugEnabled())
				log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, exception);
			// Any failure, including one from store, is rethrown unchecked with only the original
			// exception's text, so execute stops before super.execute.
			throw new RuntimeException(exception.toString());
		}
		if (log.isEntryExitEnabled())
		log.trace("processFormDataPS", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, null);
	}
}
