/*
 * Base Struts action that adds portlet-typed execute overloads next to the servlet ones inherited
 * from Action, plus sendError helpers. The portlet execute variants return null unless a subclass
 * overrides them, while the servlet variants defer to Action's own execute. Each sendError passes
 * the request, a status code and optionally a message to ErrorResponseInfo.setErrorResponse, so
 * subclasses such as DispatchAction report failures through the request instead of writing to the
 * response.
 */
package com.ibm.portal.struts.action;

import com.ibm.portal.struts.portlet.ErrorResponseInfo;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StrutsAction extends Action
{
	public StrutsAction()
	{
		super();
	}


	/**
	 * Default for the generic portlet types: it returns null, so a subclass must override this or
	 * a more specific overload to produce a forward.
	 */
	public ActionForward
	execute(
		ActionMapping mapping,
		ActionForm form,
		PortletRequest request,
		PortletResponse response)
			throws
				Exception {
	      return null;
	}


	public ActionForward
	execute(
		ActionMapping mapping,
		ActionForm form,
		ActionRequest request,
		ActionResponse response)
			throws
				Exception {
	      return null;
	}


	public ActionForward
	execute(
		ActionMapping mapping,
		ActionForm form,
		RenderRequest request,
		RenderResponse response)
			throws
				Exception {
	      return null;
	}

	/**
	 * Servlet overloads delegate unchanged to Action.execute, keeping the inherited servlet
	 * behaviour.
	 */
	public ActionForward
	execute(ActionMapping mapping,
			ActionForm actionForm,
			ServletRequest request,
			ServletResponse response)
   				throws Exception
	{
		return super.execute(mapping,actionForm,request,response);
	}

	public ActionForward
	execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response)
				throws Exception
	{
		return super.execute(mapping,actionForm,request,response);
	}

	public void sendError(PortletRequest request, int errorCode, String errorMessage)
	    throws
	    	IOException
	{
    	ErrorResponseInfo.setErrorResponse(request, errorCode, errorMessage);
	}


	/**
	 * Java picks this overload at compile time for an ActionRequest argument, as in
	 * DispatchAction's calls; the three variants forward to the same setter.
	 */
	public void sendError(ActionRequest request, int errorCode, String errorMessage)
	    throws
	    	IOException
	{
    	ErrorResponseInfo.setErrorResponse(request, errorCode, errorMessage);
	}


	public void sendError(final RenderRequest request, int errorCode, String errorMessage)
	    throws
	    	IOException
	{
    	ErrorResponseInfo.setErrorResponse(request, errorCode, errorMessage);
	}


	public void sendError(PortletRequest request, int errorCode)
	    throws
	    	IOException
	{
    	ErrorResponseInfo.setErrorResponse(request, errorCode);
	}


	public void sendError(ActionRequest request, int errorCode)
	    throws
	    	IOException
	{
    	ErrorResponseInfo.setErrorResponse(request, errorCode);
	}


	public void sendError(final RenderRequest request, int errorCode)
	    throws
	    	IOException
	{
    	ErrorResponseInfo.setErrorResponse(request, errorCode);
	}

	private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-B88, " +
    "(C) Copyright IBM Corp. 2002 - All Rights reserved.";
}
