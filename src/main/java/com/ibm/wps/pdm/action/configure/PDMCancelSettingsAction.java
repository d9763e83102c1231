/*
 * Cancel action for the settings page: execute drops the PDMPortletEnvironment held in the session
 * before handing control to the base class execute, and performAction only forwards to "Success".
 */
package com.ibm.wps.pdm.action.configure;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.library.PDMProjectBaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMCancelSettingsAction extends PDMProjectBaseAction {

	private static final Log log = LogFactory.getLog(PDMCancelSettingsAction.class);

public PDMCancelSettingsAction()
{
	super();
}

public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		// clean up environment to force settings to be read in
		PortletSession pSession = ((PortletRequest)request).getPortletSession();
		// The request is cast to PortletRequest, so this action works only when the container
		// passes a portlet request.
		PDMPortletEnvironment.deleteEnvironment(pSession);

		return super.execute(mapping, form, request, response);
	}
	
	public ActionForward performAction
            (PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) {

		// Nothing is saved; cancelling relies only on the environment reset done in execute.
		return mapping.findForward("Success");
    }
	
}
