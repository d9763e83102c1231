/*
 * Renders one portlet's control block for a CHTML page by calling portal JSP tag handlers directly
 * in Java. The single service method reads the composition element from RunData and runs a
 * maximize tag. That tag's body writes a title link numbered from the per-request counter
 * "layout.pNum", which every control shares and bumps by one. A restore tag follows, writing
 * minimize, configure, edit, help and back icon links, then the title and the rendered portlet.
 * Each handler is pushed on a stack before use and popped and released after its end tag; the
 * finally block releases whatever an early return or exception left behind.
 */
package com.ibm.wps.emitters.skins.chtml;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.PortletBackTag;
import com.ibm.wps.engine.tags.PortletConfigureTag;
import com.ibm.wps.engine.tags.PortletEditTag;
import com.ibm.wps.engine.tags.PortletHelpTag;
import com.ibm.wps.engine.tags.PortletMinimizeTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * This is the control (minimize, maximize, restore...) fast skin for the chtml emitter.
 * 
 */
public class Control extends com.ibm.wps.engine.templates.skins.InlineControlView
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
			+ " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Fixed label for this view, printed when the object is converted to text.
	 */
	public String toString()			{ return "Fast skin for skins.chtml.Control."; }

	// -------------------------------- static --------------------------------

	private static boolean inited = false;

	// -------------------------------- _jspx_init() --------------------------------

	/**
	* Lets the skin retrieve the objects that is it going to use on every
	* service call.
	*/
	public final void _jspx_init() throws Exception
	{
	}

	/**
	 * Writes the whole control through tag calls in the order a page would nest them: maximize
	 * body, maximize end, then restore body and restore end; a SKIP_PAGE from any end tag stops
	 * output at once.
	 */
	public void _jspService(RunData data) throws IOException, ServletException
	{
		SimplePageContext		pageContext = null;
		HttpServletRequest		request;
		HttpServletResponse	response;
		JspWriter			out;
		Object				page;
		ServletContext 		application;
		ServletConfig		config;
		ResourceBundle		nlsEngine;

		// All tag output goes through this wrapper around the RunData writer, so text from the
		// handlers and from direct writes ends up in one stream in call order.
		PrintWriter printWriter = data.getWriter();
		request = data.getRequest();
		response = data.getResponse();
		out = new SimpleJspWriter(printWriter);
		pageContext = new SimplePageContext(out, request, response);

		// Global switch that prefixes the output with a marker comment naming this view.
		if (InlineSkinView.identifyOurself)
			out.print("\n<!-- Fast skins.chtml.Control -->");

		// May be null; then holder, IDs and mode all stay null, and the configure, edit, help and
		// back URL builders receive a null mode.
		com.ibm.wps.composition.elements.Control t_Control = (com.ibm.wps.composition.elements.Control)data.getAttribute("com.ibm.wps.composition.element");
		
		com.ibm.wps.composition.PortletHolder tp_PortletHolder = null;
		com.ibm.wps.util.ObjectID tp_PortletIID = null;
		com.ibm.wps.util.ObjectID tp_PortletDID = null;
		org.apache.jetspeed.portlet.Portlet.Mode tp_PortletMode = null;
		if (t_Control != null)
		{
		   tp_PortletHolder = t_Control.getPortletHolder();
		   tp_PortletIID = tp_PortletHolder.getPortletInstanceID();
		   tp_PortletDID = tp_PortletHolder.getPortletDescriptorID();
		   // Mode comes from the tracker for this portlet instance; it is passed to the URL
		   // builders below.
		   tp_PortletMode = com.ibm.wps.engine.Tracker.getPortletMode(data, tp_PortletHolder.getPortletInstanceID());
		}
	
		application = null;
		config = null;
		page = this;
		Locale locale = data.getLocale();
		// Locale-specific engine bundle; it supplies the "page.chtml" heading written before the
		// first control.
		nlsEngine = com.ibm.wps.services.bundle.Bundle.getBundle("nls.engine", locale);
		String value = null;
		
		// Tag handlers still in use; all of them are released when the service ends.
		java.util.Stack tagObjects = new java.util.Stack();

		// Now go ahead with the service.
		com.ibm.wps.engine.tags.PortletMaximizeTag _jspx_th_wpsPortletMaximize_0 = new com.ibm.wps.engine.tags.PortletMaximizeTag();

		try {
			// The flag is checked again inside the lock, so a thread that waited on this instance
			// does not run the init hook a second time.
			if (!inited) 
			{
				synchronized (this) 
				{
					if (!inited) 
					{
						_jspx_init();
						inited = true;
					}
				}
			}

			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// Top-level tag with no parent; it is pushed before doStartTag so the finally block
			// can release it if anything below throws.
			_jspx_th_wpsPortletMaximize_0.setPageContext(pageContext);
			_jspx_th_wpsPortletMaximize_0.setParent(null);
			tagObjects.push(_jspx_th_wpsPortletMaximize_0);
			// PortletMaximizeTag 

			int _jspx_eval_wpsPortletMaximize_0 = 
				_jspx_th_wpsPortletMaximize_0.doStartTag();
			// Same pattern as every body loop here: skip on SKIP_BODY, otherwise repeat while
			// doAfterBody returns EVAL_BODY_AGAIN.
			if (_jspx_eval_wpsPortletMaximize_0 != Tag.SKIP_BODY) {
				do {
					URL wpsPortletMaximizeURL = null;
					// <--- wpsPortletMaximizeURL --->
					wpsPortletMaximizeURL = 
						(URL)pageContext.findAttribute("wpsPortletMaximizeURL");
					
					// <-- if(pNum) -->
					Integer pNumInt = (Integer)request.getAttribute("layout.pNum");
					// default pNum to 1.
					int pNum=1;

					// No counter yet means this is the first control in the request, so the
					// logged-in-only heading and a rule are written once and pNum keeps its
					// default of 1.
					if (pNumInt==null) {
						com.ibm.wps.engine.tags.IfTag _jspx_th_wps_if_0 = new com.ibm.wps.engine.tags.IfTag();
						_jspx_th_wps_if_0.setPageContext(pageContext);
						_jspx_th_wps_if_0.setParent(_jspx_th_wpsPortletMaximize_0);
						_jspx_th_wps_if_0.setLoggedIn("yes");
						//  wps:if
						tagObjects.push(_jspx_th_wps_if_0);
						int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag();
						if (_jspx_eval_wps_if_0 != Tag.SKIP_BODY) {
							do {
								out.write( nlsEngine.getString("page.chtml"));
								out.write(" <BR><HR>");
								int evalDoAfterBody = _jspx_th_wps_if_0.doAfterBody();
								if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
									break;
							} while (true);
						}
						// Returning here leaves the if tag on the stack; the finally block
						// releases it.
						if (_jspx_th_wps_if_0.doEndTag() == Tag.SKIP_PAGE)
							return;
						 //  /wps:if
						((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
					}else {
						pNum=pNumInt.intValue();
					}
	
					// increment pNum
					pNumInt=new Integer(pNum+1);
					// Stores the next number for the following control; for example, the third
					// control reads 3 and stores 4.
					request.setAttribute("layout.pNum",pNumInt);


					// <-- /if(pNum) -->
					if(pNum>9){
						// Access keys only cover digits 1 to 9, so from the tenth control on the
						// link shows "(-)" and carries no accesskey.
						out.write("<a href=\"");
						out.print( wpsPortletMaximizeURL );
						out.write("\">(-) ");
						com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_wpsPortletTitle_0 = new com.ibm.wps.engine.tags.PortletTitleTag();

						_jspx_th_wpsPortletTitle_0.setPageContext(pageContext);
						// The title tag is nested under the maximize tag and writes the portlet
						// title inside the link.
						_jspx_th_wpsPortletTitle_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wpsPortletMaximize_0);
						tagObjects.push(_jspx_th_wpsPortletTitle_0);
						 // PortletTitleTag 
						
						_jspx_th_wpsPortletTitle_0.doStartTag();
						if (_jspx_th_wpsPortletTitle_0.doEndTag() == Tag.SKIP_PAGE)
							return;
						((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
						 // /PortletTitleTag 
						out.write("</a>");
					}else{
						// For pNum 3 this writes <a href="URL" accesskey="3">(3) followed by the
						// title and </a>.
						out.write("<a href=\"");
						out.print( wpsPortletMaximizeURL );
						out.write("\" accesskey=\"");
						out.print( Integer.toString(pNum) );
						out.write("\">(");
						out.print( Integer.toString(pNum) );
						out.write(") ");
						com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_wpsPortletTitle_1 = new com.ibm.wps.engine.tags.PortletTitleTag();

						_jspx_th_wpsPortletTitle_1.setPageContext(pageContext);
						_jspx_th_wpsPortletTitle_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wpsPortletMaximize_0);
						tagObjects.push(_jspx_th_wpsPortletTitle_1);
						 // PortletTitleTag 
						
						_jspx_th_wpsPortletTitle_1.doStartTag();
						if (_jspx_th_wpsPortletTitle_1.doEndTag() == Tag.SKIP_PAGE)
							return;
						((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
						 // /PortletTitleTag 
						out.write("</a>");
					}
					// Ends the line after each pass of the maximize body.
					out.write("\n<BR>");
					int evalDoAfterBody = _jspx_th_wpsPortletMaximize_0.doAfterBody();
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// Once the maximize tag is released, its stack entry is gone, and the restore tag
			// below is pushed as a new top-level tag.
			if (_jspx_th_wpsPortletMaximize_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
			 // /PortletMaximizeTag 
			com.ibm.wps.engine.tags.PortletRestoreTag _jspx_th_wpsPortletRestore_0 = new com.ibm.wps.engine.tags.PortletRestoreTag();

			_jspx_th_wpsPortletRestore_0.setPageContext(pageContext);
			_jspx_th_wpsPortletRestore_0.setParent(null);
			tagObjects.push(_jspx_th_wpsPortletRestore_0);
			 // PortletRestoreTag 
			
			int _jspx_eval_wpsPortletRestore_0 = _jspx_th_wpsPortletRestore_0.doStartTag();
			if (_jspx_eval_wpsPortletRestore_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					URL wpsPortletRestoreURL = null;
					// <--- wpsPortletRestoreURL --->
					wpsPortletRestoreURL = 
						(URL)pageContext.findAttribute("wpsPortletRestoreURL");
					
					// <-- if(pNum) -->
					if(request.getAttribute("layout.pNum")==null) {
						// Seeds the counter when the maximize body never ran; a later control in
						// this request then reads 1 and skips the heading branch.
						request.setAttribute("layout.pNum",new Integer(1));
					}
					// <-- /if(pNum) -->

					URL wpsPortletMinimizeURL = null;
					// <--- wpsPortletMinimizeURL --->
					wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext,data);

					// Each URL builder may return null, and then its icon link is left out
					// entirely; the order here fixes the icon order: minimize, configure, edit,
					// help, back.
					if (null != wpsPortletMinimizeURL) {
						out.write("\n <a href=\"");
						out.print( wpsPortletMinimizeURL );
						out.write("\">[<img src=\"");
						// The image path is resolved through the theme lookup for the given file
						// name.
						out.print( UrlFindInThemeTag.createURL(data,null,"title_minimize.gif") );
						out.write("\">]</a>");
					}

					URL wpsPortletConfigureURL = null;
					// <--- wpsPortletConfigureURL --->
					wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext,data,null,tp_PortletMode);

					if (null != wpsPortletConfigureURL) {
						out.write("<a href=\"");
						out.print( wpsPortletConfigureURL );
						out.write("\">[<img src=\"");
						out.print( UrlFindInThemeTag.createURL(data,null,"title_configure.gif") );
						out.write("\">]</a>");
						out.write("\n ");
					}

					URL wpsPortletEditURL = null;
					// <--- wpsPortletEditURL --->
					wpsPortletEditURL = PortletEditTag.createURL(pageContext,data,null,tp_PortletMode);

					if (null != wpsPortletEditURL) {
						out.write("<a href=\"");
						out.print( wpsPortletEditURL );
						out.write("\">[<img src=\"");
						out.print( UrlFindInThemeTag.createURL(data,null,"title_edit.gif") );
						out.write("\">]</a>");
					}

					URL wpsPortletHelpURL = null;
					// <--- wpsPortletHelpURL --->
					wpsPortletHelpURL = PortletHelpTag.createURL(pageContext,data,null,tp_PortletMode);

					if (null != wpsPortletHelpURL) {
						out.write("<a href=\"");
						out.print( wpsPortletHelpURL );
						out.write("\">[<img src=\"");
						out.print( UrlFindInThemeTag.createURL(data,null,"title_help.gif") );
						out.write("\">]\n </a>");
					}

					URL wpsPortletBackURL = null;
					// <--- wpsPortletBackURL --->
					wpsPortletBackURL = PortletBackTag.createURL(pageContext,data,tp_PortletMode);

					if (null != wpsPortletBackURL) {
						out.write("<a href=\"");
						out.print( wpsPortletBackURL );
						out.write("\">\n [<img src=\"");
						out.print( UrlFindInThemeTag.createURL(data,null,"title_back.gif") );
						out.write("\">]</a>");
					}
					// The title is written after the icons and before the line break and rule that
					// separate the header from the portlet content.
					com.ibm.wps.engine.tags.PortletTitleTag _jspx_th_wpsPortletTitle_2 = new com.ibm.wps.engine.tags.PortletTitleTag();

					_jspx_th_wpsPortletTitle_2.setPageContext(pageContext);
					_jspx_th_wpsPortletTitle_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wpsPortletRestore_0);
					tagObjects.push(_jspx_th_wpsPortletTitle_2);
					 // PortletTitleTag 
					
					_jspx_th_wpsPortletTitle_2.doStartTag();
					if (_jspx_th_wpsPortletTitle_2.doEndTag() == Tag.SKIP_PAGE)
						return;
					((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
					 // /PortletTitleTag 
					out.write("\n <BR>");
					out.write("<HR>");
					// Writes the portlet's own markup below the rule, nested under the restore
					// tag.
					com.ibm.wps.engine.tags.PortletRenderTag _jspx_th_wpsPortletRender_0 = new com.ibm.wps.engine.tags.PortletRenderTag();

					_jspx_th_wpsPortletRender_0.setPageContext(pageContext);
					_jspx_th_wpsPortletRender_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wpsPortletRestore_0);
					tagObjects.push(_jspx_th_wpsPortletRender_0);
					 // PortletRenderTag 
					
					_jspx_th_wpsPortletRender_0.doStartTag();
					if (_jspx_th_wpsPortletRender_0.doEndTag() == Tag.SKIP_PAGE)
						return;
					((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
					 // /PortletRenderTag 

					int evalDoAfterBody = _jspx_th_wpsPortletRestore_0.doAfterBody();
					// A single pass unless the restore tag asks for its body again.
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// On normal completion this pop empties the stack, so the finally loop has nothing
			// left to release.
			if (_jspx_th_wpsPortletRestore_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release();
			 // /PortletRestoreTag 
			
		} catch (Throwable t) {
			// Discards partial buffered output before the page context handles the exception; an
			// unbuffered writer has nothing to clear.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
		finally {
			// Releases handlers left on the stack by a SKIP_PAGE return or an exception, innermost
			// first.
			while (!tagObjects.empty()){ ((javax.servlet.jsp.tagext.Tag)tagObjects.pop()).release(); }
			
		}
	}
}
