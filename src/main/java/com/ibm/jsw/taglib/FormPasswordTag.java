/*
 * Renders a password field by printing JavaScript that builds a jswFormPassword object from the
 * tag's attributes. With no enclosing FormParent, the tag opens its own script element, then calls
 * writeHtml and closes it. Inside a parent, the object is passed to the parent's addElement. A
 * limit that an enclosing FormTag holds for the same property replaces the tag's own limit.
 */
package com.ibm.jsw.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FormPasswordTag extends FormTextTag {
    private static final String copyright = 
        "Licensed Materials - Property of Example Corp\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright Example Corp.  2001, 2002";

    public static String jsVarBaseName = "jswFormPassword";

    public int doStartTag() throws JspTagException {
	Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try {
            // Either lookup may be null: parent decides who renders, and form only supplies a
            // property limit.
            FormParent parent = (FormParent)TagSupport.findAncestorWithClass(this, FormParent.class);
            FormTag form = (FormTag)TagSupport.findAncestorWithClass(this, FormTag.class);

            JspWriter out = pageContext.getOut();

            if (parent == null) { 
                out.println("<script>");
            }
            out.print("var ");
            out.print(getJsVarName());
            out.print(" = new jswFormPassword(\"");
            out.print(jsString(getId()));
            out.print("\", \"");
            out.print(jsString(getLabel()));
            out.print("\", \"");
            out.print(jsString(getProperty()));
            out.print("\", \"");
            out.print(jsString(getTooltip()));
            out.print("\", ");
            // Tab index and show-label are printed unquoted, so they reach the constructor as bare
            // JavaScript values.
            out.print(getTabIndex());
            out.print(",");
            out.print(getShowLabel());
            out.print(", \"");
            out.print(jsString(width));
            out.print("\", ");
	    // The form's per-property limit wins; e.g. if propertyLimits maps the property to 8, the
	    // argument is 8 whatever limit holds. A non-Integer map value throws ClassCastException.
	    if (form != null &&
		form.propertyLimits.get(getProperty()) != null) {
		out.print(((Integer)form.propertyLimits.get(getProperty())).intValue());
	    } else
		out.print(limit);
            out.print(", \"");
            out.print(jsString(initValue));
            out.println("\");");
            if (parent != null) {
                out.print(parent.getJsVarName());
                out.print(".addElement(");
                out.print(getJsVarName());
                out.println(");");
            }
	    
	    // Runs after the object is built and registered but before writeHtml.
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
	return(SKIP_BODY);
    }

    // Escapes a value for use inside a JavaScript string literal.
    private static String jsString(Object value) {
	// A null value yields null, not an empty string.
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
	    // Hex escapes for angle brackets keep a value such as </script> from closing the script
	    // element.
	    case '<': sb.append("\\x3c"); break;
	    case '>': sb.append("\\x3e"); break;
	    case 0x2028: sb.append("\\x20\\x28".length() > 0 ? "\\" + "u2028" : ""); break;
	    // Raw U+2028 and U+2029 are line terminators in older JavaScript and would end the string
	    // literal.
	    case 0x2029: sb.append("\\" + "u2029"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

}
