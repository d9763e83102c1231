/*
 * Renders a selection list by printing JavaScript that constructs a jswFormSelect object, then
 * turns a cached collection into a JavaScript model and attaches it with setModel. The collection
 * is looked up in the page's object cache under the model attribute. BeanToJavaScriptConverter
 * receives it together with the property names gathered by the valueProperty and displayProperty
 * setters. With no enclosing FormParent, the tag opens and closes its own script element and calls
 * writeHtml; otherwise it registers with the parent. doEndTag empties the gathered names.
 */
package com.ibm.jsw.taglib;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FormSelectTag extends FormFieldAttrSupport {
    private static final String copyright = 
        "Licensed Materials - Property of Example Corp\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright Example Corp.  2001, 2002";

    public static String jsVarBaseName = "jswFormSelect";

    /**
     * Name under which the list is fetched from the object cache, and also passed to the
     * converter.
     */
    private String model = "";
    private String idProperty = "";
    private String valueProperty = "";
    private String width = "100%";
    private int rows = 1;
    private boolean multiSelect = false;
    private String displayProperty = "";
    /**
     * Comma-separated ids, printed as a JavaScript array of strings.
     */
    public String selectedIds = "";

    //
    // Vector of all properties to be initialized in JavaScript.
    //
    private Vector properties = new Vector();

    //
    // Methods to manage model property.
    //

    /** Sets the model. */
    public void setModel(String tempValue) {
        model = tempValue;
    }

    /** Gets the model. */
    public String getModel() {
        return model;
    }

    //
    // Methods to manage idProperty property.
    //

    /** Sets the idProperty. */
    public void setIdProperty(String tempValue) {
        idProperty = tempValue;
    }

    /** Gets the idProperty. */
    public String getIdProperty() {
        return idProperty;
    }

    //
    // Methods to manage valueProperty property.
    //

    /** Sets the valueProperty. */
    public void setValueProperty(String tempValue) {
        // Appended with no null check; a name given to both setters is appended twice.
        properties.addElement(tempValue);
        valueProperty = tempValue;
    }

    /** Gets the valueProperty. */
    public String getValueProperty() {
        return valueProperty;
    }

    //
    // Methods to manage width property.
    //

    /** Sets the width. */
    public void setWidth(String tempValue) {
        width = tempValue;
    }

    /** Gets the width. */
    public String getWidth() {
        return width;
    }

    //
    // Methods to manage rows property.
    //

    /** Sets the rows. */
    public void setRows(int tempValue) {
        rows = tempValue;
    }

    /** Gets the rows. */
    public int getRows() {
        return rows;
    }

    //
    // Methods to manage multiSelect property.
    //

    /** Sets the multiSelect. */
    public void setMultiSelect(boolean tempValue) {
        multiSelect = tempValue;
    }

    /** Gets the multiSelect. */
    public boolean getMultiSelect() {
        return multiSelect;
    }

    //
    // Methods to manage displayProperty property.
    //

    /** Sets the displayProperty. */
    public void setDisplayProperty(String tempValue) {
        // Unlike setValueProperty, only non-null names join the list, though the field is set
        // either way.
        if (tempValue != null) {
	    properties.addElement(tempValue);
	}
        displayProperty = tempValue;
    }

    /** Gets the displayProperty. */
    public String getDisplayProperty() {
        return displayProperty;
    }

    //
    // Methods to manage selectedIds property.
    //

    /** Sets the selectedIds. */
    public void setSelectedIds(String value) {
        selectedIds = value;
    }

    /** Gets the selectedIds. */
    public String getSelectedIds() {
        return selectedIds;
    }


    public int doStartTag() throws JspTagException {
	Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try {
            FormParent parent = (FormParent)TagSupport.findAncestorWithClass(this, FormParent.class);
            // Obtained before any output; used below to fetch the list named by model.
            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

            JspWriter out = pageContext.getOut();

            if (parent == null) {
                out.println("<script>");
	    }

            out.print("var ");
            out.print(getJsVarName());
            out.print(" = new jswFormSelect(\"");
            out.print(jsString(getId()));
            out.print("\", \"");
            out.print(jsString(getLabel()));
            out.print("\", \"");
            out.print(jsString(getProperty()));
            out.print("\", \"");
            out.print(jsString(getTooltip()));
            out.print("\", ");
            out.print(getTabIndex());
            out.print(",");
            out.print(getShowLabel());
            out.print(",\"");
            out.print(jsString(width));
            out.print("\",\"");
            // Rows is wrapped in quotes, so the constructor gets e.g. the string "1" rather than a
            // number, while multiSelect follows as a bare boolean.
            out.print(rows);
            out.print("\",");
            out.print(multiSelect);
            out.print(",\"");
            out.print(jsString(idProperty));
            out.print("\",\"");
            out.print(jsString(valueProperty));
            out.print("\",\"");
            out.print(jsString(displayProperty));
            out.print("\",[");
            // StringTokenizer skips empty tokens and does not trim: "a,,b" yields ["a","b"], "a,
            // b" yields ["a"," b"], and the empty default yields []. A comma is printed only when
            // another token follows.
            StringTokenizer st = new StringTokenizer(selectedIds, ",");
	    while (st.hasMoreTokens()) {
                out.print("\"");
		out.print(jsString(st.nextToken()));
                out.print("\"");
	        if (st.hasMoreTokens()) {
	            out.print(",");
		}
	    }
            out.println("]);");
            if (parent != null) {
	        out.print(parent.getJsVarName());
		out.print(".addElement(");
		out.print(getJsVarName());
		out.println(");");
	    }

            // Write the bean model
            Object theList = objectCache.getAttribute(model);
            // A missing list stops the tag with a JspTagException naming the model, before any
            // model script is written.
            if (theList == null) {
                throw new JspTagException(model + " model attribute not found in session.");
	    } 
            // The variable name given here, jswModel plus the id, must match the one printed in
            // the setModel call below; for id color both are jswModelcolor.
            out.println(BeanToJavaScriptConverter.toJavaScript((HttpServletRequest)(pageContext.getRequest()), theList, model, properties, "jswModel" + getId(), idProperty));
	    out.print(getJsVarName());
            out.print(".setModel(");
            out.print("jswModel");
            out.print(getId());
            out.println(");");

	    // Runs once the model is attached, so its output and writeHtml see the populated object.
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

    public int doEndTag() throws JspTagException {
        // Clears the names gathered by the setters so the next use of this handler starts from an
        // empty list.
        properties.removeAllElements();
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
	    // U+2028 and U+2029 would end the literal in older JavaScript, so they are written as
	    // escapes.
	    case 0x2028: sb.append("\\" + "u2028"); break;
	    case 0x2029: sb.append("\\" + "u2029"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

}
