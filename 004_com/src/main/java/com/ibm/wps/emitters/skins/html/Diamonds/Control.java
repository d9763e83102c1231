/*
 * Renders the HTML frame around one portlet: an anchor named after the portlet, nested tables, a
 * title bar holding the portlet title and its action buttons, and a content row where the portlet
 * itself is drawn over a tiled background image. The single service method reads the composition
 * element and portlet mode from the request data and picks direction-dependent alignment and an
 * image suffix. It then runs a fixed sequence of JSP tag handlers and URL helpers, writing markup
 * between them. Each tag handler is pushed on a local stack before it starts and is popped and
 * released after it ends; whatever is still on the stack after an early return or an exception is
 * released in the finally block. A title bar button is written only when its URL helper returns a
 * non-null URL, and its alt and title texts come from the titlebar resource bundle for the request
 * locale.
 */
package com.ibm.wps.emitters.skins.html.Diamonds;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PortletBackTag;
import com.ibm.wps.engine.tags.PortletConfigureTag;
import com.ibm.wps.engine.tags.PortletDeleteTag;
import com.ibm.wps.engine.tags.PortletEditTag;
import com.ibm.wps.engine.tags.PortletHelpTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.PortletMaximizeTag;
import com.ibm.wps.engine.tags.PortletMinimizeTag;
import com.ibm.wps.engine.tags.PortletMoveDownTag;
import com.ibm.wps.engine.tags.PortletMoveLeftTag;
import com.ibm.wps.engine.tags.PortletMoveRightTag;
import com.ibm.wps.engine.tags.PortletMoveUpTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.PortletRestoreTag;
import com.ibm.wps.engine.tags.PortletTitleTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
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
 * Control view for the Diamonds HTML skin; all of its output is produced by _jspService, which the
 * base view class invokes with the request's RunData.
 */
public class Control extends InlineControlView {

    /**
     * Fixed description naming this skin control; it does not depend on any request state.
     */
    public String toString() {
        return "Fast skin for skins.html.Diamonds.Control.";
    }

    /**
     * Shared by every instance of this class, so _jspx_init runs at most once per loaded class
     * rather than once per request.
     */
    private static boolean inited = false;

    /**
     * Has no work to do; _jspService calls it once, behind the inited guard, before any markup is
     * written.
     */
    public final void _jspx_init() throws Exception {
    }

    /**
     * Writes the whole portlet frame for the current composition element into the response writer
     * held by data. Control flows strictly top to bottom: direction setup, anchor, outer tables,
     * title cell, optional move and delete tools, state buttons, then the content row. A tag whose
     * doEndTag returns SKIP_PAGE ends the method immediately, and the markup written so far is
     * left as is. Any Throwable raised along the way is handed to the page context instead of
     * being thrown to the caller.
     */
    public void _jspService(RunData data) throws IOException, ServletException {
        SimplePageContext pageContext = null;
        // Kept separately from out because the portlet ID further down is written straight to this
        // writer, not through the JspWriter wrapper.
        PrintWriter original_out = data.getWriter();
        HttpServletRequest request = data.getRequest();
        HttpServletResponse response = data.getResponse();
        // All markup except the portlet ID goes through this wrapper, since the tag handlers and
        // the exception path work with a JspWriter rather than a plain PrintWriter.
        JspWriter out = new SimpleJspWriter(original_out);

        // Every tag handler below receives this context, so they all share the same writer,
        // request and response for their output and attribute lookups.
        pageContext = new SimplePageContext(out, request, response);

        // Writes an HTML comment naming this skin, so the page source shows which control produced
        // the frame; nothing else in the output depends on it.
        if (InlineSkinView.identifyOurself) {
            out.print("\n<!-- Fast skins.html.Diamonds.Control -->");
        }
        com.ibm.wps.composition.elements.Control element = null;
        PortletHolder ph = null;
        ObjectID id = null;
        ObjectID did = null;
        Portlet.Mode mode = null;
        // When the request carries no composition element, ph, id, did and mode all stay null, and
        // the null mode is what the back, configure, edit and help URL builders receive further
        // down.
        element = (com.ibm.wps.composition.elements.Control) data.getAttribute("com.ibm.wps.composition.element");
        if (element != null) {
            ph = element.getPortletHolder();
            id = ph.getPortletInstanceID();
            did = ph.getPortletDescriptorID();
            // The mode comes from Tracker for this portlet instance and is fed only to the URL
            // builders for the back, configure, edit and help buttons.
            mode = Tracker.getPortletMode(data, ph.getPortletInstanceID());
        }

        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;

        // The request locale picks the language of every alt and title text on the buttons.
        Locale locale = data.getLocale();
        // ResourceBundle.getString throws MissingResourceException when a key is absent; that
        // exception is caught by the Throwable handler below, which abandons the rest of the
        // frame.
        ResourceBundle titlebar = Bundle.getBundle("nls.titlebar", locale);
        String value = null;
        // Holds every tag handler that has been started but not yet released, so the finally block
        // can release them even when rendering stops partway.
        Stack tagObjects = new Stack();
        // Created before the try block so it already exists when the finally block empties the tag
        // stack.
        BidiTag __jsp_bidi0 = new BidiTag();
        try {
            try {
                // The flag is tested a second time inside the lock so that a thread that waited on
                // the lock does not run _jspx_init again once another thread has finished it.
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

                // Left-to-right defaults; the BidiTag body below swaps them for right-to-left
                // locales, and the later markup reads only the variables, never literal
                // directions.
                String rtlChar_alignLeft = "left";
                String rtlChar_alignRight = "right";
                String rtlChar_dirChar_portlet_left = "Left";
                String rtlChar_dirChar_portlet_right = "Right";
                // Empty for left-to-right, so an image name such as "title_back" + rtlChar +
                // ".gif" becomes title_back.gif; after the swap it becomes title_back_rtl.gif.
                String rtlChar = "";

                {
                    // Setting the page context and parent before doStartTag follows the JSP tag
                    // lifecycle; a null parent marks this handler as top level.
                    __jsp_bidi0.setPageContext(pageContext);
                    __jsp_bidi0.setParent(null);
                    __jsp_bidi0.setIs("rtl");
                    // Pushed before doStartTag, so if the tag throws, the finally block still
                    // releases it.
                    tagObjects.push(__jsp_bidi0);
                    int ret = __jsp_bidi0.doStartTag();
                    // The body runs only when doStartTag does not return SKIP_BODY, and it repeats
                    // while doAfterBody returns EVAL_BODY_AGAIN; each pass assigns the same
                    // values, so repeating it changes nothing.
                    if (ret != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\t");

                            // Example for an rtl locale: the title cell gets align="right", and
                            // the back image becomes title_back_rtl.gif instead of title_back.gif.
                            rtlChar_alignLeft = "right";
                            rtlChar_alignRight = "left";
                            rtlChar_dirChar_portlet_left = "Right";
                            rtlChar_dirChar_portlet_right = "Left";
                            rtlChar = "_rtl"; // This is the character to append for RTL
                            // images

                        } while (__jsp_bidi0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    // Returning here leaves this tag on the stack, and the finally block releases
                    // it; the same holds for every SKIP_PAGE return below.
                    if (__jsp_bidi0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    // Popping before release keeps the finally loop from releasing this handler a
                    // second time.
                    tagObjects.pop();
                    __jsp_bidi0.release();
                }
                // Opens an HTML anchor whose name attribute is filled with the portlet ID written
                // next.
                out.write("\n<a name=\"");

                // If element is null or no ID is found and tmp is null, nothing is written and the
                // anchor ends up with an empty name.
                String tmp = PortletIDTag.getPortletID(element);
                if (tmp != null) {
                    original_out.write(tmp);
                }

                // Closes the anchor; it has no content, so it marks a position on the page and
                // adds nothing visible.
                out.write("\"></a>\n");

                // table height attribute, only set for the Normal, Maximized and Solo states
                String mincondition = "";

                {
                    // A new IfTag is built for each use; it gets the state list
                    // "Normal,Maximized,Solo", and its body runs only if doStartTag does not
                    // return SKIP_BODY.
                    final IfTag __element = new IfTag();
                    __element.setPageContext(pageContext);
                    __element.setParent(null);
                    __element.setPortletState("Normal,Maximized,Solo");
                    tagObjects.push(__element);
                    int ret = __element.doStartTag();
                    if (ret != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\t");

                            // When the body does not run, mincondition stays empty, so both tables
                            // below are written with no height attribute at all; otherwise they
                            // get height="100%".
                            mincondition = "height=\"100%\"";

                        } while (__element.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (__element.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    tagObjects.pop();
                    __element.release();
                }
                // Outer table with 5-pixel padding; its one cell holds the wpsPortletBody table,
                // whose first row holds the title bar table and whose optional second row holds
                // the portlet content.
                out.write("\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" ");
                out.print(mincondition);
                out.write(" width=\"100%\" >");
                out.write("\t<tr>");
                out.write("\t<td>");

                // mincondition is printed again, so the outer table and this body table always
                // share the same height setting.
                out.write("\t<table border=\"0\" width=\"100%\" ");
                out.print(mincondition);
                out.write(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\n");

                out.write("\t<tr>");
                out.write("\t<td>");
                // begin titlebartable
                out.write("\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
                out.write("\t<tr>");
                // Uses rtlChar_alignLeft, so the title sits on the left for left-to-right pages
                // and on the right once the BidiTag body has swapped the values.
                out.write("\t<td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
                out.print(rtlChar_alignLeft);
                out.write("\" valign=\"middle\">");
                out.write("\t&nbsp;");

                {
                    // The title tag's body, if it runs, contains only a ProblemTag, so any problem
                    // text appears inside the title cell.
                    PortletTitleTag titleTag = new PortletTitleTag();
                    titleTag.setPageContext(pageContext);
                    titleTag.setParent(null);
                    tagObjects.push(titleTag);
                    int ret = titleTag.doStartTag();
                    if (ret != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\t");

                            // The ProblemTag result of doStartTag is ignored and no body is
                            // evaluated for it; it is given the nls.problem bundle name and only
                            // its end tag result is checked.
                            ProblemTag __element_1_1 = new ProblemTag();
                            __element_1_1.setPageContext(pageContext);
                            __element_1_1.setParent(titleTag);
                            __element_1_1.setBundle("nls.problem");
                            tagObjects.push(__element_1_1);
                            __element_1_1.doStartTag();
                            // Each nested tag is popped and released before the enclosing tag's
                            // doAfterBody runs, so the stack order always matches the nesting.
                            if (__element_1_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            tagObjects.pop();
                            __element_1_1.release();
                            out.write("\t ");
                        } while (titleTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (titleTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    tagObjects.pop();
                    titleTag.release();
                }
                // Non-breaking spaces on both sides keep the title text away from the cell edges.
                out.write("&nbsp;");

                out.write("\n\t</td>");

                // Render portlet buttons
                out.write("\t<td class=\"wpsPortletTitle\" nowrap align=\"right\" valign=\"middle\">\t");

                // A 1-by-16 pixel image from the theme keeps the button cell at least 16 pixels
                // tall even when no buttons are written after it.
                out.write("\n\t<img alt=\"\" border=\"0\" width=\"1\" height=\"16\" align=\"absmiddle\" src='");
                out.print(UrlFindInThemeTag.createURL(data, null, "title_minheight.gif"));
                out.write("'>");

                out.write("\t  ");

                {
                    // Outer condition for the tool links, given the state list "Normal,Minimized";
                    // the move and delete links are written only if both this tag and the nested
                    // showTools tag evaluate their bodies.
                    final IfTag _control2 = new IfTag();
                    _control2.setPageContext(pageContext);
                    _control2.setParent(null);
                    _control2.setPortletState("Normal,Minimized");

                    tagObjects.push(_control2);

                    int ret = _control2.doStartTag();
                    if (ret != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {

                            {
                                // Its parent is _control2, so this tag can reach the enclosing
                                // condition through getParent.
                                final IfTag _control3 = new IfTag();
                                _control3.setPageContext(pageContext);
                                _control3.setParent(_control2);
                                _control3.setShowTools("yes");

                                tagObjects.push(_control3);

                                int ret_1 = _control3.doStartTag();
                                if (ret_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                        out.write("\t");

                                        {
                                            // Each move tag decides through doStartTag whether its
                                            // link is written; when it returns SKIP_BODY, nothing
                                            // for that direction appears in the output.
                                            final PortletMoveLeftTag __element_4 = new PortletMoveLeftTag();
                                            __element_4.setPageContext(pageContext);
                                            __element_4.setParent(_control3);

                                            tagObjects.push(__element_4);

                                            // The link body runs once for each pass, and it
                                            // repeats while doAfterBody returns EVAL_BODY_AGAIN.
                                            int ret_4 = __element_4.doStartTag();
                                            if (ret_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {

                                                    {
                                                        URL wpsPortletMoveLeftURL = null;
                                                        wpsPortletMoveLeftURL = (URL) pageContext.findAttribute("wpsPortletMoveLeftURL");

                                                        out.write("\t  <a href='");

                                                        {
                                                            // The href value is whatever UrlParentTag writes
                                                            // between the opening and closing quotes; its parent
                                                            // is the move tag, so the handler can reach that tag
                                                            // through getParent.
                                                            final UrlParentTag __element_5 = new UrlParentTag();
                                                            __element_5.setPageContext(pageContext);
                                                            __element_5.setParent(__element_4);

                                                            tagObjects.push(__element_5);

                                                            __element_5.doStartTag();
                                                            if (__element_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            tagObjects.pop();
                                                            __element_5.release();
                                                        }
                                                        // The same titlebar key supplies both alt and title,
                                                        // so screen readers and mouse hover show the same
                                                        // text.
                                                        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                                        out.print(UrlFindInThemeTag.createURL(data, null, "show_tools_left.gif"));
                                                        out.write("' alt='");
                                                        out.write(titlebar.getString("move.left"));
                                                        out.write("' ");
                                                        out.write("title='");
                                                        out.write(titlebar.getString("move.left"));
                                                        out.write("'></a>");
                                                    }

                                                    out.write("\t");

                                                } while (__element_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (__element_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            tagObjects.pop();
                                            __element_4.release();
                                        }

                                        out.write("\t");

                                        {
                                            // Same pattern as the move-left link: the tag decides,
                                            // UrlParentTag writes the href, and the image name and
                                            // the move.right key differ.
                                            final PortletMoveRightTag __element_6 = new PortletMoveRightTag();
                                            __element_6.setPageContext(pageContext);
                                            __element_6.setParent(_control3);

                                            tagObjects.push(__element_6);

                                            int ret_6 = __element_6.doStartTag();
                                            if (ret_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {

                                                    {
                                                        URL wpsPortletMoveRightURL = null;
                                                        wpsPortletMoveRightURL = (URL) pageContext.findAttribute("wpsPortletMoveRightURL");

                                                        out.write("\n\t <a href='");

                                                        {
                                                            final UrlParentTag __element_7 = new UrlParentTag();
                                                            __element_7.setPageContext(pageContext);
                                                            __element_7.setParent(__element_6);

                                                            tagObjects.push(__element_7);

                                                            __element_7.doStartTag();
                                                            if (__element_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            tagObjects.pop();
                                                            __element_7.release();
                                                        }
                                                        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                                        out.print(UrlFindInThemeTag.createURL(data, null, "show_tools_right.gif"));
                                                        out.write("' alt='");
                                                        out.write(titlebar.getString("move.right"));
                                                        out.write("' ");
                                                        out.write("title='");
                                                        out.write(titlebar.getString("move.right"));
                                                        out.write("'></a>");
                                                    }

                                                    out.write("\n\t");

                                                } while (__element_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (__element_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            tagObjects.pop();
                                            __element_6.release();
                                        }

                                        out.write("\t");

                                        {
                                            // Same pattern again, with the show_tools_up image and
                                            // the move.up text.
                                            final PortletMoveUpTag __element_8 = new PortletMoveUpTag();
                                            __element_8.setPageContext(pageContext);
                                            __element_8.setParent(_control3);

                                            tagObjects.push(__element_8);

                                            int ret_8 = __element_8.doStartTag();
                                            if (ret_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {

                                                    {
                                                        URL wpsPortletMoveUpURL = null;
                                                        wpsPortletMoveUpURL = (URL) pageContext.findAttribute("wpsPortletMoveUpURL");

                                                        out.write("\t <a href='");

                                                        {
                                                            final UrlParentTag __element_9 = new UrlParentTag();
                                                            __element_9.setPageContext(pageContext);
                                                            __element_9.setParent(__element_8);

                                                            tagObjects.push(__element_9);

                                                            __element_9.doStartTag();
                                                            if (__element_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            tagObjects.pop();
                                                            __element_9.release();
                                                        }
                                                        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                                        out.print(UrlFindInThemeTag.createURL(data, null, "show_tools_up.gif"));
                                                        out.write("' alt='");
                                                        out.write(titlebar.getString("move.up"));
                                                        out.write("' ");
                                                        out.write("title='");
                                                        out.write(titlebar.getString("move.up"));
                                                        out.write("'></a>");
                                                    }

                                                    out.write("\t");

                                                } while (__element_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (__element_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            tagObjects.pop();
                                            __element_8.release();
                                        }

                                        out.write("\t");

                                        {
                                            // Same pattern again, with the show_tools_down image
                                            // and the move.down text.
                                            final PortletMoveDownTag __element_10 = new PortletMoveDownTag();
                                            __element_10.setPageContext(pageContext);
                                            __element_10.setParent(_control3);

                                            tagObjects.push(__element_10);

                                            int ret_10 = __element_10.doStartTag();
                                            if (ret_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {

                                                    {
                                                        URL wpsPortletMoveDownURL = null;
                                                        wpsPortletMoveDownURL = (URL) pageContext.findAttribute("wpsPortletMoveDownURL");

                                                        out.write("\t  <a href='");

                                                        {
                                                            final UrlParentTag __element_11 = new UrlParentTag();
                                                            __element_11.setPageContext(pageContext);
                                                            __element_11.setParent(__element_10);

                                                            tagObjects.push(__element_11);

                                                            __element_11.doStartTag();
                                                            if (__element_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            tagObjects.pop();
                                                            __element_11.release();
                                                        }
                                                        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                                        out.print(UrlFindInThemeTag.createURL(data, null, "show_tools_down.gif"));
                                                        out.write("' alt='");
                                                        out.write(titlebar.getString("move.down"));
                                                        out.write("' ");
                                                        out.write("title='");
                                                        out.write(titlebar.getString("move.down"));
                                                        out.write("'></a>");
                                                    }

                                                    out.write("\t");

                                                } while (__element_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (__element_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            tagObjects.pop();
                                            __element_10.release();
                                        }

                                        out.write("\t");

                                        {
                                            // Last tool link, for delete; its image is written 14
                                            // pixels wide, while the move images are 13.
                                            final PortletDeleteTag __element_12 = new PortletDeleteTag();
                                            __element_12.setPageContext(pageContext);
                                            __element_12.setParent(_control3);

                                            tagObjects.push(__element_12);

                                            int ret_12 = __element_12.doStartTag();
                                            if (ret_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {

                                                    {
                                                        URL wpsPortletDeleteURL = null;
                                                        wpsPortletDeleteURL = (URL) pageContext.findAttribute("wpsPortletDeleteURL");

                                                        out.write("\n\t  <a href='");

                                                        {
                                                            final UrlParentTag __element_13 = new UrlParentTag();
                                                            __element_13.setPageContext(pageContext);
                                                            __element_13.setParent(__element_12);

                                                            tagObjects.push(__element_13);

                                                            __element_13.doStartTag();
                                                            if (__element_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            tagObjects.pop();
                                                            __element_13.release();
                                                        }
                                                        // The delete image is 14 by 14, which differs from
                                                        // the 13-by-14 move images; the fixed sizes let the
                                                        // browser lay out the row before the images load.
                                                        out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
                                                        out.print(UrlFindInThemeTag.createURL(data, null, "show_tools_delete.gif"));
                                                        out.write("' alt='");
                                                        out.write(titlebar.getString("delete"));
                                                        out.write("' ");
                                                        out.write("title='");
                                                        out.write(titlebar.getString("delete"));
                                                        out.write("'></a>");
                                                    }

                                                    out.write("\n ");

                                                } while (__element_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (__element_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            tagObjects.pop();
                                            __element_12.release();
                                        }

                                    } while (_control3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                // Closing the showTools condition happens only after all five tool
                                // tags have been popped and released.
                                if (_control3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                }
                                tagObjects.pop();
                                _control3.release();
                            }

                        } while (_control2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    // After this, the stack again holds nothing from the tools block, and the
                    // state buttons below do not use tag handlers.
                    if (_control2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    tagObjects.pop();
                    _control2.release();
                }

                /* ---------- Render portlet buttons ---------- */
                out.write(" \t");

                /* ---------- Render back button ---------- */
                URL wpsPortletBackURL = null;
                // Unlike the tools, each state button is built by a static createURL helper; a
                // null result means the button is left out entirely.
                wpsPortletBackURL = PortletBackTag.createURL(pageContext, data, mode);

                if (wpsPortletBackURL != null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletBackURL);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
                    // Only the back image takes the rtlChar suffix, so it is the only title bar
                    // image that changes with text direction.
                    out.print(
                            UrlFindInThemeTag.createURL(data, null, "title_back" + rtlChar + ".gif"));
                    out.write("\" alt='");
                    out.write(titlebar.getString("back"));
                    out.write("'\t");
                    out.write("title='");
                    out.write(titlebar.getString("back"));
                    out.write("'></a>\t");

                }
                /* ---------- End render back button ---------- */

                out.write("\t");

                URL wpsPortletConfigureURL = null;
                // The null and mode arguments are passed through as given; a null URL hides the
                // configure button.
                wpsPortletConfigureURL = PortletConfigureTag.createURL(pageContext, data, null,
                        mode);

                if (wpsPortletConfigureURL != null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletConfigureURL);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_configure.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("configure"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("configure"));
                    out.write("'></a>\n\t");

                }

                out.write("\t");

                /* ---------- Render edit button ---------- */
                URL wpsPortletEditURL = null;
                // Same shape as configure: a null URL means no edit button is written.
                wpsPortletEditURL = PortletEditTag.createURL(pageContext, data, null, mode);

                if (wpsPortletEditURL != null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletEditURL);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_edit.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("edit"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("edit"));
                    out.write("'></a>\n\t");

                }
                /* ---------- End render edit button ---------- */

                /* ---------- Render help button ---------- */
                out.write("\t");
                URL wpsPortletHelpURL = null;
                // Boolean.TRUE is passed through unchanged; a null result means no help button is
                // written.
                wpsPortletHelpURL = PortletHelpTag.createURL(pageContext, data, Boolean.TRUE, mode);

                if (wpsPortletHelpURL != null) {

                    // The plain href stays in place so the help link still works where the onClick
                    // script does not run.
                    out.write("\t<a href=\"");
                    out.print(wpsPortletHelpURL);
                    // The onClick opens or reuses the window named portletHelpWindow at 450 by 260
                    // pixels, brings it to the front, and returns false so the browser does not
                    // also follow the href in the main page.
                    out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
                    out.print(wpsPortletHelpURL);
                    out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_help.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("help"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("help"));
                    out.write("'></a>\t");

                }
                /* ---------- End render help button ---------- */

                /* ---------- Render minimize button ---------- */
                out.write("\n\t");
                URL wpsPortletMinimizeURL = null;
                // The minimize and maximize helpers take only the page context and data, with no
                // mode argument.
                wpsPortletMinimizeURL = PortletMinimizeTag.createURL(pageContext, data);

                if (wpsPortletMinimizeURL != null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletMinimizeURL);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_minimize.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("minimize"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("minimize"));
                    out.write("'></a>\t");

                }
                /* ---------- End render minimize button ---------- */

                /* ---------- Render restore button ---------- */
                out.write("\n\t");
                URL wpsPortletRestoreURL = null;
                // The result is kept in wpsPortletRestoreURL because the second restore block
                // below checks it.
                wpsPortletRestoreURL = PortletRestoreTag.createURL(pageContext, data);

                if (wpsPortletRestoreURL != null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletRestoreURL);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_restore.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("restore"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("restore"));
                    out.write("'></a>\t");

                }
                /* ---------- End render restore button ---------- */

                /* ---------- Render maximize button ---------- */
                out.write("\n\t");
                URL wpsPortletMaximizeURL = null;
                // A null URL means no maximize button is written.
                wpsPortletMaximizeURL = PortletMaximizeTag.createURL(pageContext, data);

                if (wpsPortletMaximizeURL != null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletMaximizeURL);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_maximize.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("maximize"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("maximize"));
                    out.write("'></a>\t");

                }
                /* ---------- End render maximize button ---------- */

                /* ---------- Render restore button ---------- */
                out.write("\n\t");
                URL wpsPortletRestoreURL1 = null;
                // Second call of the same restore helper, made after the maximize button so that
                // this restore button can appear to its right instead.
                wpsPortletRestoreURL1 = PortletRestoreTag.createURL(pageContext, data);

                // Written only when the first call returned null and this one does not; when the
                // first call produced a URL, this block adds nothing, so at most one restore
                // button is written for the two calls.
                if (wpsPortletRestoreURL1 != null && wpsPortletRestoreURL == null) {

                    out.write("\t<a href='");
                    out.print(wpsPortletRestoreURL1);
                    out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                    out.print(UrlFindInThemeTag.createURL(data, null, "title_restore.gif"));
                    out.write("' alt='");
                    out.write(titlebar.getString("restore"));
                    out.write("' ");
                    out.write("title='");
                    out.write(titlebar.getString("restore"));
                    out.write("'></a>\t");

                }
                /* ---------- End render restore button ---------- */

                /* ---------- End render portlet buttons ---------- */

                out.write("\n\t&nbsp;");
                // Closes the button cell, the title bar row and the title bar table, in the
                // reverse order of opening.
                out.write("\t</td>");
                out.write("\t</tr>");
                out.write("\t</table>");
                out.write("\n\t</td>");

                out.write("\t</tr>");
                out.write("\t");

                {
                    // The content row is written only if this tag evaluates its body; otherwise
                    // the body table ends after the title bar row.
                    final IfTag _control3 = new IfTag();
                    _control3.setPageContext(pageContext);
                    _control3.setParent(null);
                    _control3.setPortletState("Normal,Maximized,Solo");

                    tagObjects.push(_control3);

                    int ret = _control3.doStartTag();
                    if (ret != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\t<tr>");
                            out.write("\n\t<td ");

                            {
                                // The dir="ltr" attribute is written into the open td tag only if
                                // the BidiTag evaluates its body, which it decides from the dir
                                // and attribute values set here.
                                final BidiTag _control4 = new BidiTag();
                                _control4.setPageContext(pageContext);
                                _control4.setParent(_control3);
                                _control4.setDir("ltr");
                                _control4.setAttribute("portlet");

                                tagObjects.push(_control4);

                                // The body writes nothing but the attribute text, so the td tag
                                // stays well formed whether or not it runs.
                                int ret_1 = _control4.doStartTag();
                                if (ret_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                        out.write("dir=\"ltr\"");
                                    } while (_control4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_control4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                }
                                tagObjects.pop();
                                _control4.release();
                            }

                            // The content cell fills the row and aligns the portlet at the top,
                            // whatever the body table's height setting is.
                            out.write(" width=\"100%\" height=\"100%\" valign=\"top\" ");
                            out.write("background='");
                            // The background image is located through the skin URL helper rather
                            // than the theme one, unlike every title bar image.
                            out.print(UrlFindInSkinTag.createURL(data, null, "diamonds.jpg"));
                            out.write("'>");
                            out.write("\n\t");

                            {
                                // A different handler from the BidiTag above, reusing the same
                                // local name inside its own block.
                                final PortletRenderTag _control4 = new PortletRenderTag();
                                _control4.setPageContext(pageContext);
                                _control4.setParent(_control3);
                                tagObjects.push(_control4);

                                int ret_1 = _control4.doStartTag();
                                if (ret_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {

                                        /* render problem condition */
                                        out.write("\t<font color=\"red\">");

                                        {
                                            // Runs inside the PortletRenderTag body, so problem
                                            // text is written in red inside the content cell, and
                                            // only when that body is evaluated.
                                            final ProblemTag _control5 = new ProblemTag();
                                            _control5.setPageContext(pageContext);
                                            _control5.setParent(_control4);

                                            _control5.setBundle("nls.problem");

                                            tagObjects.push(_control5);

                                            _control5.doStartTag();
                                            if (_control5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            tagObjects.pop();
                                            _control5.release();
                                        }

                                        // Closes the red font element opened before the
                                        // ProblemTag, so each pass of the body leaves balanced
                                        // markup.
                                        out.write("</font>\n\t");
                                    } while (_control4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_control4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                }
                                tagObjects.pop();
                                _control4.release();
                            }

                            out.write("\t</td>");

                            out.write("\t</tr>");
                            out.write("\t");
                        } while (_control3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    // After this tag ends, the only open elements are the body table cell and row
                    // and the outer table, which the lines below close.
                    if (_control3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    tagObjects.pop();
                    _control3.release();
                }

                // Closes the body table, its cell and row, and then the outer table, matching the
                // opening order in reverse.
                out.write("\n\t</table>");
                out.write("\t</td>");
                out.write("\t</tr>");
                out.write("\n</table>");
                out.write("\n");
            } catch (Throwable __ex) {
                // Discards any buffered output that has not been written yet, so partial frame
                // markup is not sent ahead of the error handling; a writer with no buffer is left
                // untouched.
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) {
                    // The exception goes to the page context's handler, and this method does not
                    // rethrow it.
                    pageContext.handlePageException(__ex);
                }
                // Returning here still runs the finally block, so handlers left on the stack by
                // the failure are released.
                return;
            }
        } finally {
            // Releases, newest first, every handler still on the stack, whether rendering ended
            // normally, by a SKIP_PAGE return or by an exception; after a normal run the stack is
            // already empty.
            while (!tagObjects.empty()) {
                Tag tag = (Tag) tagObjects.pop();
                tag.release();
            }
        }
    }
}
