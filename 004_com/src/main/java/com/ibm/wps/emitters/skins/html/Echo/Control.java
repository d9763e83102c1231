/*
 * Writes the HTML frame around one portlet: a title bar holding the portlet title and optional
 * back, configure, edit, help, minimize, restore and maximize buttons, then a body row where the
 * portlet itself is rendered. The composition element stored in runData supplies the portlet
 * holder, its IDs and its mode, and the locale picks the titlebar resource bundle used for button
 * alt and title text. Each tag goes through the same cycle: it gets the page context and a parent,
 * is pushed on parentStack, runs doStartTag, doAfterBody and doEndTag, and is then popped and
 * released. The bidi values chosen near the start decide the title alignment and the back icon
 * file used further down.
 */
package com.ibm.wps.emitters.skins.html.Echo;

import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PortletBackTag;
import com.ibm.wps.engine.tags.PortletConfigureTag;
import com.ibm.wps.engine.tags.PortletEditTag;
import com.ibm.wps.engine.tags.PortletHelpTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.PortletMaximizeTag;
import com.ibm.wps.engine.tags.PortletMinimizeTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.PortletRestoreTag;
import com.ibm.wps.engine.tags.PortletTitleTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.TextTag;
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Per-request state lives only in local variables of _jspService; the static initialized flag is
 * the only field.
 */
public class Control extends InlineControlView
{
	/**
	 * Fixed label that stays the same whichever portlet is being framed.
	 */
	public String toString()
	{
		return "Fast skin for skins.html.Echo.Control.";
	}

	/**
	 * Static, so every Control instance shares it; it turns true after the first _jspx_init call
	 * and is never reset.
	 */
	private static boolean initialized = false;

	/**
	 * Empty one-time setup hook, called from _jspService behind the initialized check.
	 */
	public final void _jspx_init() throws Exception
	{
		// NOP
	}

	/**
	 * Writes the complete control markup in document order. If any tag's doEndTag returns
	 * SKIP_PAGE, the method returns at once and keeps whatever markup is already written. Any
	 * Throwable reaches the outer catch, which clears buffered output and passes it to
	 * pageContext.handlePageException.
	 */
	public void _jspService(RunData runData) throws IOException, ServletException
	{
		SimplePageContext pageContext = null;

		PrintWriter writer = runData.getWriter();
		HttpServletRequest request = runData.getRequest();
		HttpServletResponse response = runData.getResponse();
		// out wraps the same PrintWriter as writer, so both write to the one response stream.
		JspWriter out = new SimpleJspWriter(writer);
		pageContext = new SimplePageContext(out, request, response);

		// The marker comment is written only while the identifyOurself switch on InlineSkinView is
		// set.
		if(InlineSkinView.identifyOurself)
			out.print("\n<!-- Fast skins.html.Echo.Control -->");

		// The element may be absent. Then the holder, both IDs and the mode stay null, and that
		// null mode is passed on to the back, configure, edit and help URL helpers below.
		com.ibm.wps.composition.elements.Control fragment = (com.ibm.wps.composition.elements.Control) runData.getAttribute("com.ibm.wps.composition.element");

		PortletHolder fragmentHolder = null;
		ObjectID portletInstanceID = null;
		ObjectID portletDescriptorID = null;
		Portlet.Mode portletMode = null;

		if (fragment != null)
		{
			fragmentHolder = fragment.getPortletHolder();
			portletInstanceID = fragmentHolder.getPortletInstanceID();
			portletDescriptorID = fragmentHolder.getPortletDescriptorID();
			// Mode is looked up through Tracker by instance ID. Only the back, configure, edit and
			// help URL helpers take it.
			portletMode = Tracker.getPortletMode(runData, fragmentHolder.getPortletInstanceID());
		}

		ServletContext application = null;
		ServletConfig config = null;
		Object page = this;

		Locale locale = runData.getLocale();
		// Supplies the text for the keys back, configure, edit, help, minimize, restore and
		// maximize. A missing key makes getString throw, and the outer catch handles that like any
		// other rendering failure.
		ResourceBundle resource = Bundle.getBundle("nls.titlebar", locale);

		// Holds the tags that are currently open. A tag is pushed before doStartTag and popped
		// after doEndTag, so when the finally block runs, only tags whose cycle was cut short are
		// still on it.
		Stack parentStack = new Stack();

		try
		{


			// Double check: the unsynchronized test skips the lock once init has run, and the
			// second test inside the lock stops a waiting thread from running init again.
			if (!initialized)
			{
				synchronized (this)
				{
					if (!initialized)
					{
						_jspx_init();
						initialized = true;
					}
				}
			}

			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();

			// =======================================
			// ===== Tag: bidi, Node: BidiTag
			// =======================================


			String bidiImgEnd = "right";
			// Left-to-right defaults. With bidiDir empty, the back icon resolves to
			// title_back.gif.
			String bidiImgStart = "left";
			String bidiArrowEnd = "Right";
			String bidiArrowStart = "Left";
			String bidiDir = "";

			BidiTag bidiTag = new BidiTag();
			bidiTag.setPageContext(pageContext);
			bidiTag.setParent(null);
			// When doStartTag does not skip the body, the body swaps the start and end sides and
			// arrow words and sets bidiDir to _rtl. Every later use of these variables then
			// follows the flipped direction.
			bidiTag.setIs("rtl");
			parentStack.push(bidiTag);
			try
			{
				if (bidiTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
				{

					do
					{
						bidiImgEnd = "left";
						bidiImgStart = "right";
						bidiArrowEnd = "Left";
						bidiArrowStart = "Right";
						bidiDir = "_rtl";

						out.write("\t");
					}

					while (bidiTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
				}

			}
			catch (Throwable t)
			{
				throw t;
			}

			// SKIP_PAGE ends rendering here. The tag is still on parentStack, so the finally block
			// releases it.
			if (bidiTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;

			((Tag)parentStack.pop()).release();
			// =======================================
			// ===== Tag: constants, Node: ConstantsTag
			// =======================================


			ConstantsTag constants = new ConstantsTag();
			constants.setPageContext(pageContext);
			constants.setParent(null);

			String wpsBaseURL=null;
			String wpsTheme=null;
			String wpsDocURL=null;

			parentStack.push(constants);
			try
			{


				// doStartTag publishes page attributes, which are then read back by name. An
				// attribute that was not set reads as null.
				constants.doStartTag();
				wpsBaseURL=(String)pageContext.findAttribute("wpsBaseURL");
				wpsTheme=(String)pageContext.findAttribute("wpsTheme");
				wpsDocURL=(String)pageContext.findAttribute("wpsDocURL");
			}
			
			
			catch (Throwable t)
			{
				throw t;
			}

			if (constants.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			((Tag)parentStack.pop()).release();

			
			
			out.write("\n");
			// The anchor is named by the portlet ID. When there is no ID, the name attribute is
			// left empty.
			out.write("<a name=\"");
			// =======================================
			// ===== Tag: portletid, Node: PortletIDTag
			// =======================================

			String wpsPortletID = PortletIDTag.getPortletID(fragment);
			// the ID goes straight to the response writer, bypassing the JspWriter
			if (wpsPortletID != null)
				writer.write(wpsPortletID);

			out.write("\">");
			out.write("</a>");
			out.write("\n");
			// Background colour of every title bar button cell written below.
			String arrowColor = "#B7A0EB";
			String heightParam = "";

			out.write("\n");

			out.write("<table width=\"100%\" ");
				
				

				// =======================================
				// ===== Tag: if, Node: IfTag
				// =======================================


				IfTag outerHeightIf = new IfTag();
				outerHeightIf.setPageContext(pageContext);
				outerHeightIf.setParent(null);
				// height="100%" is written only when doStartTag lets the body run. The tag is set
				// up with the states Normal, Maximized and Solo, and the inner table and body row
				// below use the same list.
				outerHeightIf.setPortletState("Normal,Maximized,Solo");
				parentStack.push(outerHeightIf);
				try
				{
					if (outerHeightIf.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
					{

						do
						{
							out.write("height=\"100%\"");
						}

						while (outerHeightIf.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
					}

				}
				catch (Throwable t)
				{
					throw t;
				}

				if (outerHeightIf.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				((Tag)parentStack.pop()).release();

				out.write(" border=\"0\" cellpadding=\"5\" cellspacing=\"0\">");

				out.write("\t");
				out.write("<tr>");
				out.write("\t");
				out.write("<td>");
				out.write("\t");

				out.write("<table width=\"100%\" ");

				
				
				
				
				// =======================================
				// ===== Tag: if, Node: IfTag
				// =======================================


				IfTag innerHeightIf = new IfTag();
				innerHeightIf.setPageContext(pageContext);
				innerHeightIf.setParent(null);
				innerHeightIf.setPortletState("Normal,Maximized,Solo");
				parentStack.push(innerHeightIf);
				try
				{
					if (innerHeightIf.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
					{

						do
						{
							out.write("height=\"100%\"");
						}

						while (innerHeightIf.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
					}

				}
				catch (Throwable t)
				{
					throw t;
				}

				if (innerHeightIf.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				((Tag)parentStack.pop()).release();

				out.write(" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">");
				out.write("\t");
				out.write("<tr height=\"1\">");
				out.write("\n\t");
				out.write("<td colspan=\"3\">");
				out.write("\t");

				out.write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"2\">");
				out.write("\t<tr>");
				out.write("\t<td width=\"100%\" nowrap align=\"");
				// Title cell alignment: left by default, right after the bidi swap.
				out.print(bidiImgStart);
				out.write("\" valign=\"middle\">");
				out.write("\t<b>");

				// =======================================
				// ===== Tag: portlettitle, Node: PortletTitleTag
				// =======================================


				PortletTitleTag titleTag = new PortletTitleTag();
				// The title tag's body holds a nested ProblemTag, so any problem text appears
				// inside the bold title.
				titleTag.setPageContext(pageContext);
				titleTag.setParent(null);
				parentStack.push(titleTag);
				try
				{
					if (titleTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
					{

						do
						{
							out.write("\t");

							// =======================================
							// ===== Tag: problem, Node: ProblemTag
							// =======================================


							ProblemTag titleProblemTag = new ProblemTag();
							titleProblemTag.setPageContext(pageContext);
							// The parent link lets the ProblemTag reach its enclosing title tag
							// through getParent.
							titleProblemTag.setParent(titleTag);
							((TextTag)titleProblemTag).setBundle("nls.problem");
							parentStack.push(titleProblemTag);
							try
							{
								titleProblemTag.doStartTag();

							}
							catch (Throwable t)
							{
								throw t;
							}

							if (titleProblemTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
								return;

							((Tag)parentStack.pop()).release();

							out.write("\t  ");
						}

						while (titleTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
					}

				}
				catch (Throwable t)
				{
					throw t;
				}

				if (titleTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				((Tag)parentStack.pop()).release();

				out.write("&nbsp;");
				out.write("</b>");
				out.write("\t</td>");
				out.write("\n\t");
				out.write("<td><img border=\"0\" align=\"absmiddle\" width=\"44\" height=\"13\" src='");
				// The fade image comes from the skin's files, while the button icons below come
				// from the theme.
				out.print(UrlFindInSkinTag.createURL(runData, null, "fade.gif"));
				out.write("' alt=''></td>");
				out.write("\n\t");

				com.ibm.portal.URL wpsPortletBackURL = null;
				// A null URL means no back cell is written. Each button below follows the same
				// rule, so absent buttons leave no empty cells behind.
				wpsPortletBackURL = PortletBackTag.createURL(pageContext, runData, portletMode);
				if (wpsPortletBackURL != null)
				{
					out.write("\t<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletBackURL);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
					// Example: with bidiDir "" the name is title_back.gif, and after the rtl swap
					// it is title_back_rtl.gif.
					out.print(UrlFindInThemeTag.createURL(runData, null, (new StringBuffer()).append("title_back").append(bidiDir).append(".gif").toString()));
					out.write("\" alt='");
					out.write(resource.getString("back"));
					out.write("'\ttitle='");
					out.write(resource.getString("back"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\n\t");

				com.ibm.portal.URL wpsPortletConfigureURL = null;
				wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext, runData, null, portletMode);
				if (wpsPortletConfigureURL != null)
				{
					out.write("\t<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletConfigureURL);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_configure.gif"));
					out.write("' alt='");
					out.write(resource.getString("configure"));
					out.write("'\ttitle='");
					out.write(resource.getString("configure"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\t");

				com.ibm.portal.URL wpsPortletEditURL = null;
				wpsPortletEditURL = PortletEditTag.createURL(pageContext, runData, null, portletMode);
				if (wpsPortletEditURL != null)
				{
					out.write("\t<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletEditURL);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_edit.gif"));
					out.write("' alt='");
					out.write(resource.getString("edit"));
					out.write("'\ttitle='");
					out.write(resource.getString("edit"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\n\t");

				com.ibm.portal.URL wpsPortletHelpURL = null;
				// The help link opens a named window of 450 by 260 pixels at 200,200 and focuses
				// it. "return false" keeps the click from also following href in the current page.
				// Without script, the target attribute still sends the link to that named window.
				wpsPortletHelpURL = PortletHelpTag.createURL(pageContext, runData, Boolean.TRUE, portletMode);
				if (wpsPortletHelpURL != null)
				{
					out.write("\t<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href=\"");
					out.print(wpsPortletHelpURL);
					out.write("\"");
					out.write(" target=\"portletHelpWindow\"");
					out.write(" onClick=\"javascript: window.open('");
					out.print(wpsPortletHelpURL);
					out.write("','portletHelpWindow','resizable=yes," + "scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();" + "\treturn\tfalse;");
					out.write("\">");
					out.write("\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_help.gif"));
					out.write("' alt='");
					out.write(resource.getString("help"));

					out.write("' title='");
					out.write(resource.getString("help"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\n\t");

				}

				out.write("\t");

				com.ibm.portal.URL wpsPortletMinimizeURL = null;
				// Minimize, restore and maximize URLs are built from the page context and runData
				// only, without the portlet mode.
				wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext, runData);
				if (wpsPortletMinimizeURL != null)
				{
					out.write("\t<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletMinimizeURL);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_minimize.gif"));
					out.write("' alt='");
					out.write(resource.getString("minimize"));
					out.write("'\ttitle='");
					out.write(resource.getString("minimize"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\t");

				com.ibm.portal.URL wpsPortletRestoreURL = null;
				wpsPortletRestoreURL = PortletRestoreTag.createURL(pageContext, runData);
				if (wpsPortletRestoreURL != null)
				{
					out.write("\n\t");
					out.write("<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletRestoreURL);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
					out.write("' alt='");
					out.write(resource.getString("restore"));
					out.write("'\ttitle='");
					out.write(resource.getString("restore"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\t");

				com.ibm.portal.URL wpsPortletMaximizeURL = null;
				wpsPortletMaximizeURL = PortletMaximizeTag.createURL(pageContext, runData);
				if (wpsPortletMaximizeURL != null)
				{
					out.write("\t<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletMaximizeURL);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_maximize.gif"));
					out.write("' alt='");
					out.write(resource.getString("maximize"));
					out.write("'\ttitle='");
					out.write(resource.getString("maximize"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\t");

				com.ibm.portal.URL wpsPortletRestoreURL1 = null;
				// This restore cell, placed after maximize, is written only when the earlier
				// restore slot wrote nothing, so the restore button never appears twice.
				wpsPortletRestoreURL1 = PortletRestoreTag.createURL(pageContext, runData);
				if (wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null)
				{
					out.write("\n\t");
					out.write("<td bgcolor=\"");
					out.print(arrowColor);
					out.write("\"><a href='");
					out.print(wpsPortletRestoreURL1);
					out.write("'>");
					out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print(UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
					out.write("' alt='");
					out.write(resource.getString("restore"));
					out.write("'\ttitle='");
					out.write(resource.getString("restore"));
					out.write("'></a>");
					out.write("</td>");
					out.write("\t");
				}

				out.write("\t");
				// Closes the button row, the title table, its cell and the title row of the body
				// table.
				out.write("</tr>");
				out.write("\t");
				out.write("</table>");
				out.write("\t");
				out.write("</td>");
				out.write("\n\t");
				out.write("</tr>");
				out.write("\t");

				// =======================================
				// ===== Tag: if, Node: IfTag
				// =======================================

				IfTag bodyIf = new IfTag();
				bodyIf.setPageContext(pageContext);
				bodyIf.setParent(null);
				// The body row, with the rendered portlet, is written under the same state list as
				// the height attributes.
				bodyIf.setPortletState("Normal,Maximized,Solo");
				parentStack.push(bodyIf);
				try
				{
					if (bodyIf.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
					{

						do
						{
							out.write("\t<tr height=\"100%\">");
							out.write("\t<td ");

							// =======================================
							// ===== Tag: bidi, Node: BidiTag
							// =======================================


							BidiTag portletBidiTag = new BidiTag();
							portletBidiTag.setPageContext(pageContext);
							// Nested inside bodyIf, so the parent is bodyIf rather than null.
							portletBidiTag.setParent(bodyIf);
							// When the body runs, dir="ltr" goes into the portlet cell's opening
							// tag before its width attribute.
							portletBidiTag.setDir("ltr");
							portletBidiTag.setAttribute("portlet");
							parentStack.push(portletBidiTag);
							try
							{
								if (portletBidiTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
								{

									do
									{
										out.write("dir=\"ltr\"");
									}

									while (portletBidiTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
								}

							}
							catch (Throwable t)
							{
								throw t;
							}

							if (portletBidiTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
								return;

							((Tag)parentStack.pop()).release();

							out.write(" width=\"100%\" valign=\"top\">");
							out.write("\t");

							// =======================================
							// ===== Tag: portletrender, Node: PortletRenderTag
							// =======================================


							PortletRenderTag renderTag = new PortletRenderTag();
							// The red ProblemTag in this body runs only when doStartTag does not
							// skip the body.
							renderTag.setPageContext(pageContext);
							renderTag.setParent(bodyIf);
							parentStack.push(renderTag);
							try
							{
								if (renderTag.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
								{

									do
									{
										out.write("\t<font color=\"RED\">");

										// =======================================
										// ===== Tag: problem, Node: ProblemTag
										// =======================================


										ProblemTag renderProblemTag = new ProblemTag();
										renderProblemTag.setPageContext(pageContext);
										renderProblemTag.setParent(renderTag);
										((TextTag)renderProblemTag).setBundle("nls.problem");
										parentStack.push(renderProblemTag);
										try
										{
											renderProblemTag.doStartTag();

										}
										catch (Throwable t)
										{
											throw t;
										}

										if (renderProblemTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;

										((Tag)parentStack.pop()).release();

										out.write("</font>");
										out.write("\t");
									}

									while (renderTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
								}

							}
							catch (Throwable t)
							{
								throw t;
							}

							if (renderTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
								return;

							((Tag)parentStack.pop()).release();

							out.write("\t</td>");
							out.write("\t</tr>");
							out.write("\n\t");
						}

						while (bodyIf.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
					}

				}
				catch (Throwable t)
				{
					throw t;
				}

				if (bodyIf.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;

				((Tag)parentStack.pop()).release();

				// Closes the body table, the outer cell and row, and the outer table, mirroring
				// the order in which they were opened.
				out.write("\t</table>");
				out.write("\t</td>");
				out.write("\t</tr>");
				out.write("\n");
				out.write("</table>");
			
		}
		


		catch (Throwable t)
		{
			// Buffered partial markup is discarded first, so the error output does not follow half
			// a frame. With no buffer there is nothing to clear.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);

		}

		finally
		{
			// Releases leftover tags from the top down. Example: if the portlet render fails, the
			// stack holds bodyIf and then renderTag, so renderTag is released first and bodyIf
			// second.
			while (!parentStack.empty())
				((Tag)parentStack.pop()).release();

		}

		return ;

	}

}
