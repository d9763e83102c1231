/*
 * Prints one HTML comment naming the skin, and only when InlineSkinView.identifyOurself is set; no
 * other markup is written here. _jspService takes the writer, request and response from RunData,
 * wraps the writer in a SimpleJspWriter and builds a SimplePageContext over them. It then runs the
 * one-time _jspx_init check and reads the servlet context and config. Any throwable has its
 * buffered output dropped and is passed to the page context.
 */
package com.ibm.wps.emitters.skins.chtml.pages;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class Control extends InlineControlView
{

    public String toString()
    {
        return "Fast skin for skins.chtml.pages.Control.";
    }
    /*
     *  Static Initialization
     */
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003" +
    	" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static boolean _jspx_inited = false;
    
    /**
     * Empty hook, run by _jspService once before _jspx_inited is set.
     */
    public final void _jspx_init() 
    throws Exception
    {

    }

    public void _jspService(RunData _jspx_wps_rundata)
    throws IOException, ServletException 
    {
		SimplePageContext pageContext = null;

		PrintWriter writer = _jspx_wps_rundata.getWriter();
		HttpServletRequest  request  = _jspx_wps_rundata.getRequest();
		HttpServletResponse response = _jspx_wps_rundata.getResponse();

        JspWriter		out			= new SimpleJspWriter(writer);
		pageContext = new SimplePageContext(out, request, response);
	    if (InlineSkinView.identifyOurself)
	      out.print("\n<!-- Fast skins.chtml.pages.Control -->");

		ServletContext	application = null;
		ServletConfig	config		= null;
		Object			page		= this;
		String			_value		= null;
	
		// Counterpart of try/finally block generated to release tags implementing javax.servlet.jsp.tagext.Tag.
		Stack			_jspxTagObjects = new Stack();
		try {
			// The unlocked test skips the lock once the static flag is set. The second test inside
			// the lock stops two threads that both saw false from running the init twice.
			if (_jspx_inited == false) {
				synchronized(this) {
					if (_jspx_inited == false)	{
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();

        } catch (Throwable t) {
	        // Buffered output is cleared before the throwable is handed on, so a part-written skin
	        // is not sent. A writer with buffer size zero is left alone.
	        if (out != null && out.getBufferSize() != 0)
	            out.clearBuffer();
	        if (pageContext != null)
	            pageContext.handlePageException(t);
        } finally {
			// Nothing is pushed in this method, so this loop finds the stack empty.
			while (!_jspxTagObjects.empty())
				((Tag)_jspxTagObjects.pop()).release();
        }
    }
}
