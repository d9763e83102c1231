package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Parent tag for a group of radio buttons. It writes a jswFormRadioSection object, adds one
 * FormRadioTag of its own, and lets tags in its body add further elements.
 */
public class FormRadioSectionTag extends FormParent {
    private static final String copyright = 
        "Licensed Materials - Property of Example Corp\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright Example Corp.  2001, 2002";

    public static String jsVarBaseName = "jswFormRadioSection";

    /** Default value = null. */
    private String label = null;

    /** Default value = null. */
    private String property = null;

    /** Default value = null. */
    private String value = null;

    /** Default value = "". */
    private String tooltip = "";

    /** Default value = 0. */
    private int tabIndex = 0;

    /** Default value = "". */
    private String isSelected = "";

    /** Default value = null */
    private String height = null;

    //
    // Methods to manage label property.
    //

    /** Sets the label. */
    public void setLabel(String tempValue) {
        label = tempValue;
    }

    /** Gets the label. */
    public String getLabel() {
        return label;
    }

    //
    // Methods to manage height property.
    //

    /** Sets the height. */
    public void setHeight(String tempValue) {
        height = tempValue;
    }

    /** Gets the height. */
    public String getHeight() {
        return height;
    }

    //
    // Methods to manage property property.
    //

    /** Sets the property. */
    public void setProperty(String tempValue) {
        property = tempValue;
    }

    /** Gets the property. */
    public String getProperty() {
        return property;
    }

    //
    // Methods to manage value property.
    //

    /** Sets the value. */
    public void setValue(String tempValue) {
        value = tempValue;
    }

    /** Gets the value. */
    public String getValue() {
        return value;
    }

    //
    // Methods to manage tooltip property.
    //

    /** Sets the tooltip. */
    public void setTooltip(String tempValue) {
        tooltip = tempValue;
    }

    /** Gets the tooltip. */
    public String getTooltip() {
        return tooltip;
    }

    //
    // Methods to manage tabIndex property.
    //

    /** Sets the tabIndex. */
    public void setTabIndex(int tempValue) {
        tabIndex = tempValue;
    }

    /** Gets the tabIndex. */
    public int getTabIndex() {
        return tabIndex;
    }

    //
    // Methods to manage isSelected property.
    //

    /** Sets the isSelected. */
    public void setIsSelected(String tempValue) {
        isSelected = tempValue;
    }

    /** Gets the isSelected. */
    public String getIsSelected() {
        return isSelected;
    }

    public int doStartTag() throws JspTagException {
	Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try {
            FormParent parent = (FormParent)TagSupport.findAncestorWithClass(this, FormParent.class);

            JspWriter out = pageContext.getOut();

            // Only a section without a FormParent opens a script block. doEndTag closes it.
            if (parent == null) {
                out.println("<script>");
	    }
            out.print("var ");
            out.print(getJsVarName());
            out.print(" = new jswFormRadioSection(\"");
            out.print(jsString(getId()));
            out.print("\",");
            // A null height is passed as the JavaScript null literal, not as the string "null".
            if (height != null) {
                out.print("\"");
	        out.print(jsString(height));
                out.print("\"");
	    } else {
                out.print("null");
	    }
            out.print(");");
            if (parent != null) {
	        out.print(parent.getJsVarName());
		out.print(".addElement(");
		out.print(getJsVarName());
		out.println(");");
	    }

	    // Runs after the section's construction and addElement call, and before the built-in radio
	    // is written.
	    super.doPostConstructPreWriteHtml();
            // The built-in radio copies the section's id, label, property, value, selection,
            // tooltip, tab index and event settings.
            FormRadioTag tag = new FormRadioTag();
            tag.setId(getId());
            tag.setLabel(getLabel());
            tag.setProperty(getProperty());
            tag.setValue(getValue());
            tag.setIsSelected(getIsSelected());
            tag.setTooltip(getTooltip());
            tag.setTabIndex(getTabIndex());
            tag.setHandler(getHandler());
            tag.setEventType(getEventType());
            // With this section as its parent, the radio finds it as its FormParent. It therefore
            // registers through addElement and opens no script block of its own.
            tag.setParent(this);
            // This must come before doStartTag, because the radio is driven directly rather than
            // by the container.
            tag.setPageContext(pageContext);
            tag.doStartTag();
            tag.doEndTag();

        } catch (java.io.IOException ex) {
	    throw new JspTagException("Jsp tag error writing to response stream.");
        }
	Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        // The body is evaluated while the script block is still open, so nested field tags write
        // into it.
        return(EVAL_BODY_INCLUDE);
    }

    public int doEndTag() throws JspTagException {
	Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
        try {
            // The parent is looked up again because doStartTag kept it only in a local variable.
            FormParent parent = (FormParent)TagSupport.findAncestorWithClass(this, FormParent.class);

            // The block is closed only when doStartTag opened it. writeHtml runs after all body
            // elements have been added.
            if (parent == null) {
                JspWriter out = pageContext.getOut();
                out.print(getJsVarName());
                out.println(".writeHtml();");
                out.println("</script>");
            }

        } catch (java.io.IOException ex) {
	    throw new JspTagException("Jsp tag error writing to response stream.");
        }
	Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
        return(EVAL_PAGE);
    }

    // Escapes a value for use inside a JavaScript string literal.
    private static String jsString(Object value) {
	// A null value stays null. Quotes, backslashes, line breaks, angle brackets and U+2028/U+2029
	// are escaped so the value cannot end the literal or the script block.
	if (value == null) {
	    return null;
	}
	String s = value.toString();
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
	    case '\\': sb.append("\\\\"); break;
	    case '"': sb.append("\\\""); break;
	    case '\'': sb.append("\\'"); break;
	    case '\n': sb.append("\\n"); break;
	    case '\r': sb.append("\\r"); break;
	    case '<': sb.append("\\x3c"); break;
	    case '>': sb.append("\\x3e"); break;
	    case 0x2028: sb.append("\\" + "u2028"); break;
	    case 0x2029: sb.append("\\" + "u2029"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

}
