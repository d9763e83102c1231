package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Handles the generation of a GroupBoxSection parent for a group
 * of subelements
 */
public class FormGroupBoxSectionTag extends FormParent {
	// JS_VAR_STRING
	public static String jsVarBaseName = "jswFormGroupBoxSection";

	/**
     * Id for the group box
     */
    private String id = null;

    /**
     * Set id.
     */
    public void setId(String tempValue) {
       // This class keeps its own id field, and getId returns it.
       id = tempValue;
    }

    /**
     * Get id.
     * @return id as a String
     */
    public String getId() {
       return id;
    }

	/**
	 * Label for the group box
	 */
	private String label = null;

	/**
	 * Set label.
	 */
	public void setLabel(String tempValue) {
		label = tempValue;
	}

	/**
	 * Get label.
	 * @return label as a String
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Height of the groupbox
	 */
	private String height = null;

	/**
	 * Set height.
	 */
	public void setHeight(String tempValue) {
		height = tempValue;
	}

	/**
	 * Get height.
	 * @return height as a String
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * Width of the groupbox
	 */
	private String width = null;

	/**
	 * Set width.
	 */
	public void setWidth(String tempValue) {
		width = tempValue;
	}

	/**
	 * Get width.
	 * @return width as a String
	 */
	public String getWidth() {
		return width;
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
			// Opened here and closed in doEndTag, so the body's declarations fall inside the
			// block.
			if (parent == null) {
				out.println("<script>");
			}
			out.print("var ");
			out.print(getJsVarName());
			out.print(" = new jswFormGroupBoxSection(\"");
            // All four values default to null and print as null inside the quotes when unset.
            // Height and width are passed as strings.
            out.print(jsString(getId()));
            out.print("\",\"");
			out.print(jsString(getLabel()));
			out.print("\",\"");
			out.print(jsString(getHeight()));
			out.print("\",\"");
			out.print(jsString(getWidth()));
			out.println("\");");

			if (parent != null) {
				out.print(parent.getJsVarName());
				out.print(".addElement(");
				out.print(getJsVarName());
				out.println(");");
			}

			// Runs after addElement, so the variable exists and is registered first.
			super.doPostConstructPreWriteHtml();

		} catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		Logger.traceExit(pageContext.getServletContext(), this, METHOD_NAME);
		// The body is included so child tags add themselves to this group box.
		return EVAL_BODY_INCLUDE;
	}


	/**
	 * Write the End of the Form element.
	 */
	public int doEndTag() throws JspTagException {
		final String METHOD_NAME = "doEndTag";
		Logger.traceEntry(pageContext.getServletContext(), this, METHOD_NAME);
		try {
			// Same condition as in doStartTag, so the closing tag is written exactly when the
			// opening one was.
			FormParent parent =
				(FormParent) TagSupport.findAncestorWithClass(
					this,
					 FormParent.class);
			if (parent == null) {
				JspWriter out = pageContext.getOut();
				out.print(getJsVarName());
				out.println(".writeHtml();");
				out.println("</script>");
			}
		} catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		Logger.traceExit(pageContext.getServletContext(), this, METHOD_NAME);
		return EVAL_PAGE;
	}

	// Escapes a value for use inside a JavaScript string literal
	private static String jsString(String value) {
		return value == null ? null : JswTagSupport.specialCharSafe(value, true);
	}
}
