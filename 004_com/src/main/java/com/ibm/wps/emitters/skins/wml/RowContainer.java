/*
 * Renders the children of a WML row container by running the JSP tag lifecycle by hand on two
 * portal tags. An outer ComponentLoopTag repeats its body, and each pass creates, runs and
 * releases a ComponentRenderTag parented to the loop tag. Apart from the optional marker comment,
 * all output comes from those tags. The local stack tracks tags not yet released: a tag is pushed
 * before doStartTag and popped and released after doEndTag, and the finally block empties the
 * stack when a return or a Throwable cuts the sequence short.
 */
package com.ibm.wps.emitters.skins.wml;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class RowContainer extends com.ibm.wps.engine.templates.skins.InlineContainerView
{
    private static final String                COPYRIGHT         = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
    
    public String toString()
    {
        return "Fast skin for skins.wml.RowContainer.";
    }
    
    private static boolean _jspx_inited = false;
    
    public final void _jspx_init()
            throws Exception
    {
    }
    
    public void _jspService(com.ibm.wps.engine.RunData _jspx_wps_rundata)
            throws java.io.IOException, javax.servlet.ServletException
    {
        com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
        
        java.io.PrintWriter writer = _jspx_wps_rundata.getWriter();
        javax.servlet.http.HttpServletRequest request = _jspx_wps_rundata
                .getRequest();
        javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata
                .getResponse();
        javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(
                writer);
        pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(
                out, request, response);
        if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
        {
            out.print("\n<!-- Fast skins.wml.RowContainer -->");
        }
        
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        String _value = null;
        
        java.util.Stack _jspxTagObjects = new java.util.Stack();
        // The loop tag is built outside the try block; it lands on the stack only when the push
        // inside the try block runs.
        com.ibm.wps.engine.tags.ComponentLoopTag _jspx_th_wps_componentLoop_0 = new com.ibm.wps.engine.tags.ComponentLoopTag();
        try
        {
            if (!_jspx_inited)
            {
                synchronized (this)
                {
                    if (!_jspx_inited)
                    {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            com.ibm.wps.engine.tags.ComponentRenderTag _jspx_th_wps_componentRender_0;
            // doStartTag may be called only after the page context and parent are set; the null
            // parent makes the loop tag the outermost one.
            _jspx_th_wps_componentLoop_0.setPageContext(pageContext);
            _jspx_th_wps_componentLoop_0.setParent(null);
            _jspxTagObjects.push(_jspx_th_wps_componentLoop_0);
            // The value from doStartTag decides whether the body runs at all: SKIP_BODY renders no
            // child.
            int _jspx_eval_wps_componentLoop_0 = _jspx_th_wps_componentLoop_0
                    .doStartTag();
            if (_jspx_eval_wps_componentLoop_0 != Tag.SKIP_BODY)
            {
                do
                {
                    // Each pass gets its own render tag with the loop tag as parent, and that tag
                    // is released before doAfterBody decides whether another pass follows.
                    _jspx_th_wps_componentRender_0 = new com.ibm.wps.engine.tags.ComponentRenderTag();
                    _jspx_th_wps_componentRender_0.setPageContext(pageContext);
                    _jspx_th_wps_componentRender_0
                            .setParent(_jspx_th_wps_componentLoop_0);
                    _jspxTagObjects.push(_jspx_th_wps_componentRender_0);
                    _jspx_th_wps_componentRender_0.doStartTag();
                    // Returning on SKIP_PAGE skips the rest of the page; both tags still on the
                    // stack are released by the finally block.
                    if (_jspx_th_wps_componentRender_0.doEndTag() == Tag.SKIP_PAGE)
                    {
                        return;
                    }
                    ((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop()).release();
                } while (_jspx_th_wps_componentLoop_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            // If the loop tag's doEndTag asks to skip the page, the loop tag is left on the stack
            // for the finally block.
            if (_jspx_th_wps_componentLoop_0.doEndTag() == Tag.SKIP_PAGE)
            {
                return;
            }
            ((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop()).release();
        }
        catch (java.lang.Throwable t)
        {
            // On any Throwable the buffered output is cleared before handlePageException takes
            // over, and the finally block still runs afterwards.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        }
        finally
        {
            // Popping from the top releases each render tag before the loop tag that is its
            // parent.
            while (!_jspxTagObjects.empty())
                ((javax.servlet.jsp.tagext.Tag) _jspxTagObjects.pop())
                        .release();
        }
    }
}
