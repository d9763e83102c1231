/*
 * Renders one radio button by printing JavaScript that constructs a jswFormRadio object from the
 * tag's attributes. Without an enclosing FormParent, the tag writes its own script element, then
 * calls writeHtml and closes it. With a parent, the object is handed over through addElement and
 * the parent draws it. doPostConstructPreWriteHtml runs between construction and drawing, and the
 * tag's body is skipped.
 */
package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FormRadioTag extends FormFieldAttrSupport {
    private static final String copyright = 
        "Licensed Materials - Property of Example Corp\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright Example Corp.  2001, 2002";

    public static String jsVarBaseName = "jswFormRadio";

    /** Default value = null. */
    private String value = null;
    /**
     * Defaults to right and is sent as the tenth constructor argument.
     */
    private String labelToFieldAlign = "right";
    /**
     * Sent quoted as the last constructor argument, so the empty default arrives as an empty
     * string.
     */
    private String isSelected = "";
    private String image = "";
    private boolean showImage = false;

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

    /** Sets the image. */
    public void setImage(String value) {
        image = value;
    }

    /** Gets the image. */
    public String getImage() {
        return image;
    }

    /** Sets whether the image is shown. */
    public void setShowImage(boolean value) {
        showImage = value;
    }

    /** Gets whether the image is shown. */
    public boolean getShowImage() {
        return showImage;
    }

    //
    // Methods to manage labelToFieldAlign property.
    //

    /** Sets the label to field alignment. */
    public void setLabelToFieldAlign(String tempValue) {
        labelToFieldAlign = tempValue;
    }

    /** Gets the label to field alignment. */
    public String getLabelToFieldAlign() {
        return labelToFieldAlign;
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
            // findAncestorWithClass follows getParent links, so a radio built in code and given a
            // parent through setParent, as FormRadioSectionTag does, finds that section here.
            FormParent parent = (FormParent)TagSupport.findAncestorWithClass(this, FormParent.class);

            JspWriter out = pageContext.getOut();

            if (parent == null) {
                out.println("<script>");
	    }

            out.print("var ");
            out.print(getJsVarName());
            // Argument order is id, label, image, property, tooltip, tab index, show-label,
            // show-image, value, alignment, selection.
            out.print(" = new jswFormRadio(\"");
            out.print(jsString(getId()));
            out.print("\", \"");
            out.print(jsString(getLabel()));
            out.print("\", \"");
            out.print(jsString(getImage()));
            out.print("\", \"");
            out.print(jsString(getProperty()));
            out.print("\", \"");
            out.print(jsString(getTooltip()));
            out.print("\", ");
            out.print(getTabIndex());
            out.print(",");
            out.print(getShowLabel());
            out.print(",");
            out.print(getShowImage());
            // A null value becomes a bare null argument, any other value an escaped quoted string;
            // e.g. value M with the defaults ends the call as ,"M","right","" and no value gives
            // ,null,"right","". Both branches leave a quote open for the alignment.
            if (value == null) {
                out.print(",null,\"");
            } else {
                out.print(",\"");
                out.print(jsString(value));
                out.print("\",\"");
            }
            out.print(jsString(getLabelToFieldAlign()));
            out.print("\",\"");
            out.print(jsString(getIsSelected()));
            out.println("\");");
            if (parent != null) {
	        out.print(parent.getJsVarName());
		out.print(".addElement(");
		out.print(getJsVarName());
		out.println(");");
	    }

	    // Called after registration and before writeHtml so its output can act on the object
	    // before it is drawn.
	    super.doPostConstructPreWriteHtml();

            if (parent == null) {
                out.print(getJsVarName());
                out.println(".writeHtml();");
                out.println("</script>");
            }

        } catch (java.io.IOException ex) {
	    throw new JspTagException("Jsp tag error writing to response stream.");
        }
	Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        // Any body content of the tag is not evaluated.
        return(SKIP_BODY);
    }

    public int doEndTag() throws JspTagException {
        return(EVAL_PAGE);
    }

    // Escapes a value for use inside a JavaScript string literal.
    private static String jsString(Object value) {
	// Null input returns null, not an empty string.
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
	    // Hex escapes for angle brackets keep a value such as </script> from ending the script
	    // element.
	    case '<': sb.append("\\x3c"); break;
	    case '>': sb.append("\\x3e"); break;
	    // U+2028 and U+2029 are escaped because older JavaScript treats them as line breaks that
	    // would end the literal.
	    case 0x2028: sb.append("\\" + "u2028"); break;
	    case 0x2029: sb.append("\\" + "u2029"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

}
