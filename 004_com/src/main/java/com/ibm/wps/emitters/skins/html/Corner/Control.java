/*
 * Writes the HTML frame around one portlet on a portal page: a title bar with thin borders that
 * holds the title, optional move and delete tools and the mode and state buttons, and, when the
 * state test allows it, a bordered body that holds the portlet's own output. _jspService reads the
 * element to draw from a RunData attribute. It then drives each portal tag through setPageContext,
 * setParent, doStartTag, a doAfterBody loop and doEndTag, pushing the tag on a local stack before
 * it starts and popping and releasing it once it ends. Tags decide whether their bodies are
 * written, while the back, configure, edit, help, minimize, restore and maximize buttons appear
 * only when their static createURL returns a URL. Right-to-left values for alignment and image
 * names are settled before any markup is written. A tag's SKIP_PAGE result stops output at once,
 * and any thrown error clears buffered output and goes to the page context, with the finally block
 * releasing tags still on the stack.
 */
package com.ibm.wps.emitters.skins.html.Corner;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.ConstantsTag;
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
import com.ibm.wps.engine.tags.TextTag;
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
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Draws the surrounding control for one portlet on each call of _jspService; all per-request data
 * lives in locals, and the only field is the static flag that records whether _jspx_init has run.
 */
public class Control extends InlineControlView
{

    /**
     * Brief description of control
     */
    public String toString()
    {
        // Fixed text naming this skin, the same for every portlet drawn.
        return "Fast skin for skins.html.Corner.Control.";
    }

    /**
     * Static, so shared by every instance; once true, later requests skip the locked block in
     * _jspService.
     */
    private static boolean inited = false;

    /**
     * Called from the guarded block in _jspService before the first control is drawn; its body is
     * empty, so any startup work placed here runs ahead of all markup.
     */
    public final void _jspx_init()
        throws Exception
    {
        // One time initialization code goes here
    }

    /**
     * Renders the control.  
     */
    public void _jspService( RunData rundata ) throws IOException, ServletException {

        // Declared before the writer exists and assigned just below; every tag gets this context,
        // so tag output and the page's own writes share the same out.
        SimplePageContext pageContext = null;
        // The response writer that out wraps; the portlet ID anchor later writes to it directly
        // instead of through out.
        PrintWriter rawWriter = rundata.getWriter();
        HttpServletRequest request = rundata.getRequest();
        HttpServletResponse response = rundata.getResponse();
        JspWriter out = new SimpleJspWriter(rawWriter);
        pageContext = new SimplePageContext(out, request, response);
        // identifyOurself is a static switch on InlineSkinView; when it is set, an HTML comment
        // naming this skin marks where its output starts in the page source.
        if ( InlineSkinView.identifyOurself ) {
            out.print("\n<!-- Fast skins.html.Corner.Control -->");
        }
        // Initialize Variables
        com.ibm.wps.composition.elements.Control control = (com.ibm.wps.composition.elements.Control) rundata.getAttribute("com.ibm.wps.composition.element");
        PortletHolder holder = null;
        ObjectID piid = null;
        ObjectID pid = null;
        Portlet.Mode currentPortletMode = null;
        if ( control != null ) {
            holder = control.getPortletHolder();
            piid = holder.getPortletInstanceID();
            pid = holder.getPortletDescriptorID();
            // The current mode is computed once here and passed to the back, configure, edit and
            // help URL builders further down, which decide from it whether their button is drawn.
            currentPortletMode = Tracker.getPortletMode(rundata, holder.getPortletInstanceID());
        }
        ServletContext application = null;
        ServletConfig jspConfig = null;
        Object page = this;
        Locale locale = rundata.getLocale();
        // Alt and title text for every icon comes from this bundle in the request locale;
        // getString throws MissingResourceException for a missing key, which lands in the catch
        // block.
        ResourceBundle rbTitlebar = Bundle.getBundle("nls.titlebar", locale);
        // Ends up either empty or height="100%" and is printed into both outer table tags, so they
        // stretch only when the first state test admits its body.
        String tableHeight;
        // Every tag is pushed here before doStartTag and popped and released after its doEndTag;
        // inner tags sit above their parents, so the finally block can release in nesting order
        // whatever an early return or exception leaves open.
        Stack jspTagStack = new Stack();
        TagSupport tmptagsupport;
        // Holds the last doStartTag result; 0 is SKIP_BODY, so the tests below treat any nonzero
        // value as a request to write the tag's body.
        int tmptagsupport_starteval;
        // Alignment words and image-name parts that the bidi block sets, flipped for right-to-left
        // text; bidiAlignTextEdgeLeft drives the title alignment and bidiImgNameModifierRTL the
        // back and corner images.
        String bidiAlignTextEdgeLeft;
        String bidiAlignTextEdgeRight;
        String bidiImgNameModifierLeft;
        String bidiImgNameModifierRight;
        String bidiImgNameModifierRTL;
        // Filled from page attributes right after the Constants tag starts; wpsBaseURL is the
        // prefix of every spacer image path.
        String wpsBaseURL;
        String wpsTheme;
        String wpsDocURL;
        // Each move and delete variable is filled only inside its tool tag's body, and the mode
        // URLs only by the matching createURL call.
        URL wpsMoveLeftURL;
        URL wpsMoveRightURL;
        URL wpsMoveUpURL;
        URL wpsMoveDownURL;
        URL wpsDeleteURL;
        URL wpsBackURL;
        URL wpsConfigureURL;
        URL wpsEditURL;
        URL wpsHelpURL;
        URL wpsMinimizeURL;
        URL wpsMaximizeURL;
        URL wpsRestoreURL;

        try {
            // The outer test avoids taking the lock on every request; the inner test, made under
            // the lock, stops a thread that waited on the same instance from running _jspx_init
            // again after another has set the flag.
            if ( !inited ) {
                synchronized( this ) {
                    if ( !inited ) {
                        _jspx_init();
                        inited = true;
                    }
                }
            }

            // Both come from the same page context the tags see.
            application = pageContext.getServletContext();

            jspConfig = pageContext.getServletConfig();

            // Portal control initialization
            
            // <wps:bidi is="rtl">
            bidiAlignTextEdgeRight = "right"; bidiAlignTextEdgeLeft = "left"; bidiImgNameModifierRight = "Right"; bidiImgNameModifierLeft = "Left"; bidiImgNameModifierRTL = "";
            // Left-to-right values are assigned first as defaults; this tag, set to is="rtl",
            // writes its body only when doStartTag returns nonzero, and that body swaps every
            // value.
            tmptagsupport = new BidiTag();
            tmptagsupport.setPageContext(pageContext);
            tmptagsupport.setParent(null);
            ((BidiTag)tmptagsupport).setIs("rtl");
            jspTagStack.push(tmptagsupport);
            // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; each pass writes another
            // tab and assigns the same values again, so extra passes change only whitespace.
            if ( (tmptagsupport_starteval = tmptagsupport.doStartTag()) != 0 ) {
                do {
                    
                    // BidiTag body code goes here
                    out.write("\t");
                    // Example: after this body bidiAlignTextEdgeLeft is "right" and
                    // bidiImgNameModifierRTL is "_rtl", so the back icon becomes
                    // title_back_rtl.gif and the corner Corner_rtl.gif; when the body is skipped
                    // they stay title_back.gif and Corner.gif.
                    bidiAlignTextEdgeRight = "left"; bidiAlignTextEdgeLeft = "right"; bidiImgNameModifierRight = "Left"; bidiImgNameModifierLeft = "Right"; bidiImgNameModifierRTL = "_rtl";
                } while ( tmptagsupport.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
            }
            // On SKIP_PAGE the method returns before pop and release, leaving the tag for the
            // finally block; none of the remaining HTML is written.
            if ( tmptagsupport.doEndTag() == TagSupport.SKIP_PAGE ) return;
            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            // </wps:bidi>


            // <wps:Constants>
            tmptagsupport = new ConstantsTag();
            // The Constants tag has no body here, so only doStartTag, the three attribute reads
            // and doEndTag run.
            tmptagsupport.setPageContext(pageContext);
            tmptagsupport.setParent(null);
            // Cleared so each variable holds null until the lookups below assign it.
            wpsBaseURL = null; 
            wpsTheme = null; 
            wpsDocURL = null; 

            jspTagStack.push(tmptagsupport);
            // The start result is stored but not tested, because no body is written for this tag.
            tmptagsupport_starteval = tmptagsupport.doStartTag();
            // Read only after doStartTag, so anything the tag stored in the context by then is
            // found; each value is cast to String, so another type under one of these names throws
            // ClassCastException into the catch block.
            wpsBaseURL = (String)pageContext.findAttribute("wpsBaseURL"); 
            wpsTheme = (String)pageContext.findAttribute("wpsTheme"); 
            wpsDocURL = (String)pageContext.findAttribute("wpsDocURL"); 

            // Tested before pop, as with every tag here, so a SKIP_PAGE result leaves this tag for
            // the finally block.
            if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            // </wps:Constants>

            
            // wps:portletID
            
            out.write("\n<a name=\"");
            {String portletID = PortletIDTag.getPortletID(control); if (portletID != null) {
   // Written to the raw writer rather than through out; when getPortletID returns null nothing is
   // written and the anchor keeps an empty name.
   rawWriter.write(portletID);
}
}
            // The named anchor lets a link with a matching fragment scroll the page to this
            // portlet.
            out.write("\"></a>\n");

            // Fixed colors printed into bgcolor: the first for every title bar frame cell, the
            // second for every cell around the body, so changing one value recolors all its cells.
            String titlebarBorderColor = "#2B2F53";
            String dividerLineColor = "#CECECE";
            // Stays empty if the IfTag below skips its body, and the outer tables then get no
            // height attribute and shrink to their content.
            tableHeight = "";

            // <wps:if portletstate="Normal,Maximized,Solo">
            tmptagsupport = new IfTag();
            tmptagsupport.setPageContext(pageContext);
            tmptagsupport.setParent(null);
            ((IfTag)tmptagsupport).setPortletState("Normal,Maximized,Solo");
            jspTagStack.push(tmptagsupport);
            // The body only assigns tableHeight and writes nothing, so this tag affects layout
            // solely through that string.
            if ( (tmptagsupport_starteval = tmptagsupport.doStartTag()) != 0 ) {
                do {
                    
                    // IfTag body code goes here
                    tableHeight = "height=\"100%\"";

                } while ( tmptagsupport.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
            } // doStartTag() could return SKIP_BODY
            if ( tmptagsupport.doEndTag() == TagSupport.SKIP_PAGE ) return;
            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            // </wps:if>

            out.write("\n<table border=\"0\" width=\"100%\" ");
// The same tableHeight goes into this outer table and the wpsPortletBody table, so the two stretch
// together.
out.print(tableHeight);
// A cellspacing of 5 leaves a gap between the frame and the cell that encloses it.
out.write(" cellpadding=\"0\" cellspacing=\"5\">");

out.write("<tr>");

out.write("\t  <td>");

out.write("\t  \t  <table border=\"0\" width=\"100%\" ");
out.print(tableHeight);
out.write(" cellpadding=\"0\" cellspacing=\"0\" ");

    out.write("class=\"wpsPortletBody\">");

// The first row of wpsPortletBody spans its three columns and holds the whole title bar as three
// stacked tables: a 1 pixel top border, the title row and a 1 pixel bottom border.
out.write("\t  \t <tr height=\"1\">");

out.write("\t<td colspan=\"3\" height=\"12\">");

out.write("\t\n\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");

out.write("\t  <tr height=\"1\">");

// Top border: a colored cell across the width and an uncolored 4 pixel cell on the right, which
// sits above the 4 pixel corner cell of the title row.
out.write("\n\t  <td bgcolor=\"");
out.print(titlebarBorderColor);
out.write("\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
// Each border cell holds a 1 by 1 dot.gif under wpsBaseURL so it is never empty and keeps its set
// size.
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t  <td width=\"4\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t  </tr>");

out.write("\t  </table>");

out.write("\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");

out.write("\t  <tr>");

// Left border of the title row, 1 pixel wide in the frame color.
out.write("\t  <td bgcolor=\"");
out.print(titlebarBorderColor);
out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

// The title cell takes all spare width and aligns to bidiAlignTextEdgeLeft, which is "right" for
// right-to-left text, so the title starts at the reading edge.
out.write("\t  <td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"");
out.print(bidiAlignTextEdgeLeft);
out.write("\" valign=\"middle\">");

out.write("\t &nbsp;");

out.write("\t ");

            // <wps:PortletTitle>
            PortletTitleTag titleTag = new PortletTitleTag();
            titleTag.setPageContext(pageContext);
            titleTag.setParent(null);

            jspTagStack.push(titleTag);
            if ( (tmptagsupport_starteval = titleTag.doStartTag()) != 0 ) {
                do {
                    
                    // PortletTitleTag body code goes here
                    out.write("\t");

                    // <wps:Problem bundle="nls.problem">
                    tmptagsupport = new ProblemTag();
                    tmptagsupport.setPageContext(pageContext);
                    tmptagsupport.setParent(titleTag);
                    ((TextTag)tmptagsupport).setBundle("nls.problem");
                    jspTagStack.push(tmptagsupport);
                    tmptagsupport.doStartTag();
                    if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                    // </wps:Problem>

                    out.write("\t ");

                } while ( titleTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
            } // doStartTag() could return SKIP_BODY
            // The inner Problem tag has already been popped, so this pop reaches the title tag
            // itself.
            if ( titleTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            // </wps:PortletTitle>


            out.write("\n\t &nbsp;");

out.write("\t <img alt=\"\" border=\"0\" width=\"1\" height=\"12\" src='");
// A 1 by 12 image from the theme keeps the title cell at least 12 pixels tall, matching the
// spanning cell's height even when the title text is empty.
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_minheight.gif"));
out.write("'>");

out.write("\t  </td>");

out.write("\t");



            // <wps:if portletstate="Normal,Minimized">
            IfTag normalMinimizedTag = new IfTag();
            normalMinimizedTag.setPageContext(pageContext);
            normalMinimizedTag.setParent(null);
            normalMinimizedTag.setPortletState("Normal,Minimized");
            jspTagStack.push(normalMinimizedTag);
            if ( (tmptagsupport_starteval = normalMinimizedTag.doStartTag()) != 0 ) {
                do {
                    
                    // <wps:if showtools="yes">
                    IfTag showToolsTag = new IfTag();
                    showToolsTag.setPageContext(pageContext);
                    showToolsTag.setParent(normalMinimizedTag);
                    showToolsTag.setShowTools("yes");
                    jspTagStack.push(showToolsTag);
                    if ( (tmptagsupport_starteval = showToolsTag.doStartTag()) != 0 ) {
                        do {
                            
                            // IfTag body code goes here
                            out.write("\t");

                            // <wps:PortletMoveLeft>
                            PortletMoveLeftTag moveLeftTag = new PortletMoveLeftTag();
                            moveLeftTag.setPageContext(pageContext);
                            moveLeftTag.setParent(showToolsTag);
                            jspTagStack.push(moveLeftTag);
                            if ( (tmptagsupport_starteval = moveLeftTag.doStartTag()) != 0 ) {
                                do {
                                    
                                    // PortletMoveLeftTag body code goes here
                                    wpsMoveLeftURL = null; 

                                    // Copied from the wpsPortletMoveLeftURL attribute after
                                    // doStartTag, but the href itself comes from UrlParent below,
                                    // not from this variable.
                                    wpsMoveLeftURL = (URL)pageContext.findAttribute("wpsPortletMoveLeftURL"); 

                                    out.write("\t  <td ");

out.write("class=\"wpsPortletTitleToolsIconBackground\">");

out.write(" <a href='");

                                    // <wps:UrlParent>
                                    tmptagsupport = new UrlParentTag();
                                    tmptagsupport.setPageContext(pageContext);
                                    tmptagsupport.setParent(moveLeftTag);
                                    jspTagStack.push(tmptagsupport);
                                    tmptagsupport.doStartTag();
                                    if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                                    // </wps:UrlParent>

                                    out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
// Tool icons are looked up by file name in the theme through UrlFindInThemeTag, the same lookup
// the title bar buttons use.
out.print(UrlFindInThemeTag.createURL(rundata,null,"show_tools_left.gif"));
out.write("' alt='");
// alt and title both use move.left, so the tooltip and the text shown without images always match.
out.write((String)rbTitlebar.getString("move.left"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("move.left"));
out.write("'>");

out.write("</a>");

out.write("\t</td>");

out.write("\n\t");

                                } while ( moveLeftTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                            } // doStartTag() could return SKIP_BODY
                            if ( moveLeftTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                            // </wps:PortletMoveLeft>


                            out.write("\t");

                            // <wps:PortletMoveRight>
                            PortletMoveRightTag moveRightTag = new PortletMoveRightTag();
                            moveRightTag.setPageContext(pageContext);
                            moveRightTag.setParent(showToolsTag);
                            jspTagStack.push(moveRightTag);
                            if ( (tmptagsupport_starteval = moveRightTag.doStartTag()) != 0 ) {
                                do {
                                    
                                    // PortletMoveRightTag body code goes here
                                    wpsMoveRightURL = null; 

                                    // Read after doStartTag, like the move left URL; the href is
                                    // again written by UrlParent.
                                    wpsMoveRightURL = (URL)pageContext.findAttribute("wpsPortletMoveRightURL"); 

                                    out.write("\t <td ");

out.write("class=\"wpsPortletTitleToolsIconBackground\">");

out.write(" <a href='");

                                    // <wps:UrlParent>
                                    tmptagsupport = new UrlParentTag();
                                    // Parent is the move right tag, so UrlParent sees the right
                                    // tool as its enclosing tag.
                                    tmptagsupport.setPageContext(pageContext);
                                    tmptagsupport.setParent(moveRightTag);
                                    jspTagStack.push(tmptagsupport);
                                    tmptagsupport.doStartTag();
                                    if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                                    // </wps:UrlParent>

                                    out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"show_tools_right.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("move.right"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("move.right"));
out.write("'>");

out.write("</a>");

out.write("\t</td>");

out.write("\t");

                                } while ( moveRightTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                            } // doStartTag() could return SKIP_BODY
                            if ( moveRightTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                            // </wps:PortletMoveRight>


                            out.write("\n\t");

                            // <wps:PortletMoveUp>
                            PortletMoveUpTag moveUpTag = new PortletMoveUpTag();
                            moveUpTag.setPageContext(pageContext);
                            moveUpTag.setParent(showToolsTag);
                            jspTagStack.push(moveUpTag);
                            if ( (tmptagsupport_starteval = moveUpTag.doStartTag()) != 0 ) {
                                do {
                                    
                                    // PortletMoveUpTag body code goes here
                                    wpsMoveUpURL = null; 

                                    wpsMoveUpURL = (URL)pageContext.findAttribute("wpsPortletMoveUpURL"); 

                                    out.write("\t <td ");

out.write("class=\"wpsPortletTitleToolsIconBackground\">");

out.write(" <a href='");

                                    // <wps:UrlParent>
                                    tmptagsupport = new UrlParentTag();
                                    tmptagsupport.setPageContext(pageContext);
                                    // Linked to the move up tag as parent.
                                    tmptagsupport.setParent(moveUpTag);
                                    jspTagStack.push(tmptagsupport);
                                    tmptagsupport.doStartTag();
                                    if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                                    // </wps:UrlParent>

                                    out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"show_tools_up.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("move.up"));
out.write("'");
out.write(" title='");
out.write((String)rbTitlebar.getString("move.up"));
out.write("'>");

out.write("</a>");

out.write("\t</td>");

out.write("\t");

                                } while ( moveUpTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                            } // doStartTag() could return SKIP_BODY
                            if ( moveUpTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                            // </wps:PortletMoveUp>


                            out.write("\t");

                            // <wps:PortletMoveDown>
                            PortletMoveDownTag moveDownTag = new PortletMoveDownTag();
                            moveDownTag.setPageContext(pageContext);
                            moveDownTag.setParent(showToolsTag);
                            jspTagStack.push(moveDownTag);
                            if ( (tmptagsupport_starteval = moveDownTag.doStartTag()) != 0 ) {
                                do {
                                    
                                    // PortletMoveDownTag body code goes here
                                    wpsMoveDownURL = null; 

                                    wpsMoveDownURL = (URL)pageContext.findAttribute("wpsPortletMoveDownURL"); 

                                    out.write("\t  <td ");

out.write("class=\"wpsPortletTitleToolsIconBackground\">");

out.write(" <a href='");

                                    // <wps:UrlParent>
                                    tmptagsupport = new UrlParentTag();
                                    tmptagsupport.setPageContext(pageContext);
                                    tmptagsupport.setParent(moveDownTag);
                                    jspTagStack.push(tmptagsupport);
                                    tmptagsupport.doStartTag();
                                    if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                                    // </wps:UrlParent>

                                    out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"show_tools_down.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("move.down"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("move.down"));
out.write("'>");

out.write("</a>");

out.write("\t</td>");

out.write("\n\t");

                                } while ( moveDownTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                            } // doStartTag() could return SKIP_BODY
                            if ( moveDownTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                            // </wps:PortletMoveDown>


                            out.write("\t");

                            // <wps:PortletDelete>
                            PortletDeleteTag deleteTag = new PortletDeleteTag();
                            deleteTag.setPageContext(pageContext);
                            deleteTag.setParent(showToolsTag);
                            jspTagStack.push(deleteTag);
                            if ( (tmptagsupport_starteval = deleteTag.doStartTag()) != 0 ) {
                                do {
                                    
                                    // PortletDeleteTag body code goes here
                                    wpsDeleteURL = null; 

                                    wpsDeleteURL = (URL)pageContext.findAttribute("wpsPortletDeleteURL"); 

                                    out.write("\t  <td ");

out.write("class=\"wpsPortletTitleToolsIconBackground\">");

out.write(" <a href='");

                                    // <wps:UrlParent>
                                    tmptagsupport = new UrlParentTag();
                                    tmptagsupport.setPageContext(pageContext);
                                    // Linked to the delete tag as parent, so UrlParent writes the
                                    // delete link.
                                    tmptagsupport.setParent(deleteTag);
                                    jspTagStack.push(tmptagsupport);
                                    tmptagsupport.doStartTag();
                                    if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                                    // </wps:UrlParent>

                                    out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"show_tools_delete.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("delete"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("delete"));
out.write("'>");

out.write("</a>");

out.write("\t</td>");

                                } while ( deleteTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                            } // doStartTag() could return SKIP_BODY
                            if ( deleteTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                            // </wps:PortletDelete>


                        } while ( showToolsTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                    } // doStartTag() could return SKIP_BODY
                    // The showtools tag ends and is popped before the outer doAfterBody, keeping
                    // the stack in nesting order.
                    if ( showToolsTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                    // </wps:if>

                } while ( normalMinimizedTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
            } // doStartTag() could return SKIP_BODY
            // Popping here empties the stack of tool tags before the mode buttons, which push
            // nothing.
            if ( normalMinimizedTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            // </wps:if>


            out.write("\n\t ");

            // <wps:PortletBack>
            wpsBackURL = null; 

            // The mode and state buttons skip the tag lifecycle and call static createURL methods,
            // so nothing goes on jspTagStack; a null result means the button is left out, and back
            // also takes the current portlet mode.
            wpsBackURL = PortletBackTag.createURL(pageContext,rundata,currentPortletMode);

            if ( wpsBackURL != null ) {

            out.write("\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href='");
out.print(wpsBackURL);
out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"");
// The back image name is built from title_back, the bidi suffix and .gif, so it points the other
// way in right-to-left text.
out.print(UrlFindInThemeTag.createURL(rundata,null,(new StringBuffer().append("title_back").append(bidiImgNameModifierRTL).append(".gif")) .toString()));
out.write("\" alt='");
out.write((String)rbTitlebar.getString("back"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("back"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\t ");

            } // </wps:PortletBack>


            out.write("\n\t ");

            // <wps:PortletConfigure>
            wpsConfigureURL = null; 

            // Configure and edit pass null as the third argument while help passes Boolean.TRUE;
            // all three also take the current mode.
            wpsConfigureURL = PortletConfigureTag.createURL(pageContext,rundata,null,currentPortletMode);

            if ( wpsConfigureURL != null ) {

            out.write("\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href='");
out.print(wpsConfigureURL);
out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_configure.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("configure"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("configure"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\t ");

            } // </wps:PortletConfigure>


            out.write("\t ");

            // <wps:PortletEdit>
            wpsEditURL = null; 

            // Drawn only when PortletEditTag.createURL returns a URL for the current mode.
            wpsEditURL = PortletEditTag.createURL(pageContext,rundata,null,currentPortletMode);

            if ( wpsEditURL != null ) {

            out.write("\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href='");
out.print(wpsEditURL);
out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_edit.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("edit"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("edit"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\t ");

            } // </wps:PortletEdit>


            out.write("\n\t ");

            // <wps:PortletHelp>
            wpsHelpURL = null; 

            // Built with Boolean.TRUE as the third argument, unlike configure and edit.
            wpsHelpURL = PortletHelpTag.createURL(pageContext,rundata,Boolean.TRUE,currentPortletMode);

            if ( wpsHelpURL != null ) {

            out.write("\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href=\"");
out.print(wpsHelpURL);
// The onClick script opens or reuses the window named portletHelpWindow at 450 by 260 pixels,
// focuses it and returns false so the browser does not also follow href; without script, target
// sends the plain link to the same named window.
out.write("\" target=\"portletHelpWindow\" onClick=\"");
out.write("javascript: window.open('");
out.print(wpsHelpURL);
out.write("','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();");
out.write("\treturn\tfalse;");
out.write("\">");

out.write("\t<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_help.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("help"));
out.write("'");
out.write(" title='");
out.write((String)rbTitlebar.getString("help"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\n\t ");

            } // </wps:PortletHelp>


            out.write("\t ");

            // <wps:PortletMinimize>
            wpsMinimizeURL = null; 

            // Minimize, restore and maximize take no mode argument; each createURL alone decides
            // from the context and request data whether its button is drawn, and they appear in
            // the order minimize, restore, maximize.
            wpsMinimizeURL = PortletMinimizeTag.createURL(pageContext,rundata);

            if ( wpsMinimizeURL != null ) {

            out.write("\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href='");
out.print(wpsMinimizeURL);
out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_minimize.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("minimize"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("minimize"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\t ");

            } // </wps:PortletMinimize>


            out.write("\t ");

            // <wps:PortletRestore>
            wpsRestoreURL = null; 

            // Restore is drawn only when PortletRestoreTag.createURL returns a URL.
            wpsRestoreURL = PortletRestoreTag.createURL(pageContext,rundata);

            if ( wpsRestoreURL != null ) {

            out.write("\n\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href='");
out.print(wpsRestoreURL);
out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_restore.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("restore"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("restore"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\t ");

            } // </wps:PortletRestore>


            out.write("\t ");

            // <wps:PortletMaximize>
            wpsMaximizeURL = null; 

            // Maximize is drawn only when PortletMaximizeTag.createURL returns a URL.
            wpsMaximizeURL = PortletMaximizeTag.createURL(pageContext,rundata);

            if ( wpsMaximizeURL != null ) {

            out.write("\t<td ");

out.write("class=\"wpsPortletTitle\">");

out.write("<a href='");
out.print(wpsMaximizeURL);
out.write("'>");

out.write("<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='");
out.print(UrlFindInThemeTag.createURL(rundata,null,"title_maximize.gif"));
out.write("' alt='");
out.write((String)rbTitlebar.getString("maximize"));
out.write("'");
out.write("\ttitle='");
out.write((String)rbTitlebar.getString("maximize"));
out.write("'>");

out.write("</a>");

out.write("</td>");

out.write("\t ");

            } // </wps:PortletMaximize>


            out.write("\t ");


            // Right border of the title row in the frame color, matching the left border cell.
            out.write("\t  <td bgcolor=\"");
out.print(titlebarBorderColor);
out.write("\" width=\"1\" ><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\n\t  <td bgcolor=\"");
out.print(titlebarBorderColor);
// A 4 pixel cell in the frame color with its image at the top right, closing the title row under
// the uncolored cell of the top border.
out.write("\" width=\"4\" valign=\"top\" align=\"right\"><img alt=\"\" border=\"0\" width=\"4\" height=\"4\" src=\"");
// The corner image comes from the skin lookup, not the theme lookup used by the icons, and the
// bidi suffix picks Corner_rtl.gif for right-to-left text.
out.print(UrlFindInSkinTag.createURL(rundata,null,(new StringBuffer().append("Corner").append(bidiImgNameModifierRTL).append(".gif")) .toString()));
out.write("\"></td>");

out.write("\n\t  </tr>");

out.write("\t  </table>");

// Bottom border of the title bar; after it the spanning cell and the first row of wpsPortletBody
// close.
out.write("\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");

out.write("\t  <tr height=\"1\">");

out.write("\n\t  <td bgcolor=\"");
out.print(titlebarBorderColor);
out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t  </tr>");

out.write("\t  </table> ");

out.write("\t  \t</td>");

out.write("\t </tr>");

out.write("\t  \t ");



            // <wps:if portletstate="Normal,Maximized,Solo">
            IfTag normalMaximizedSoloTag = new IfTag();
            normalMaximizedSoloTag.setPageContext(pageContext);
            normalMaximizedSoloTag.setParent(null);
            normalMaximizedSoloTag.setPortletState("Normal,Maximized,Solo");
            jspTagStack.push(normalMaximizedSoloTag);
            if ( (tmptagsupport_starteval = normalMaximizedSoloTag.doStartTag()) != 0 ) {
                do {
                    
                    // IfTag body code goes here
                    out.write("\n\t<tr ");

// This row takes all remaining height, so the content fills the stretched table.
out.write("height=\"100%\">");

// Left border of the body in the divider color.
out.write("\t  <td bgcolor=\"");
out.print(dividerLineColor);
out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t  <td width=\"100%\" height=\"100%\" valign=\"top\">");

out.write("\t  <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

out.write("\n\t  <tr>");

out.write("\t ");

                    // The td is opened here and the bidi tag decides in between whether dir="ltr"
                    // is added; when its body is skipped the cell keeps the direction it inherits.
                    out.write("<td ");

                    // <wps:bidi dir="ltr" attribute="portlet">
                    tmptagsupport = new BidiTag();
                    tmptagsupport.setPageContext(pageContext);
                    // Parent is the state test tag, so this bidi tag is nested inside the body
                    // frame.
                    tmptagsupport.setParent(normalMaximizedSoloTag);
                    ((BidiTag)tmptagsupport).setDir("ltr");
                    ((BidiTag)tmptagsupport).setAttribute("portlet");
                    jspTagStack.push(tmptagsupport);
                    if ( (tmptagsupport_starteval = tmptagsupport.doStartTag()) != 0 ) {
                        do {
                            
                            // BidiTag body code goes here
                            out.write("dir=\"ltr\"");

                        } while ( tmptagsupport.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                    } // doStartTag() could return SKIP_BODY
                    if ( tmptagsupport.doEndTag() == TagSupport.SKIP_PAGE ) return;
                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                    // </wps:bidi>


                    out.write(" ");

out.write("height=\"100%\" ");

                    out.write("valign=\"top\"");

out.write(">");

out.write("\t");

                    // <wps:PortletRender>
                    PortletRenderTag renderTag = new PortletRenderTag();
                    renderTag.setPageContext(pageContext);
                    renderTag.setParent(normalMaximizedSoloTag);
                    jspTagStack.push(renderTag);
                    if ( (tmptagsupport_starteval = renderTag.doStartTag()) != 0 ) {
                        do {
                            
                            // PortletRenderTag body code goes here
                            out.write("\n\t  <font COLOR=\"");

out.write("red\">");

                            // <wps:Problem bundle="nls.problem">
                            tmptagsupport = new ProblemTag();
                            tmptagsupport.setPageContext(pageContext);
                            // This Problem tag takes the render tag as parent, unlike the one in
                            // the title bar, whose parent is the title tag.
                            tmptagsupport.setParent(renderTag);
                            ((TextTag)tmptagsupport).setBundle("nls.problem");
                            jspTagStack.push(tmptagsupport);
                            tmptagsupport.doStartTag();
                            if ( TagSupport.SKIP_PAGE == tmptagsupport.doEndTag() ) return;
                            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                            // </wps:Problem>

                            out.write("</font>");

                            out.write("\t");

                        } while ( renderTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
                    } // doStartTag() could return SKIP_BODY
                    // A SKIP_PAGE result here returns before the content cell and its tables are
                    // closed.
                    if ( renderTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
                    ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
                    // </wps:PortletRender>


                    out.write("\n\t ");

out.write("</td>");

out.write("\t  </tr>");

out.write("\t  </table>");

out.write("\t  </td>");

// Right border of the body in the divider color.
out.write("\n\t  <td bgcolor=\"");
out.print(dividerLineColor);
out.write("\" width=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t</tr>");

// The bottom row uses three 1 pixel divider cells, left corner, full-width middle and right
// corner, to close the body frame.
out.write("\n\t<tr height=\"1\">");

out.write("\t  <td bgcolor=\"");
out.print(dividerLineColor);
out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t  <td bgcolor=\"");
out.print(dividerLineColor);
out.write("\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t  <td bgcolor=\"");
out.print(dividerLineColor);
out.write("\" width=\"1\" height=\"1\"><img alt=\"\" border=\"0\" width=\"1\" height=\"1\" src='");
out.print(wpsBaseURL);
out.write("/images/dot.gif'></td>");

out.write("\t</tr>");

out.write("\t ");

                } while ( normalMaximizedSoloTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN );
            } // doStartTag() could return SKIP_BODY
            if ( normalMaximizedSoloTag.doEndTag() == TagSupport.SKIP_PAGE ) return;
            ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            // </wps:if>


            out.write("\t ");

// These closing tags are written in every state and end the wpsPortletBody table, the outer cell
// and row, and the outer layout table opened at the top.
out.write("\n\t  </table>");

out.write("\t  </td></tr>");

out.write("\n</table>\n");


        } catch ( Throwable e ) {
            // error handler
            if ((out != null) && (out.getBufferSize() != 0)) {
                // Discard the partial output of the page
                out.clearBuffer();
            }
            // Any Throwable reaches this block, including tag errors, missing bundle keys and
            // failed casts; partial output is dropped only when out reports a nonzero buffer size,
            // then the page context handles the error and the finally block still releases the tag
            // stack.
            if (pageContext != null) {
                // Handle the error
                pageContext.handlePageException(e);
            }
        } finally {
            // Release any JSP tags still open, e.g. after an error or a
            // SKIP_PAGE inside one of the tags.
            while ( !jspTagStack.empty() ) {
                ((javax.servlet.jsp.tagext.Tag)jspTagStack.pop()).release();
            }
        }
    }
}
