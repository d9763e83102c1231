package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Handles the generation of a hidden form field on a
 * jsp page
 */
public class FormHiddenTag extends FormFieldAttrSupport {
	// JS_VAR_STRING
	public static String jsVarBaseName = "jswFormHidden";


	/**
	 * The initial value for the field.
	 */
	public String initValue = "";

	/**
	 * Set initValue.
	 */
	public void setInitValue(String value) {
		initValue = value;
	}

	/**
	 * Get initValue.
	 * @return initValue as a String
	 */
	public String getInitValue() {
		return initValue;
	}

	/**
	 * Write the Start of the Form element.
	 */
	public int doStartTag() throws JspTagException {
		final String METHOD_NAME = "doStartTag";
		Logger.traceEntry(pageContext.getServletContext(), this, METHOD_NAME);
		try {
			FormParent parent =
				(FormParent) TagSupport.findAncestorWithClass(
					this,
					 FormParent.class);
			JspWriter out = pageContext.getOut();

			// With no parent, this tag wraps itself in its own script block and renders itself
			// below.
			if (parent == null) {
				out.println("<script>");
			}
			out.print("var ");
			out.print(getJsVarName());
			out.print(" = new jswFormHidden(\"");
			out.print(jsString(getId()));
			out.print("\", \"");
			out.print(jsString(getProperty()));
			out.print("\", \"");
			// initValue is public, so it may be set directly as well as through the setter.
			out.print(jsString(initValue));
			out.println("\");");

			if (parent != null) {
				out.print(parent.getJsVarName());
				out.print(".addElement(");
				out.print(getJsVarName());
				out.println(");");
			}
			// Emits calls on this variable, so it must follow the declaration and come before
			// writeHtml.
			super.doPostConstructPreWriteHtml();

			if (parent == null) {
				out.print(getJsVarName());
				out.println(".writeHtml();");
				out.println("</script>");
			}
		} catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		Logger.traceExit(pageContext.getServletContext(), this, METHOD_NAME);
		// The tag body is never evaluated.
		return SKIP_BODY;
	}


	/**
	 * Continue evaluating the page.
	 */
	public int doEndTag() throws JspTagException {
		return EVAL_PAGE;
	}

	// Escapes a value for use inside a JavaScript string literal
	private static String jsString(String value) {
		return value == null ? null : JswTagSupport.specialCharSafe(value, true);
	}

}
