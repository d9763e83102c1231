/*
 * Writes JavaScript that builds a jswFormTextArea object from the tag's attributes. Inside a
 * FormParent, the object is handed to that parent; on its own, it is wrapped in its own script
 * element and rendered at once. doStartTag does all the work and returns SKIP_BODY; doEndTag only
 * lets the page continue.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class FormTextAreaTag extends FormFieldAttrSupport
{
    private static final String copyright =
            "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

    public static String jsVarBaseName = "jswFormTextArea";

    private String width = "100%";
    /**
     * Printed between quotes, so the JavaScript constructor receives the default as the string
     * "4", not a number.
     */
    private int rows = 4;
    public String initValue = "";

    /**
     * set textarea width.
     * @param value width
     */
    public void setWidth(String value)
    {
        width = value;
    }

    /**
     * get textarea width value.
     * @return width
     */
    public String getWidth()
    {
        return width;
    }

    /**
     * set textarea number of rows.
     * @param value rows
     */
    public void setRows(int value)
    {
        rows = value;
    }

    /**
     * get textarea number of rows value.
     * @return rows
     */
    public int getRows()
    {
        return rows;
    }

    /**
     * set textarea initial value.
     * @param value initial value
     */
    public void setInitValue(String value)
    {
        initValue = value;
    }

    /**
     * get textarea initial value.
     * @return initial value
     */
    public String getInitValue()
    {
        return initValue;
    }

    /**
     * DoStartTag JSP custom tag method.
     * @return int SKIP_BODY value.
     */
    public int doStartTag() throws javax.servlet.jsp.JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try
        {
            // The nearest enclosing FormParent selects the output mode. With one, no script tags
            // are written here and the object is registered through the parent's addElement.
            // Without one, this tag opens its own script element and closes it after writeHtml.
            FormParent parent = (FormParent) TagSupport.findAncestorWithClass(this, FormParent.class);

            JspWriter out = pageContext.getOut();

            if (parent == null)
            {
                out.println("<script>");
            }

            out.print("var ");
            out.print(getJsVarName());

            out.print(" = new jswFormTextArea(\"");
            out.print(getId());
            out.print("\", \"");
            out.print(getLabel());
            out.print("\", \"");
            out.print(getProperty());
            out.print("\", \"");
            out.print(getTooltip());
            out.print("\", ");
            out.print(getTabIndex());
            out.print(",");
            out.print(getShowLabel());
            out.print(", \"");
            out.print(rows);
            out.print("\",\"");
            out.print(width);
            out.print("\",\"");
            out.print(initValue);
            out.println("\");");

            // Must follow the constructor line, because the emitted addElement call refers to the
            // variable that line declares.
            if (parent != null)
            {
                out.print(parent.getJsVarName());
                out.print(".addElement(");
                out.print(getJsVarName());
                out.println(");");
            }

            // Placed after construction and before writeHtml, so whatever the inherited step
            // writes applies to the object before it renders.
            super.doPostConstructPreWriteHtml();

            if (parent == null)
            {
                out.print(getJsVarName());
                out.println(".writeHtml();");
                out.println("</script>");
            }
        }
        catch (IOException ex)
        {
            // A failed write ends the method here, so traceExit is not logged for this call.
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");

        // Any body content of the tag is never evaluated.
        return (Tag.SKIP_BODY);
    }

    /**
     * DoEndTag JSP custom tag method.
     * @return int EVAL_PAGE value.
     */
    public int doEndTag() throws javax.servlet.jsp.JspTagException
    {
        return (Tag.EVAL_PAGE);
    }
}
