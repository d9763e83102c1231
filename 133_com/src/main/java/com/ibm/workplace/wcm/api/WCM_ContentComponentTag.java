/*
 * Provides a JSP tag that renders one component, found by reference name in the current content,
 * the site or the last site area, and writes the output to the page. It needs a workspace in the
 * page attribute "wcmWorkspace" and a rendering context in the request attribute
 * "wcmRenderingContext", and setKey and setType must be called before doStartTag. Every failure
 * path stores a message in the page attribute "error" and returns EVAL_BODY_INCLUDE so the tag
 * body can show it. Success returns SKIP_BODY. When the context has a prefix, rendering uses a
 * placeholder token that is swapped for the real prefix as the output streams.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.renderer.RenderContext;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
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

public class WCM_ContentComponentTag extends TagSupport
{
    /**
     * Type names are compared ignoring case, so "CONTENT" or "SiteArea" also match.
     */
    private static String TYPE_CONTENT = "content";
    private static String TYPE_SITEAREA = "sitearea";
    private static String TYPE_SITE = "site";
    
    private static Logger s_log = WCMLogger.getLogger( 
        WCM_ContentComponentTag.class );
    
    /**
     * Reference name of the component to look up in the source chosen by m_type.
     */
    private String m_key;
    private String m_type;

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
            ContentComponent component;
            // If setType was never called, m_type is null and this call throws. The Throwable
            // handler below then stores the exception text as the error.
            if( m_type.equalsIgnoreCase( TYPE_CONTENT ) )
            {
                Content content = renderingContext.getContent();
                if( content == null )
                {
                    // Missing content is reported with the generic file-not-found message and an
                    // empty name argument. Site and site areas use the same message.
                    String error = ResourceBundleUtils.getFormattedString( 
                            "com.aptrix.util.bundle", "FILE_NOT_FOUND_1",  
                            new Object[] { "" } );
                        pageContext.setAttribute( "error", error );
                        return EVAL_BODY_INCLUDE;
                }
                component = content.getComponentByReference( m_key );
            } 
            else if( m_type.equalsIgnoreCase( TYPE_SITE ) )
            {
                Site site = renderingContext.getSite();
                if( site == null )
                {
                    String error = ResourceBundleUtils.getFormattedString( 
                            "com.aptrix.util.bundle", "FILE_NOT_FOUND_1",  
                            new Object[] { "" } );
                        pageContext.setAttribute( "error", error );
                        return EVAL_BODY_INCLUDE;
                }
                component = site.getComponentByReference( m_key );
            }
            else if( m_type.equalsIgnoreCase( TYPE_SITEAREA ) )
            {
                SiteArea[] siteAreas = renderingContext.getSiteAreas();
                if( siteAreas == null )
                {
                    String error = ResourceBundleUtils.getFormattedString( 
                            "com.aptrix.util.bundle", "FILE_NOT_FOUND_1",  
                            new Object[] { "" } );
                    pageContext.setAttribute( "error", error );
                    return EVAL_BODY_INCLUDE;
                }
                // The last site area in the array is used. An empty array makes this index throw,
                // and that case also ends in the Throwable handler.
                component = siteAreas[siteAreas.length-1].getComponentByReference( m_key );
            }
            else
            {
                // Any other type value, such as "page", yields the invalid-type message naming
                // that value.
                String error = ResourceBundleUtils.getFormattedString( 
                    "com.ibm.workplace.wcm.api.api",
                    "ERROR_JSP_TAG_INVALID_CONTENT_COMPONENT_TYPE_1",
                    new Object[] { m_type } );
                pageContext.setAttribute( "error", error );
                return EVAL_BODY_INCLUDE;
            }
            
            String prefix = renderingContext.getPrefix();
            // With a non-empty prefix, URLs are generated with the placeholder token so the prefix
            // can be substituted while streaming. Otherwise the prefix becomes "" and the token is
            // replaced with nothing.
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
            
            String renderedContent = workspace.render( 
                renderingContext, component );

            // Streams the rendered text to the page writer and replaces the placeholder token with
            // the chosen prefix on the way.
            WCM_Utils.replaceTokenInStreamingContent(
                new StringReader(renderedContent),
                WCM_Utils.getPrefixToken(),
                prefix,
                pageContext.getOut());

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
        catch ( ComponentNotFoundException cnfe )
        {
            // The not-found message names the requested key, not the type.
            String error = ResourceBundleUtils.getFormattedString( 
                "com.ibm.workplace.wcm.api.api",
                "ERROR_JSP_TAG_CONTENT_COMPONENT_FOR_NAME_NOT_FOUND_1",
                new Object[] { m_key } );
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
            // Any other failure is logged at WARNING, and its toString becomes the error.
            handleThrowable( t );
            return EVAL_BODY_INCLUDE;
        }
        return SKIP_BODY;
    }

    public void setKey(String value)
    {
        m_key = value;
    }

    public void setType(String value)
    {
        m_type = value;
    }
    
    private void handleThrowable( Throwable t )
    {
        // The message and full stack trace are logged only when WARNING is enabled. The error
        // attribute is set either way.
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
     * Declares the String scripting variable "error" with NESTED scope, so it is visible only
     * inside the tag body, where the failure paths make it available.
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
