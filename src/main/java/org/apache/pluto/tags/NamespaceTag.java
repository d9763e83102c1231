/*
 * Prints the portlet's namespace, taken from the RenderResponse stored in the
 * javax.portlet.response request attribute, to the JSP output. doStartTag either calls _doStartTag
 * directly or, when Java 2 security is enabled, runs it inside AccessController.doPrivileged.
 * _doStartTag does the lookup, the printing and the trace logging. The tag body is never
 * evaluated.
 */
package org.apache.pluto.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.SecurityConfigHelper;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.RenderResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * <code>namespaceTag</code>, the namespace tag used to emit
 * the portlet's namespace. Returns the value from
 * <code>RenderResponse.getNamespace()</code>.
 * 
 */
public class NamespaceTag extends TagSupport
{
    public NamespaceTag ()
    {
        super();
    }

    /**
     * <strong>Java 2 Security note:</strong> When Java 2 security is enabled, the
     * method body is run inside a <code>doPrivileged()</code> call.
     */
    public int doStartTag () throws JspException
    {
        // With security off, _doStartTag's own SKIP_BODY result is returned unchanged.
        if ( !SecurityConfigHelper.isJava2SecEnabled )
        {
            return ( _doStartTag() );
        }

        // call doStartTag() in the privileged block
        try
        {
            AccessController .doPrivileged( new PrivilegedExceptionAction()
            {
                public Object run () throws JspException
                {
                    _doStartTag();
                    return ( null );
                }
            } );
        }
        catch ( PrivilegedActionException e )
        {
            // run declares only JspException as a checked exception, so that is the wrapped cause
            // unwrapped and rethrown here; runtime exceptions pass through doPrivileged without
            // being wrapped.
            final Exception ex = e.getException();

            if ( ex instanceof JspException )
            {
                throw ( (JspException) ex );
            }
        }

        // The privileged path ignores run's null result and returns SKIP_BODY itself, which
        // matches what _doStartTag returns.
        return ( SKIP_BODY );
    }

    /*
     * The actual body of <code>doStartTag()</code> is here
     */
    private int _doStartTag () throws JspException
    {
        // The logging check is evaluated once, so the entry and exit trace calls stay paired under
        // the same decision.
        boolean tracing = logger.isLogging( 112 );

        if ( tracing )
        {
            logger.entry( 112, "doStartTag" );
        }

        // If this attribute is not set, getAttribute returns null and the getNamespace call below
        // throws a NullPointerException.
        RenderResponse res = (RenderResponse) pageContext.getRequest().getAttribute(
                "javax.portlet.response" );

        String name = res.getNamespace();

        try
        {
            pageContext.getOut().print( name );
        }
        catch ( IOException e )
        {
            // Wrapping the IOException lets it leave through the JspException signature that
            // doStartTag declares.
            throw new JspException( e );
        }

        if ( tracing )
        {
            logger.exit( 112, "doStartTag", new Object[] { name } );
        }

        return ( SKIP_BODY );
    }
    
    private static final Logger logger = LogManager.getLogManager().getLogger( NamespaceTag.class );
}
