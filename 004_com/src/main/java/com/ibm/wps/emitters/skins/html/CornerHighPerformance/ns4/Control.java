/*
 * Renders one portlet's title bar and body frame as HTML tables, writing to the response writer
 * taken from the RunData it is given. _jspService reads the current Control element from a request
 * attribute and picks left-to-right or right-to-left alignment strings. It then drives a fixed
 * sequence of custom tag handlers through the doStartTag, doAfterBody and doEndTag protocol:
 * title, problem, the back, configure, edit and help links, the minimize, restore and maximize
 * links, and finally the portlet content. Each handler is pushed on a stack before use and popped
 * and released after its end tag, so the finally block can release any handler left over after an
 * early return or an exception. Each icon link is written only when its createURL call returns a
 * non-null URL.
 */
package com.ibm.wps.emitters.skins.html.CornerHighPerformance.ns4;

import com.ibm.portal.URL;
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
 * Skin view for a single portlet control. All output comes from _jspService; the class keeps no
 * per-request state in fields.
 */
public class Control extends InlineControlView {

    /**
     * Fixed label naming this skin; it is the same for every request and portlet.
     */
    public String toString() {
        return "Fast skin for skins.html.CornerHighPerformance.ns4.Control.";
    }

    /**
     * Becomes true after the first call of _jspx_init from _jspService. It is static, so the flag
     * is shared by every instance of this class.
     */
    private static boolean initialized = false;

    /**
     * Empty one-time initialisation hook, called at most once per initialized flag through the
     * double-checked block in _jspService.
     */
    public final void _jspx_init() throws Exception {
    }

    /**
     * Writes the markup for the Control found in the request attribute
     * "com.ibm.wps.composition.element". Exceptions are not thrown to the caller; they are passed
     * to the page context's handlePageException after the output buffer is cleared.
     */
    public void _jspService(RunData runData)
            throws IOException, ServletException {
        SimplePageContext pageContext = null;
        PrintWriter writer = runData.getWriter();
        HttpServletRequest request = runData.getRequest();
        HttpServletResponse response = runData.getResponse();
        // Markup goes through out, which wraps the same PrintWriter. The portlet anchor name
        // further down is the one value written to writer directly.
        final JspWriter out = new SimpleJspWriter(writer);
        pageContext = new SimplePageContext(out, request, response);

        // Optional HTML comment naming this skin, emitted only while the shared identifyOurself
        // switch is on.
        if (InlineSkinView.identifyOurself) {
            out.print("\n<!-- Fast skins.html.CornerHighPerformance.ns4.Control -->");
        }
        // The cast fails with ClassCastException if the attribute holds another element type. If
        // the attribute is missing, control is null and the holder, both IDs and wasPortletMode
        // all stay null.
        com.ibm.wps.composition.elements.Control control = (com.ibm.wps.composition.elements.Control)runData.getAttribute("com.ibm.wps.composition.element");
        PortletHolder portletHolder = null;
        ObjectID portletInstanceID = null;
        ObjectID portletDescriptorID = null;
        Portlet.Mode wasPortletMode = null;
        if (control != null) {
            portletHolder = control.getPortletHolder();
            portletInstanceID = portletHolder.getPortletInstanceID();
            portletDescriptorID = portletHolder.getPortletDescriptorID();
            // The mode tracked for this portlet instance. It is later passed to the back,
            // configure, edit and help URL builders.
            wasPortletMode = Tracker.getPortletMode(runData,portletHolder.getPortletInstanceID());
        }
        ServletContext application = null;
        ServletConfig config = null;
        final Object page = this;
        java.util.Locale locale = runData.getLocale();
        // Locale-specific bundle supplying the alt and title text under the keys back, configure,
        // edit, help, minimize, restore and maximize.
        java.util.ResourceBundle nls_titlebar = Bundle.getBundle("nls.titlebar",locale);
        String value = null;
        // Holds every tag handler currently between doStartTag and release, innermost on top, so
        // cleanup can unwind them in reverse order.
        Stack tagObjectsStack = new Stack();
        BidiTag _jspx_th_wps_p_0 = new BidiTag();
        try {
            // Double-checked guard, so _jspx_init runs before the first render and is skipped on
            // later calls.
            if (!initialized) {
                synchronized(this) {
                    if (!initialized) {
                        _jspx_init();
                        initialized = true;
                    }
                }
            }
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            
			String dir_align_tags;
			String dir_left;
			String dir_right;
			String bidi;
			String dir_image;
		
			// Left-to-right defaults. With these values the title cell aligns left, the corner
			// cell aligns right and icon names get no suffix, for example title_back.gif.
			dir_align_tags="right";
			dir_left="left";
			dir_right="Right";
			bidi="Left";
			dir_image="";
			
            _jspx_th_wps_p_0.setPageContext(pageContext);
            _jspx_th_wps_p_0.setParent(null);
            // When doStartTag returns anything but SKIP_BODY, the body below overrides the
            // defaults. In that case the back icon resolves to title_back_rtl.gif, the title
            // aligns right and the corner cell aligns left.
            _jspx_th_wps_p_0.setIs("rtl");
            tagObjectsStack.push(_jspx_th_wps_p_0);
            int _jspx_eval_wps_p_0 = _jspx_th_wps_p_0.doStartTag();
            if (_jspx_eval_wps_p_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\t");
					
			// Right-to-left locale: swap alignments and image suffixes
			dir_align_tags = "left";
			dir_left="right";
			dir_right="Left";
			bidi="Right";
			dir_image = "_rtl";
		
                } while (_jspx_th_wps_p_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            // A SKIP_PAGE result ends rendering at once. The handler stays on the stack and is
            // released in the finally block.
            if (_jspx_th_wps_p_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
            }
            ((Tag) tagObjectsStack.pop()).release();
            // The three values are looked up by name in the page context right after doStartTag,
            // so they reflect whatever that call stored there.
            ConstantsTag _jspx_th_wps_p_1 = new ConstantsTag();
            _jspx_th_wps_p_1.setPageContext(pageContext);
            _jspx_th_wps_p_1.setParent(null);
            String wpsBaseURL = null;
            String wpsTheme = null;
            String wpsDocURL = null;
            tagObjectsStack.push(_jspx_th_wps_p_1);
            _jspx_th_wps_p_1.doStartTag();
            wpsBaseURL = (String)pageContext.findAttribute("wpsBaseURL");
            wpsTheme = (String)pageContext.findAttribute("wpsTheme");
            wpsDocURL = (String)pageContext.findAttribute("wpsDocURL");
            if (_jspx_th_wps_p_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
            }
            ((Tag) tagObjectsStack.pop()).release();
            // Named anchor using the portlet's ID. When getPortletID returns null, the name
            // attribute is left empty.
            out.write("\n<a name=\"");
            String portletName = PortletIDTag.getPortletID(control);
                        if (portletName != null) {
                            writer.write(portletName);
                        }
            out.write("\"></a>\n");
            out.write("\n");
            out.write("<br>\n");
            // Title bar table with three cells: the title, the icon links, and a 4-pixel corner
            // image.
            out.write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>");
            out.write("\t  <td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
            out.print(dir_left);
            out.write("\" valign=\"middle\">\t  &nbsp;\t  ");
            // The ProblemTag is nested inside the title tag; its parent is set to the title
            // handler. It is written only on passes where the title tag lets its body run.
            PortletTitleTag _jspx_th_wps_p_3 = new PortletTitleTag();
            _jspx_th_wps_p_3.setPageContext(pageContext);
            _jspx_th_wps_p_3.setParent(null);
            tagObjectsStack.push(_jspx_th_wps_p_3);
            int _jspx_eval_wps_p_3 = _jspx_th_wps_p_3.doStartTag();
            if (_jspx_eval_wps_p_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\t ");
                    ProblemTag _jspx_th_wps_p_4 = new ProblemTag();
                    _jspx_th_wps_p_4.setPageContext(pageContext);
                    _jspx_th_wps_p_4.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_p_3);
                    _jspx_th_wps_p_4.setBundle("nls.problem");
                    tagObjectsStack.push(_jspx_th_wps_p_4);
                    _jspx_th_wps_p_4.doStartTag();
                    if (_jspx_th_wps_p_4.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                    }
                    ((Tag) tagObjectsStack.pop()).release();
                    out.write("\t  ");
                } while (_jspx_th_wps_p_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_wps_p_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
            }
            ((Tag) tagObjectsStack.pop()).release();
            out.write("&nbsp;\n\t  </td>");
            out.write("\t  <td class=\"wpsPortletTitle\" nowrap align=\"right\" valign=\"middle\">\t  ");
            out.write("\n\t  <img alt=\"\" border=\"0\" align=\"absmiddle\" width=\"1\" height=\"16\" src='");
            // A 1 by 16 pixel spacer from the theme keeps the icon cell at least 16 pixels tall
            // even when no icons are shown.
            out.print(UrlFindInThemeTag.createURL(runData,null,"title_minheight.gif"));
            out.write("'>\t  ");
            // Back, configure and edit links are written only when this IfTag, conditioned on the
            // logged-in state, lets its body run.
            IfTag _jspx_th_if_0 = new IfTag();
            _jspx_th_if_0.setPageContext(pageContext);
            _jspx_th_if_0.setParent(null);
            _jspx_th_if_0.setLoggedIn("yes");
            tagObjectsStack.push(_jspx_th_if_0);
            int _jspx_eval_if_0 = _jspx_th_if_0.doStartTag();
            if (_jspx_eval_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\t ");
                    // One URL variable is reused for all three links and is reset to null before
                    // each builder call, so a link is never written with the previous link's
                    // address.
                    URL url = null;
					url = PortletBackTag.createURL(pageContext, runData, wasPortletMode);
			if (url != null) {
				out.write("\t<a href='");
				out.print(url);

			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
			// The suffix in dir_image selects the mirrored back arrow for right-to-left layout.
			// The other icons use one image for both directions.
			out.print(UrlFindInThemeTag.createURL(runData,null,
			        "title_back" + dir_image + ".gif"));

			out.write("\" alt='");
			out.write(nls_titlebar.getString("back"));
			out.write("' title='");
			out.write(nls_titlebar.getString("back"));
			out.write("'></a>\t ");
					}

                    out.write("\t ");
                    url = null;
					// The configure URL is built with a null third argument. When the builder
					// returns null, the configure link is omitted.
					url = PortletConfigureTag.createURL(pageContext,  runData, null, wasPortletMode);
			if (url != null) {
				out.write("\n\t<a href='");
				out.print(url);

			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(runData,null,"title_configure.gif"));
	
			out.write("' alt='");
			out.write(nls_titlebar.getString("configure"));
			out.write("' title='");
			out.write(nls_titlebar.getString("configure"));
			out.write("'></a>\t ");
					}

                    out.write("\t ");
                    url = null;
					url = PortletEditTag.createURL(pageContext, runData, null, wasPortletMode);
			if (url != null) {
				out.write("\n\t<a href='");
				out.print(url);

			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(runData,null,"title_edit.gif"));
		
			out.write("' alt='");
			out.write(nls_titlebar.getString("edit"));
			out.write("' title='");
			out.write(nls_titlebar.getString("edit"));
			out.write("'></a>\t ");
					}

                    out.write("\t  ");
                } while (_jspx_th_if_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_if_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
            }
            ((Tag) tagObjectsStack.pop()).release();
            // The help link sits outside any IfTag, so it is considered for every user. It is
            // written only when PortletHelpTag returns a URL.
            out.write("\n\t  ");
            URL url = null;
			url = PortletHelpTag.createURL(pageContext, runData, Boolean.TRUE, wasPortletMode);
			if (url != null) {
				out.write("\t <a href=\"");
				out.print(url);

			// The onClick handler opens the URL in a 450 by 260 pop-up at 200,200 and returns
			// false so the browser does not also follow the href. The href and target attributes
			// still open the same named window when scripts do not run.
			out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
				
			out.print(url);

			out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();");
			out.write("\treturn\tfalse;\">");
			out.write("\t <img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(runData,null,"title_help.gif"));
			out.write("' alt='");
			out.write(nls_titlebar.getString("help"));
			out.write("' title='");
			out.write(nls_titlebar.getString("help"));
			out.write("'></a>\t  ");
			}

            out.write("\t  ");
            // The minimize, restore and maximize links share a second logged-in IfTag. Each link
            // is dropped on its own whenever its createURL returns null.
            IfTag _jspx_th_if_1 = new IfTag();
            _jspx_th_if_1.setPageContext(pageContext);
            _jspx_th_if_1.setParent(null);
            _jspx_th_if_1.setLoggedIn("yes");
            tagObjectsStack.push(_jspx_th_if_1);
            int _jspx_eval_if_1 = _jspx_th_if_1.doStartTag();
            if (_jspx_eval_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\n\t ");
                    url = null;
					url = PortletMinimizeTag.createURL(pageContext, runData);
			if (url != null) {
				out.write("\t<a href='");
				out.print(url);

			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(runData,null,"title_minimize.gif"));
		
			out.write("' alt='");
			out.write(nls_titlebar.getString("minimize"));
			out.write("' title='");
			out.write(nls_titlebar.getString("minimize"));
			out.write("'></a>\t ");
					}

                    out.write("\n\t ");
                    url = null;
					url = PortletRestoreTag.createURL(pageContext, runData);
			if (url != null) {
				out.write("\t<a href='");
				out.print(url);

			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(runData,null,"title_restore.gif"));
			
			out.write("' alt='");
			out.write(nls_titlebar.getString("restore"));
			out.write("' title='");
			out.write(nls_titlebar.getString("restore"));
			out.write("'></a>\t ");
					}

                    out.write("\n\t ");
                    url = null;
					url = PortletMaximizeTag.createURL(pageContext, runData);
			if (url != null) {
				out.write("\t<a href='");
				out.print(url);

			out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
			out.print(UrlFindInThemeTag.createURL(runData,null,"title_maximize.gif"));
			out.write("' alt='");
			out.write(nls_titlebar.getString("maximize"));
			out.write("' title='");
			out.write(nls_titlebar.getString("maximize"));
			out.write("'></a>\t ");
					}

                    out.write("\n\t  ");
                } while (_jspx_th_if_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_if_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
            }
            ((Tag) tagObjectsStack.pop()).release();
            out.write("\t  </td>");
            // The corner cell's alignment comes from dir_align_tags. Corner.gif is looked up in
            // the skin, while the icons above are looked up in the theme.
            out.write("\t  <td class=\"wpsPortletTitle\" width=\"4\" valign=\"top\" align=\"");
            out.print(dir_align_tags);
            out.write("\"><img alt=\"\" border=\"0\" width=\"4\" height=\"4\" src='");
            out.print(UrlFindInSkinTag.createURL(runData,null,"Corner.gif"));
            out.write("'></td>\n </tr>\n</table>");
            IfTag _jspx_th_if_2 = new IfTag();
            _jspx_th_if_2.setPageContext(pageContext);
            _jspx_th_if_2.setParent(null);
            // The body frame is written only when the IfTag body runs for the states Normal,
            // Maximized and Solo. For other states only the title bar is produced.
            _jspx_th_if_2.setPortletState("Normal,Maximized,Solo");
            tagObjectsStack.push(_jspx_th_if_2);
            int _jspx_eval_if_2 = _jspx_th_if_2.doStartTag();
            if (_jspx_eval_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("<table width=\"100%\" height=\"100%\" border=\"1\" cellpadding=\"4\" cellspacing=\"0\">");
                    out.write("\t  <tr height=\"100%\" class=\"wpsPortletBody\">");
                    out.write("\t  <td ");
                    BidiTag _jspx_th_wps_p_10 = new BidiTag();
                    _jspx_th_wps_p_10.setPageContext(pageContext);
                    _jspx_th_wps_p_10.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_if_2);
                    // Adds dir="ltr" to the body cell only on passes where this BidiTag lets its
                    // body run, so the attribute can be absent.
                    _jspx_th_wps_p_10.setDir("ltr");
                    _jspx_th_wps_p_10.setAttribute("portlet");
                    tagObjectsStack.push(_jspx_th_wps_p_10);
                    int _jspx_eval_wps_p_10 = _jspx_th_wps_p_10.doStartTag();
                    if (_jspx_eval_wps_p_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("dir=\"ltr\"");
                        } while (_jspx_th_wps_p_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_wps_p_10.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                    }
                    ((Tag) tagObjectsStack.pop()).release();
                    out.write(" width=\"100%\" valign=\"top\" class=\"wpsPortletBody\">\t ");
                    // The portlet content comes from the render handler. The red ProblemTag inside
                    // it is written only on passes where that handler lets its body run.
                    PortletRenderTag _jspx_th_wps_p_11 = new PortletRenderTag();
                    _jspx_th_wps_p_11.setPageContext(pageContext);
                    _jspx_th_wps_p_11.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_if_2);
                    tagObjectsStack.push(_jspx_th_wps_p_11);
                    int _jspx_eval_wps_p_11 = _jspx_th_wps_p_11.doStartTag();
                    if (_jspx_eval_wps_p_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\t<font COLOR=\"red\">");
                            ProblemTag _jspx_th_wps_p_12 = new ProblemTag();
                            _jspx_th_wps_p_12.setPageContext(pageContext);
                            _jspx_th_wps_p_12.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_wps_p_11);
                            _jspx_th_wps_p_12.setBundle("nls.problem");
                            tagObjectsStack.push(_jspx_th_wps_p_12);
                            _jspx_th_wps_p_12.doStartTag();
                            if (_jspx_th_wps_p_12.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                            }
                            ((Tag) tagObjectsStack.pop()).release();
                            out.write("</font>\t ");
                        } while (_jspx_th_wps_p_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_wps_p_11.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                    }
                    ((Tag) tagObjectsStack.pop()).release();
                    out.write("\t  </td>\t  </tr>\n </table>");
                } while (_jspx_th_if_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            if (_jspx_th_if_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
            }
            ((Tag) tagObjectsStack.pop()).release();
        } catch (Throwable catchReason) {
            // Any Throwable, including errors raised by tag handlers, discards the buffered output
            // that has not been flushed and is handed to the page context instead of propagating.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                {
                pageContext.handlePageException(catchReason);
                }
        } finally {
            // Releases every handler still on the stack, innermost first. This covers the early
            // returns after SKIP_PAGE and any exception, both of which leave handlers unreleased.
            while (!tagObjectsStack.empty())
                {
                ((Tag) tagObjectsStack.pop()).release();
                }
        }
    }
}
