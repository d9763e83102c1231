/*
 * Writes the HTML frame for one portlet on a page, with no visible border. Inside it are a named
 * anchor, a title bar, tool icons for moving or deleting the portlet, buttons for changing its
 * mode and window state, and the portlet body. The single render method pulls the writer, request
 * and control element from the per-request RunData and wraps them in a page context. It then
 * drives each custom tag handler through the standard Tag lifecycle: set context and parent,
 * doStartTag, loop on doAfterBody, doEndTag, release. A stack records every handler that has not
 * yet been released, so the finally block can clean up after an early return or an exception. A
 * right-to-left check at the start swaps the alignment strings used later in the markup.
 */
package com.ibm.wps.emitters.skins.html.NoBorder;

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
import com.ibm.wps.engine.tags.UrlBaseTag;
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
 * Rendering is per request through _jspService, which receives everything it needs in RunData. The
 * only state kept between calls is the static _jspx_inited flag.
 */
public class Control extends InlineControlView
{

    public Control()
    {
    }

    /**
     * Returns a fixed label naming this skin renderer, independent of any request.
     */
    public String toString()
    {
        return "Fast skin for skins.html.NoBorder.Control.";
    }

    /**
     * One-time setup hook, empty here. _jspService calls it exactly once per flag lifetime, under
     * a lock, before its first render. Being final, subclasses cannot replace it.
     */
    public final void _jspx_init()
        throws Exception
    {
    }

    /**
     * Builds the whole control markup in document order. Tag handlers are created fresh on each
     * call, so nothing but the init flag is shared between concurrent requests. Output goes to the
     * writer held by rundata, both through the JspWriter wrapper and, for the portlet ID,
     * directly.
     */
    public void _jspService(RunData rundata)
        throws IOException, ServletException
    {
        SimplePageContext pageContext = null;
        PrintWriter writer = rundata.getWriter();
        HttpServletRequest request = rundata.getRequest();
        HttpServletResponse response = rundata.getResponse();
        // The tags write through pageContext, so they need this JspWriter and page context built
        // around the request's own writer, request and response.
        JspWriter out = new SimpleJspWriter(writer);
        pageContext = new SimplePageContext(out, request, response);
        // A static switch on InlineSkinView that, when set, marks the start of this control's
        // output with an HTML comment naming the skin.
        if(InlineSkinView.identifyOurself)
            out.print("\n<!-- Fast skins.html.NoBorder.Control -->");
        // The composition element for this control is passed in as a request attribute. If it is
        // absent, holder, both IDs and mode all stay null, and the null mode is what later reaches
        // the back, configure, edit and help URL builders.
        com.ibm.wps.composition.elements.Control control = (com.ibm.wps.composition.elements.Control)rundata.getAttribute("com.ibm.wps.composition.element");
        PortletHolder holder = null;
        ObjectID portletInstanceId = null;
        ObjectID portletDescriptorId = null;
        Portlet.Mode mode = null;
        if(control != null)
        {
            holder = control.getPortletHolder();
            portletInstanceId = holder.getPortletInstanceID();
            portletDescriptorId = holder.getPortletDescriptorID();
            // The portlet's current mode is looked up by instance ID. It decides which mode
            // buttons get a URL further down.
            mode = Tracker.getPortletMode(rundata, holder.getPortletInstanceID());
        }
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        Locale locale = rundata.getLocale();
        // Supplies every localized alt and title text in the title bar, chosen by the request
        // locale. A key missing from the bundle makes getString throw MissingResourceException,
        // which lands in the catch block below.
        ResourceBundle titlebarBundle = Bundle.getBundle("nls.titlebar", locale);
        String value = null;
        // Each tag handler is pushed before doStartTag and popped only after a normal doEndTag.
        // Whatever remains on the stack after a return or an exception is exactly the set of tags
        // still needing release.
        Stack stack = new Stack();
        BidiTag bidiTag = new BidiTag();
        try
        {
            // The unlocked check skips synchronization on every request after the first. The
            // second check inside the lock stops two first requests on this instance from both
            // running _jspx_init.
            if(!_jspx_inited)
            {
                synchronized(this)
                {
                    if(!_jspx_inited)
                    {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Left-to-right defaults. The right-to-left body below swaps them, so alignRight and
            // alignLeft must be set before the title cells print them. imageSuffix becomes "_rtl",
            // which turns the back icon "title_back.gif" into "title_back_rtl.gif".
            String alignRight = "right";
            String alignLeft = "left";
            String imageRight = "Right";
            String imageLeft = "Left";
            String imageSuffix = "";
            bidiTag.setPageContext(pageContext);
            bidiTag.setParent(null);
            bidiTag.setIs("rtl");
            stack.push(bidiTag);
            // A start result other than 0 (SKIP_BODY) means the body is evaluated once. The
            // do-while then repeats it for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN).
            // Every tag in this method follows the same pattern.
            int eval = bidiTag.doStartTag();
            if(eval != 0)
            {
                // right-to-left locale: mirror alignments and images
                do
                {
                    out.write("\t");
                    alignRight = "left";
                    alignLeft = "right";
                    imageRight = "Left";
                    imageLeft = "Right";
                    imageSuffix = "_rtl";
                } while(bidiTag.doAfterBody() == 2);
            }
            // An end result of 5 (SKIP_PAGE) stops rendering at once. The return skips the pop,
            // leaving this tag on the stack for the finally block to release.
            if(bidiTag.doEndTag() == 5)
                return;
            ((Tag)stack.pop()).release();
            // Writes a named anchor so links can jump to this portlet on the page. If no ID is
            // found, the anchor is written with an empty name.
            out.write("\n<a name=\"");
            String portletID = PortletIDTag.getPortletID(control);
            if(portletID != null)
                writer.write(portletID);
            out.write("\"></a>\n");
            String tableHeight = "";
            // Sets tableHeight to height="100%" only in the Normal, Maximized or Solo state. In
            // any other state, such as Minimized, it stays "" and the two tables below shrink to
            // their content.
            IfTag ifTag = new IfTag();
            ifTag.setPageContext(pageContext);
            ifTag.setParent(null);
            ifTag.setPortletState("Normal,Maximized,Solo");
            stack.push(ifTag);
            eval = ifTag.doStartTag();
            if(eval != 0)
            {
                do
                {
                    out.write("\t");
                    tableHeight = "height=\"100%\"";
                } while(ifTag.doAfterBody() == 2);
            }
            if(ifTag.doEndTag() == 5)
                return;
            ((Tag)stack.pop()).release();
            // The markup nests three tables: an outer table with 5-pixel padding, the body table
            // of class wpsPortletBody, and the title table. tableHeight is printed into the first
            // two only.
            out.write("\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" ");
            out.print(tableHeight);
            out.write(" width=\"100%\" >\t<tr>\t<td valign=\"top\">\t<table border=\"0\" width=\"100%\" ");
            out.print(tableHeight);
            out.write(" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletBody\">\t<tr>\t<td>\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" class=\"wpsPortletTitle\">\n");
            // The title cell takes alignLeft, so in a right-to-left locale it prints
            // align="right".
            out.write("\t<tr>\t<td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
            out.print(alignLeft);
            out.write("\" valign=\"middle\">\t  &nbsp;");
            // The ProblemTag is a child of the title tag, inside its body. It is therefore
            // produced only when the title tag evaluates its body, and it reads its texts from the
            // nls.problem bundle.
            PortletTitleTag portletTitleTag = new PortletTitleTag();
            portletTitleTag.setPageContext(pageContext);
            portletTitleTag.setParent(null);
            stack.push(portletTitleTag);
            eval = portletTitleTag.doStartTag();
            if(eval != 0)
            {
                do
                {
                    out.write("\t");
                    ProblemTag problemTag = new ProblemTag();
                    problemTag.setPageContext(pageContext);
                    problemTag.setParent(portletTitleTag);
                    problemTag.setBundle("nls.problem");
                    stack.push(problemTag);
                    problemTag.doStartTag();
                    if(problemTag.doEndTag() == 5)
                        return;
                    ((Tag)stack.pop()).release();
                    out.write("\t ");
                } while(portletTitleTag.doAfterBody() == 2);
            }
            if(portletTitleTag.doEndTag() == 5)
                return;
            ((Tag)stack.pop()).release();
            out.write("&nbsp;\t</td>\n\t<td class=\"wpsPortletTitle\" nowrap align=\"");
            out.print(alignRight);
            out.write("\" valign=\"middle\">\t");
            // A 1-by-16 pixel transparent spacer keeps the icon cell at least 16 pixels tall even
            // when no icon is shown. Its file is found in the current theme.
            out.write("\t<img alt=\"\" border=\"0\" width=\"1\" height=\"16\" align=\"absmiddle\" src='");
            out.print(UrlFindInThemeTag.createURL(rundata, null, "title_minheight.gif"));
            out.write("'>\n\t");
            // Tool icons need two conditions at once: the outer tag limits them to the Normal or
            // Minimized state, and the inner tag requires showTools to be "yes". All five icon
            // tags name ifTag2 as their parent.
            IfTag ifTag1 = new IfTag();
            ifTag1.setPageContext(pageContext);
            ifTag1.setParent(null);
            ifTag1.setPortletState("Normal,Minimized");
            stack.push(ifTag1);
            eval = ifTag1.doStartTag();
            if(eval != 0)
            {
                do
                {
                    IfTag ifTag2 = new IfTag();
                    ifTag2.setPageContext(pageContext);
                    ifTag2.setParent(ifTag1);
                    ifTag2.setShowTools("yes");
                    stack.push(ifTag2);
                    eval = ifTag2.doStartTag();
                    if(eval != 0)
                    {
                        do
                        {
                            out.write("\t");
                            // Each move or delete icon follows the same shape. Its tag's body,
                            // which holds the link, is written only when that tag evaluates it.
                            PortletMoveLeftTag portletMoveLeftTag = new PortletMoveLeftTag();
                            portletMoveLeftTag.setPageContext(pageContext);
                            portletMoveLeftTag.setParent(ifTag2);
                            stack.push(portletMoveLeftTag);
                            eval = portletMoveLeftTag.doStartTag();
                            if(eval != 0)
                            {
                                do
                                {
                                    URL moveLeftURL = null;
                                    moveLeftURL = (URL)pageContext.findAttribute("wpsPortletMoveLeftURL");
                                    out.write("\t  <a href='");
                                    // The href text is written by a UrlParentTag whose parent is
                                    // the move tag around it, not from the moveLeftURL value just
                                    // looked up.
                                    UrlParentTag urlParentTag = new UrlParentTag();
                                    urlParentTag.setPageContext(pageContext);
                                    urlParentTag.setParent(portletMoveLeftTag);
                                    stack.push(urlParentTag);
                                    urlParentTag.doStartTag();
                                    if(urlParentTag.doEndTag() == 5)
                                        return;
                                    ((Tag)stack.pop()).release();
                                    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                    out.print(UrlFindInThemeTag.createURL(rundata, null, "show_tools_left.gif"));
                                    out.write("' alt='");
                                    // alt and title both print the same bundle key, so the tooltip
                                    // and the text shown in place of the image always agree.
                                    out.write(titlebarBundle.getString("move.left"));
                                    out.write("' title='");
                                    out.write(titlebarBundle.getString("move.left"));
                                    out.write("'></a>\t");
                                } while(portletMoveLeftTag.doAfterBody() == 2);
                            }
                            // These end checks must run in the reverse order of the pushes. That
                            // keeps the top of the stack equal to the tag being released.
                            if(portletMoveLeftTag.doEndTag() == 5)
                                return;
                            ((Tag)stack.pop()).release();
                            out.write("\t");
                            PortletMoveRightTag portletMoveRightTag = new PortletMoveRightTag();
                            portletMoveRightTag.setPageContext(pageContext);
                            portletMoveRightTag.setParent(ifTag2);
                            stack.push(portletMoveRightTag);
                            eval = portletMoveRightTag.doStartTag();
                            if(eval != 0)
                            {
                                do
                                {
                                    URL moveRightURL = null;
                                    moveRightURL = (URL)pageContext.findAttribute("wpsPortletMoveRightURL");
                                    out.write("\t <a href='");
                                    UrlParentTag urlParentTag1 = new UrlParentTag();
                                    urlParentTag1.setPageContext(pageContext);
                                    urlParentTag1.setParent(portletMoveRightTag);
                                    stack.push(urlParentTag1);
                                    urlParentTag1.doStartTag();
                                    if(urlParentTag1.doEndTag() == 5)
                                        return;
                                    ((Tag)stack.pop()).release();
                                    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                    out.print(UrlFindInThemeTag.createURL(rundata, null, "show_tools_right.gif"));
                                    out.write("' alt='");
                                    out.write(titlebarBundle.getString("move.right"));
                                    out.write("' title='");
                                    out.write(titlebarBundle.getString("move.right"));
                                    out.write("'></a>\t");
                                } while(portletMoveRightTag.doAfterBody() == 2);
                            }
                            if(portletMoveRightTag.doEndTag() == 5)
                                return;
                            ((Tag)stack.pop()).release();
                            out.write("\t");
                            PortletMoveUpTag portletMoveUpTag = new PortletMoveUpTag();
                            portletMoveUpTag.setPageContext(pageContext);
                            portletMoveUpTag.setParent(ifTag2);
                            stack.push(portletMoveUpTag);
                            eval = portletMoveUpTag.doStartTag();
                            if(eval != 0)
                            {
                                do
                                {
                                    URL moveUpURL = null;
                                    moveUpURL = (URL)pageContext.findAttribute("wpsPortletMoveUpURL");
                                    out.write("\n\t <a href='");
                                    UrlParentTag urlParentTag2 = new UrlParentTag();
                                    urlParentTag2.setPageContext(pageContext);
                                    urlParentTag2.setParent(portletMoveUpTag);
                                    stack.push(urlParentTag2);
                                    urlParentTag2.doStartTag();
                                    if(urlParentTag2.doEndTag() == 5)
                                        return;
                                    ((Tag)stack.pop()).release();
                                    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                    out.print(UrlFindInThemeTag.createURL(rundata, null, "show_tools_up.gif"));
                                    out.write("' alt='");
                                    out.write(titlebarBundle.getString("move.up"));
                                    out.write("' title='");
                                    out.write(titlebarBundle.getString("move.up"));
                                    out.write("'></a>\n\t");
                                } while(portletMoveUpTag.doAfterBody() == 2);
                            }
                            if(portletMoveUpTag.doEndTag() == 5)
                                return;
                            ((Tag)stack.pop()).release();
                            out.write("\t");
                            PortletMoveDownTag portletMoveDownTag = new PortletMoveDownTag();
                            portletMoveDownTag.setPageContext(pageContext);
                            portletMoveDownTag.setParent(ifTag2);
                            stack.push(portletMoveDownTag);
                            eval = portletMoveDownTag.doStartTag();
                            if(eval != 0)
                            {
                                do
                                {
                                    URL moveDownURL = null;
                                    moveDownURL = (URL)pageContext.findAttribute("wpsPortletMoveDownURL");
                                    out.write("\t  <a href='");
                                    UrlParentTag urlParentTag3 = new UrlParentTag();
                                    urlParentTag3.setPageContext(pageContext);
                                    urlParentTag3.setParent(portletMoveDownTag);
                                    stack.push(urlParentTag3);
                                    urlParentTag3.doStartTag();
                                    if(urlParentTag3.doEndTag() == 5)
                                        return;
                                    ((Tag)stack.pop()).release();
                                    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
                                    out.print(UrlFindInThemeTag.createURL(rundata, null, "show_tools_down.gif"));
                                    out.write("' alt='");
                                    out.write(titlebarBundle.getString("move.down"));
                                    out.write("' title='");
                                    out.write(titlebarBundle.getString("move.down"));
                                    out.write("'></a>\t");
                                } while(portletMoveDownTag.doAfterBody() == 2);
                            }
                            if(portletMoveDownTag.doEndTag() == 5)
                                return;
                            ((Tag)stack.pop()).release();
                            out.write("\t");
                            PortletDeleteTag portletDeleteTag = new PortletDeleteTag();
                            portletDeleteTag.setPageContext(pageContext);
                            portletDeleteTag.setParent(ifTag2);
                            stack.push(portletDeleteTag);
                            eval = portletDeleteTag.doStartTag();
                            if(eval != 0)
                            {
                                do
                                {
                                    URL deleteURL = null;
                                    deleteURL = (URL)pageContext.findAttribute("wpsPortletDeleteURL");
                                    out.write("\t  <a href='");
                                    UrlParentTag urlParentTag4 = new UrlParentTag();
                                    urlParentTag4.setPageContext(pageContext);
                                    urlParentTag4.setParent(portletDeleteTag);
                                    stack.push(urlParentTag4);
                                    urlParentTag4.doStartTag();
                                    if(urlParentTag4.doEndTag() == 5)
                                        return;
                                    ((Tag)stack.pop()).release();
                                    // The delete icon is 14 pixels wide, while the four move icons
                                    // are 13.
                                    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
                                    out.print(UrlFindInThemeTag.createURL(rundata, null, "show_tools_delete.gif"));
                                    out.write("' alt='");
                                    out.write(titlebarBundle.getString("delete"));
                                    out.write("' title='");
                                    out.write(titlebarBundle.getString("delete"));
                                    out.write("'></a>");
                                } while(portletDeleteTag.doAfterBody() == 2);
                            }
                            if(portletDeleteTag.doEndTag() == 5)
                                return;
                            ((Tag)stack.pop()).release();
                        } while(ifTag2.doAfterBody() == 2);
                    }
                    // ifTag2 closes before ifTag1, the reverse of their opening order, matching
                    // the stack's last-in, first-out order.
                    if(ifTag2.doEndTag() == 5)
                        return;
                    ((Tag)stack.pop()).release();
                } while(ifTag1.doAfterBody() == 2);
            }
            if(ifTag1.doEndTag() == 5)
                return;
            ((Tag)stack.pop()).release();
            out.write("\t");
            // Each mode button below is written only when its static createURL returns a URL. A
            // null result simply leaves that button out, so the buttons shown depend on the
            // current mode and on what the portlet allows.
            URL backURL = null;
            backURL = PortletBackTag.createURL(pageContext, rundata, mode);
            if(backURL != null)
            {
                out.write("\n\t<a href='");
                out.print(backURL);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
                // The back arrow is the only icon whose file name is mirrored for right-to-left
                // text, by adding imageSuffix before ".gif".
                out.print(UrlFindInThemeTag.createURL(rundata, null, (new StringBuffer()).append("title_back").append(imageSuffix).append(".gif").toString()));
                out.write("\" alt='");
                out.write(titlebarBundle.getString("back"));
                out.write("'\ttitle='");
                out.write(titlebarBundle.getString("back"));
                out.write("'></a>\t");
            }
            out.write("\t");
            URL configureURL = null;
            // Configure and edit pass null as the third argument, while help below passes
            // Boolean.TRUE. All three also receive the mode looked up earlier.
            configureURL = PortletConfigureTag.createURL(pageContext, rundata, null, mode);
            if(configureURL != null)
            {
                out.write("\t<a href='");
                out.print(configureURL);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_configure.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("configure"));
                out.write("' title='");
                out.write(titlebarBundle.getString("configure"));
                out.write("'></a>\n\t");
            }
            out.write("\t");
            URL editURL = null;
            editURL = PortletEditTag.createURL(pageContext, rundata, null, mode);
            if(editURL != null)
            {
                out.write("\t<a href='");
                out.print(editURL);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_edit.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("edit"));
                out.write("' title='");
                out.write(titlebarBundle.getString("edit"));
                out.write("'></a>\n\t");
            }
            out.write("\t");
            URL helpURL = null;
            helpURL = PortletHelpTag.createURL(pageContext, rundata, Boolean.TRUE, mode);
            if(helpURL != null)
            {
                // The href is the fallback when scripts are off. With scripts on, onClick opens or
                // reuses the window named portletHelpWindow at 450 by 260 pixels, placed 200
                // pixels from the top left. It then returns false, so the browser does not also
                // follow the href.
                out.write("\t<a href=\"");
                out.print(helpURL);
                out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
                out.print(helpURL);
                out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();\treturn\tfalse;\">\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_help.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("help"));
                out.write("' title='");
                out.write(titlebarBundle.getString("help"));
                out.write("'></a>\t");
            }
            out.write("\n\t");
            URL minimizeURL = null;
            // Minimize, restore and maximize are built from the page context and rundata alone,
            // with no mode argument.
            minimizeURL = PortletMinimizeTag.createURL(pageContext, rundata);
            if(minimizeURL != null)
            {
                out.write("\t<a href='");
                out.print(minimizeURL);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_minimize.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("minimize"));
                out.write("' title='");
                out.write(titlebarBundle.getString("minimize"));
                out.write("'></a>\t");
            }
            out.write("\n\t");
            URL restoreURL = null;
            restoreURL = PortletRestoreTag.createURL(pageContext, rundata);
            if(restoreURL != null)
            {
                out.write("\t<a href='");
                out.print(restoreURL);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_restore.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("restore"));
                out.write("' title='");
                out.write(titlebarBundle.getString("restore"));
                out.write("'></a>\t");
            }
            out.write("\n\t");
            URL maximizeURL = null;
            maximizeURL = PortletMaximizeTag.createURL(pageContext, rundata);
            if(maximizeURL != null)
            {
                out.write("\t<a href='");
                out.print(maximizeURL);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_maximize.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("maximize"));
                out.write("' title='");
                out.write(titlebarBundle.getString("maximize"));
                out.write("'></a>\t");
            }
            out.write("\n\t");
            // This writes a restore link from a fresh PortletRestoreTag.createURL call, using the
            // same image and the same bundle key as the one above, only when that one was not
            // written.
            URL restoreURL1 = null;
            restoreURL1 = PortletRestoreTag.createURL(pageContext, rundata);
            if(restoreURL1 != null && restoreURL == null)
            {
                out.write("\t<a href='");
                out.print(restoreURL1);
                out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
                out.print(UrlFindInThemeTag.createURL(rundata, null, "title_restore.gif"));
                out.write("' alt='");
                out.write(titlebarBundle.getString("restore"));
                out.write("' title='");
                out.write(titlebarBundle.getString("restore"));
                out.write("'></a>\t");
            }
            // Closes the icon cell, the title table and the row holding it, leaving the body table
            // open for the content row.
            out.write("\n\t&nbsp;\t</td>\t</tr>\t</table>\n\t</td>\t</tr>\t");
            // The content rows are written only in the Normal, Maximized or Solo state. A portlet
            // in any other state, such as Minimized, shows only its title bar.
            IfTag ifTag3 = new IfTag();
            ifTag3.setPageContext(pageContext);
            ifTag3.setParent(null);
            ifTag3.setPortletState("Normal,Maximized,Solo");
            stack.push(ifTag3);
            eval = ifTag3.doStartTag();
            if(eval != 0)
            {
                do
                {
                    out.write("\t<tr>\n");
                    out.write("\t<td height=\"3\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
                    // UrlBaseTag prints a base URL, and "/images/dot.gif" is appended to it. The
                    // result is a 1-by-1 pixel image that fills a 3-pixel spacer row under the
                    // title.
                    UrlBaseTag urlBaseTag = new UrlBaseTag();
                    urlBaseTag.setPageContext(pageContext);
                    urlBaseTag.setParent(ifTag3);
                    stack.push(urlBaseTag);
                    urlBaseTag.doStartTag();
                    if(urlBaseTag.doEndTag() == 5)
                        return;
                    ((Tag)stack.pop()).release();
                    out.write("/images/dot.gif'></td>\t</tr>\t<tr>\t<td ");
                    // Inserted between "<td " and the width attribute. When its body is evaluated,
                    // it adds dir="ltr" to the content cell, marking the portlet content's text
                    // direction.
                    BidiTag bidiTag1 = new BidiTag();
                    bidiTag1.setPageContext(pageContext);
                    bidiTag1.setParent(ifTag3);
                    bidiTag1.setDir("ltr");
                    bidiTag1.setAttribute("portlet");
                    stack.push(bidiTag1);
                    eval = bidiTag1.doStartTag();
                    if(eval != 0)
                    {
                        do
                        {
                            out.write("dir=\"ltr\"");
                        } while(bidiTag1.doAfterBody() == 2);
                    }
                    if(bidiTag1.doEndTag() == 5)
                        return;
                    ((Tag)stack.pop()).release();
                    out.write(" width=\"100%\" height=\"100%\" valign=\"top\" >\t");
                    // Writes the portlet's content into the cell. If the render tag evaluates its
                    // body, a ProblemTag message is shown in red instead.
                    PortletRenderTag portletRenderTag = new PortletRenderTag();
                    portletRenderTag.setPageContext(pageContext);
                    portletRenderTag.setParent(ifTag3);
                    stack.push(portletRenderTag);
                    eval = portletRenderTag.doStartTag();
                    if(eval != 0)
                    {
                        do
                        {
                            out.write("\t<font color=\"red\">");
                            ProblemTag problemTag1 = new ProblemTag();
                            problemTag1.setPageContext(pageContext);
                            problemTag1.setParent(portletRenderTag);
                            problemTag1.setBundle("nls.problem");
                            stack.push(problemTag1);
                            problemTag1.doStartTag();
                            if(problemTag1.doEndTag() == 5)
                                return;
                            ((Tag)stack.pop()).release();
                            out.write("</font>\t");
                        } while(portletRenderTag.doAfterBody() == 2);
                    }
                    if(portletRenderTag.doEndTag() == 5)
                        return;
                    ((Tag)stack.pop()).release();
                    out.write("\t</td>\t</tr>\n\t");
                } while(ifTag3.doAfterBody() == 2);
            }
            if(ifTag3.doEndTag() == 5)
                return;
            ((Tag)stack.pop()).release();
            // Closes the body table, its cell and row, and the outer table opened after the
            // anchor.
            out.write("\t</table>\t</td>\t</tr>\n</table>");
        }
        catch(Throwable t)
        {
            // Any Throwable, including an IOException from writing, ends up here. Output still in
            // the buffer is discarded before the page context handles the error.
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if(pageContext != null)
                pageContext.handlePageException(t);
        }
        finally
        {
            // release every tag still on the stack, also after a tag ended the page early
            while(!stack.empty())
                ((Tag)stack.pop()).release();
        }
    }

    /**
     * A single flag shared by all instances of this class. It starts false and is set to true only
     * after _jspx_init has returned.
     */
    private static boolean _jspx_inited = false;

}
