package com.ibm.wps.struts.action;

import com.ibm.wps.portlets.struts.ErrorResponseInfo;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A Struts action of a legacy (org.apache.jetspeed) portlet: the request processor hands it the
 * portlet request, and the response too when the action prepares the render.
 */
public class StrutsAction extends Action
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request)
		throws Exception
	{
		return null;
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request,
		PortletResponse response) throws Exception
	{
		return null;
	}

	/** Records the error that the portlet renders as its view. */
	public void sendError(PortletRequest request, int errorCode, String errorMessage)
		throws IOException
	{
		ErrorResponseInfo.setErrorResponse(request, errorCode, errorMessage);
	}
}
