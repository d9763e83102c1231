package com.ibm.wps.portlets.struts.plugins;

import com.ibm.wps.portlets.struts.ErrorResponseInfo;
import com.ibm.wps.portlets.struts.ViewCommandExecutionContext;

import java.io.PrintWriter;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Writes the markup of an error response of a legacy Struts portlet; the module's formatter is
 * kept in the module context under "spf_ErrorResponseFormatter".
 */
public interface IErrorResponseFormatter
{
	public void formatError(ErrorResponseInfo errorInfo, PortletRequest request, PortletResponse response,
			ViewCommandExecutionContext executionContext);

	public void formatError(ErrorResponseInfo errorInfo, PrintWriter writer);
}
