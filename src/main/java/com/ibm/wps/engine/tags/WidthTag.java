/*
 * Writes a width attribute into the JSP output for the component of the enclosing loop tag, taken
 * from its WIDTH metric.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class WidthTag extends TagSupport {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger logger = LogManager.getLogManager()
			.getLogger(WidthTag.class);

	public int doStartTag() throws JspException {
		try {
			// A missing parent, a parent other than a ComponentLoopTag, or a non-String WIDTH
			// value throws here. The Throwable branch then logs it and nothing is written.
			String WIDTH = (String) ((ComponentLoopTag) this.getParent())
					.getComponent().getMetrics().getValue("WIDTH");

			if (WIDTH != null) {
				JspWriter out = pageContext.getOut();
				// For a WIDTH of 200 the output is width="200"; a missing metric writes nothing.
				out.print("width=\"");
				out.print(WIDTH);
				out.print("\"");
			}
		} catch (IOException e) {
			if (logger.isLogging(112))
				logger.message(101, "doStartTag",
						EngineMessages.WARNING_IO_OCCURED_0, e);
			// Only output failures propagate; every other failure is logged and swallowed.
			throw new JspException(e);
		} catch (Throwable t) {
			logger.message(100, "doStartTag",
					EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
		}

		return SKIP_BODY;
	}
}
