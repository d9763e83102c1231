/*
 * Writes timing markers straight into the HTTP response around a portlet's rendering, but only
 * while the logger reports level 112 as enabled. startPortletRender saves the start time in
 * beginTime and writes the window ID, the thread name and the start date as HTML. endPortletRender
 * then takes the elapsed milliseconds since that saved time, stores them in renderTime and writes
 * the end date and the duration. Both calls must go to the same instance in that order, because
 * the end call reads the beginTime that the start call saved.
 */
package com.ibm.wps.pe;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * Helper class to log the beginning and the end of a portlet's rendering
 * into the response when high level tracing is enabled.
 * 
 */
public class PortletRenderTimeLoggingHelper
{

    /** Standard logging **/
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletRenderTimeLoggingHelper.class);
    private final static String COPYRIGHT = "Licensed Materials - "
            + "Property of Example, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Stays 0 until endPortletRender runs with logging enabled; after that it holds the last
     * measured duration in milliseconds, cast from long to int.
     */
    public int renderTime = 0;
    /**
     * Written only by startPortletRender when logging is enabled; endPortletRender reads it as it
     * stands.
     */
    public long beginTime = 0;

    public PortletRenderTimeLoggingHelper()
    {
    }
    
    /**
     * Starts the portlet rendering to calculate the time.
     */
    public void startPortletRender(HttpServletResponse servletResponse,
            PortletWindow portletWindow)
    {
        if (logger.isLogging(112))
        {
            // An IOException from getWriter or a write is swallowed, so rendering goes on without
            // the start marker.
            try
            {
                // The time is taken before any writing, so the output written here falls inside
                // the measured interval.
                beginTime = System.currentTimeMillis();
                // printing for debugging purposes
                PrintWriter writer = servletResponse.getWriter();
                writer.write("PortletWindow ID ( '");
                writer.write(portletWindow.getId().toString());
                writer.write("' ) <br/>");
                writer.write("rendered by thread ");
                writer.write(Thread.currentThread().getName());
                writer.write(".<br/>start: <b>");
                writer.write(new Date(beginTime).toString());
                writer.write("</b><p>");
            } catch (IOException ignore)
            {
            }
        }
    }

    /**
     * Ends the portlet rendering to calculate the time.
     */

    public void endPortletRender(HttpServletResponse servletResponse)
    {
        if (logger.isLogging(112))
        {
            // As in startPortletRender, a failed write is ignored and the end marker may be
            // missing.
            try
            {
                long endTime = System.currentTimeMillis();
                // Example: beginTime 1000 and endTime 1250 give renderTime 250, which is written
                // as "250" before " ms".
                renderTime = (int) (endTime - beginTime);
                PrintWriter writer = servletResponse.getWriter();
                writer.write("<p>end: <b>");
                writer.write(new Date(endTime).toString());
                writer.write("</b> duration: <b> ");
                Integer i = new Integer(renderTime);
                writer.write(i.toString());
                writer.write("</b> ms");
            } catch (IOException ignore)
            {
            }
        }
    }
}
