package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Handles the generation of an Expandable Section parent for a group
 * of subelements
 */
public class FormExpandableSectionTag extends FormParent {
	// JS_VAR_STRING
	public static String jsVarBaseName = "jswFormExpandableSection";

	/**
	 * Label for the section.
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
	 * Tool tip string
	 */
	private String tooltip = "";

	/**
	 * Set tooltip.
	 */
	public void setTooltip(String tempValue) {
		tooltip = tempValue;
	}

	/**
	 * Get tooltip.
	 * @return tooltip as a String
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * The tab index.
	 */
	private int tabIndex = 0;

	/**
	 * Set tabIndex.
	 */
	public void setTabIndex(int tempValue) {
		tabIndex = tempValue;
	}

	/**
	 * Get tabIndex.
	 * @return tabIndex as an int
	 */
	public int getTabIndex() {
		return tabIndex;
	}

	/** Name of the image template to use for the button.
	 */
	private String imageTemplateId = null;

	/**
	 * Set imageTemplateId.
	 */
	public void setImageTemplateId(String tempValue) {
		imageTemplateId = tempValue;
	}

	/**
	 * Get imageTemplateId.
	 * @return imageTemplateId as a String
	 */
	public String getImageTemplateId() {
		return imageTemplateId;
	}

	/** Determines if the section is preExpanded.  This defaults to false.
	 */
	private boolean preExpanded = false;

	/**
	 * Set preExpanded.
	 */
	public void setPreExpanded(boolean tempValue) {
		preExpanded = tempValue;
	}

	/**
	 * Get preExpanded.
	 * @return preExpanded as a boolean
	 */
	public boolean getPreExpanded() {
		return preExpanded;
	}

	/**
	 * Write the Start of the Form element.
	 */
	public int doStartTag() throws JspTagException {
		final String METHOD_NAME = "doStartTag";
		Logger.traceEntry(pageContext.getServletContext(), this, METHOD_NAME);

		try {
			// This tag is itself a FormParent, so nested field tags find it as their parent.
			FormParent parent =
				(FormParent) TagSupport.findAncestorWithClass(
					this,
					 FormParent.class);
			JspWriter out = pageContext.getOut();

			// The script block opened here stays open through the body and is closed in doEndTag.
			// Nested tags' declarations therefore land inside it.
			if (parent == null) {
				out.println("<script>");
			}
			out.print("var ");
			out.print(getJsVarName());
			out.print(" = new jswFormExpandableSection(\"");
			out.print(jsString(getId()));
			out.print("\", \"");
			// label defaults to null, which prints as the text null inside the quotes.
			out.print(jsString(getLabel()));
			out.print("\", \"");
			out.print(jsString(getTooltip()));
			out.print("\", ");
			out.print(getTabIndex());
			out.print(",\"");
			// imageTemplateId defaults to null, so when it is unset the text null is passed.
			out.print(jsString(getImageTemplateId()));
			out.print("\", ");
			out.print(getPreExpanded());
			out.println(");");

			if (parent != null) {
				out.print(parent.getJsVarName());
				out.print(".addElement(");
				out.print(getJsVarName());
				out.println(");");
			}

			// Runs after addElement, so the variable is declared and registered before any further
			// calls on it.
			super.doPostConstructPreWriteHtml();
			out.print(getJsVarName());
			out.print(".setExpandArrowLabel(\"");
			// The localized text for key formExpandSectionArrow is inserted between the quotes as
			// returned.
			out.print(getString("formExpandSectionArrow"));
			out.println("\");");

		} catch (IOException ex) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		Logger.traceExit(pageContext.getServletContext(), this, METHOD_NAME);
		// The body is included so that child tags run between start and end and add themselves to
		// this section.
		return EVAL_BODY_INCLUDE;
	}


	/**
	 * Write the End of the Form element.
	 */
	public int doEndTag() throws JspTagException {
		final String METHOD_NAME = "doEndTag";
		Logger.traceEntry(pageContext.getServletContext(), this, METHOD_NAME);
		try {
			// The lookup is repeated so the script block is closed under the same condition that
			// opened it in doStartTag.
			FormParent parent =
				(FormParent) TagSupport.findAncestorWithClass(
					this,
					 FormParent.class);
			if (parent == null) {
				JspWriter out = pageContext.getOut();
				// writeHtml runs after the body, so every child has registered before rendering.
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
