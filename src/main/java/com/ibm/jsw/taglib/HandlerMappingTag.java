package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Appends one jswMapping to the mapping array of the enclosing HandlerTag. The page script must
 * already define jswMappings<id> and jswMappingsCount<id> for that parent's id.
 */
public class HandlerMappingTag extends BodyTagSupport
{
    private static final String copyright =
            "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

    private String event = null;
    private String eventType = "";
    private String action = "";
    private String args = "";
    
    /**
     *  set event name.
     *  @param value the event name.
     */
    public void setEvent(String value)
    {
        event = value;
    }

    /**
     * get event name.
     * @return event
     */
    public String getEvent()
    {
        return event;
    }

    /**
     *  set event type.
     *  @param value the event type.
     */
    public void setEventType(String value)
    {
        eventType = value;
    }

    /**
     * get event type.
     * @return event type.
     */
    public String getEventType()
    {
        return eventType;
    }

    /**
     * set action.
     * @param value action.
     */
    public void setAction(String value)
    {
        action = value;
    }

    /**
     * get action.
     * @return action
     */
    public String getAction()
    {
        return action;
    }
    
    /**
     * set command arguments.
     * @param value command arguments.
     */
    public void setArgs(String value)
    {
        args = value;
    }

    /**
     * get arguments.
     * @return args
     */
    public String getArgs()
    {
        return args;
    }

    /**
     * DoStartTag JSP custom tag method.
     * @return int EVAL_BODY_TAG value.
     */
    public int doStartTag()
    {
        // The body is buffered into bodyContent rather than written out, so doEndTag can turn it
        // into a function.
        return (BodyTag.EVAL_BODY_TAG);
    }

    /**
     * DoEndTag JSP custom tag method.
     * @return int EVAL_PAGE value.
     */
    public int doEndTag() throws javax.servlet.jsp.JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
        try
        {
            JspWriter out = pageContext.getOut();

            HandlerTag parent = (HandlerTag) TagSupport.findAncestorWithClass(this, HandlerTag.class);

            // This tag has no meaning outside a HandlerTag.
            if (parent == null)
            {
                throw new javax.servlet.jsp.JspTagException("Parent handler tag not found.");
            }
            // A non-empty event type on the parent replaces this tag's own.
            if (parent.getEventType().length() > 0)
            {
                setEventType(parent.getEventType());
            }

            out.print("jswMappings");
            out.print(parent.getId());
            out.print("[jswMappingsCount");
            out.print(parent.getId());
            out.print("] = new jswMapping(\"");
            out.print(event);
            out.print("\", \"");
            out.print(eventType);
            out.print("\", \"");
            out.print(action);
            out.print("\",\"");
            out.print(args);
            out.println("\");");

            // a non-empty tag body becomes the mapping's JavaScript action
            if (bodyContent != null && bodyContent.getString().trim().length() > 0)
            {
                // The trimmed body is inserted verbatim as the function body, with the parameter
                // event in scope. A body of only whitespace adds no jsAction.
                out.print("jswMappings");
                out.print(parent.getId());
                out.print("[jswMappingsCount");
                out.print(parent.getId());
                out.println("].jsAction = function jsActionMethod(event) {");
                out.println(bodyContent.getString().trim());
                out.println("};");
            }

            // The counter is incremented last, so the jsAction above addresses the same slot as
            // the new mapping. For example, a count of 2 fills index 2 and then becomes 3.
            out.print("jswMappingsCount");
            out.print(parent.getId());
            out.println("++;");
        }
        catch (IOException ex)
        {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");

        return (Tag.EVAL_PAGE);
    }
}
