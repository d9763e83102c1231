package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Emits a jswFormText object, following the same parent and standalone rules as the text area tag,
 * plus a length limit.
 */
public class FormTextTag extends FormFieldAttrSupport
{
    private static final String copyright =
            "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

    public static String jsVarBaseName = "jswFormText";

    public String width = "100%";
    /**
     * Printed unquoted as a number. It applies only when the enclosing form has no computed limit
     * for this property.
     */
    public int limit = -1;
    public String initValue = "";
    
    private String inputDirection = "";


    /**
     * set text field width.
     * @param value width
     */
    public void setWidth(String value)
    {
        width = value;
    }

    /**
     * get text field width value.
     * @return width
     */
    public String getWidth()
    {
        return width;
    }

    /**
     * set text field limit.
     * @param value limit
     */
    public void setLimit(int value)
    {
        limit = value;
    }

    /**
     * get text field limit value.
     * @return limit
     */
    public int getLimit()
    {
        return limit;
    }

    /**
     * set allowable input direction.
     * @param value direction
     */
    public void setInputDirection(String value)
    {
        inputDirection = value;
    }

    /**
     * get allowable input direction.
     * @return input direction
     */
    public String getInputDirection()
    {
        return inputDirection;
    }

    /**
     * set text field initial value.
     * @param value initial value
     */
    public void setInitValue(String value)
    {
        initValue = value;
    }

    /**
     * get text field initial value.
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
            FormParent parent = (FormParent) TagSupport.findAncestorWithClass(this, FormParent.class);
            // Looked up separately from parent because only FormTag carries propertyLimits. The
            // nearest FormParent need not be a FormTag.
            FormTag form = (FormTag) TagSupport.findAncestorWithClass(this, FormTag.class);

            JspWriter out = pageContext.getOut();

            if (parent == null)
            {
                out.println("<script>");
            }

            out.print("var ");
            out.print(getJsVarName());

            out.print(" = new jswFormText(\"");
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
            out.print(width);
            out.print("\", ");

            // a limit computed by the enclosing form overrides the tag's own limit
            if (form != null && form.propertyLimits.get(getProperty()) != null)
            {
                // Any value stored here must be an Integer, or the cast fails. For example,
                // property "name" mapped to 30 prints 30 in place of the tag's own limit.
                out.print(((Integer)form.propertyLimits.get(getProperty())).intValue());
            }
            else
            {
                out.print(limit);
            }

            out.print(", \"");
            out.print(initValue);
            out.print("\", \"");
            out.print(inputDirection);

            out.println("\");");

            if (parent != null)
            {
                out.print(parent.getJsVarName());
                out.print(".addElement(");
                out.print(getJsVarName());
                out.println(");");
            }
            // Must run after the variable is declared and before writeHtml.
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
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");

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
