package com.ibm.portal.struts.plugins;

import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;

import java.io.PrintWriter;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderResponse;

/**
 *  Error response formatter implementation that renders the error
 *  response using a simple writer.
 */
public class DefaultErrorResponseFormatter implements IErrorResponseFormatter {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  
	/**
	 * Sole constructor
	 */
	public DefaultErrorResponseFormatter() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.struts.plugins.IErrorResponseFormatter#formatError(com.ibm.portal.struts.portlet.ErrorResponseInfo, javax.portlet.PortletRequest, javax.portlet.PortletResponse, com.ibm.portal.struts.command.ViewCommandExecutionContext)
	 */
	public void formatError(ErrorResponseInfo errorInfo,
			PortletRequest request, PortletResponse response,
			ViewCommandExecutionContext executionContext) {
		// Only render responses get output. A failure to get the writer is printed to stderr and
		// not rethrown, so formatting an error never throws.
		try {
			// use the default writer in case of render
			if (response instanceof RenderResponse) {
				formatError(errorInfo, ((RenderResponse)response).getWriter());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 *  Format the error message with a given writer.  Can be
	 *  overridden by subclasses.
	 * @param errorInfo error info for the current render
	 * @param writer    writer to draw with 
	 */
	public void formatError( ErrorResponseInfo errorInfo, PrintWriter writer) {
		try {
			writer.println("<h3>");
			// The output for code E1 and text "not found" is "<h3>", a line break, "E1 not found
			// ", a line break, then "</h3>".
			writer.print(errorInfo.getErrorCode());
			// A null error text is left out together with its leading space.
			if (errorInfo.getErrorText() != null) {
				writer.print(' ');
				writer.print(errorInfo.getErrorText());
			}
			writer.println( " ");
			writer.println("</h3>");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
