/*
 * Provides a JSP tag that renders the whole current rendering context into the page and can apply
 * a different page design for this one render. It reads the workspace from the page attribute
 * "wcmWorkspace" and the context from the request attribute "wcmRenderingContext". Every failure
 * is reported through the page attribute "error" with EVAL_BODY_INCLUDE, and success returns
 * SKIP_BODY.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.renderer.RenderContext;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class WCM_ContentTag extends TagSupport
{
    /**
     * Optional page design name. When it is null, the context's current presentation override is
     * left untouched.
     */
    private String m_pageDesign;
    
    private static Logger s_log = WCMLogger.getLogger( 
        WCM_ContentTag.class );

    public int doStartTag()
    {
        Workspace workspace = (Workspace)pageContext.getAttribute( "wcmWorkspace" );
        if ( workspace == null )
        {
            String error = ResourceBundleUtils.getString( 
                "com.ibm.workplace.wcm.api.api",
                "ERROR_JSP_TAG_NO_WORKSPACE" );
            pageContext.setAttribute( "error", error );
            return EVAL_BODY_INCLUDE;
        }
        RenderingContext renderingContext = 
            (RenderingContext)pageContext.getRequest().getAttribute(
                "wcmRenderingContext" );
        if ( renderingContext == null )
        {
            String error = ResourceBundleUtils.getString( 
                "com.ibm.workplace.wcm.api.api",
                "ERROR_JSP_TAG_NO_RENDERING_CONTEXT" );
            pageContext.setAttribute( "error", error );
            return EVAL_BODY_INCLUDE;
        }
        
        try
        {
            // The previous override is saved before any change so it can be put back after
            // rendering.
            String oldOverridingPageDesign = renderingContext.getPresTemplateOverride();
            boolean resetOverridingPageDesign = false; 
            if (m_pageDesign != null)
            {
                renderingContext.setPresentationTemplateOverride(m_pageDesign);
                // The flag makes the restore step run only when this tag changed the override, so
                // a null m_pageDesign never writes the saved value back.
                resetOverridingPageDesign = true;
            }
            
            String prefix = renderingContext.getPrefix();
            // A non-empty prefix makes rendered URLs carry the placeholder token, which is
            // replaced during streaming. An empty or null prefix becomes "", which removes the
            // token.
            if ((prefix != null) && (!prefix.equals("")))
            {
                WCM_RenderingContext wcmRenderingContext = (WCM_RenderingContext)renderingContext;
                RenderContext plutoRenderContext = wcmRenderingContext.getRenderContext();
                

                if (plutoRenderContext != null)
                {
                    plutoRenderContext.getWebAppUrl().setPrefix(WCM_Utils.getPrefixToken());
                }                
            }
            else
                prefix = "";
            
            try
            {
                String renderedContent = workspace.render( renderingContext );
                
                WCM_Utils.replaceTokenInStreamingContent(
                    new StringReader(renderedContent),
                    WCM_Utils.getPrefixToken(),
                    prefix,
                    pageContext.getOut());
            }
            finally
            {
                // Runs even when rendering or writing throws, so the shared rendering context gets
                // back its earlier page design before the outer catch blocks report the error.
                if (resetOverridingPageDesign)
                {
                    renderingContext.setPresentationTemplateOverride(oldOverridingPageDesign);
                }
            }
        }
        catch (IOException exc)
        {
            String error = ResourceBundleUtils.getFormattedString( 
                "com.ibm.workplace.wcm.api.api",
                "ERROR_JSP_TAG_WRITE_TO_PAGE_1",
                new Object[] { exc.getMessage() } );
            pageContext.setAttribute( "error", error );
            return EVAL_BODY_INCLUDE;
        }
        catch ( ServiceNotAvailableException snae )
        {
            String error = snae.getMessage();
            pageContext.setAttribute( "error", error );
            return EVAL_BODY_INCLUDE;
        }
        catch (Throwable t )
        {
            // Unexpected failures are logged at WARNING, and their string form is published as
            // "error".
            handleThrowable( t );
            return EVAL_BODY_INCLUDE;
        }
        return SKIP_BODY;
    }

    public void setPageDesign(String value)
    {
        m_pageDesign = value;
    }
    
    private void handleThrowable( Throwable t )
    {
        if ( s_log.isLoggable( Level.WARNING ) )
        {
            s_log.log( Level.WARNING, 
                ResourceBundleUtils.getFormattedString( 
                    "com.ibm.workplace.wcm.api.api", 
                    "ERROR_PROCESSING_REQUEST_1", 
                    new Object[] { t.getMessage() } ), t );
        }
        String error = t.toString();
        if ( error == null )
        {
            error = "null";
        }
        pageContext.setAttribute( "error", error );
    }

    /**
     * Declares the same nested String variable "error" that the failure paths set for the tag
     * body.
     */
    public static class TEI extends TagExtraInfo
    {
        public VariableInfo[] getVariableInfo(TagData data)
        {
            VariableInfo[] ret =
            {
                new VariableInfo(
                    "error",
                    String.class.getName(),
                    true,
                    VariableInfo.NESTED)};
            return ret;
        }
    }
}
