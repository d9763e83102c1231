/*
 * Runs page content through one shared Clipper and returns the clipped result as a string for the
 * editor's preview frame. generate wraps an in-memory StringWriter in a PrintWriter and hands it,
 * with the config, device id and request, to a BasicClipletContext, so what the clipper prints
 * through that context is collected in memory instead of going to a client. The buffer is read
 * once processPage returns.
 */
package com.ibm.wps.portlets.clipper.editor.util;

import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.ibm.wps.portlets.clipper.runtime.BasicClipletContext;
import com.ibm.wps.portlets.clipper.runtime.Clipper;
import com.ibm.wps.portlets.clipper.runtime.IClipletContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * Encapsulates logic used to generate content
 * within an Editor preview popup frame.
 */
public class PreviewSupport
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Vendor, 5724-B88, " +
                "(C) Copyright Example Vendor 2001, 2002" +
                " - All Rights reserved.";

    private static Clipper fClipper = null;      

    private PreviewSupport(){}

    /**
     * Synchronized so that concurrent first calls cannot each create a Clipper; every later call
     * returns the same instance.
     */
    private static synchronized Clipper getClipper()
    {
        if (fClipper == null)
        {
            fClipper = new Clipper();
        }
        return fClipper;
    }

    public static String generate(
        String content,
        ClippingConfig configInfo,
        String clientDeviceId,
        HttpServletRequest request) throws IOException, ServletException
    {        
        LogSupport.getInstance().debug("**# ClippingPreviewServlet generatePreview() - Entry");
   		StringWriter responseWriter = new StringWriter();
   		PrintWriter printWriter = new PrintWriter(responseWriter);
   		IClipletContext context = new BasicClipletContext(configInfo, 
                                                          clientDeviceId, request, printWriter, null, null, null);

   		LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Processing page...");
   		getClipper().processPage(content, false, context);
   		// Read only after processPage has returned, so the string holds everything written through
   		// the context during processing.
   		String output = responseWriter.toString();

   		LogSupport.getInstance().debug("**# ClippingPreviewServlet generatePreview() - Exit");

        return output;
    }
}
