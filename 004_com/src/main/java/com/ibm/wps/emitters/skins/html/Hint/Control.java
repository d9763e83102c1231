/*
 * Writes the HTML frame around one portlet for this skin. The frame has a named anchor, an outer
 * table, a title bar with layout tools and mode/state icons, border cells and the portlet body.
 * _jspService takes the writer, request, response, locale and the composition element from
 * RunData. It wraps the writer in a page context and then runs the JSP tag handlers by hand, in
 * document order. Each handler is pushed on a local stack before it starts and popped and released
 * after it ends, and a finally block releases whatever is still on the stack. A right-to-left
 * check at the start swaps the left/right strings, and later image names and alignments are built
 * from those strings.
 */
package com.ibm.wps.emitters.skins.html.Hint;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PortletDeleteTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.PortletMoveDownTag;
import com.ibm.wps.engine.tags.PortletMoveLeftTag;
import com.ibm.wps.engine.tags.PortletMoveRightTag;
import com.ibm.wps.engine.tags.PortletMoveUpTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.PortletTitleTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.UrlBaseTag;
import com.ibm.wps.engine.tags.UrlFindInSkinTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.tags.UrlParentTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.util.ObjectID;

import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
 * A skin view whose single rendering method writes all markup straight to the response through tag
 * handler calls and literal strings.
 */
public class Control extends InlineControlView 
{
    /**
     * Returns a fixed label naming this skin. It holds no per-request data, so every instance
     * returns the same text.
     */
    public String toString() 
    {
        return "Fast skin for skins.html.Hint.Control.";
    }        

    /**
     * Static, so it is shared by every instance of this class: once any instance has run
     * _jspx_init under the guard in _jspService, no instance calls it again.
     */
    private static boolean initialized = false;
    
    /**
     * One-time initialisation hook, reached only through the initialized guard in _jspService. It
     * is currently empty, so the guard only flips the flag.
     */
    public final void _jspx_init() throws Exception 
    {
    }

    /**
     * Renders the whole frame for the portlet in the current request. Any Throwable from the inner
     * body is first passed to the page context. Anything that still escapes is rethrown unchanged
     * through sneakyThrow, so checked exceptions other than IOException and ServletException can
     * also leave this method.
     */
    public void _jspService(RunData runData) throws java.io.IOException, ServletException
    {
        try
        {
            // Starts as null so that the inner catch block can test it before calling
            // handlePageException.
            SimplePageContext pageContext = null;
            java.io.PrintWriter writer;
            
            javax.servlet.http.HttpServletRequest  request;
            javax.servlet.http.HttpServletResponse response;
            
            javax.servlet.jsp.JspWriter out;
            
            writer  = runData.getWriter();
            request = runData.getRequest();
            response= runData.getResponse();
        
            // All literal markup and tag output below goes through this wrapper around the
            // request's writer.
            out = new SimpleJspWriter(writer);
        
            // Tag handlers receive this context through setPageContext. Attributes such as the
            // move and delete URLs are later read from it with findAttribute.
            pageContext = new SimplePageContext(out, 
                                                request, 
                                                response);
                                                
                                            
            // The marker comment is written only when the static identification switch on
            // InlineSkinView is on, so normal output carries no skin name.
            if (InlineSkinView.identifyOurself)        // -- Only when skin identification is switched on
            {
                out.print("\n<!-- Fast skins.html.Hint.Control -->");    // -- Skin and portlet identification stuff.
            }
        
            // -- Extract the composition element from run data
            com.ibm.wps.composition.elements.Control c = (com.ibm.wps.composition.elements.Control) runData.getAttribute("com.ibm.wps.composition.element");

            // These stay null when RunData has no composition element. In that case mode is also
            // null for the back, configure, edit and help URL builders.
            PortletHolder holder = null;
            ObjectID portletInstanceId = null;
            ObjectID portletDescriptorId = null;

	        // The portlet mode, which is passed to the back, configure, edit and help URL builders
	        // to decide which icons get a link.
	        Portlet.Mode mode = null;
        
            // Once the element is present, its portlet holder is used without a null check, so the
            // element must carry a holder.
            if (c != null)
            {
                holder = c.getPortletHolder();
                portletInstanceId = holder.getPortletInstanceID();
                portletDescriptorId = holder.getPortletDescriptorID();
                
                // Looks up the current mode for this portlet instance from the request's tracked
                // state, using the same instance id the holder reports.
                mode = Tracker.getPortletMode(runData, holder.getPortletInstanceID());
            }
        
            javax.servlet.ServletContext application = null;
            javax.servlet.ServletConfig config = null;
            java.lang.Object page = this;
            
            java.util.Locale locale = runData.getLocale();
            // Localised alt and title text for the title bar icons comes from this bundle, using
            // the keys move.left, move.right, move.up, move.down, delete, back, configure, edit,
            // help, minimize, restore and maximize. A missing key makes getString throw, which
            // ends up in the inner catch.
            java.util.ResourceBundle rb = com.ibm.wps.services.bundle.Bundle.getBundle("nls.titlebar", locale);
            java.lang.String token = null;        
            
            // Tracks every tag handler that has started but not yet been released. A nested
            // handler sits above its parent, so the finally block can release them innermost
            // first.
            java.util.Stack<Tag> s = new java.util.Stack<Tag>();
            
            // Created before the try so it exists while the stack is unwound. It is released
            // through the stack like every other handler.
            BidiTag bidiTag = new BidiTag();
            
            try
            {
                try
                {
                // Double-checked test of the static flag, so the synchronised block is entered
                // only until the first run has finished initialising.
                if (!initialized) 
                {
                    synchronized(this) 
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
        
                // Left-to-right defaults. These five strings feed later image names and
                // alignments; for example, with dotLeft "Left" the top-left corner is
                // Hint_Border_TopLeft.gif.
                String alignRight = "right";
                String alignLeft  = "left";
                String dotRight   = "Right";
                String dotLeft    = "Left";
                String dotRTL     = "";
        
                bidiTag.setPageContext(pageContext);
                bidiTag.setParent(null);
                // The swap in the body below happens only when this tag's doStartTag lets its body
                // run. If it does not, the defaults remain.
                bidiTag.setIs("rtl");
                    
                s.push(bidiTag);
                int evalDoStartTagBidi = bidiTag.doStartTag();
                if (evalDoStartTagBidi != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY)
                {
            // When the body runs, the sides are mirrored: dotLeft becomes "Right", so the top-left
            // cell shows Hint_Border_TopRight.gif, and dotRTL becomes "_rtl", so the back icon
            // becomes title_back_rtl.gif. Repeating the loop is harmless because it only reassigns
            // constants, but each pass writes one more tab.
            do
            {
    
                out.write("\t");
                    alignRight = "left";
                    alignLeft  = "right";
                    dotRight   = "Left";
                    dotLeft    = "Right";
                    dotRTL     = "_rtl";
            }
            while (bidiTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        // The same end-of-tag pattern is used for every handler below. A SKIP_PAGE result pops and
        // releases the handler and stops rendering at once, leaving the markup written so far. Any
        // other result just pops and releases it.
        if (bidiTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        {
            s.pop().release();
            return;
        }
        else
        {
            s.pop().release();
        }
    // A named anchor carrying the portlet id, so that links can target this portlet's frame. A
    // null id leaves the name empty.
    out.write("\n<a name=\"");
    String portletId = PortletIDTag.getPortletID(c);
    if (portletId != null)
    {
        // Writes the id through the raw writer that out wraps, not through out itself.
        writer.write(portletId);
    }
    out.write("\"></a>\n\n<table border=\"0\" width=\"100%\" ");
IfTag ifTag0 = new IfTag();
ifTag0.setPageContext(pageContext);
ifTag0.setParent(null);
// The outer table gets height 100% only for these states, so a minimized portlet's frame is not
// stretched.
ifTag0.setPortletState("Normal,Maximized,Solo");
s.push(ifTag0);
            int evalDoStartTagIf0 = ifTag0.doStartTag();
            if (evalDoStartTagIf0 != Tag.SKIP_BODY)
            {
                do
                {
        out.write("height=\"100%\"");
                }
                while (ifTag0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (ifTag0.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    // Top spacer row across all three columns, built from a 1x1 spacer image.
    out.write(" cellpadding=\"0\" cellspacing=\"0\" align=\"center\" class=\"wpsPortletBody\">\t<tr height=\"5\">\t<td height=\"5\" colspan=\"3\"><img alt=\"\" width=\"1\" height=\"1\" border=\"0\" src='");
// The output of this tag forms the start of the spacer image path, and the /images/dot.gif suffix
// is written right after it.
UrlBaseTag urlBaseTag0 = new UrlBaseTag();
urlBaseTag0.setPageContext(pageContext);
urlBaseTag0.setParent(null);
s.push(urlBaseTag0);
            urlBaseTag0.doStartTag();
            if (urlBaseTag0.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></TD>\t</tr>\t<tr height=\"22\">\t<td width=\"21\" height=\"22\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
    // The top-left corner image is chosen by dotLeft, so in right-to-left mode the mirrored corner
    // is used.
    out.print(UrlFindInThemeTag.createURL(runData,null,new StringBuffer("Hint_Border_Top").append(dotLeft).append(".gif").toString()));
    out.write("\"></td>\t<td height=\"22\">\t<table border=\"0\" width=\"100%\" height=\"22\" cellpadding=\"0\" cellspacing=\"0\">\t<tr>\t<td class=\"wpsPortletTitle\" width=\"100%\" height=\"22\" nowrap align=\"");
    // The title cell's alignment follows the text direction: "left" by default and "right" after
    // the right-to-left swap.
    out.print(alignLeft);
    out.write("\" valign=\"middle\">\n\t");
    // The problem tag inside this tag's body is given the title tag as its parent, so it runs in
    // the title tag's nesting while that tag is still on the stack.
    PortletTitleTag portletTitleTag = new PortletTitleTag();
    portletTitleTag.setPageContext(pageContext);
    portletTitleTag.setParent(null);
    s.push(portletTitleTag);
            int evalDoStartTagTitle = portletTitleTag.doStartTag();
            if (evalDoStartTagTitle != Tag.SKIP_BODY)
            {
                do
                {
    out.write("\t");
        ProblemTag problemTag0 = new ProblemTag();
        problemTag0.setPageContext(pageContext);
        problemTag0.setParent(portletTitleTag);
        problemTag0.setBundle("nls.problem");
        s.push(problemTag0);
            problemTag0.doStartTag();
            if (problemTag0.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("\t");
                }
                while (portletTitleTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (portletTitleTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    // A non-breaking space keeps the title cell from being empty.
    out.write("&nbsp;");
    out.write("\t</td>\n\t<td class=\"wpsPortletTitle\" height=\"22\" nowrap align=\"right\" valign=\"middle\">\n\t <img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='");
    // A 1x12 image in the icon cell keeps the title bar at least 12 pixels high even when no icon
    // below is shown.
    out.print(UrlFindInThemeTag.createURL(runData, null, "title_minheight.gif"));
    out.write("'>\t ");
IfTag ifTag1 = new IfTag();
ifTag1.setPageContext(pageContext);
ifTag1.setParent(null);
// The layout tools are written only when both tags allow their bodies: this one for the Normal and
// Minimized states, and the nested ifTag2 for show-tools set to yes.
ifTag1.setPortletState("Normal,Minimized");
s.push(ifTag1);
            int evalDoStartTagIf1 = ifTag1.doStartTag();
            if (evalDoStartTagIf1 != Tag.SKIP_BODY)
            {
                do
                {
        IfTag ifTag2 = new IfTag();
        ifTag2.setPageContext(pageContext);
        ifTag2.setParent(ifTag1);
        ifTag2.setShowTools("yes");
        s.push(ifTag2);
            int evalDoStartTagIf2 = ifTag2.doStartTag();
            if (evalDoStartTagIf2 != Tag.SKIP_BODY)
            {
                do
                {
    out.write("\t");
            // Each layout tool follows the same pattern: a portlet action tag whose body, when
            // allowed, writes a link. The href text comes from a UrlParentTag nested under that
            // action tag, followed by the tool's image and its localised text.
            PortletMoveLeftTag moveLeftTag = new PortletMoveLeftTag();
            moveLeftTag.setPageContext(pageContext);
            moveLeftTag.setParent(ifTag2);
            s.push(moveLeftTag);
            int evalDoStartTagMoveLeft = moveLeftTag.doStartTag();
            if (evalDoStartTagMoveLeft != Tag.SKIP_BODY)
            {
                do
                {
                URL wpsPortletMoveLeftURL = null;
                // The URL attribute is looked up in the page context's scopes. The href itself is
                // written by the nested UrlParentTag.
                wpsPortletMoveLeftURL = (URL)pageContext.findAttribute("wpsPortletMoveLeftURL");
    out.write("\t  <a href='");
        UrlParentTag urlParentTag0 = new UrlParentTag();
        urlParentTag0.setPageContext(pageContext);
        urlParentTag0.setParent(moveLeftTag);
        s.push(urlParentTag0);
            urlParentTag0.doStartTag();
            if (urlParentTag0.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
    out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_left.gif"));
    out.write("' alt='");
    // The same bundle string is used for both alt and title, so the tooltip and the accessible
    // text stay identical.
    out.write(rb.getString("move.left"));
    out.write("' title='");
    out.write(rb.getString("move.left"));
    out.write("'></a>\t");
                }
                while (moveLeftTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (moveLeftTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("\t");
            // The move-right tool, built in the same way as move-left but with its own image and
            // bundle key.
            PortletMoveRightTag moveRightTag = new PortletMoveRightTag();
            moveRightTag.setPageContext(pageContext);
            moveRightTag.setParent(ifTag2);
            s.push(moveRightTag);
            int evalDoStartTagMoveRight = moveRightTag.doStartTag();
            if (evalDoStartTagMoveRight != Tag.SKIP_BODY)
            {
                do
                {
                URL wpsPortletMoveRightURL = null;
                wpsPortletMoveRightURL = (URL)pageContext.findAttribute("wpsPortletMoveRightURL");
    out.write("\n");
    out.write("	 <a href='");
        UrlParentTag urlParentTag1 = new UrlParentTag();
        urlParentTag1.setPageContext(pageContext);
        urlParentTag1.setParent(moveRightTag);
        s.push(urlParentTag1);
            urlParentTag1.doStartTag();
            if (urlParentTag1.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
    out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_right.gif"));
    out.write("' alt='");
    out.write(rb.getString("move.right"));
    out.write("' title='");
    out.write(rb.getString("move.right"));
    out.write("'></a>\n");
    out.write("	");
                }
                while (moveRightTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (moveRightTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("\t");
            // The move-up tool. It shares the ifTag2 parent with the other tools, so all of them
            // appear or disappear together.
            PortletMoveUpTag moveUpTag = new PortletMoveUpTag();
            moveUpTag.setPageContext(pageContext);
            moveUpTag.setParent(ifTag2);
            s.push(moveUpTag);
            int evalDoStartTagMoveUp = moveUpTag.doStartTag();
            if (evalDoStartTagMoveUp != Tag.SKIP_BODY)
            {
                do
                {
                URL wpsPortletMoveUpURL = null;
                wpsPortletMoveUpURL = (URL)pageContext.findAttribute("wpsPortletMoveUpURL");
    out.write("\t <a href='");
        UrlParentTag urlParentTag2 = new UrlParentTag();
        urlParentTag2.setPageContext(pageContext);
        urlParentTag2.setParent(moveUpTag);
        s.push(urlParentTag2);
            urlParentTag2.doStartTag();
            if (urlParentTag2.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
    out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_up.gif"));
    out.write("' alt='");
    out.write(rb.getString("move.up"));
    out.write("' title='");
    out.write(rb.getString("move.up"));
    out.write("'></a>\t");
                }
                while (moveUpTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (moveUpTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("\t");
            // The move-down tool, written last among the four move arrows.
            PortletMoveDownTag moveDownTag = new PortletMoveDownTag();
            moveDownTag.setPageContext(pageContext);
            moveDownTag.setParent(ifTag2);
            s.push(moveDownTag);
            int evalDoStartTagMoveDown = moveDownTag.doStartTag();
            if (evalDoStartTagMoveDown != Tag.SKIP_BODY)
            {
                do
                {
                URL wpsPortletMoveDownURL = null;
                wpsPortletMoveDownURL = (URL)pageContext.findAttribute("wpsPortletMoveDownURL");
    out.write("\t  <a href='");
        UrlParentTag urlParentTag3 = new UrlParentTag();
        urlParentTag3.setPageContext(pageContext);
        urlParentTag3.setParent(moveDownTag);
        s.push(urlParentTag3);
            urlParentTag3.doStartTag();
            if (urlParentTag3.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"13\" height=\"14\" src='");
    out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_down.gif"));
    out.write("' alt='");
    out.write(rb.getString("move.down"));
    out.write("' title='");
    out.write(rb.getString("move.down"));
    out.write("'></a>\t");
                }
                while (moveDownTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (moveDownTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("\t");
            // The delete tool; its image is 14 pixels wide, one more than the 13 used for the move
            // arrows.
            PortletDeleteTag deleteTag = new PortletDeleteTag();
            deleteTag.setPageContext(pageContext);
            deleteTag.setParent(ifTag2);
            s.push(deleteTag);
            int evalDoStartTagDelete = deleteTag.doStartTag();
            if (evalDoStartTagDelete != Tag.SKIP_BODY)
            {
                do
                {
                URL wpsPortletDeleteURL = null;
                wpsPortletDeleteURL = (URL)pageContext.findAttribute("wpsPortletDeleteURL");
    out.write("\n\t");
    out.write("  <a href='");
        UrlParentTag urlParentTag4 = new UrlParentTag();
        urlParentTag4.setPageContext(pageContext);
        urlParentTag4.setParent(deleteTag);
        s.push(urlParentTag4);
            urlParentTag4.doStartTag();
            if (urlParentTag4.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("'><img border=\"0\" align=\"absmiddle\" width=\"14\" height=\"14\" src='");
    out.print(UrlFindInThemeTag.createURL(runData, null, "show_tools_delete.gif"));
    out.write("' alt='");
    out.write(rb.getString("delete"));
    out.write("' title='");
    out.write(rb.getString("delete"));
    out.write("'></a>\n ");
                }
                while (deleteTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (deleteTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
                }
                while (ifTag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (ifTag2.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
                }
                while (ifTag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (ifTag1.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    // From here on, each title icon is linked only when its URL builder returns a non-null URL; a
    // null result omits that icon completely.
    out.write("\t ");
    URL backUrl = null;
    // The back link uses dotRTL, so right-to-left pages get the _rtl arrow image.
    backUrl = com.ibm.wps.engine.tags.PortletBackTag.createURL(pageContext, runData, mode);
    if (backUrl != null)
    {
        out.write("\t<a href='");
        out.print(backUrl);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
        out.print(UrlFindInThemeTag.createURL(runData, null, new StringBuffer("title_back").append(dotRTL).append(".gif").toString()));
        out.write("\" alt='");
        out.write(rb.getString("back"));
        out.write("' title='");
        out.write(rb.getString("back"));
        out.write("'></a>\t ");
    }
    out.write("\t ");
    URL configureUrl = null;
    // The configure icon depends on the current mode, which is passed in together with a null
    // argument.
    configureUrl = com.ibm.wps.engine.tags.PortletConfigureTag.createURL(pageContext, runData, null, mode);
    if (configureUrl != null)
    {
        out.write("\t<a href='");
        out.print(configureUrl);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_configure.gif"));
        out.write("' alt='");
        out.write(rb.getString("configure"));
        out.write("' title='");
        out.write(rb.getString("configure"));
        out.write("'></a>\n\t ");
    }
    out.write("\t ");
    URL editUrl = null;
    // The edit icon, built in the same way as configure.
    editUrl = com.ibm.wps.engine.tags.PortletEditTag.createURL(pageContext, runData, null, mode);
    if (editUrl != null)
    {
        out.write("\t<a href='");
        out.print(editUrl);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_edit.gif"));
        out.write("' alt='");
        out.write(rb.getString("edit"));
        out.write("' title='");
        out.write(rb.getString("edit"));
        out.write("'></a>\n\t ");
    }
    out.write("\t ");
    URL helpUrl = null;
    // The help link opens the URL in a named pop-up window of fixed size. The onClick handler
    // returns false, which cancels the normal navigation when script runs; without script, the
    // target attribute still opens the same named window.
    helpUrl = com.ibm.wps.engine.tags.PortletHelpTag.createURL(pageContext, runData, Boolean.TRUE, mode);
    if (helpUrl != null)
    {
        out.write("\t<a href=\"");
        out.print(helpUrl);
        out.write("\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('");
        out.print(helpUrl);
        out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();	return	false;\">	<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_help.gif"));
        out.write("' alt='");
        out.write(rb.getString("help"));
        out.write("' title='");
        out.write(rb.getString("help"));
        out.write("'></a>\t ");
    }
    out.write("\n\t ");
    URL minimizeUrl = null;
    // The minimize icon; this builder takes only the page context and RunData, not the mode.
    minimizeUrl = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, runData);
    if (minimizeUrl != null)
    {
        out.write("\t<a href='");
        out.print(minimizeUrl);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_minimize.gif"));
        out.write("' alt='");
        out.write(rb.getString("minimize"));
        out.write("' title='");
        out.write(rb.getString("minimize"));
        out.write("'></a>\t ");
    }
    out.write("\n\t ");
    URL restoreUrl = null;
    // The first restore icon, placed between minimize and maximize.
    restoreUrl = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, runData);
    if (restoreUrl != null)
    {
        out.write("\t<a href='");
        out.print(restoreUrl);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
        out.write("' alt='");
        out.write(rb.getString("restore"));
        out.write("' title='");
        out.write(rb.getString("restore"));
        out.write("'></a>\t ");
    }
    out.write("\n\t ");
    URL maximizeUrl = null;
    // The maximize icon; its builder, like minimize and restore, does not receive the mode.
    maximizeUrl = com.ibm.wps.engine.tags.PortletMaximizeTag.createURL(pageContext, runData);
    if (maximizeUrl != null)
    {
        out.write("\t<a href='");
        out.print(maximizeUrl);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_maximize.gif"));
        out.write("' alt='");
        out.write(rb.getString("maximize"));
        out.write("' title='");
        out.write(rb.getString("maximize"));
        out.write("'></a>\t ");
    }
    out.write("\n\t ");
    URL restoreUrl2 = null;
    // A second restore URL is built after maximize. Its icon is written only if this call returns
    // a URL while the first call returned null, so at most one restore icon ever appears.
    restoreUrl2 = com.ibm.wps.engine.tags.PortletRestoreTag.createURL(pageContext, runData);
    if (restoreUrl2 != null && restoreUrl == null)
    {
        out.write("\t<a href='");
        out.print(restoreUrl2);
        out.write("'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
        out.print(UrlFindInThemeTag.createURL(runData, null, "title_restore.gif"));
        out.write("' alt='");
        out.write(rb.getString("restore"));
        out.write("' title='");
        out.write(rb.getString("restore"));
        out.write("'></a>\t ");
    }
    // Closes the inner title table and the middle title cell.
    out.write("\n\t</td>\t </tr>\t</table>\t");
    out.write("</td>\n\t<td width=\"21\" height=\"22\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
    // The top-right corner uses dotRight, mirroring the top-left cell.
    out.print(UrlFindInThemeTag.createURL(runData,null,new StringBuffer("Hint_Border_Top").append(dotRight).append(".gif").toString()));
    out.write("\"></td>\t</tr>\n");
    out.write("	");
IfTag ifTag3 = new IfTag();
ifTag3.setPageContext(pageContext);
ifTag3.setParent(null);
// The border and body rows are written only for these states. A minimized portlet therefore gets
// just the spacer row and the title bar.
ifTag3.setPortletState("Normal,Maximized,Solo");
s.push(ifTag3);
            int evalDoStartTagIf3 = ifTag3.doStartTag();
            if (evalDoStartTagIf3 != Tag.SKIP_BODY)
            {
                do
                {
    out.write("\t<tr>\t<td height=\"6\" width=\"21\" align=\"right\" background=\"");
    // Border images are looked up with the skin lookup, while the title bar images above use the
    // theme lookup. The left and right sides swap through dotLeft and dotRight.
    out.print(UrlFindInSkinTag.createURL(runData,null,new StringBuffer("Border_").append(dotLeft).append(".gif").toString()));
    out.write("\"><img alt=\"\" width=\"1\" height=\"1\" border=\"0\" src='");
// Each spacer cell uses a fresh UrlBaseTag whose parent is ifTag3, following the same
// push/start/end/release steps as the first one.
UrlBaseTag urlBaseTag1 = new UrlBaseTag();
urlBaseTag1.setPageContext(pageContext);
urlBaseTag1.setParent(ifTag3);
s.push(urlBaseTag1);
            urlBaseTag1.doStartTag();
            if (urlBaseTag1.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></td>\n\t<td height=\"6\"><img alt=\"\" border=\"0\" src='");
UrlBaseTag urlBaseTag2 = new UrlBaseTag();
urlBaseTag2.setPageContext(pageContext);
urlBaseTag2.setParent(ifTag3);
s.push(urlBaseTag2);
            urlBaseTag2.doStartTag();
            if (urlBaseTag2.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></TD>	");
    out.write("<td height=\"6\" width=\"21\" align=\"left\" background=\"");
    out.print(UrlFindInSkinTag.createURL(runData,null,new StringBuffer("Border_").append(dotRight).append(".gif").toString()));
    out.write("\"><img alt=\"\" width=\"1\" height=\"1\" border=\"0\" src='");
UrlBaseTag urlBaseTag3 = new UrlBaseTag();
urlBaseTag3.setPageContext(pageContext);
urlBaseTag3.setParent(ifTag3);
s.push(urlBaseTag3);
            urlBaseTag3.doStartTag();
            if (urlBaseTag3.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></td>\n\t</tr>\t<tr height=\"100%\">\n\t<td align=\"right\" background=\"");
    out.print(UrlFindInSkinTag.createURL(runData,null,new StringBuffer("Border_").append(dotLeft).append(".gif").toString()));
    out.write("\" width=\"21\"><img alt=\"\" width=\"1\" height=\"1\" border=\"0\" src='");
UrlBaseTag urlBaseTag4 = new UrlBaseTag();
urlBaseTag4.setPageContext(pageContext);
urlBaseTag4.setParent(ifTag3);
s.push(urlBaseTag4);
            urlBaseTag4.doStartTag();
            if (urlBaseTag4.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></td>	<td ");
// The tag is set with dir "ltr" and attribute "portlet". Its body, when allowed, adds dir="ltr" to
// the cell that holds the portlet content.
BidiTag bidiDirTag = new BidiTag();
bidiDirTag.setPageContext(pageContext);
bidiDirTag.setParent(ifTag3);
bidiDirTag.setDir("ltr");
    bidiDirTag.setAttribute("portlet");
    s.push(bidiDirTag);
    int evalDoStartTagBidiDir = bidiDirTag.doStartTag();
    if (evalDoStartTagBidiDir != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
        do
        {
        out.write("dir=\"ltr\"");
        }
        while (bidiDirTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
    }
    if (bidiDirTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
        s.pop().release();
        return;
    }
    else
    {
        s.pop().release();
    }
    out.write(" width=\"100%\" valign=\"top\">	");
// Renders the portlet content. The body, when allowed, wraps the problem tag's output in red.
PortletRenderTag portletRenderTag = new PortletRenderTag();
portletRenderTag.setPageContext(pageContext);
portletRenderTag.setParent(ifTag3);
s.push(portletRenderTag);
            int evalDoStartTagRender = portletRenderTag.doStartTag();
            if (evalDoStartTagRender != Tag.SKIP_BODY)
            {
                do
                {
    out.write("	<font color=\"RED\">");
        // The problem tag uses the same bundle as the one in the title bar, but its parent here is
        // the render tag.
        ProblemTag problemTag1 = new ProblemTag();
        problemTag1.setPageContext(pageContext);
        problemTag1.setParent(portletRenderTag);
        problemTag1.setBundle("nls.problem");
        s.push(problemTag1);
            problemTag1.doStartTag();
            if (problemTag1.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("</font>	");
                }
                while (portletRenderTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (portletRenderTag.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("	</td>	<td align=\"left\" ");
    // Builds the same right-border name as the StringBuffer form used elsewhere. In right-to-left
    // mode it becomes Border_Left.gif.
    out.print("background=\"" + UrlFindInSkinTag.createURL(runData, null, ("Border_" + dotRight + ".gif")) + "\"");
    out.write(" width=\"21\"><img alt=\"\" width=\"1\" height=\"1\" border=\"0\" src='");
UrlBaseTag urlBaseTag5 = new UrlBaseTag();
urlBaseTag5.setPageContext(pageContext);
urlBaseTag5.setParent(ifTag3);
s.push(urlBaseTag5);
            urlBaseTag5.doStartTag();
            if (urlBaseTag5.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></td>\t</tr>\n\t<tr>\t<td width=\"21\" height=\"9\" align=\"right\"><img alt=\"\" border=\"0\" src=\"");
    // The bottom-left corner image follows dotLeft; the middle bottom cell uses the same
    // Border_Bottom.gif in both directions.
    out.print(UrlFindInSkinTag.createURL(runData,null,new StringBuffer("Border_Bottom").append(dotLeft).append(".gif").toString()));
    out.write("\"></td>\n\t<td height=\"9\" background='");
    out.print(UrlFindInSkinTag.createURL(runData, null, "Border_Bottom.gif"));
    out.write("'><img alt=\"\" width=\"1\" height=\"1\" border=\"0\" src='");
UrlBaseTag urlBaseTag6 = new UrlBaseTag();
urlBaseTag6.setPageContext(pageContext);
urlBaseTag6.setParent(ifTag3);
s.push(urlBaseTag6);
            urlBaseTag6.doStartTag();
            if (urlBaseTag6.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("/images/dot.gif'></td>\t<td width=\"21\" height=\"9\" align=\"left\"><img alt=\"\" border=\"0\" src=\"");
    out.print(UrlFindInSkinTag.createURL(runData,null,new StringBuffer("Border_Bottom").append(dotRight).append(".gif").toString()));
    out.write("\"></td>\n\t</tr>\t");
                }
                while (ifTag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (ifTag3.doEndTag() == Tag.SKIP_PAGE)
            {
                s.pop().release();
                return;
            }
            else
            {
                s.pop().release();
            }
    out.write("\n");
    // Closes the outer table. This is reached only if no handler returned SKIP_PAGE.
    out.write("</table>");
                }
                catch (Throwable t)
                {
                    // On any failure, output still held in out's buffer is discarded, so that the
                    // error handling below is not mixed with partial frame markup.
                    if (out != null && out.getBufferSize() != 0)
                    {
                        out.clearBuffer();
                    }
                    if (pageContext != null)
                    {
                        // The page context decides how the failure is reported. If it throws
                        // again, the outer catch passes that on unchanged.
                        pageContext.handlePageException(t);
                    }
                }
            }
            finally
            {
                // Releases the handlers left open by an exception. For example, a failure inside
                // the first UrlParentTag leaves ifTag1, ifTag2, moveLeftTag and that UrlParentTag
                // on the stack, and they are released in reverse order. After a normal run or a
                // SKIP_PAGE return the stack is already empty.
                while (!s.empty())
                {        ((javax.servlet.jsp.tagext.Tag)s.pop()).release();
                }

            }
        }
        catch (Throwable t)
        {
            // sneakyThrow always throws, so the throw statement here never uses a return value. It
            // only satisfies the compiler that this branch ends.
            throw Control.<RuntimeException>sneakyThrow(t);
        }
    }

    // -- Rethrows the given throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so no cast happens at run time. The original
        // Throwable leaves with its own type and stack trace.
        throw (T) thrown;
    }

}
