/*
 * Renders one portlet's control for WML devices by driving a fixed sequence of portal tags by hand
 * through the JSP tag life cycle: setPageContext, setParent, doStartTag, a body loop, doEndTag and
 * release. Under an IfTag set to the portlet state "Maximized" it writes a minimize <do> option.
 * The maximize tag's body writes the portlet title as a numbered list link. The restore tag's body
 * writes edit, configure and help popup-menu items and then renders the portlet. A request
 * attribute, com.ibm.wps.wml.portlet.list.size, is shared by every control rendered in one
 * request: each maximize entry raises it and a restored portlet sets it to -1. Each tag is pushed
 * on an action stack before it starts and popped after it ends, so the finally block can release
 * whatever remains after an early return or an exception.
 */
package com.ibm.wps.emitters.skins.wml;

import com.ibm.portal.URL;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PopupMenuItemTag;
import com.ibm.wps.engine.tags.PopupMenuParamTag;
import com.ibm.wps.engine.tags.PortletConfigureTag;
import com.ibm.wps.engine.tags.PortletEditTag;
import com.ibm.wps.engine.tags.PortletHelpTag;
import com.ibm.wps.engine.tags.PortletMaximizeTag;
import com.ibm.wps.engine.tags.PortletMinimizeTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.PortletRestoreTag;
import com.ibm.wps.engine.tags.PortletTitleTag;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;

/**
Fast skin for skins.wml.Control.
*/

public class Control extends InlineControlView
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns a fixed description string that does not vary per request or instance.
     */
    public String toString()
    {
        return "Fast skin for skins.wml.Control.";
    }

    /**
     * Static, so the guarded _jspx_init call in _jspService runs once per loaded class, not once
     * per instance; it is set only after _jspx_init returns without throwing.
     */
    private static boolean inited = false;

    /**
     * One-time setup hook called under the guard in _jspService; its body is empty, so the guard
     * only sets the flag.
     */
    public final void _jspx_init() throws Exception
    {

    }

    /**
     * Writes this control's WML for the current request to the RunData writer. Any Throwable
     * raised inside the try block, including a MissingResourceException from an absent titlebar
     * key, is caught: buffered output is discarded and the page context decides how the error
     * surfaces, rather than it propagating straight from the tag code.
     */
    public void _jspService(RunData runData) throws IOException, ServletException
    {
        SimplePageContext pageContext = null;

        PrintWriter writer;
        HttpServletRequest request;
        HttpServletResponse response;

        writer = runData.getWriter();
        request = runData.getRequest();
        response = runData.getResponse();

        // Wraps the plain PrintWriter so that the tag API, which expects a JspWriter, can be used;
        // out is later swapped for body buffers by pushBody and swapped back by popBody.
        JspWriter out = new SimpleJspWriter( writer );
        pageContext = new SimplePageContext( out, request, response );
        // Marks the output with the name of this skin
        if ( InlineSkinView.identifyOurself )
            out.print( "\n<!-- Fast skins.wml.Control -->" );

        // Runs before the try block, so a ClassCastException from an element of another type
        // propagates to the caller instead of reaching handlePageException; an absent attribute
        // simply yields null.
        com.ibm.wps.composition.elements.Control control = ( com.ibm.wps.composition.elements.Control ) runData.getAttribute( "com.ibm.wps.composition.element" );

        PortletHolder portletHolder = null;
        ObjectID portletInstanceID = null;
        ObjectID portletDescriptorID = null;
        Portlet.Mode portletMode = null;

        // With no control attribute the holder, both IDs and the mode all stay null and rendering
        // continues.
        if ( control != null )
        {
            portletHolder = control.getPortletHolder();
            portletInstanceID = portletHolder.getPortletInstanceID();
            portletDescriptorID = portletHolder.getPortletDescriptorID();
            // The mode is looked up through Tracker by instance ID, not read from the holder
            // itself.
            portletMode = Tracker.getPortletMode( runData, portletHolder.getPortletInstanceID() );
        }

        ServletContext application = null;

        ServletConfig config = null;

        Object page = this;

        Locale _jspx_locale = runData.getLocale();
        // Minimize, edit and help labels come from the nls.titlebar bundle in the request locale;
        // ResourceBundle.getString throws MissingResourceException for an absent key, which the
        // catch below hands to the page context.
        ResourceBundle titlebar = Bundle.getBundle("nls.titlebar", _jspx_locale);

        PortletHelpTag portletHelpTag_1 = null;
        PortletConfigureTag portletConfigureTag_1 = null;
        PortletEditTag portletEditTag_1 = null;
        PortletRestoreTag portletRestoreTag_1 = null;
        PortletTitleTag portletTitleTag_1 = null;
        PortletMaximizeTag portletMaximizeTag_1 = null;
        IfTag ifTag_1 = null;
        PopupMenuItemTag popupMenuItemTag_1 = null;
        PortletRenderTag portletRenderTag_1 = null;
        PopupMenuParamTag popupMenuParamTag_1 = null;

        String attribute = null;
        URL minimizeURL = null;
        URL maximizeURL = null;
        URL restoreURL = null;
        URL editURL = null;
        URL configureURL = null;
        URL helpURL = null;

        // Holds every tag that has started but not yet been released, innermost on top; the pop
        // after each doEndTag keeps it balanced, so the finally block only sees tags abandoned by
        // a return or a throw.
        Stack _jspx_actionStack = new Stack();

        // Created before the try so it exists for the first push; every later tag is created just
        // before it is used.
        ifTag_1 = new IfTag();

        try
        {
            // The unsynchronized test skips the lock once init has run; the second test inside the
            // lock stops two concurrent first requests from both calling _jspx_init. The lock is
            // the instance while the flag is static.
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

            
            //  ifTag
            
            ifTag_1.setPageContext(pageContext);
            ifTag_1.setParent(null);
            // The body below runs only when the IfTag's doStartTag allows it, based on the portlet
            // state named here.
            ifTag_1.setPortletState( "Maximized" );
            _jspx_actionStack.push( ifTag_1 );
            int _jspx_eval_ifTag_1 = ifTag_1.doStartTag();

            // Any result other than SKIP_BODY writes the body directly to out without a body
            // buffer; the loop repeats only while doAfterBody returns EVAL_BODY_AGAIN.
            if (_jspx_eval_ifTag_1 != Tag.SKIP_BODY)
            {
                do
                { //Outputting the enclosed blocks

                // minimize control
                out.write("<do type=\"accept\" label='");
                out.write(titlebar.getString("minimize"));
                out.write("'>");

                minimizeURL = null;
                // createURL is a static helper, so no PortletMinimizeTag is pushed, started or
                // released here.
                minimizeURL = PortletMinimizeTag.createURL(pageContext, runData);

                // When no minimize URL can be built, the <do> element is still written, but
                // without a <go> child.
                if(minimizeURL!=null) {
            
                out.write("\n <go href='");
                out.print(minimizeURL);
                out.write("' />");
            
                }

                out.write("</do>");
 if (ifTag_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) break; } 
                while (true); }
                // SKIP_PAGE ends the whole method at once and the finally block then releases the
                // IfTag still on the stack; otherwise the IfTag is popped and released here.
                if (ifTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

            
            //  portletMaximize
            
            portletMaximizeTag_1 = new PortletMaximizeTag();
            portletMaximizeTag_1.setPageContext(pageContext);
            portletMaximizeTag_1.setParent(null);
            _jspx_actionStack.push( portletMaximizeTag_1 );
            // Top-level tag with no parent; each pass through its body writes one numbered list
            // entry.
            int _jspx_eval_portletMaximizeTag_1 = portletMaximizeTag_1.doStartTag();

            if (_jspx_eval_portletMaximizeTag_1 != Tag.SKIP_BODY)
            {
                do
                { //Outputting the enclosed blocks

                // maximize control, listed as a link
                maximizeURL = null;
                // The URL is read by attribute name through the page context rather than built
                // here.
                maximizeURL = (URL)pageContext.findAttribute("wpsPortletMaximizeURL");

                // Count of list entries written so far in this request, shared by every control
                // that renders during it.
                Integer list_size = (Integer) request.getAttribute("com.ibm.wps.wml.portlet.list.size");

                // the first entry of the list starts the count
                if ( list_size == null || list_size.intValue() < 0 )
                {
                    // A missing attribute or the -1 left by a restored portlet starts a new list
                    // at 1.
                    list_size = new Integer(1);
                }
                else
                    list_size = new Integer( list_size.intValue() + 1);

                // every entry opens its own paragraph
                out.write("<p>\n");

                // Stored back before the link is written so the next entry in the same request
                // sees it; for example, absent becomes 1, then 1 becomes 2, then 2 becomes 3.
                request.setAttribute("com.ibm.wps.wml.portlet.list.size", list_size);
            
                out.write("<a href='");
                out.print(maximizeURL);
                out.write("'>");

                
                //  portletTitle
                
                portletTitleTag_1 = new PortletTitleTag();
                portletTitleTag_1.setPageContext(pageContext);
                // Its parent is the maximize tag, matching the nesting of the output; only
                // doStartTag and doEndTag are called, so any body the title tag asks for is never
                // evaluated.
                portletTitleTag_1.setParent(portletMaximizeTag_1);
                _jspx_actionStack.push( portletTitleTag_1 );
                portletTitleTag_1.doStartTag();

                // The title is written between the <a> opening written above and the closing
                // written below, so it becomes the link text.
                if (portletTitleTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                // Closes the link and the paragraph that this entry opened.
                out.write("</a><br/></p>");

                // Each repeat requested by doAfterBody writes another paragraph and raises the
                // shared count again.
                if (portletMaximizeTag_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) break; } 
                while (true); }
                if (portletMaximizeTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

            
            //  portletRestore
            
            portletRestoreTag_1 = new PortletRestoreTag();
            portletRestoreTag_1.setPageContext(pageContext);
            portletRestoreTag_1.setParent(null);
            _jspx_actionStack.push( portletRestoreTag_1 );
            // The restore tag's body holds the edit, configure and help menu items and then the
            // portlet content; all four of those child tags take it as parent.
            int _jspx_eval_portletRestoreTag_1 = portletRestoreTag_1.doStartTag();

            if (_jspx_eval_portletRestoreTag_1 != Tag.SKIP_BODY)
            {
                do
                { //Outputting the enclosed blocks

                // restore control
                restoreURL = null;
                restoreURL = ( URL ) pageContext.findAttribute("wpsPortletRestoreURL");

                
                //  portletEdit
                
                portletEditTag_1 = new PortletEditTag();
                portletEditTag_1.setPageContext(pageContext);
                portletEditTag_1.setParent(portletRestoreTag_1);
                _jspx_actionStack.push( portletEditTag_1 );
                // Edit, configure and help follow one pattern: the mode tag starts, its body reads
                // its URL attribute, then a PopupMenuItemTag with a fixed item number wraps two
                // PopupMenuParamTags, param 1 holding label text and param 2 a <go href> to that
                // URL.
                int _jspx_eval_portletEditTag_1 = portletEditTag_1.doStartTag();

                if (_jspx_eval_portletEditTag_1 != Tag.SKIP_BODY)
                {
                    do
                    { //Outputting the enclosed blocks

                        editURL = null;
                        // Assigned only when the edit tag's body runs; otherwise editURL stays
                        // null.
                        editURL = ( URL ) pageContext.findAttribute("wpsPortletEditURL");

                        
                        //  popupMenuItem
                        
                        popupMenuItemTag_1 = new PopupMenuItemTag();
                        popupMenuItemTag_1.setPageContext(pageContext);
                        popupMenuItemTag_1.setParent(portletEditTag_1);
                        // Item numbers used in this method: 4 under edit, 5 under configure and 6
                        // under help.
                        popupMenuItemTag_1.setItem( "4" );
                        _jspx_actionStack.push( popupMenuItemTag_1 );
                        int _jspx_eval_popupMenuItemTag_1 = popupMenuItemTag_1.doStartTag();

                        if (_jspx_eval_popupMenuItemTag_1 != Tag.SKIP_BODY)
                        {
                            do
                            { //Outputting the enclosed blocks

                                
                                //  popupMenuParam
                                
                                popupMenuParamTag_1 = new PopupMenuParamTag();
                                popupMenuParamTag_1.setPageContext(pageContext);
                                popupMenuParamTag_1.setParent(popupMenuItemTag_1);
                                popupMenuParamTag_1.setParam( "1" );
                                _jspx_actionStack.push( popupMenuParamTag_1 );
                                
                                // The code returned here decides the body handling: SKIP_BODY
                                // skips it, EVAL_BODY_INCLUDE writes it straight to the current
                                // out, and any other value captures it in a body buffer.
                                int _jspx_eval_popupMenuParamTag_1 = popupMenuParamTag_1.doStartTag();
                                
                                if (_jspx_eval_popupMenuParamTag_1 != Tag.SKIP_BODY)
                                {
                                    try {
                                        if (_jspx_eval_popupMenuParamTag_1 != Tag.EVAL_BODY_INCLUDE)
                                        {
                                            // pushBody replaces out with a BodyContent that
                                            // collects the body text; the tag receives it before
                                            // doInitBody and can read it in doAfterBody or
                                            // doEndTag.
                                            out = pageContext.pushBody();
                                            popupMenuParamTag_1.setBodyContent((BodyContent) out);
                                            popupMenuParamTag_1.doInitBody();
                                        }
                                        do
                                        { //Outputting the enclosed blocks

                                            out.write(titlebar.getString("edit"));

                                        } 
                                        while (popupMenuParamTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        // Runs even if the body throws, so out is switched back to
                                        // the enclosing writer before the next tag writes; without
                                        // it later output would go into this tag's buffer.
                                        if (_jspx_eval_popupMenuParamTag_1 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
                                    }
                                }
                                
                                // Popped and released before the second param tag is created,
                                // because that tag reuses the same variable.
                                if (popupMenuParamTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                                
                                //  popupMenuParam
                                
                                popupMenuParamTag_1 = new PopupMenuParamTag();
                                popupMenuParamTag_1.setPageContext(pageContext);
                                popupMenuParamTag_1.setParent(popupMenuItemTag_1);
                                popupMenuParamTag_1.setParam( "2" );
                                _jspx_actionStack.push( popupMenuParamTag_1 );
                                
                                int _jspx_eval_popupMenuParamTag_2 = popupMenuParamTag_1.doStartTag();
                                
                                if (_jspx_eval_popupMenuParamTag_2 != Tag.SKIP_BODY)
                                {
                                    try {
                                        // Follows the same buffering rule as the first param; its
                                        // body is the <go> element that points at editURL.
                                        if (_jspx_eval_popupMenuParamTag_2 != Tag.EVAL_BODY_INCLUDE)
                                        {
                                            out = pageContext.pushBody();
                                            popupMenuParamTag_1.setBodyContent((BodyContent) out);
                                            popupMenuParamTag_1.doInitBody();
                                        }
                                        do
                                        { //Outputting the enclosed blocks

                                            out.write("<go href='");
                                            out.print(editURL);
                                            out.write("'/>\n ");

                                        } 
                                        while (popupMenuParamTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (_jspx_eval_popupMenuParamTag_2 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
                                    }
                                }
                                
                                if (popupMenuParamTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                            } 
                            while (popupMenuItemTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        }
                        
                        // Closes the edit item; the same variable is reassigned for the configure
                        // and help items, so each item is released before the next one is created.
                        if (popupMenuItemTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                    } 
                    while (portletEditTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                
                if (portletEditTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                
                //  portletConfigure
                
                portletConfigureTag_1 = new PortletConfigureTag();
                portletConfigureTag_1.setPageContext(pageContext);
                // Second child of the restore tag; its body mirrors the edit block, using item 5
                // and the wpsPortletConfigureURL attribute.
                portletConfigureTag_1.setParent(portletRestoreTag_1);
                _jspx_actionStack.push( portletConfigureTag_1 );
                int _jspx_eval_portletConfigureTag_1 = portletConfigureTag_1.doStartTag();

                if (_jspx_eval_portletConfigureTag_1 != Tag.SKIP_BODY)
                {
                    do
                    { //Outputting the enclosed blocks

                        configureURL = null;
                        configureURL = ( URL ) pageContext.findAttribute("wpsPortletConfigureURL");

                        
                        //  popupMenuItem
                        
                        popupMenuItemTag_1 = new PopupMenuItemTag();
                        popupMenuItemTag_1.setPageContext(pageContext);
                        popupMenuItemTag_1.setParent(portletConfigureTag_1);
                        popupMenuItemTag_1.setItem( "5" );
                        _jspx_actionStack.push( popupMenuItemTag_1 );
                        int _jspx_eval_popupMenuItemTag_2 = popupMenuItemTag_1.doStartTag();

                        if (_jspx_eval_popupMenuItemTag_2 != Tag.SKIP_BODY)
                        {
                            do
                            { //Outputting the enclosed blocks

                                
                                //  popupMenuParam
                                
                                popupMenuParamTag_1 = new PopupMenuParamTag();
                                popupMenuParamTag_1.setPageContext(pageContext);
                                popupMenuParamTag_1.setParent(popupMenuItemTag_1);
                                popupMenuParamTag_1.setParam( "1" );
                                _jspx_actionStack.push( popupMenuParamTag_1 );
                                
                                int _jspx_eval_popupMenuParamTag_3 = popupMenuParamTag_1.doStartTag();
                                
                                if (_jspx_eval_popupMenuParamTag_3 != Tag.SKIP_BODY)
                                {
                                    try {
                                        if (_jspx_eval_popupMenuParamTag_3 != Tag.EVAL_BODY_INCLUDE)
                                        {
                                            out = pageContext.pushBody();
                                            popupMenuParamTag_1.setBodyContent((BodyContent) out);
                                            popupMenuParamTag_1.doInitBody();
                                        }
                                        do
                                        { //Outputting the enclosed blocks

                                            // The label text uses the titlebar key edit, the same
                                            // key the edit block uses.
                                            out.write(titlebar.getString("edit"));

                                        } 
                                        while (popupMenuParamTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (_jspx_eval_popupMenuParamTag_3 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
                                    }
                                }
                                
                                if (popupMenuParamTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                                
                                //  popupMenuParam
                                
                                popupMenuParamTag_1 = new PopupMenuParamTag();
                                popupMenuParamTag_1.setPageContext(pageContext);
                                popupMenuParamTag_1.setParent(popupMenuItemTag_1);
                                popupMenuParamTag_1.setParam( "2" );
                                _jspx_actionStack.push( popupMenuParamTag_1 );
                                int _jspx_eval_popupMenuParamTag_4 = popupMenuParamTag_1.doStartTag();
                                if (_jspx_eval_popupMenuParamTag_4 != Tag.SKIP_BODY)
                                {
                                    try {
                                        if (_jspx_eval_popupMenuParamTag_4 != Tag.EVAL_BODY_INCLUDE)
                                        {
                                            out = pageContext.pushBody();
                                            popupMenuParamTag_1.setBodyContent((BodyContent) out);
                                            popupMenuParamTag_1.doInitBody();
                                        }
                                        do
                                        { //Outputting the enclosed blocks

                                            out.write("<go href='");
                                            // Unlike the edit block, no newline follows this <go>
                                            // element.
                                            out.print(configureURL);
                                            out.write("'/>");

                                        } 
                                        while (popupMenuParamTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (_jspx_eval_popupMenuParamTag_4 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
                                    }
                                }
                                if (popupMenuParamTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                            } 
                            while (popupMenuItemTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        }
                        if (popupMenuItemTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                    } 
                    while (portletConfigureTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (portletConfigureTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                
                //  portletHelp
                
                portletHelpTag_1 = new PortletHelpTag();
                portletHelpTag_1.setPageContext(pageContext);
                // Third child of the restore tag, using item 6, the help label and the
                // wpsPortletHelpURL attribute.
                portletHelpTag_1.setParent(portletRestoreTag_1);
                _jspx_actionStack.push( portletHelpTag_1 );
                int _jspx_eval_portletHelpTag_1 = portletHelpTag_1.doStartTag();

                if (_jspx_eval_portletHelpTag_1 != Tag.SKIP_BODY)
                {
                    do
                    { //Outputting the enclosed blocks

                        helpURL = null;
                        helpURL = ( URL ) pageContext.findAttribute("wpsPortletHelpURL");

                        
                        //  popupMenuItem
                        
                        popupMenuItemTag_1 = new PopupMenuItemTag();
                        popupMenuItemTag_1.setPageContext(pageContext);
                        popupMenuItemTag_1.setParent(portletHelpTag_1);
                        popupMenuItemTag_1.setItem( "6" );
                        _jspx_actionStack.push( popupMenuItemTag_1 );
                        int _jspx_eval_popupMenuItemTag_3 = popupMenuItemTag_1.doStartTag();

                        if (_jspx_eval_popupMenuItemTag_3 != Tag.SKIP_BODY)
                        {
                            do
                            { //Outputting the enclosed blocks

                                
                                //  popupMenuParam
                                
                                popupMenuParamTag_1 = new PopupMenuParamTag();
                                popupMenuParamTag_1.setPageContext(pageContext);
                                popupMenuParamTag_1.setParent(popupMenuItemTag_1);
                                popupMenuParamTag_1.setParam( "1" );
                                _jspx_actionStack.push( popupMenuParamTag_1 );
                                int _jspx_eval_popupMenuParamTag_5 = popupMenuParamTag_1.doStartTag();
                                if (_jspx_eval_popupMenuParamTag_5 != Tag.SKIP_BODY)
                                {
                                    try {
                                        if (_jspx_eval_popupMenuParamTag_5 != Tag.EVAL_BODY_INCLUDE)
                                        {
                                            out = pageContext.pushBody();
                                            popupMenuParamTag_1.setBodyContent((BodyContent) out);
                                            popupMenuParamTag_1.doInitBody();
                                        }
                                        do
                                        { //Outputting the enclosed blocks

                                            out.write(titlebar.getString("help"));

                                        } 
                                        while (popupMenuParamTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (_jspx_eval_popupMenuParamTag_5 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
                                    }
                                }
                                if (popupMenuParamTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                                
                                //  popupMenuParam
                                
                                popupMenuParamTag_1 = new PopupMenuParamTag();
                                popupMenuParamTag_1.setPageContext(pageContext);
                                popupMenuParamTag_1.setParent(popupMenuItemTag_1);
                                popupMenuParamTag_1.setParam( "2" );
                                _jspx_actionStack.push( popupMenuParamTag_1 );
                                int _jspx_eval_popupMenuParamTag_6 = popupMenuParamTag_1.doStartTag();
                                if (_jspx_eval_popupMenuParamTag_6 != Tag.SKIP_BODY)
                                {
                                    try {
                                        if (_jspx_eval_popupMenuParamTag_6 != Tag.EVAL_BODY_INCLUDE)
                                        {
                                            out = pageContext.pushBody();
                                            popupMenuParamTag_1.setBodyContent((BodyContent) out);
                                            popupMenuParamTag_1.doInitBody();
                                        }
                                        do
                                        { //Outputting the enclosed blocks

                                            out.write("<go href='");
                                            // helpURL holds the value read at the start of the
                                            // help tag's body, or null if that body did not run.
                                            out.print(helpURL);
                                            out.write("'/>");

                                        } 
                                        while (popupMenuParamTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (_jspx_eval_popupMenuParamTag_6 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
                                    }
                                }
                                if (popupMenuParamTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                            } 
                            while (popupMenuItemTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        }
                        if (popupMenuItemTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                    } 
                    while (portletHelpTag_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (portletHelpTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                
                //  portletRender
                
                portletRenderTag_1 = new PortletRenderTag();
                portletRenderTag_1.setPageContext(pageContext);
                // Last child of the restore tag, so the portlet content follows the three menu
                // items in the output.
                portletRenderTag_1.setParent(portletRestoreTag_1);
                _jspx_actionStack.push( portletRenderTag_1 );
                portletRenderTag_1.doStartTag();
                if (portletRenderTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();

                // the restored portlet ends the list
                request.setAttribute("com.ibm.wps.wml.portlet.list.size", new Integer(-1));

                // Just before this, the shared count is set to -1 so that the next maximize entry
                // in the request numbers from 1; a repeat of this body would write the menus and
                // the portlet again.
                if (portletRestoreTag_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) break; } 
                while (true); }
                // The restore tag is popped and released here on the normal path; on SKIP_PAGE the
                // finally block releases it instead.
                if (portletRestoreTag_1.doEndTag() == Tag.SKIP_PAGE) return ; ((Tag) _jspx_actionStack.pop()).release();
        }
        catch (Throwable t) {
            // Every pushBody is undone by its own finally, so out here is the SimpleJspWriter
            // again; only a buffered writer has its pending output cleared.
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            // pageContext is assigned before the try, so on this path the check always passes.
            if (pageContext != null) pageContext.handlePageException(t);
        }
        finally {
            // Releases, innermost first, any tag left on the stack by an early return or a throw;
            // after a normal run the stack is already empty and the loop does nothing.
            while (!_jspx_actionStack.empty()) {
                ((Tag) _jspx_actionStack.pop()).release();
            } 
        }
    }

}
