/*
 * Brackets one portlet render with an HTML timing note written into the stored response, but only
 * while the logger reports level 112 as enabled. startPortletRender records the start time and the
 * response writer in instance fields; endPortletRender reuses both to append the end time and the
 * elapsed milliseconds. The two calls must therefore run on the same instance, start before end.
 */
package com.ibm.wps.pe;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.response.ResponseProxy;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.servlet.response.GenericStoredResponse;

import java.io.PrintWriter;
import java.util.Date;

public class PortletRenderTimeLoggingHelper{
private static final String COPYRIGHT =
   "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, " +
   "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. " + 
   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
   "GSA ADP Schedule Contract with Acme Software.";  
/**
 * Static fields initialise in textual order, and helperClass has no initializer of its own, so it
 * is still null here; the expression sets it through loadClass and it keeps that value afterwards.
 */
private static final Logger logger = 
        LogManager.getLogManager().getLogger(
                (PortletRenderTimeLoggingHelper.helperClass==null ? PortletRenderTimeLoggingHelper.helperClass = loadClass("com.ibm.wps.pe.PortletRenderTimeLoggingHelper") : PortletRenderTimeLoggingHelper.helperClass));

public int renderTime = 0;

public long beginTime = 0l;
PrintWriter writer = null;


/*
 * Writes the portlet window id, the rendering thread and the start time
 * into the stored response when render time logging is enabled
 */
public void startPortletRender(ResponseProxy responseProxy, PortletWindow portletWindow)
{
    System.err.println("Hallo1");
    if(logger.isLogging(112)){
        beginTime = System.currentTimeMillis();
        // The proxy must really be a GenericStoredResponse or this cast throws ClassCastException;
        // the writer is kept so the end call appends to the same output.
        writer = ((GenericStoredResponse)responseProxy).getWriter();
        writer.write("PortletWindow ID ( '");
        writer.write(portletWindow.getId().toString());
        writer.write("' ) <br/>");
        writer.write("<font color=\"#ff0000\">parallel</font> rendered by ");
        writer.write(Thread.currentThread().getName());
        writer.write(".<br/>start: <b>");
        writer.write(new Date(beginTime).toString());
        writer.write("</b><p>");

    }
}

public void endPortletRender(ResponseProxy responseProxy){
    System.err.println("Hallo2");
    // A null writer means the start call wrote no header, so nothing is appended.
    if(logger.isLogging(112) && writer != null){
        long endTime = System.currentTimeMillis();
        // Example: beginTime 1000 and endTime 1250 give 250, written below as "250". The int cast
        // keeps only the low 32 bits, so a difference above 2147483647 ms wraps.
        renderTime = (int) (endTime - beginTime);
        writer.write("<p>end: <b>");
        writer.write(new Date(endTime).toString());
        writer.write("</b> duration: <b> ");
        Integer i = new Integer(renderTime);
        writer.write(i.toString());
        writer.write("</b> ms");
    }

}
static Class helperClass;
// Resolves a class by its fully qualified name
static Class loadClass(String shortName) {
    try {
      return Class.forName(shortName);
    } catch (ClassNotFoundException x) {
      // A missing class becomes an Error carrying the same message; raised while the logger field
      // initialises, it propagates as is rather than wrapped.
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
}
