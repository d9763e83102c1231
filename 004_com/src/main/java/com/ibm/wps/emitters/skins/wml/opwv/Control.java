/*
 * Renders one portlet's WML title-bar controls for a page request. It wraps the RunData writer,
 * request and response in a JSP writer and page context, then runs a fixed series of custom tags
 * in order. A condition tag on the "Maximized" state writes an accept action that can carry a
 * minimize link. A maximize tag adds the portlet as an option in a select list shared across the
 * request. A restore tag writes edit, configure and help menu items and then the portlet body.
 * Every tag is pushed on a local stack when it is created, and popped and released after doEndTag.
 * The maximize and restore sections share one request attribute that counts options, so the order
 * of portlets within a request decides where each list opens.
 */
package com.ibm.wps.emitters.skins.wml.opwv;

import com.ibm.portal.URL;
import com.ibm.wps.engine.templates.skins.InlineSkinView;

/**
 * Keeps no per-instance fields; each call to _jspService builds its own writer, page context and
 * tag stack, so rendering state lives in locals, the request and the static inited flag.
 */
public class Control extends com.ibm.wps.engine.templates.skins.InlineControlView
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Returns a fixed label naming this skin, whatever the request or state.
     */
    public String toString()
    {
        return "Fast skin for skins.wml.opwv.Control.";
    }

    /**
     * Static, so it is shared by every instance of this class; it goes from false to true once,
     * after the first call of _jspx_init in _jspService.
     */
    private static boolean inited = false;

    /**
     * Has an empty body, so the once-only step in _jspService only sets the flag; being final,
     * subclasses cannot add to it.
     */
    public final void _jspx_init()throws Exception
    {
    }

    /**
     * Writes all markup for the current control to the writer taken from runData. Any Throwable
     * raised while rendering is passed to the page context rather than thrown from here. The
     * finally block empties the tag stack whether the method ends normally, returns early on
     * SKIP_PAGE, or fails.
     */
    public void _jspService( com.ibm.wps.engine.RunData runData )
        throws java.io.IOException, javax.servlet.ServletException
    {
        // Declared before the try so that the catch block can test it for null.
        com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
        java.io.PrintWriter writer = runData.getWriter();
        javax.servlet.http.HttpServletRequest request = runData.getRequest();
        javax.servlet.http.HttpServletResponse response = runData.getResponse();
        // _jspx_out is reassigned by pushBody and popBody further down, so each write goes to
        // whichever writer is current at that moment: the page writer or a tag's body buffer.
        javax.servlet.jsp.JspWriter _jspx_out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(writer);
        // Each tag receives this context through setPageContext, and the code later looks up URL
        // attributes by name through it with findAttribute.
        pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(_jspx_out,request,response);

	// When the static identifyOurself switch is on, a comment naming this skin is written before
	// any control markup, so the output can be traced back to it.
	if (InlineSkinView.identifyOurself)
	    _jspx_out.print( "\n<!-- Fast skins.wml.opwv.Control -->" );
        // The composition element comes from a runData attribute and may be missing; in that case
        // the holder, ids and mode below stay null.
        com.ibm.wps.composition.elements.Control myMe=(com.ibm.wps.composition.elements.Control)runData.getAttribute("com.ibm.wps.composition.element");
        com.ibm.wps.composition.PortletHolder portletHolder = null;
        com.ibm.wps.util.ObjectID portletInstanceId = null;
        com.ibm.wps.util.ObjectID portletDescriptorId = null;
        org.apache.jetspeed.portlet.Portlet.Mode mode = null;

        // The holder, ids and mode are looked up only when an element is present.
        if( myMe != null )
        {
            portletHolder=myMe.getPortletHolder();
            portletInstanceId = portletHolder.getPortletInstanceID();
            portletDescriptorId = portletHolder.getPortletDescriptorID();

            // The mode is asked of the Tracker for this request and this portlet instance.
            mode = com.ibm.wps.engine.Tracker.getPortletMode(runData,portletHolder.getPortletInstanceID());
        }

        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        java.lang.Object page = this;

        //  additional declarations
        java.util.Locale locale=runData.getLocale();
        // Supplies the localized "minimize", "edit" and "help" labels for the request locale;
        // ResourceBundle.getString throws MissingResourceException for an absent key, and that
        // exception ends up in the catch block below.
        java.util.ResourceBundle titlebarBundle = com.ibm.wps.services.bundle.Bundle.getBundle("nls.titlebar", locale);
        java.lang.String currentTabValue = null;
        // Each tag is pushed right after setup and popped after a normal doEndTag. Because the
        // stack is last-in-first-out, a child such as a menu parameter is always popped before its
        // parent item. The deepest point is four tags: restore, edit, item and parameter.
        java.util.Stack tagObjects = new java.util.Stack();

        try {
        // The outer test skips the lock once the flag is set; the inner test stops a thread that
        // waited on the same lock from running the init a second time.
        if (!inited) {
          synchronized(this) {
            if (!inited) {
              _jspx_init();
              inited = true;
            }
          }
        }

        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
            com.ibm.wps.engine.tags.IfTag IfTagVar = null;
            // With portletState "Maximized", this tag's doStartTag decides whether the minimize
            // action is written at all.
            IfTagVar = new com.ibm.wps.engine.tags.IfTag();
             ((javax.servlet.jsp.tagext.Tag) IfTagVar).setPageContext( pageContext );
            ((javax.servlet.jsp.tagext.Tag) IfTagVar).setParent(null);
             IfTagVar.setPortletState( "Maximized");
            tagObjects.push( IfTagVar );
            int evalDoStartTagIfTagVar = IfTagVar.doStartTag();
            // The body is written only when doStartTag returns something other than SKIP_BODY.
            if( evalDoStartTagIfTagVar != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
            {
                // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other
                // result breaks out, so a tag that returns SKIP_BODY writes the body exactly once.
                do {
// The do element's opening and closing text are written separately so that the optional go element
// can sit between them.
_jspx_out.write( "<do type=\"accept\" label='");
_jspx_out.write( titlebarBundle.getString("minimize"));
_jspx_out.write( "'>");
                            URL wpsPortletMinimizeURL = null;

                        // A null result means no go element is written; the do element is still
                        // closed below, leaving an action with a label and no target.
                        wpsPortletMinimizeURL = com.ibm.wps.engine.tags.PortletMinimizeTag.createURL(pageContext, runData);

                        if (wpsPortletMinimizeURL != null) {
_jspx_out.write( "\n <go href='");
                                     _jspx_out.print( wpsPortletMinimizeURL);
_jspx_out.write( "' />");

            }
            
// Written whether or not a URL was found, so the do element is always balanced.
_jspx_out.write( "</do>");

                 int evalDoAfterBodyIfTagVar = IfTagVar.doAfterBody();
                if (evalDoAfterBodyIfTagVar != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
            }
            // Any result except SKIP_PAGE pops and releases the tag before the next one is built.
            // On SKIP_PAGE the method returns at once, the tag stays on the stack, and the finally
            // block releases it. Every later tag follows this same pattern.
            if (IfTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             IfTagVar = null;
            }
            else
                return;

            com.ibm.wps.engine.tags.PortletMaximizeTag PortletMaximizeTagVar = null;
            // A top-level tag, since its parent is null. Its body adds this portlet as one option
            // in the request's select list.
            PortletMaximizeTagVar = new com.ibm.wps.engine.tags.PortletMaximizeTag();
             ((javax.servlet.jsp.tagext.Tag) PortletMaximizeTagVar).setPageContext( pageContext );
            ((javax.servlet.jsp.tagext.Tag) PortletMaximizeTagVar).setParent(null);
            tagObjects.push( PortletMaximizeTagVar );
            int evalDoStartTagPortletMaximizeTagVar = PortletMaximizeTagVar.doStartTag();
            if( evalDoStartTagPortletMaximizeTagVar != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
            {
                do {



                       URL wpsPortletMaximizeURL = null;

                        // Read by name after the tag has started. If the attribute is missing,
                        // JspWriter.print(Object) writes the text null into onpick.
                        wpsPortletMaximizeURL = (URL) pageContext.findAttribute("wpsPortletMaximizeURL");



                        // The cast assumes that the value stored under this name is an Integer.
                        // This class only ever stores Integers there: 1 or more here, and -1 after
                        // a restored portlet.
                        Integer size = (Integer) request.getAttribute("com.ibm.wps.wml.portlet.list.size");
                        // Only the first option opens the <p><select><optgroup> wrapper, so later
                        // options join the same list. For example, three maximized portlets store
                        // 1, 2 and 3 and write the wrapper once. The -1 left by a restored portlet
                        // starts a new list.
                        if (size == null || size.intValue() < 0) {
                            size = new Integer(1);
_jspx_out.write( "<p><select><optgroup>\n");
            }
            else
                size = new Integer(size.intValue() + 1);
            // Storing the count back lets the next maximized control in the same request see it.
            // For example, an incoming 2 is stored as 3, and no wrapper is written.
            request.setAttribute("com.ibm.wps.wml.portlet.list.size",size);
// The option's onpick target is the maximize URL; the nested title tag supplies the text between
// its opening and closing markup.
_jspx_out.write( "<option onpick='");
                             _jspx_out.print( wpsPortletMaximizeURL);
_jspx_out.write( "'>");

                com.ibm.wps.engine.tags.PortletTitleTag PortletTitleTagVar = null;
                // Its parent is the maximize tag so that it can reach its enclosing tag. Only
                // doStartTag and doEndTag are called, and the doStartTag result is ignored, so
                // this tag has no body here.
                PortletTitleTagVar = new com.ibm.wps.engine.tags.PortletTitleTag();
                 ((javax.servlet.jsp.tagext.Tag) PortletTitleTagVar).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PortletTitleTagVar).setParent( PortletMaximizeTagVar );
                tagObjects.push( PortletTitleTagVar );
                PortletTitleTagVar.doStartTag();
                if (PortletTitleTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PortletTitleTagVar = null;
                }
                else
                    return;

_jspx_out.write( "</option>");

                 // EVAL_BODY_AGAIN writes a further option and raises the request counter again on
                 // that pass.
                 int evalDoAfterBodyPortletMaximizeTagVar = PortletMaximizeTagVar.doAfterBody();
                if (evalDoAfterBodyPortletMaximizeTagVar != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
            }
            if (PortletMaximizeTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PortletMaximizeTagVar = null;
            }
            else
                return;

            com.ibm.wps.engine.tags.PortletRestoreTag PortletRestoreTagVar = null;
            // A top-level tag. Its body holds the three menu items and the portlet render, and it
            // ends by setting the counter back to -1.
            PortletRestoreTagVar = new com.ibm.wps.engine.tags.PortletRestoreTag();
             ((javax.servlet.jsp.tagext.Tag) PortletRestoreTagVar).setPageContext( pageContext );
            ((javax.servlet.jsp.tagext.Tag) PortletRestoreTagVar).setParent(null);
            tagObjects.push( PortletRestoreTagVar );
            int evalDoStartTagPortletRestoreTagVar = PortletRestoreTagVar.doStartTag();
            if( evalDoStartTagPortletRestoreTagVar != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
            {
                do {



                       URL wpsPortletRestoreURL = null;

                        wpsPortletRestoreURL = (URL) pageContext.findAttribute("wpsPortletRestoreURL");




                com.ibm.wps.engine.tags.PortletEditTag PortletEditTagVar = null;
                // The first child of the restore tag; its body builds a menu item from the edit
                // URL.
                PortletEditTagVar = new com.ibm.wps.engine.tags.PortletEditTag();
                 ((javax.servlet.jsp.tagext.Tag) PortletEditTagVar).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PortletEditTagVar).setParent( PortletRestoreTagVar );
                tagObjects.push( PortletEditTagVar );
                int evalDoStartTagPortletEditTagVar = PortletEditTagVar.doStartTag();
                if( evalDoStartTagPortletEditTagVar != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    do {
                           URL wpsPortletEditURL = null;
// Read inside the edit tag's body, after its doStartTag; the second parameter below prints it.
wpsPortletEditURL = (URL) pageContext.findAttribute("wpsPortletEditURL");



                com.ibm.wps.engine.tags.PopupMenuItemTag PopupMenuItemTagVar0 = null;
                // A menu item set to "4" with two parameter children: parameter "1" carries the
                // label and parameter "2" the go link. The configure and help sections repeat this
                // shape with items "5" and "6".
                PopupMenuItemTagVar0 = new com.ibm.wps.engine.tags.PopupMenuItemTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuItemTagVar0).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuItemTagVar0).setParent( PortletEditTagVar );
                 PopupMenuItemTagVar0.setItem( "4");
                tagObjects.push( PopupMenuItemTagVar0 );
                int evalDoStartTagPopupMenuItemTagVar0 = PopupMenuItemTagVar0.doStartTag();
                if( evalDoStartTagPopupMenuItemTagVar0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    do {



                com.ibm.wps.engine.tags.PopupMenuParamTag PopupMenuParamTagVar0 = null;
                PopupMenuParamTagVar0 = new com.ibm.wps.engine.tags.PopupMenuParamTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar0).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar0).setParent( PopupMenuItemTagVar0 );
                 // The body of this parameter is the localized edit label.
                 PopupMenuParamTagVar0.setParam( "1");
                tagObjects.push( PopupMenuParamTagVar0 );
                int evalDoStartTagPopupMenuParamTagVar0 = PopupMenuParamTagVar0.doStartTag();
                if( evalDoStartTagPopupMenuParamTagVar0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    try {
                        // Follows the body-tag protocol. Any start result other than SKIP_BODY and
                        // EVAL_BODY_INCLUDE makes the page context push a BodyContent. Writes then
                        // go into that buffer, which is handed to the tag through setBodyContent.
                        // doInitBody runs before the first pass.
                        if( evalDoStartTagPopupMenuParamTagVar0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                        {
                            // Reassigning _jspx_out is what sends the body text into the tag's
                            // buffer instead of the page.
                            _jspx_out = pageContext.pushBody();
                            PopupMenuParamTagVar0.setBodyContent( (javax.servlet.jsp.tagext.BodyContent) _jspx_out );
                            PopupMenuParamTagVar0.doInitBody();
                        }
                        do {
// Written once on each pass; the loop repeats while doAfterBody returns EVAL_BODY_AGAIN.
_jspx_out.write( titlebarBundle.getString("edit"));

                        } while( PopupMenuParamTagVar0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
                    } finally {
                        // popBody runs in finally, so the enclosing writer is restored even if the
                        // body throws. Without it, later markup would go into this tag's buffer.
                        if( evalDoStartTagPopupMenuParamTagVar0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                            _jspx_out = pageContext.popBody();
                    }
                }
                // Each parameter is popped and released before the next one is created, so sibling
                // tags never sit on the stack together.
                if (PopupMenuParamTagVar0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PopupMenuParamTagVar0 = null;
                }
                else
                    return;

                com.ibm.wps.engine.tags.PopupMenuParamTag PopupMenuParamTagVar1 = null;
                PopupMenuParamTagVar1 = new com.ibm.wps.engine.tags.PopupMenuParamTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar1).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar1).setParent( PopupMenuItemTagVar0 );
                 // The body of parameter "2" is a go element pointing at the edit URL.
                 PopupMenuParamTagVar1.setParam( "2");
                tagObjects.push( PopupMenuParamTagVar1 );
                int evalDoStartTagPopupMenuParamTagVar1 = PopupMenuParamTagVar1.doStartTag();
                if( evalDoStartTagPopupMenuParamTagVar1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    try {
                        if( evalDoStartTagPopupMenuParamTagVar1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                        {
                            _jspx_out = pageContext.pushBody();
                            PopupMenuParamTagVar1.setBodyContent( (javax.servlet.jsp.tagext.BodyContent) _jspx_out );
                            PopupMenuParamTagVar1.doInitBody();
                        }
                        do {
_jspx_out.write( "<go href='");
                                                    _jspx_out.print( wpsPortletEditURL);
_jspx_out.write( "'/>");

                        } while( PopupMenuParamTagVar1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
                    } finally {
                        if( evalDoStartTagPopupMenuParamTagVar1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                            _jspx_out = pageContext.popBody();
                    }
                }
                if (PopupMenuParamTagVar1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PopupMenuParamTagVar1 = null;
                }
                else
                    return;

                } while( PopupMenuItemTagVar0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
            }
            // The item ends only after both of its parameters are released, which keeps the stack
            // order matched to the nesting.
            if (PopupMenuItemTagVar0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PopupMenuItemTagVar0 = null;
            }
            else
                return;

                 // A repeat here rebuilds the whole edit item, including fresh parameter tags.
                 int evalDoAfterBodyPortletEditTagVar = PortletEditTagVar.doAfterBody();
                if (evalDoAfterBodyPortletEditTagVar != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
            }
            if (PortletEditTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PortletEditTagVar = null;
            }
            else
                return;

                com.ibm.wps.engine.tags.PortletConfigureTag PortletConfigureTagVar = null;
                // A sibling of the edit tag under the restore tag. It has the same
                // item-and-two-parameters shape, read from the configure URL.
                PortletConfigureTagVar = new com.ibm.wps.engine.tags.PortletConfigureTag();
                 ((javax.servlet.jsp.tagext.Tag) PortletConfigureTagVar).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PortletConfigureTagVar).setParent( PortletRestoreTagVar );
                tagObjects.push( PortletConfigureTagVar );
                int evalDoStartTagPortletConfigureTagVar = PortletConfigureTagVar.doStartTag();
                if( evalDoStartTagPortletConfigureTagVar != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    do {
                           URL wpsPortletConfigureURL = null;
// Found by name the same way as the edit URL; the go element below prints it.
wpsPortletConfigureURL = (URL) pageContext.findAttribute("wpsPortletConfigureURL");




                com.ibm.wps.engine.tags.PopupMenuItemTag PopupMenuItemTagVar1 = null;
                PopupMenuItemTagVar1 = new com.ibm.wps.engine.tags.PopupMenuItemTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuItemTagVar1).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuItemTagVar1).setParent( PortletConfigureTagVar );
                 PopupMenuItemTagVar1.setItem( "5");
                tagObjects.push( PopupMenuItemTagVar1 );
                int evalDoStartTagPopupMenuItemTagVar1 = PopupMenuItemTagVar1.doStartTag();
                if( evalDoStartTagPopupMenuItemTagVar1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    do {



                com.ibm.wps.engine.tags.PopupMenuParamTag PopupMenuParamTagVar2 = null;
                PopupMenuParamTagVar2 = new com.ibm.wps.engine.tags.PopupMenuParamTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar2).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar2).setParent( PopupMenuItemTagVar1 );
                 PopupMenuParamTagVar2.setParam( "1");
                tagObjects.push( PopupMenuParamTagVar2 );
                int evalDoStartTagPopupMenuParamTagVar2 = PopupMenuParamTagVar2.doStartTag();
                if( evalDoStartTagPopupMenuParamTagVar2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    try {
                        if( evalDoStartTagPopupMenuParamTagVar2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                        {
                            _jspx_out = pageContext.pushBody();
                            PopupMenuParamTagVar2.setBodyContent( (javax.servlet.jsp.tagext.BodyContent) _jspx_out );
                            PopupMenuParamTagVar2.doInitBody();
                        }
                        do {
// The label text comes from the same "edit" key that the edit item uses.
_jspx_out.write( titlebarBundle.getString("edit"));

                        } while( PopupMenuParamTagVar2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
                    } finally {
                        if( evalDoStartTagPopupMenuParamTagVar2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                            _jspx_out = pageContext.popBody();
                    }
                }
                if (PopupMenuParamTagVar2.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PopupMenuParamTagVar2 = null;
                }
                else
                    return;

                com.ibm.wps.engine.tags.PopupMenuParamTag PopupMenuParamTagVar3 = null;
                PopupMenuParamTagVar3 = new com.ibm.wps.engine.tags.PopupMenuParamTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar3).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar3).setParent( PopupMenuItemTagVar1 );
                 PopupMenuParamTagVar3.setParam( "2");
                tagObjects.push( PopupMenuParamTagVar3 );
                int evalDoStartTagPopupMenuParamTagVar3 = PopupMenuParamTagVar3.doStartTag();
                if( evalDoStartTagPopupMenuParamTagVar3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    try {
                        if( evalDoStartTagPopupMenuParamTagVar3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                        {
                            _jspx_out = pageContext.pushBody();
                            PopupMenuParamTagVar3.setBodyContent( (javax.servlet.jsp.tagext.BodyContent) _jspx_out );
                            PopupMenuParamTagVar3.doInitBody();
                        }
                        do {
_jspx_out.write( "\n <go href='");
                                                    _jspx_out.print( wpsPortletConfigureURL);
_jspx_out.write( "'/>");

                        } while( PopupMenuParamTagVar3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
                    } finally {
                        if( evalDoStartTagPopupMenuParamTagVar3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                            _jspx_out = pageContext.popBody();
                    }
                }
                if (PopupMenuParamTagVar3.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PopupMenuParamTagVar3 = null;
                }
                else
                    return;

                } while( PopupMenuItemTagVar1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
            }
            if (PopupMenuItemTagVar1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PopupMenuItemTagVar1 = null;
            }
            else
                return;

                 int evalDoAfterBodyPortletConfigureTagVar = PortletConfigureTagVar.doAfterBody();
                if (evalDoAfterBodyPortletConfigureTagVar != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
            }
            if (PortletConfigureTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PortletConfigureTagVar = null;
            }
            else
                return;

                com.ibm.wps.engine.tags.PortletHelpTag PortletHelpTagVar = null;
                // The third sibling under the restore tag. It builds the help item from the help
                // URL and the "help" label.
                PortletHelpTagVar = new com.ibm.wps.engine.tags.PortletHelpTag();
                 ((javax.servlet.jsp.tagext.Tag) PortletHelpTagVar).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PortletHelpTagVar).setParent( PortletRestoreTagVar );
                tagObjects.push( PortletHelpTagVar );
                int evalDoStartTagPortletHelpTagVar = PortletHelpTagVar.doStartTag();
                if( evalDoStartTagPortletHelpTagVar != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    do {
                           URL wpsPortletHelpURL = null;
wpsPortletHelpURL = (URL) pageContext.findAttribute("wpsPortletHelpURL");




                com.ibm.wps.engine.tags.PopupMenuItemTag PopupMenuItemTagVar2 = null;
                PopupMenuItemTagVar2 = new com.ibm.wps.engine.tags.PopupMenuItemTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuItemTagVar2).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuItemTagVar2).setParent( PortletHelpTagVar );
                 PopupMenuItemTagVar2.setItem( "6");
                tagObjects.push( PopupMenuItemTagVar2 );
                int evalDoStartTagPopupMenuItemTagVar2 = PopupMenuItemTagVar2.doStartTag();
                if( evalDoStartTagPopupMenuItemTagVar2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    do {



                com.ibm.wps.engine.tags.PopupMenuParamTag PopupMenuParamTagVar4 = null;
                PopupMenuParamTagVar4 = new com.ibm.wps.engine.tags.PopupMenuParamTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar4).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar4).setParent( PopupMenuItemTagVar2 );
                 PopupMenuParamTagVar4.setParam( "1");
                tagObjects.push( PopupMenuParamTagVar4 );
                int evalDoStartTagPopupMenuParamTagVar4 = PopupMenuParamTagVar4.doStartTag();
                if( evalDoStartTagPopupMenuParamTagVar4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    try {
                        if( evalDoStartTagPopupMenuParamTagVar4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                        {
                            _jspx_out = pageContext.pushBody();
                            PopupMenuParamTagVar4.setBodyContent( (javax.servlet.jsp.tagext.BodyContent) _jspx_out );
                            PopupMenuParamTagVar4.doInitBody();
                        }
                        do {
// The localized help label, written into this parameter's body.
_jspx_out.write( titlebarBundle.getString("help"));

                        } while( PopupMenuParamTagVar4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
                    } finally {
                        if( evalDoStartTagPopupMenuParamTagVar4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                            _jspx_out = pageContext.popBody();
                    }
                }
                if (PopupMenuParamTagVar4.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PopupMenuParamTagVar4 = null;
                }
                else
                    return;

                com.ibm.wps.engine.tags.PopupMenuParamTag PopupMenuParamTagVar5 = null;
                PopupMenuParamTagVar5 = new com.ibm.wps.engine.tags.PopupMenuParamTag();
                 ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar5).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PopupMenuParamTagVar5).setParent( PopupMenuItemTagVar2 );
                 PopupMenuParamTagVar5.setParam( "2");
                tagObjects.push( PopupMenuParamTagVar5 );
                int evalDoStartTagPopupMenuParamTagVar5 = PopupMenuParamTagVar5.doStartTag();
                if( evalDoStartTagPopupMenuParamTagVar5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
                {
                    try {
                        if( evalDoStartTagPopupMenuParamTagVar5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                        {
                            _jspx_out = pageContext.pushBody();
                            PopupMenuParamTagVar5.setBodyContent( (javax.servlet.jsp.tagext.BodyContent) _jspx_out );
                            PopupMenuParamTagVar5.doInitBody();
                        }
                        do {
_jspx_out.write( "<go href='");
                                                    _jspx_out.print( wpsPortletHelpURL);
_jspx_out.write( "'/>");

                        } while( PopupMenuParamTagVar5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
                    } finally {
                        if( evalDoStartTagPopupMenuParamTagVar5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
                            _jspx_out = pageContext.popBody();
                    }
                }
                if (PopupMenuParamTagVar5.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PopupMenuParamTagVar5 = null;
                }
                else
                    return;

                } while( PopupMenuItemTagVar2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
            }
            if (PopupMenuItemTagVar2.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PopupMenuItemTagVar2 = null;
            }
            else
                return;

                 int evalDoAfterBodyPortletHelpTagVar = PortletHelpTagVar.doAfterBody();
                if (evalDoAfterBodyPortletHelpTagVar != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
            }
            if (PortletHelpTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PortletHelpTagVar = null;
            }
            else
                return;

                com.ibm.wps.engine.tags.PortletRenderTag PortletRenderTagVar = null;
                // The last child of the restore tag, so the portlet's own output follows all three
                // menu items. Its doStartTag result is ignored, and it has no body here.
                PortletRenderTagVar = new com.ibm.wps.engine.tags.PortletRenderTag();
                 ((javax.servlet.jsp.tagext.Tag) PortletRenderTagVar).setPageContext( pageContext );
                ((javax.servlet.jsp.tagext.Tag) PortletRenderTagVar).setParent( PortletRestoreTagVar );
                tagObjects.push( PortletRenderTagVar );
                PortletRenderTagVar.doStartTag();
                if (PortletRenderTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
                 PortletRenderTagVar = null;
                }
                else
                    return;




               // This resets the request-wide option counter to -1 after a restored portlet
               // renders. The next maximized portlet in the same request then opens a new
               // <p><select><optgroup> and stores 1.
               request.setAttribute("com.ibm.wps.wml.portlet.list.size",new Integer(-1));

                 // EVAL_BODY_AGAIN runs the whole sequence again: menus, render and the counter
                 // reset.
                 int evalDoAfterBodyPortletRestoreTagVar = PortletRestoreTagVar.doAfterBody();
                if (evalDoAfterBodyPortletRestoreTagVar != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
            }
            // Releases the restore tag only after all of its children have already been popped.
            if (PortletRestoreTagVar.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
             PortletRestoreTagVar = null;
            }
            else
                return;



        } catch( java.lang.Throwable t ) {
            // By the time the catch runs, the inner finally blocks have already popped any body
            // buffer, so _jspx_out is the page writer again. A buffer size of 0 means the writer
            // is unbuffered, and there is nothing to clear.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                _jspx_out.clearBuffer();
            }
            // The page context decides how the error is reported; this method does not rethrow it.
            if (pageContext != null) pageContext.handlePageException( t );
        } finally {
            // release every tag still on the stack, also after a skipped page or an error
            while (!tagObjects.empty()) {
                ((javax.servlet.jsp.tagext.Tag) tagObjects.pop()).release();
            }
        }
    }
}
