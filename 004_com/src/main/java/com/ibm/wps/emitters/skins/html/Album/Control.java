/*
 * Renders the HTML frame of one portlet for the Album skin as a three-column table. The top row
 * holds corner images and a title bar with the portlet title, tool links and mode and state links.
 * The later rows hold side borders around the rendered portlet and the bottom corners. _jspService
 * does everything in one pass, writing markup to a JspWriter over the request's PrintWriter. Each
 * tag handler goes through the same steps: set page context and parent, push on tagStack,
 * doStartTag, optional body loop, doEndTag, pop, release. At the start, a BidiTag check swaps the
 * left/right strings used in image names and alignment.
 */
package com.ibm.wps.emitters.skins.html.Album;

/**
 * Keeps no per-request state in fields; everything lives in locals of _jspService, except the
 * static inited flag.
 */
public class Control extends com.ibm.wps.engine.templates.skins.InlineControlView {
	/**
	 * Returns a fixed description, not page markup.
	 */
	public String toString() { return "Fast skin for skins.html.Album.Control."; }
	/**
	 * Static, so it is shared by every instance of this class; once true, _jspx_init is no longer
	 * called by _jspService.
	 */
	private static boolean inited = false;
	/**
	 * Empty here, so the one-time initialisation step in _jspService does nothing beyond setting
	 * the flag.
	 */
	public final void _jspx_init() throws Exception {
	}
	/**
	 * Emits the whole control in document order, and each piece depends on the strings and tag
	 * results computed before it. Errors inside the inner try go to the page context. Anything
	 * thrown while setting up, or rethrown from there, leaves through the outer catch unchanged.
	 */
	public void _jspService(com.ibm.wps.engine.RunData runData) throws java.io.IOException, javax.servlet.ServletException {
		try {
			com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
			// The request, response and writer all come from runData, so this method works only
			// for a RunData whose writer is ready to take output.
			java.io.PrintWriter printWriter = runData.getWriter();
			javax.servlet.http.HttpServletRequest request = runData.getRequest();
			javax.servlet.http.HttpServletResponse response = runData.getResponse();
			// Most markup goes through this JspWriter, which wraps the same PrintWriter that the
			// anchor name below is written to directly.
			javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(printWriter);
			pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out, request, response);
			// The marker comment is written only when the static identifyOurself switch on
			// InlineSkinView is true, so that the control can be found in the page source.
			if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself) out.print("\n<!-- Fast skins.html.Album.Control -->");
			// The control element comes from a request attribute and may be null. In that case the
			// holder, IDs and portletMode stay null, and the null portletMode is passed to the
			// back, configure, edit and help URL builders.
			com.ibm.wps.composition.elements.Control controlElement = (com.ibm.wps.composition.elements.Control)runData.getAttribute("com.ibm.wps.composition.element");
			com.ibm.wps.composition.PortletHolder portletHolder = null;
			com.ibm.wps.util.ObjectID portletInstanceId = null;
			com.ibm.wps.util.ObjectID portletDescriptorId = null;
			org.apache.jetspeed.portlet.Portlet.Mode portletMode = null;
			if (controlElement != null) {
				portletHolder = controlElement.getPortletHolder();
				portletInstanceId = portletHolder.getPortletInstanceID();
				portletDescriptorId = portletHolder.getPortletDescriptorID();
				// The mode is looked up by the instance ID of this portlet holder, and it later
				// decides which title-bar links the URL builders return.
				portletMode = com.ibm.wps.engine.Tracker.getPortletMode(runData, portletHolder.getPortletInstanceID());
			}
			javax.servlet.ServletContext application = null;
			javax.servlet.ServletConfig config = null;
			Object page = this;
			java.util.Locale locale = runData.getLocale();
			// All alt and title texts in the title bar come from this bundle.
			// ResourceBundle.getString throws MissingResourceException for an absent key, which
			// the catch below hands to handlePageException.
			java.util.ResourceBundle bundle = com.ibm.wps.services.bundle.Bundle.getBundle("nls.titlebar", locale);
			String value = null;
			// Holds every tag that has been started but not yet released. A tag is pushed before
			// doStartTag and popped only after a doEndTag that did not return SKIP_PAGE. This lets
			// the finally block release whatever an early return or an exception left open.
			java.util.Stack tagStack = new java.util.Stack();
			try {
				// The outer check skips the lock once the flag is set. The inner check stops a
				// thread that waited on the lock from running _jspx_init a second time.
				if (!inited) {
					synchronized (this) {
						if (!inited) {
							_jspx_init();
							inited = true;
						}
					}
				}
				application = pageContext.getServletContext();
				config = pageContext.getServletConfig();
				// Alignments and image name parts for left-to-right pages; swapped below for right-to-left
				String align = "right";
				String opposite = "left";
				String direction = "Right";
				String opposite2 = "Left";
				String suffix = "";

				// The BidiTag is configured with is="rtl"; its body, which swaps the direction
				// strings, runs only if doStartTag does not return SKIP_BODY.
				com.ibm.wps.engine.tags.BidiTag t0 = new com.ibm.wps.engine.tags.BidiTag();
				t0.setPageContext(pageContext);
				t0.setParent(null);
				t0.setIs("rtl");
				tagStack.push(t0);
				int iterationState0 = t0.doStartTag();
				if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					// The body may repeat while doAfterBody returns EVAL_BODY_TAG. The assignments
					// give the same values each time, but one tab is written per pass.
					do {
						out.write("\t");
						align = "left";
						opposite = "right";
						direction = "Left";
						opposite2 = "Right";
						suffix = "_rtl";

					} while (t0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
				}
				iterationState0 = t0.doEndTag();
				// SKIP_PAGE ends the method at once, so the rest of the control is not written.
				// The finally block still releases t0, because it has not been popped yet.
				if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
				tagStack.pop();
				t0.release();
				out.write("\n<a name=\"");
	// The anchor name is written straight to the PrintWriter rather than through out. When no ID
	// is found, nothing is written and the anchor keeps an empty name.
	String portletId = com.ibm.wps.engine.tags.PortletIDTag.getPortletID(controlElement);
	if (portletId != null) {
		printWriter.write(portletId);
	}
				out.write("\"></a>\n\n<table border=\"0\" width=\"100%\" ");
				com.ibm.wps.engine.tags.IfTag t1 = new com.ibm.wps.engine.tags.IfTag();
				t1.setPageContext(pageContext);
				t1.setParent(null);
				// The outer table gets height="100%" only when this IfTag, set to the state list
				// Normal,Maximized,Solo, lets its body run. The same list gates the border and
				// content rows near the end.
				t1.setPortletState("Normal,Maximized,Solo");
				tagStack.push(t1);
				iterationState0 = t1.doStartTag();
				if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					do {
						out.write("height=\"100%\"");
					} while (t1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
				}
				iterationState0 = t1.doEndTag();
				if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
				tagStack.pop();
				t1.release();
				// Opens the three-column layout: a 21-pixel left border column, the content column
				// and a 21-pixel right border column. The first row is a 5-pixel spacer that spans
				// all three.
				out.write(" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"wpsPortletBody\"><tr height=\"5\">\t  <td height=\"5\" colspan=\"3\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
				com.ibm.wps.engine.tags.UrlBaseTag t2 = new com.ibm.wps.engine.tags.UrlBaseTag();
				t2.setPageContext(pageContext);
				t2.setParent(null);
				tagStack.push(t2);
				// This tag has no body, so the doStartTag result is not used. Only the doEndTag
				// result is checked for SKIP_PAGE.
				iterationState0 = t2.doStartTag();
				iterationState0 = t2.doEndTag();
				if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
				tagStack.pop();
				t2.release();
				// The text emitted by the UrlBaseTag just before this is followed by
				// /images/dot.gif, which forms the source of the 1x1 spacer image.
				out.write("/images/dot.gif'></td></tr><tr height=\"22\">\t  <td width=\"21\" height=\"22\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
				// The top corner on the start side uses opposite2, so it is
				// Album_Border_TopLeft.gif on left-to-right pages and Album_Border_TopRight.gif on
				// right-to-left pages.
				out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "Album_Border_Top" + opposite2 + ".gif"  ));
				out.write("\"></td>\t  <td height=\"22\">\t  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"22\">\t <tr height=\"22\">\t<td height=\"22\" class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
				// The title cell is aligned to the start side: left on left-to-right pages, right
				// after the bidi swap.
				out.print( opposite);
				out.write("\" valign=\"middle\">\t  ");
				// The ProblemTag is nested inside the title tag with t7 as its parent. It is
				// started only when the title tag's doStartTag does not skip its body, and once
				// more on each repeat.
				com.ibm.wps.engine.tags.PortletTitleTag t7 = new com.ibm.wps.engine.tags.PortletTitleTag();
				t7.setPageContext(pageContext);
				t7.setParent(null);
				tagStack.push(t7);
				iterationState0 = t7.doStartTag();
				if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					do {
						out.write("\t  ");
						com.ibm.wps.engine.tags.ProblemTag t8 = new com.ibm.wps.engine.tags.ProblemTag();
						t8.setPageContext(pageContext);
						t8.setParent(t7);
						t8.setBundle("nls.problem");
						tagStack.push(t8);
						iterationState0 = t8.doStartTag();
						iterationState0 = t8.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t8.release();
						out.write("\t  ");
					} while (t7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
				}
				iterationState0 = t7.doEndTag();
				if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
				tagStack.pop();
				t7.release();
				out.write("&nbsp;\n\t</td>\t<td height=\"22\" class=\"wpsPortletTitle\" nowrap align=\"right\" valign=\"middle\">\t<img alt=\"\" border=\"0\" align=\"absmiddle\" width=\"1\" height=\"12\" src='");
				// A 1x12 image keeps the icon cell at least 12 pixels high, even when no links
				// follow.
				out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_minheight.gif"  ));
				out.write("'>\t");
				// The tool links are nested two levels deep. The outer IfTag is set to the state
				// list Normal,Minimized, and the inner one to showTools "yes". Both must let their
				// bodies run before any move or delete link is started.
				com.ibm.wps.engine.tags.IfTag t9 = new com.ibm.wps.engine.tags.IfTag();
				t9.setPageContext(pageContext);
				t9.setParent(null);
				t9.setPortletState("Normal,Minimized");
				tagStack.push(t9);
				iterationState0 = t9.doStartTag();
				if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					do {
						com.ibm.wps.engine.tags.IfTag t10 = new com.ibm.wps.engine.tags.IfTag();
						t10.setPageContext(pageContext);
						t10.setParent(t9);
						t10.setShowTools("yes");
						tagStack.push(t10);
						iterationState0 = t10.doStartTag();
						if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							do {
								out.write("\t");
								// Each move or delete tag follows the same pattern. The href text
								// comes from a nested UrlParentTag whose parent is that move or
								// delete tag. The alt and title come from the matching bundle key.
								// Each link is written only when its tag does not skip its body.
								com.ibm.wps.engine.tags.PortletMoveLeftTag t11 = new com.ibm.wps.engine.tags.PortletMoveLeftTag();
								t11.setPageContext(pageContext);
								t11.setParent(t10);
								tagStack.push(t11);
								iterationState0 = t11.doStartTag();
								if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
									do {
										com.ibm.portal.URL wpsPortletMoveLeftURL = null;
										// findAttribute searches the page-context scopes for the
										// named attribute, and the result is cast to
										// com.ibm.portal.URL. A value of another type would throw
										// ClassCastException, which the catch below handles.
										wpsPortletMoveLeftURL = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveLeftURL");
										out.write("\t  <a href='");
										com.ibm.wps.engine.tags.UrlParentTag t12 = new com.ibm.wps.engine.tags.UrlParentTag();
										t12.setPageContext(pageContext);
										t12.setParent(t11);
										tagStack.push(t12);
										iterationState0 = t12.doStartTag();
										iterationState0 = t12.doEndTag();
										if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
										tagStack.pop();
										t12.release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_left.gif"  ));
										out.write("' alt='");
										out.write(bundle.getString(  "move.left"));
										out.write("' title='");
										out.write(bundle.getString(  "move.left"));
										out.write("'></a>\t");
									} while (t11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
								}
								iterationState0 = t11.doEndTag();
								if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
								tagStack.pop();
								t11.release();
								out.write("\t");
								com.ibm.wps.engine.tags.PortletMoveRightTag t14 = new com.ibm.wps.engine.tags.PortletMoveRightTag();
								t14.setPageContext(pageContext);
								t14.setParent(t10);
								tagStack.push(t14);
								iterationState0 = t14.doStartTag();
								if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
									do {
										com.ibm.portal.URL wpsPortletMoveRightURL = null;
										wpsPortletMoveRightURL = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveRightURL");
										out.write("\n\t <a href='");
										com.ibm.wps.engine.tags.UrlParentTag t15 = new com.ibm.wps.engine.tags.UrlParentTag();
										t15.setPageContext(pageContext);
										t15.setParent(t14);
										tagStack.push(t15);
										iterationState0 = t15.doStartTag();
										iterationState0 = t15.doEndTag();
										if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
										tagStack.pop();
										t15.release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_right.gif"  ));
										out.write("' alt='");
										out.write(bundle.getString(  "move.right"));
										out.write("' title='");
										out.write(bundle.getString(  "move.right"));
										out.write("'></a>\n\t");
									} while (t14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
								}
								iterationState0 = t14.doEndTag();
								if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
								tagStack.pop();
								t14.release();
								out.write("\t");
								com.ibm.wps.engine.tags.PortletMoveUpTag t17 = new com.ibm.wps.engine.tags.PortletMoveUpTag();
								t17.setPageContext(pageContext);
								t17.setParent(t10);
								tagStack.push(t17);
								iterationState0 = t17.doStartTag();
								if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
									do {
										com.ibm.portal.URL wpsPortletMoveUpURL = null;
										wpsPortletMoveUpURL = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveUpURL");
										out.write("\t <a href='");
										com.ibm.wps.engine.tags.UrlParentTag t18 = new com.ibm.wps.engine.tags.UrlParentTag();
										t18.setPageContext(pageContext);
										t18.setParent(t17);
										tagStack.push(t18);
										iterationState0 = t18.doStartTag();
										iterationState0 = t18.doEndTag();
										if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
										tagStack.pop();
										t18.release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_up.gif"  ));
										out.write("' alt='");
										out.write(bundle.getString(  "move.up"));
										out.write("' title='");
										out.write(bundle.getString(  "move.up"));
										out.write("'></a>\t");
									} while (t17.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
								}
								iterationState0 = t17.doEndTag();
								if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
								tagStack.pop();
								t17.release();
								out.write("\t");
								com.ibm.wps.engine.tags.PortletMoveDownTag t21 = new com.ibm.wps.engine.tags.PortletMoveDownTag();
								t21.setPageContext(pageContext);
								t21.setParent(t10);
								tagStack.push(t21);
								iterationState0 = t21.doStartTag();
								if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
									do {
										com.ibm.portal.URL wpsPortletMoveDownURL = null;
										wpsPortletMoveDownURL = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletMoveDownURL");
										out.write("\t  <a href='");
										com.ibm.wps.engine.tags.UrlParentTag t22 = new com.ibm.wps.engine.tags.UrlParentTag();
										t22.setPageContext(pageContext);
										t22.setParent(t21);
										tagStack.push(t22);
										iterationState0 = t22.doStartTag();
										iterationState0 = t22.doEndTag();
										if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
										tagStack.pop();
										t22.release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
										out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_down.gif"  ));
										out.write("' alt='");
										out.write(bundle.getString(  "move.down"));
										out.write("' title='");
										out.write(bundle.getString(  "move.down"));
										out.write("'></a>\t");
									} while (t21.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
								}
								iterationState0 = t21.doEndTag();
								if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
								tagStack.pop();
								t21.release();
								out.write("\t");
								// The delete icon is 14 pixels wide, while the four move icons are
								// 13 pixels wide.
								com.ibm.wps.engine.tags.PortletDeleteTag t25 = new com.ibm.wps.engine.tags.PortletDeleteTag();
								t25.setPageContext(pageContext);
								t25.setParent(t10);
								tagStack.push(t25);
								iterationState0 = t25.doStartTag();
								if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
									do {
										com.ibm.portal.URL wpsPortletDeleteURL = null;
										wpsPortletDeleteURL = (com.ibm.portal.URL)pageContext.findAttribute("wpsPortletDeleteURL");
										out.write("\n\t  <a href='");
										com.ibm.wps.engine.tags.UrlParentTag t26 = new com.ibm.wps.engine.tags.UrlParentTag();
										t26.setPageContext(pageContext);
										t26.setParent(t25);
										tagStack.push(t26);
										iterationState0 = t26.doStartTag();
										iterationState0 = t26.doEndTag();
										if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
										tagStack.pop();
										t26.release();
										out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
										out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "show_tools_delete.gif"  ));
										out.write("' alt='");
										out.write(bundle.getString(  "delete"));
										out.write("' title='");
										out.write(bundle.getString(  "delete"));
										out.write("'></a>\n ");
									} while (t25.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
								}
								iterationState0 = t25.doEndTag();
								if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
								tagStack.pop();
								t25.release();
							} while (t10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
						}
						// The inner IfTag is popped and released inside each pass of the outer
						// body loop, so a repeat of t9 creates a fresh t10.
						iterationState0 = t10.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t10.release();
					} while (t9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
				}
				iterationState0 = t9.doEndTag();
				if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
				tagStack.pop();
				t9.release();
				out.write("\t");
				com.ibm.portal.URL wpsPortletBackURL = null;
				// Unlike the tool links, the back, configure, edit, help, minimize, restore and
				// maximize links are built by static createURL calls, not tag objects. A null
				// result means that link is left out of the title bar.
				wpsPortletBackURL = com.ibm.wps.engine.tags.PortletBackTag.createURL(pageContext, runData, portletMode);
				if (wpsPortletBackURL != null) {
					out.write("\t  <a href='");
					out.print( wpsPortletBackURL);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
					// The back icon is the only title icon whose file name takes the bidi suffix,
					// so right-to-left pages get title_back_rtl.gif.
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_back" + suffix + ".gif"  ));
					out.write("\" alt='");
					out.write(bundle.getString(  "back"));
					out.write("' title='");
					out.write(bundle.getString(  "back"));
					out.write("'></a>\t");
				}
				out.write("\t");
				com.ibm.portal.URL wpsPortletConfigureURL = null;
				// Configure and edit are given null as their third argument, while help below is
				// given Boolean.TRUE. All three are also given the portlet mode found above, which
				// may be null.
				wpsPortletConfigureURL = com.ibm.wps.engine.tags.PortletConfigureTag.createURL(pageContext, runData, null, portletMode);
				if (wpsPortletConfigureURL != null) {
					out.write("\t  <a href='");
					out.print( wpsPortletConfigureURL);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_configure.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "configure"));
					out.write("' title='");
					out.write(bundle.getString(  "configure"));
					out.write("'></a>\n\t");
				}
				out.write("\t");
				com.ibm.portal.URL wpsPortletEditURL = null;
				wpsPortletEditURL = com.ibm.wps.engine.tags.PortletEditTag.createURL(pageContext, runData, null, portletMode);
				if (wpsPortletEditURL != null) {
					out.write("\t  <a href='");
					out.print( wpsPortletEditURL);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_edit.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "edit"));
					out.write("' title='");
					out.write(bundle.getString(  "edit"));
					out.write("'></a>\n\t");
				}
				out.write("\t");
				com.ibm.portal.URL wpsPortletHelpURL = null;
				wpsPortletHelpURL = com.ibm.wps.engine.tags.PortletHelpTag.createURL(pageContext, runData, java.lang.Boolean.TRUE, portletMode);
				if (wpsPortletHelpURL != null) {
					// The plain href with a named target is what a browser follows without script.
					// With script, onClick opens a 450x260 window named portletHelpWindow and
					// returns false, so the link does not also navigate.
					out.write("\t  <a href=\"");
					out.print( wpsPortletHelpURL);
					out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
					out.print( wpsPortletHelpURL);
					out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t  <img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_help.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "help"));
					out.write("' title='");
					out.write(bundle.getString(  "help"));
					out.write("'></a>\t");
				}
				out.write("\n\t");
				com.ibm.portal.URL wpsPortletMinimizeURL = null;
				// Minimize, restore and maximize are built only from the page context and runData,
				// without the portlet mode.
				wpsPortletMinimizeURL = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, runData);
				if (wpsPortletMinimizeURL != null) {
					out.write("\t  <a href='");
					out.print( wpsPortletMinimizeURL);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_minimize.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "minimize"));
					out.write("' title='");
					out.write(bundle.getString(  "minimize"));
					out.write("'></a>\t");
				}
				out.write("\n\t");
				com.ibm.portal.URL wpsPortletRestoreURL = null;
				wpsPortletRestoreURL = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, runData);
				if (wpsPortletRestoreURL != null) {
					out.write("\t  <a href='");
					out.print( wpsPortletRestoreURL);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "restore"));
					out.write("' title='");
					out.write(bundle.getString(  "restore"));
					out.write("'></a>\t");
				}
				out.write("\n\t");
				com.ibm.portal.URL wpsPortletMaximizeURL = null;
				wpsPortletMaximizeURL = com.ibm.wps.engine.tags.PortletMaximizeTag.createURL(pageContext, runData);
				if (wpsPortletMaximizeURL != null) {
					out.write("\t  <a href='");
					out.print( wpsPortletMaximizeURL);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_maximize.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "maximize"));
					out.write("' title='");
					out.write(bundle.getString(  "maximize"));
					out.write("'></a>\t");
				}
				out.write("\n\t");
				// Builds the restore URL a second time with the same arguments. A link is written
				// only if this call returns a URL and the first restore call returned null, so at
				// most one restore icon comes from this pair.
				com.ibm.portal.URL wpsPortletRestoreURL2 = null;
				wpsPortletRestoreURL2 = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, runData);
				if (wpsPortletRestoreURL2 != null && wpsPortletRestoreURL == null) {
					out.write("\t  <a href='");
					out.print( wpsPortletRestoreURL2);
					out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
					out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"  ));
					out.write("' alt='");
					out.write(bundle.getString(  "restore"));
					out.write("' title='");
					out.write(bundle.getString(  "restore"));
					out.write("'></a>\t");
				}
				// Closes the nested title table. The closing corner on the end side uses
				// direction, so it mirrors the corner chosen with opposite2 on the start side.
				out.write("\n\t</td>\t </tr>\t  </table>\t  </td>\n\t  <td width=\"21\" height=\"22\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
				out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "Album_Border_Top" + direction + ".gif"  ));
				out.write("\"></td></tr>\n ");
				// Everything below the title row is produced only if this IfTag lets its body run.
				// Otherwise the table ends right after the title row, with no borders, content or
				// bottom corners.
				com.ibm.wps.engine.tags.IfTag t29 = new com.ibm.wps.engine.tags.IfTag();
				t29.setPageContext(pageContext);
				t29.setParent(null);
				t29.setPortletState("Normal,Maximized,Solo");
				tagStack.push(t29);
				iterationState0 = t29.doStartTag();
				if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
					do {
						out.write("\t  <tr>\t  <td height=\"6\" width=\"21\" align=\"right\" background=\"");
						// The side cells take their images from UrlFindInSkinTag, while the
						// corners use UrlFindInThemeTag. Each side cell holds only a 1x1 spacer,
						// with its image set as the cell background.
						out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + opposite2 + ".gif"  ));
						out.write("\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
						com.ibm.wps.engine.tags.UrlBaseTag t30 = new com.ibm.wps.engine.tags.UrlBaseTag();
						t30.setPageContext(pageContext);
						t30.setParent(t29);
						tagStack.push(t30);
						iterationState0 = t30.doStartTag();
						iterationState0 = t30.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t30.release();
						out.write("/images/dot.gif'></td>\t  <td height=\"6\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
						com.ibm.wps.engine.tags.UrlBaseTag t31 = new com.ibm.wps.engine.tags.UrlBaseTag();
						t31.setPageContext(pageContext);
						t31.setParent(t29);
						tagStack.push(t31);
						iterationState0 = t31.doStartTag();
						iterationState0 = t31.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t31.release();
						out.write("/images/dot.gif'></td>\n\t  <td height=\"6\" width=\"21\" align=\"left\" background=\"");
						out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + direction + ".gif"  ));
						out.write("\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
						com.ibm.wps.engine.tags.UrlBaseTag t32 = new com.ibm.wps.engine.tags.UrlBaseTag();
						t32.setPageContext(pageContext);
						t32.setParent(t29);
						tagStack.push(t32);
						iterationState0 = t32.doStartTag();
						iterationState0 = t32.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t32.release();
						out.write("/images/dot.gif'></td>\t  </tr>\t  <tr height=\"100%\">\t  <td align=\"right\" background=\"");
						out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + opposite2 + ".gif"  ));
						out.write("\" width=\"21\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
						com.ibm.wps.engine.tags.UrlBaseTag t33 = new com.ibm.wps.engine.tags.UrlBaseTag();
						t33.setPageContext(pageContext);
						t33.setParent(t29);
						tagStack.push(t33);
						iterationState0 = t33.doStartTag();
						iterationState0 = t33.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t33.release();
						out.write("/images/dot.gif'></td>\t  <td ");
						// This BidiTag is configured with dir "ltr" and attribute "portlet". When
						// its body runs, it adds dir="ltr" to the content cell, and when the body
						// is skipped the cell keeps the page direction.
						com.ibm.wps.engine.tags.BidiTag t34 = new com.ibm.wps.engine.tags.BidiTag();
						t34.setPageContext(pageContext);
						t34.setParent(t29);
						t34.setDir("ltr");
						t34.setAttribute("portlet");
						tagStack.push(t34);
						iterationState0 = t34.doStartTag();
						if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							do {
								out.write("dir=\"ltr\"");
							} while (t34.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
						}
						iterationState0 = t34.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t34.release();
						out.write(" width=\"100%\" valign=\"top\">\t ");
						// The red ProblemTag text is written only when the render tag's doStartTag
						// does not return SKIP_BODY. Otherwise nothing is written between the cell
						// tags by this code.
						com.ibm.wps.engine.tags.PortletRenderTag t35 = new com.ibm.wps.engine.tags.PortletRenderTag();
						t35.setPageContext(pageContext);
						t35.setParent(t29);
						tagStack.push(t35);
						iterationState0 = t35.doStartTag();
						if (iterationState0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							do {
								out.write("\n\t<font COLOR=\"red\">");
								com.ibm.wps.engine.tags.ProblemTag t36 = new com.ibm.wps.engine.tags.ProblemTag();
								t36.setPageContext(pageContext);
								t36.setParent(t35);
								t36.setBundle("nls.problem");
								tagStack.push(t36);
								iterationState0 = t36.doStartTag();
								iterationState0 = t36.doEndTag();
								if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
								tagStack.pop();
								t36.release();
								out.write("</font>\t ");
							} while (t35.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
						}
						iterationState0 = t35.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t35.release();
						out.write("\n\t  </td>\t  <td align=\"left\" background=\"");
						out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_" + direction + ".gif"  ));
						out.write("\" width=\"21\"><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
						com.ibm.wps.engine.tags.UrlBaseTag t39 = new com.ibm.wps.engine.tags.UrlBaseTag();
						t39.setPageContext(pageContext);
						t39.setParent(t29);
						tagStack.push(t39);
						iterationState0 = t39.doStartTag();
						iterationState0 = t39.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t39.release();
						out.write("/images/dot.gif'></td>\t  </tr>\t  <tr height=\"9\">\t  <td width=\"21\" height=\"9\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
						// The bottom corners use the same start/end swap as the top ones. For
						// example, Album_Border_BottomLeft.gif goes on the start side of a
						// left-to-right page.
						out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "Album_Border_Bottom" + opposite2 + ".gif"  ));
						out.write("\"></td>\t  <td height=\"9\" background='");
						// The bottom edge image name has no direction part, so it is the same on
						// both kinds of page.
						out.print( com.ibm.wps.engine.tags.UrlFindInSkinTag.createURL(runData, null, "Border_Bottom.gif"));
						out.write("'><img alt=\"\" height=\"1\" width=\"1\" border=\"0\" src='");
						com.ibm.wps.engine.tags.UrlBaseTag t40 = new com.ibm.wps.engine.tags.UrlBaseTag();
						t40.setPageContext(pageContext);
						t40.setParent(t29);
						tagStack.push(t40);
						iterationState0 = t40.doStartTag();
						iterationState0 = t40.doEndTag();
						if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
						tagStack.pop();
						t40.release();
						out.write("/images/dot.gif'></td>\n\t  <td width=\"21\" height=\"9\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
						out.print( com.ibm.wps.engine.tags.UrlFindInThemeTag.createURL(runData, null, "Album_Border_Bottom" + direction + ".gif"  ));
						out.write("\"></td>\t  </tr>\n ");
					} while (t29.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
				}
				iterationState0 = t29.doEndTag();
				if (iterationState0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
				tagStack.pop();
				t29.release();
				// The table is closed only on a normal finish; any SKIP_PAGE return above leaves
				// it open.
				out.write("\n</table>");
			} catch (Throwable throwable) {
				// Discards output still held in the writer's buffer before the error is reported.
				// A buffer size of 0 means nothing is held, so clearBuffer is skipped.
				if (out != null)
					if (out.getBufferSize() != 0)
						out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(throwable);
			} finally {
				// Release every tag still open, also after an early return or an error
				while (!tagStack.empty()) {
					// Pops in reverse start order, so nested tags are released before their
					// parents.
					javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)tagStack.pop();
					tag.release();
				}
			}
		} catch (Throwable throwable) {
			// Also catches anything thrown by handlePageException itself, and passes it on
			// unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T has no effect at run time, so the original throwable is thrown unchanged.
		// Typing the result as RuntimeException lets callers write throw sneakyThrow(x) without
		// declaring checked exceptions.
		throw (T) thrown;
	}
}
