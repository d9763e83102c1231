package com.ibm.portal.struts.plugins;

import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;

import java.io.PrintWriter;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Writes the error response of a Struts portlet (its error code and text) into the portlet's
 * output.
 */
public interface IErrorResponseFormatter
{
	public void formatError(ErrorResponseInfo errorInfo, PortletRequest request, PortletResponse response,
			ViewCommandExecutionContext executionContext);

	public void formatError(ErrorResponseInfo errorInfo, PrintWriter writer);
}
