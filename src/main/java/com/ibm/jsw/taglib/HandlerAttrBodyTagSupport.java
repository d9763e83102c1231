package com.ibm.jsw.taglib;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Base for body tags that accept a comma-separated handler list and an event type.
 */
public abstract class HandlerAttrBodyTagSupport extends IdAttrBodyTagSupport
{
    private static final String copyright =
            "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

    private String handler = "";
    private String eventType = "";

    /**
     *  set handler name.
     *  @param value comma separated handler names.
     */
    public void setHandler(String value)
    {
        handler = value;
    }

    /**
     * get handler name.
     * @return handler
     */
    public String getHandler()
    {
        return handler;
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
     * runs the superclass step, then writes the JavaScript that registers
     * each handler and sets the event type.
     */
    protected void doPostConstructPreWriteHtml() throws javax.servlet.jsp.JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
        // The superclass output is written first, before any handler registration.
        super.doPostConstructPreWriteHtml();

        try
        {
            JspWriter out = pageContext.getOut();

            // StringTokenizer skips empty tokens, so "a,,b" yields two handlers and "" yields
            // none. Tokens are trimmed, so "a, b" looks up the second name without its
            // leading space.
            StringTokenizer st = new StringTokenizer(handler, ",");

            while (st.hasMoreTokens())
            {
                out.print(getJsVarName());
                out.print(".addHandler(");
                out.print(getJsVarName());
                out.print(".findHandler(\"");
                out.print(HandlerTag.jsVarBaseName);
                // Each handler is found by HandlerTag.jsVarBaseName followed by the listed name.
                out.print(st.nextToken().trim());
                out.println("\"));");
            }

            // Written even when eventType is empty.
            out.print(getJsVarName());
            out.print(".setEventType(\"");
            out.print(eventType);
            out.println("\");");
        }
        catch (IOException ex)
        {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
    }
}
