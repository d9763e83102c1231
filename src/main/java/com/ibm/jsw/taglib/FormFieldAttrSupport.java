package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *	Base class for handling the Id, label, property and tooltip attributes.
 *	Useful for all Form field elements.
 */
public abstract class FormFieldAttrSupport extends HandlerAttrSupport {
	/**
	 *	The label for this field.
	 */
	private String label = null;

	/**
	 * Set label.
	 */
	public void setLabel(String value) {
		label = value;
	}

	/**
	 * Get label.
	 * @return label as a String
	 */
	public String getLabel() {
		return label;
	}

	/**
	 *	The property (a la bean semantics) of this field.
	 *	Used for validation and initialization.
	 */
	private String property = "";

	/**
	 * Set property.
	 */
	public void setProperty(String value) {
		property = value;
	}

	/**
	 * Get property.
	 * @return property as a String
	 */
	public String getProperty() {
		return property;
	}

	/**
	 *	The tooltip string for this field
	 */
	private String tooltip = "";

	/**
	 * Set tooltip.
	 */
	public void setTooltip(String value) {
		tooltip = value;
	}

	/**
	 * Get tooltip.
	 * @return tooltip as a String
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 *	Whether this field is enabled.
	 *	@default true
	 */
	private boolean enabled = true;

	/**
	 * Set enabled.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * Get enabled.
	 * @return enabled as a boolean
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
	 *	The tab index.
	 */
	private int tabIndex = 0;

	/**
	 * Set tabIndex.
	 */
	public void setTabIndex(int value) {
		tabIndex = value;
	}

	/**
	 * Get tabIndex.
	 * @return tabIndex as an int
	 */
	public int getTabIndex() {
		return tabIndex;
	}

	/**
	 *	Whether or not to show the label for this field
	 *	@default true
	 */
	private boolean showLabel = true;

	/**
	 * Set showLabel.
	 */
	public void setShowLabel(boolean value) {
		showLabel = value;
	}

	/**
	 * Get showLabel.
	 * @return showLabel as a boolean
	 */
	public boolean getShowLabel() {
		return showLabel;
	}

	/**
	 * Given the specified label alignment, align the label.
	 * @default ""
	 */
	private String labelAlign = "";

	/**
	 * Set labelAlign.
	 */
	public void setLabelAlign(String value) {
		labelAlign = value;
	}

	/**
	 * Get labelAlign.
	 * @return labelAlign as a String
	 */
	public String getLabelAlign() {
		return labelAlign;
	}

	/**
	 * Write the Form Field specific attributes.
	 */
	protected void doPostConstructPreWriteHtml() throws JspTagException {

		// Superclass output comes first, and all calls here need this tag's variable already
		// declared.
		super.doPostConstructPreWriteHtml();

		try {
			// An empty property registers nothing. A null property or labelAlign makes length()
			// throw, and the catch below turns that into a JspTagException.
			if (property.length() > 0) {
				// Properties go to the nearest FormTag, not FormParent. When there is none, the
				// step is skipped.
				FormTag parent =
					(FormTag) TagSupport.findAncestorWithClass(
						this,
						 FormTag.class);
				if (parent != null) {
					parent.addProperty(property);
				}
			}
			JspWriter out = pageContext.getOut();
			// Only a disabled field emits a call; an enabled one emits nothing.
			if (!enabled) {
				out.print(getJsVarName());
				out.println(".enable(false);");
			}
			// An empty labelAlign emits no call.
			if (labelAlign.length() > 0) {
				out.print(getJsVarName());
				out.print(".setLabelAlign(\"");
				out.print(jsString(labelAlign));
				out.println("\");");
			}
		} catch (Exception ex) {
			// Any exception, I/O or runtime, becomes a JspTagException that carries only its
			// message.
			throw new JspTagException(ex.getMessage());
		}
	}

	// Escapes a value for use inside a JavaScript string literal
	private static String jsString(String value) {
		return value == null ? null : JswTagSupport.specialCharSafe(value, true);
	}

}
