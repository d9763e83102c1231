/*
 * Wraps one portlet in the Lightweight HTML skin. It writes a named anchor and nested layout
 * tables, then a title bar with the portlet title, a skip link and back, configure, edit and help
 * icons, then the portlet body and a closing anchor that the skip link targets. _jspService drives
 * the portal's custom tags by hand in JSP tag order: each tag gets the page context and a parent,
 * is pushed on tagStack, runs doStartTag, its body loop and doEndTag, and is then popped and
 * released. Direction strings set by the first bidi tag feed the alignment and icon file names
 * written later, and the wpsBaseURL constant feeds the image paths. The finally block releases any
 * tag still on the stack after an early return or exception.
 */
package com.ibm.wps.emitters.skins.html.Lightweight;

import com.ibm.portal.URL;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.BidiTag;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.engine.tags.IfTag;
import com.ibm.wps.engine.tags.PortletBackTag;
import com.ibm.wps.engine.tags.PortletConfigureTag;
import com.ibm.wps.engine.tags.PortletEditTag;
import com.ibm.wps.engine.tags.PortletHelpTag;
import com.ibm.wps.engine.tags.PortletIDTag;
import com.ibm.wps.engine.tags.PortletRenderTag;
import com.ibm.wps.engine.tags.PortletTitleTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.UrlFindInThemeTag;
import com.ibm.wps.engine.templates.skins.InlineControlView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.services.bundle.Bundle;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Renders through InlineControlView's _jspService(RunData) contract; all per-request state lives
 * in locals, and the only state shared across calls is the static initialized flag.
 */
public class Control extends InlineControlView
{
    /**
     * Fixed label for this skin, the same for every request and portlet.
     */
    public String toString( )
    {
        return "Fast skin for skins.html.Lightweight.Control.";
    }
    /**
     * Shared by all instances of the class; once it is true, _jspx_init is not called again by any
     * instance.
     */
    private static boolean initialized = false;

    /**
     * Called from _jspService only while initialized is false; its body is empty, so the guard
     * currently only flips the flag.
     */
    public final void _jspx_init( )
        throws Exception
    {
    }

    /**
     * Writes the whole skin for the composition element stored in data under
     * "com.ibm.wps.composition.element". A tag whose doEndTag returns SKIP_PAGE stops output at
     * that point with a plain return. Any Throwable inside the try clears buffered output and goes
     * to the page context's exception handling rather than propagating.
     */
    public void _jspService( RunData data )
        throws IOException, ServletException
    {
        SimplePageContext pageContext = null;
        PrintWriter writer = data.getWriter( );
        HttpServletRequest request = data.getRequest( );
        HttpServletResponse response = data.getResponse( );
        // The out calls below are routed through this wrapper around the same PrintWriter, which
        // the portlet ID writes also use directly.
        JspWriter out = new SimpleJspWriter( writer );
        pageContext = new SimplePageContext( out, request, response );
        // identifyOurself is inherited; when it is true, an HTML comment marks where this skin's
        // output begins.
        if( identifyOurself )
            out.print( "\n<!-- Fast skins.html.Lightweight.Control -->" );

        // The control node is used only to look up the portlet ID for the anchor names and the
        // skip link target.
        ControlCompositionNode control = (ControlCompositionNode)data.getAttribute( "com.ibm.wps.composition.element" );
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        Locale requestLocale = data.getLocale( );
        // Both bundles are resolved for the request locale. NLS_eng supplies the skip-link text,
        // and NLS_titlebar supplies the back, configure, edit and help labels.
        // ResourceBundle.getString throws MissingResourceException for an absent key, which the
        // catch below turns into a page exception.
        ResourceBundle NLS_eng = Bundle.getBundle( "nls.engine", requestLocale );
        ResourceBundle NLS_titlebar = Bundle.getBundle( "nls.titlebar", requestLocale );
        String PORTLET_ID = null;
        // Holds the tags that have been started but not yet released, innermost on top, so finally
        // can release exactly those that were never popped.
        Stack tagStack = new Stack( );
        BidiTag _jspx_th_wps_bidi_0 = new BidiTag( );
        try
        {
            // Double-checked test: the unsynchronized read skips locking once the flag is set, and
            // the second read inside the lock stops two concurrent first calls from both running
            // _jspx_init.
            if( !initialized )
            {
                synchronized( this )
                {
                    if( !initialized )
                    {
                        _jspx_init( );
                        initialized = true;
                    }
                }
            }
            application = pageContext.getServletContext( );
            config = pageContext.getServletConfig( );
            // Left-to-right defaults. For example, the title cell gets align="left" through
            // revertedAlign, and the back icon name gets no suffix.
            String align = "right";
            String revertedAlign = "left";
            String imageside = "Right";
            String left = "Left";
            String dirsuffix = "";

            // right-to-left locales swap alignments and image sides
            _jspx_th_wps_bidi_0.setPageContext( pageContext );
            _jspx_th_wps_bidi_0.setParent( null );
            _jspx_th_wps_bidi_0.setIs( "rtl" );
            tagStack.push( _jspx_th_wps_bidi_0 );
            // The body runs only when the bidi tag matches "rtl". It then flips the values, so the
            // title aligns right and the back icon becomes title_alt_back_rtl.gif.
            int _jspx_eval_wps_bidi_0 = _jspx_th_wps_bidi_0.doStartTag( );
            if( _jspx_eval_wps_bidi_0 != Tag.SKIP_BODY )
            {
                do
                {
                    out.write( "\t" );
                    align = "left";
                    revertedAlign = "right";
                    imageside = "Left";
                    left = "Right";
                    dirsuffix = "_rtl";
                }
                while( _jspx_th_wps_bidi_0.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
            }

            // SKIP_PAGE ends rendering here; the tag is still on tagStack, so finally releases it.
            if( _jspx_th_wps_bidi_0.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            // wpsBaseURL and wpsDocURL are read with findAttribute right after this tag's
            // doStartTag and before its doEndTag and release.
            ConstantsTag _jspx_th_wps_constants_0 = new ConstantsTag( );
            _jspx_th_wps_constants_0.setPageContext( pageContext );
            _jspx_th_wps_constants_0.setParent( null );
            String wpsBaseURL = null;
            String wpsDocURL = null;

            tagStack.push( _jspx_th_wps_constants_0 );
            _jspx_th_wps_constants_0.doStartTag( );
            wpsBaseURL = (String)pageContext.findAttribute( "wpsBaseURL" );
            wpsDocURL = (String)pageContext.findAttribute( "wpsDocURL" );

            if( _jspx_th_wps_constants_0.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            // Named anchor for this portlet; when the ID lookup gives null, the anchor is written
            // with an empty name.
            out.write( "\r\n<a name=\"" );
            PORTLET_ID = PortletIDTag.getPortletID( control );
            if( PORTLET_ID != null )
                writer.write( PORTLET_ID );
            out.write( "\"></a>" );

            // Stays empty unless the portlet state is Normal, Maximized or Solo. In those states
            // both nested tables get height="100%"; in any other state the attribute is left out
            // of both.
            String tableheight = "";
            IfTag _jspx_th_wps_if_0 = new IfTag( );
            _jspx_th_wps_if_0.setPageContext( pageContext );
            _jspx_th_wps_if_0.setParent( null );
            _jspx_th_wps_if_0.setPortletState( "Normal,Maximized,Solo" );
            tagStack.push( _jspx_th_wps_if_0 );
            int _jspx_eval_wps_if_0 = _jspx_th_wps_if_0.doStartTag( );
            if( _jspx_eval_wps_if_0 != Tag.SKIP_BODY )
            {
                do
                {
                    tableheight = "height=\"100%\"";
                }
                while( _jspx_th_wps_if_0.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
            }

            if( _jspx_th_wps_if_0.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            // The outer table adds 5-pixel cell spacing around the portlet; the inner table holds
            // the title row and, below it, the body row.
            out.write( "\r\n<table border=\"0\" width=\"100%\" " );
            out.print( tableheight );
            out.write( " cellpadding=\"0\" cellspacing=\"5\"><tr><td><table border=\"0\" width=\"100%\" " );
            out.print( tableheight );
            out.write( " cellpadding=\"0\" cellspacing=\"0\">\t<tr height=\"1\"><td width=\"100%\" height=\"12\" nowrap>" );
            // revertedAlign sets the title text alignment: left by default, right when the rtl
            // body above ran.
            out.write( "\r<table border=\"0\" width=\"100%\" cellpadding=\"3\" cellspacing=\"0\"><tr><td class=\"wpsPortletTitle\" width=\"100%\" nowrap align=\"" );
            out.print( revertedAlign );
            out.write( "\" valign=\"middle\">" );
            PortletTitleTag _jspx_th_wps_title_0 = new PortletTitleTag( );
            _jspx_th_wps_title_0.setPageContext( pageContext );
            _jspx_th_wps_title_0.setParent( null );
            tagStack.push( _jspx_th_wps_title_0 );
            // The only body content is a problem tag using the nls.problem bundle, with the title
            // tag as its parent; a fresh problem tag is created on each body pass.
            int _jspx_eval_wps_title_0 = _jspx_th_wps_title_0.doStartTag( );
            if( _jspx_eval_wps_title_0 != Tag.SKIP_BODY )
            {
                do
                {
                    ProblemTag _jspx_th_wps_problem_0 = new ProblemTag( );
                    _jspx_th_wps_problem_0.setPageContext( pageContext );
                    _jspx_th_wps_problem_0.setParent( _jspx_th_wps_title_0 );
                    _jspx_th_wps_problem_0.setBundle( "nls.problem" );
                    tagStack.push( _jspx_th_wps_problem_0 );
                    _jspx_th_wps_problem_0.doStartTag( );

                    if( _jspx_th_wps_problem_0.doEndTag( ) == Tag.SKIP_PAGE )
                        return;
                    ( (Tag)tagStack.pop( ) ).release( );
                }
                while( _jspx_th_wps_title_0.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
            }

            if( _jspx_th_wps_title_0.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            out.write( "\r&nbsp;" );
            // The skip link is written only when both conditions are "no", solo and new window. It
            // points at the skipportlet anchor written at the end, which carries the same portlet
            // ID.
            IfTag _jspx_th_wps_if_1 = new IfTag( );
            _jspx_th_wps_if_1.setPageContext( pageContext );
            _jspx_th_wps_if_1.setParent( null );
            _jspx_th_wps_if_1.setPortletSolo( "no" );
            _jspx_th_wps_if_1.setNewWindow( "no" );
            tagStack.push( _jspx_th_wps_if_1 );
            int _jspx_eval_wps_if_1 = _jspx_th_wps_if_1.doStartTag( );
            if( _jspx_eval_wps_if_1 != Tag.SKIP_BODY )
            {
                do
                {
                    out.write( "<a href=\"#skipportlet" );
                    String PORTLET_ID1 = PortletIDTag.getPortletID( control );
                    if( PORTLET_ID1 != null )
                        writer.write( PORTLET_ID1 );
                    out.write( "\"><img border=\"0\" src='" );
                    out.print( wpsBaseURL );
                    out.write( "/images/dot.gif' alt='" );
                    // The same localized string is used as both the alt and the title text of the
                    // dot image, which is the link's only content.
                    out.write( NLS_eng.getString( "link.skiptonextportlet" ) );
                    out.write( "' title='" );
                    out.write( NLS_eng.getString( "link.skiptonextportlet" ) );
                    out.write( "'></a>" );
                }
                while( _jspx_th_wps_if_1.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
            }

            if( _jspx_th_wps_if_1.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            // A 1x12 transparent spacer, matching the cell's height="12", keeps the title cell at
            // that height.
            out.write( "<img alt=\"\" border=\"0\" width=\"1\" height=\"12\" align=\"absmiddle\" src='" );
            out.print( wpsBaseURL );
            out.write( "/images/dot.gif'></td>\r" );
            IfTag _jspx_th_wps_if_2 = new IfTag( );
            _jspx_th_wps_if_2.setPageContext( pageContext );
            _jspx_th_wps_if_2.setParent( null );
            // The back, configure and edit icons are written only inside the logged-in body. Each
            // one appears only when its create method returns a URL, so any combination of the
            // three can show, including none.
            _jspx_th_wps_if_2.setLoggedIn( "yes" );
            tagStack.push( _jspx_th_wps_if_2 );
            int _jspx_eval_wps_if_2 = _jspx_th_wps_if_2.doStartTag( );
            if( _jspx_eval_wps_if_2 != Tag.SKIP_BODY )
            {
                do
                {
                    URL PORTLET_BACK = null;
                    PORTLET_BACK = PortletBackTag.createURL( pageContext, data, null, null );
                    if( PORTLET_BACK != null )
                    {
                        out.write( "<td class=\"wpsPortletTitleIconBackground\"><a href='" );
                        PORTLET_BACK.write( out );
                        out.write( "'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src=\"" );
                        // The back icon is the only one whose file name depends on direction:
                        // title_alt_back.gif or title_alt_back_rtl.gif, resolved through the theme
                        // lookup.
                        out.print( UrlFindInThemeTag.createURL( data, null, new StringBuffer( ).append( "title_alt_back" ).append( dirsuffix ).append( ".gif" ).toString( ) ) );
                        out.write( "\" alt='" );
                        out.write( NLS_titlebar.getString( "back" ) );
                        out.write( "'	title='" );
                        out.write( NLS_titlebar.getString( "back" ) );
                        out.write( "'></a></td>\r" );
                    }
                    URL PORTLET_CONFIGURE = null;
                    PORTLET_CONFIGURE = PortletConfigureTag.createURL( pageContext, data, null, null, null );
                    if( PORTLET_CONFIGURE != null )
                    {
                        out.write( "<td class=\"wpsPortletTitleIconBackground\"><a href='" );
                        PORTLET_CONFIGURE.write( out );
                        out.write( "'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='" );
                        out.print( UrlFindInThemeTag.createURL( data, null, "title_alt_configure.gif" ) );
                        out.write( "' alt='" );
                        out.write( NLS_titlebar.getString( "configure" ) );
                        out.write( "'	title='" );
                        out.write( NLS_titlebar.getString( "configure" ) );
                        out.write( "'></a></td>" );
                    }
                    URL PORTLET_EDIT = null;
                    PORTLET_EDIT = PortletEditTag.createURL( pageContext, data, null, null, null );
                    if( PORTLET_EDIT != null )
                    {
                        out.write( "<td class=\"wpsPortletTitleIconBackground\"><a href='" );
                        PORTLET_EDIT.write( out );
                        out.write( "'><img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='" );
                        out.print( UrlFindInThemeTag.createURL( data, null, "title_alt_edit.gif" ) );
                        out.write( "' alt='" );
                        out.write( NLS_titlebar.getString( "edit" ) );
                        out.write( "'	title='" );
                        out.write( NLS_titlebar.getString( "edit" ) );
                        out.write( "'></a></td>" );
                    }
                }
                while( _jspx_th_wps_if_2.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
            }

            if( _jspx_th_wps_if_2.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            URL PORTLET_HELP = null;
            // Help is checked outside the logged-in block, so its icon can appear for any user
            // whenever a URL is returned.
            PORTLET_HELP = PortletHelpTag.createURL( pageContext, data, Boolean.TRUE, null, null );
            if( PORTLET_HELP != null )
            {
                out.write( "<td class=\"wpsPortletTitleIconBackground\"><a href=\"" );
                PORTLET_HELP.write( out );
                // The href together with target portletHelpWindow works without scripts. The
                // onClick opens the same URL in a 450x260 window, focuses it and returns false, so
                // the browser does not also follow the href. print(Object) writes the URL's
                // toString here, while the href uses URL.write.
                out.write( "\" target=\"portletHelpWindow\" onClick=\"javascript: window.open('" );
                out.print( PORTLET_HELP );
                out.write( "','portletHelpWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus();	return	false;\">\r<img border=\"0\" align=\"absmiddle\" class=\"wpsPortletTitleIcon\" src='" );
                out.print( UrlFindInThemeTag.createURL( data, null, "title_alt_help.gif" ) );
                out.write( "' alt='" );
                out.write( NLS_titlebar.getString( "help" ) );
                out.write( "' title='" );
                out.write( NLS_titlebar.getString( "help" ) );
                out.write( "'></a></td>" );
            }
            out.write( "</tr></table></td></tr>" );
            out.write( "\r	" );
            // This repeats the first if tag's state test, so the body row with the portlet content
            // is written only in Normal, Maximized or Solo state; in other states only the title
            // bar is output.
            IfTag _jspx_th_wps_if_3 = new IfTag( );
            _jspx_th_wps_if_3.setPageContext( pageContext );
            _jspx_th_wps_if_3.setParent( null );
            _jspx_th_wps_if_3.setPortletState( "Normal,Maximized,Solo" );
            tagStack.push( _jspx_th_wps_if_3 );
            int _jspx_eval_wps_if_3 = _jspx_th_wps_if_3.doStartTag( );
            if( _jspx_eval_wps_if_3 != Tag.SKIP_BODY )
            {
                do
                {
                    out.write( "<tr height=\"100%\">	<td width=\"100%\" valign=\"top\" class=\"wpsPortletBorder\" style=\"padding:5px;\" " );
                    BidiTag _jspx_th_wps_bidi_1 = new BidiTag( );
                    _jspx_th_wps_bidi_1.setPageContext( pageContext );
                    _jspx_th_wps_bidi_1.setParent( _jspx_th_wps_if_3 );
                    _jspx_th_wps_bidi_1.setDir( "ltr" );
                    // With dir "ltr" and attribute "portlet", this tag decides whether dir="ltr"
                    // is written. Its output lands inside the open td tag, before the closing "
                    // >".
                    _jspx_th_wps_bidi_1.setAttribute( "portlet" );
                    tagStack.push( _jspx_th_wps_bidi_1 );
                    int _jspx_eval_wps_bidi_1 = _jspx_th_wps_bidi_1.doStartTag( );
                    if( _jspx_eval_wps_bidi_1 != Tag.SKIP_BODY )
                    {
                        do
                        {
                            out.write( "dir=\"ltr\"" );
                        }
                        while( _jspx_th_wps_bidi_1.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
                    }

                    if( _jspx_th_wps_bidi_1.doEndTag( ) == Tag.SKIP_PAGE )
                        return;
                    ( (Tag)tagStack.pop( ) ).release( );
                    out.write( " >" );
                    PortletRenderTag _jspx_th_wps_render_0 = new PortletRenderTag( );
                    _jspx_th_wps_render_0.setPageContext( pageContext );
                    _jspx_th_wps_render_0.setParent( _jspx_th_wps_if_3 );
                    tagStack.push( _jspx_th_wps_render_0 );
                    // Any body this tag evaluates is an error span holding the output of a problem
                    // tag that uses nls.problem; the render tag is set as that problem tag's
                    // parent.
                    int _jspx_eval_wps_render_0 = _jspx_th_wps_render_0.doStartTag( );
                    if( _jspx_eval_wps_render_0 != Tag.SKIP_BODY )
                    {
                        do
                        {
                            out.write( "<span class=\"portlet-msg-error\">" );
                            ProblemTag _jspx_th_wps_problem_1 = new ProblemTag( );
                            _jspx_th_wps_problem_1.setPageContext( pageContext );
                            _jspx_th_wps_problem_1.setParent( _jspx_th_wps_render_0 );
                            _jspx_th_wps_problem_1.setBundle( "nls.problem" );
                            tagStack.push( _jspx_th_wps_problem_1 );
                            _jspx_th_wps_problem_1.doStartTag( );

                            if( _jspx_th_wps_problem_1.doEndTag( ) == Tag.SKIP_PAGE )
                                return;
                            ( (Tag)tagStack.pop( ) ).release( );
                            out.write( "</span>" );
                        }
                        while( _jspx_th_wps_render_0.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
                    }

                    if( _jspx_th_wps_render_0.doEndTag( ) == Tag.SKIP_PAGE )
                        return;
                    ( (Tag)tagStack.pop( ) ).release( );
                    out.write( "</td></tr>\r" );
                }
                while( _jspx_th_wps_if_3.doAfterBody( ) == BodyTag.EVAL_BODY_AGAIN );
            }

            if( _jspx_th_wps_if_3.doEndTag( ) == Tag.SKIP_PAGE )
                return;
            ( (Tag)tagStack.pop( ) ).release( );
            // Closes the inner and outer tables, then writes the skipportlet anchor that the title
            // bar's skip link points to.
            out.write( "</table></td></tr>\r\n</table>\r\n" );
            out.write( "<a name=\"skipportlet" );
            String PORTLET_ID2 = PortletIDTag.getPortletID( control );
            if( PORTLET_ID2 != null )
                writer.write( PORTLET_ID2 );
            out.write( "\"></a>" );
        }
        catch( Throwable t )
        {
            // Discards partial markup when the buffer size is non-zero, before the page exception
            // handler runs, so error output is not appended to a half-written table.
            if( out != null && out.getBufferSize( ) != 0 )
                out.clearBuffer( );
            if( pageContext != null )
                pageContext.handlePageException( t );
            return;
        }
        finally
        {
            // Releases tags left on the stack by a SKIP_PAGE return or an exception; after a
            // normal run the stack is already empty here.
            while( !tagStack.empty( ) )
                ( (Tag)tagStack.pop( ) ).release( );
        }
    }
}
