/*
 * Writes an error as an h3 heading holding the error code, then a space and the error text when
 * the text is not null. The portlet-request form only gets the response's writer and hands it to
 * the writer form, so both forms write the same markup.
 */
package com.ibm.wps.portlets.struts.plugins;

import com.ibm.wps.portlets.struts.ErrorResponseInfo;
import com.ibm.wps.portlets.struts.ViewCommandExecutionContext;

import java.io.PrintWriter;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The error response formatter used when the module configures none: the error code and text
 * as a heading.
 */
public class DefaultErrorResponseFormatter implements IErrorResponseFormatter {

	public void formatError(ErrorResponseInfo errorInfo, PortletRequest request, PortletResponse response,
			ViewCommandExecutionContext executionContext) {
		try {
			formatError(errorInfo, response.getWriter());
		} catch (Exception ex) {
			// Any exception from getting the writer or writing is printed and swallowed, so the
			// caller never sees the error formatting fail.
			ex.printStackTrace();
		}
	}

	public void formatError(ErrorResponseInfo errorInfo, PrintWriter writer) {
		writer.println("<h3>");
		writer.print(errorInfo.getErrorCode());
		if (errorInfo.getErrorText() != null) {
			writer.print(' ');
			writer.print(errorInfo.getErrorText());
		}
		writer.println(" ");
		writer.println("</h3>");
	}
}
