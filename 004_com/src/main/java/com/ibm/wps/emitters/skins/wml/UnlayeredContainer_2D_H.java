/*
 * Writes a container's output by driving two tag handlers directly: a ComponentLoopTag decides how
 * many passes run, and each pass opens a fresh ComponentRenderTag whose parent is the loop tag.
 * _jspService wraps the RunData writer in a SimpleJspWriter and builds one SimplePageContext over
 * it, the request and the response, which both tags share. Each handler is pushed on a stack when
 * opened, so the finally block can release whatever an early return or an exception left open.
 */
package com.ibm.wps.emitters.skins.wml;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineContainerView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class UnlayeredContainer_2D_H
    extends InlineContainerView
{
    private static final String __copyright = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public String toString()
    {
        return "Fast skin for skins.wml.UnlayeredContainer_2D_H.";
    }
    
    /**
     * Static, so one flag serves every instance; it becomes true after the first request on any
     * instance has run _jspx_init.
     */
    private static boolean _jspx_inited = false;
    
    public final void _jspx_init()
        throws Exception
    {
    }
    
    public void _jspService(RunData contextData)
        throws IOException, ServletException
    {
        SimplePageContext pageContext = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        
        PrintWriter contextWriter = contextData.getWriter();
        
        HttpServletRequest request = contextData.getRequest();
        
        javax.servlet.http.HttpServletResponse response = contextData.getResponse();
        
        javax.servlet.jsp.JspWriter compiled_out = new SimpleJspWriter(contextWriter);
        out = compiled_out;
        pageContext = new SimplePageContext(compiled_out, request, response);
        
        
        // With InlineSkinView.identifyOurself on, a markup comment naming this skin is written
        // before any component output.
        boolean identifyBegin = InlineSkinView.identifyOurself;
        if (identifyBegin)
            out.print("\n<!-- Fast skins.wml.UnlayeredContainer_2D_H -->");
        
        javax.servlet.ServletContext application = null;
        
        javax.servlet.ServletConfig config = null;
        
        String value = null;
        
        // Holds open handlers in opening order: the loop tag stays at the bottom for the whole
        // run, with at most one render tag above it.
        java.util.Stack _jspx_th_stack = new java.util.Stack();
        
        com.ibm.wps.engine.tags.ComponentLoopTag _jspx_th_ComponentLoopTag = new com.ibm.wps.engine.tags.ComponentLoopTag();
        
        try {
            if (!_jspx_inited)
            {
                synchronized (this)
                {
                    // Tested again inside the lock so a thread that waited while another ran
                    // _jspx_init does not run it a second time.
                    if (!_jspx_inited)
                    {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            
            application = pageContext.getServletContext();
            
            config = pageContext.getServletConfig();
            
            // Open tag section: Initialize the tag handler.
            ((javax.servlet.jsp.tagext.Tag)_jspx_th_ComponentLoopTag).setPageContext(pageContext);
            ((javax.servlet.jsp.tagext.Tag)_jspx_th_ComponentLoopTag).setParent(null);
            
            _jspx_th_stack.push(_jspx_th_ComponentLoopTag);
            
            int _jspx_eval_ComponentLoopTag = _jspx_th_ComponentLoopTag.doStartTag();
            
            // If the loop tag skips its body, no render tag is made and control goes straight to
            // its doEndTag; otherwise the body runs at least once, because the repeat test comes
            // after each pass.
            if (_jspx_eval_ComponentLoopTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                
                while (true)
                {
                    // A new handler each pass, released after its doEndTag, so no handler state
                    // carries from one pass to the next.
                    com.ibm.wps.engine.tags.ComponentRenderTag _jspx_th_ComponentRenderTag = new com.ibm.wps.engine.tags.ComponentRenderTag();
                    ((javax.servlet.jsp.tagext.Tag)_jspx_th_ComponentRenderTag).setPageContext(pageContext);
                    ((javax.servlet.jsp.tagext.Tag)_jspx_th_ComponentRenderTag).setParent(_jspx_th_ComponentLoopTag);
                    
                    _jspx_th_stack.push(_jspx_th_ComponentRenderTag);
                    
                    _jspx_th_ComponentRenderTag.doStartTag();
                    int _jspx_doEnd_ComponentRenderTag = _jspx_th_ComponentRenderTag.doEndTag();
                    // On SKIP_PAGE the method returns with the render tag still pushed; a stack of
                    // [loop, render] is then emptied by finally, releasing render and then loop.
                    if (_jspx_doEnd_ComponentRenderTag == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    ((javax.servlet.jsp.tagext.Tag)_jspx_th_stack.pop()).release();
                    
                    int _jspx_eval_ComponentLoopTag2 = _jspx_th_ComponentLoopTag.doAfterBody();
                    
                    // 2 is the JSP tag API value EVAL_BODY_AGAIN; any other result, such as
                    // SKIP_BODY, ends the passes.
                    if (_jspx_eval_ComponentLoopTag2 != 2) break;
                }
            }
            
            // Runs whether or not the body ran; a SKIP_PAGE result returns and leaves the loop tag
            // for finally to release.
            int _jspx_doEnd_ComponentLoopTag = _jspx_th_ComponentLoopTag.doEndTag();
            if (_jspx_doEnd_ComponentLoopTag == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            ((javax.servlet.jsp.tagext.Tag)_jspx_th_stack.pop()).release();
        }
        catch (Throwable t) {
            // Output still held in the buffer is discarded before the error goes to the page
            // context; the Throwable is not rethrown from this method.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        }
        finally {
            // Release every tag handler still on the stack.
            while (!_jspx_th_stack.empty())
                ((javax.servlet.jsp.tagext.Tag)_jspx_th_stack.pop()).release();
        }
        
    }
}
