/*
 * Prints into the page either the current instance id or, when the getParam attribute is present,
 * the instance id parameter, both obtained from JswTagUtility. The static getInstanceId instead
 * reads the id from the IncludeTag stored in page scope under jswIncludeTag.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Outputs the instance id, or the instance id parameter when the
 * getParam attribute is given.<p>
 *
 * <jsw:instanceId [getParam="true"]><p>
 */
public class InstanceIdTag extends JswTagSupport {
	private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor Ltd.  2001, 2002";

	boolean fGenerateParameter = false;

	/**
	 * Only the presence of the attribute matters; its value is not read.
	 */
	public void setGetParam(String value) {
		fGenerateParameter = true;
	}

	public int doStartTag() throws JspTagException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");

		try {

			JswTagUtility.getInstance(pageContext);
			final JspWriter out = pageContext.getOut();

			if (fGenerateParameter) {
				out.print(JswTagUtility
						.getInstanceIdParameter(pageContext));
			} else {
				out.print(JswTagUtility.getInstanceIdFromPage(pageContext));
			}

		} catch (IOException ex) {
			throw new JspTagException(
					"Jsp tag error writing to response stream.");
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
		// Output is written at the start tag, so the body is skipped.
		return (JswBodyTagSupport.SKIP_BODY);
	}

	public int doEndTag() {
		return (JswBodyTagSupport.EVAL_PAGE);
	}

	public static String getInstanceId(PageContext pageContext) {
		IncludeTag itag = (IncludeTag) pageContext
				.getAttribute("jswIncludeTag");
		return (itag.getInstanceId());
	}

}
