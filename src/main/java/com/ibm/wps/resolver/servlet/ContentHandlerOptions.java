package com.ibm.wps.resolver.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Servlet filter implements the HTTP protocol OPTIONS method.
 * <p>
 * Regular implemented methods by descendents need to keep their initialization customization separate from the regular
 * initialization, as the initialization is only executed in the OPTIONS case.
 * </p>
 * <p>
 * Example of overriding of the initialization behavior :
 * 
 * <pre>
 *   protected void initOptions(OptionsBean bean) {
 *     super.initOptions(bean);
 *     bean.addVerb(&quot;PUT&quot;);
 *   }
 * </pre>
 * 
 * </p>
 */
public class ContentHandlerOptions
    extends AbstractFilter
{
    /**
     * Class copyright.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Trace level shared by all logging in this filter and its subclasses.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The log.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger( ContentHandlerOptions.class );

    /**
     * Accepts the HTTP verb if it is the "OPTIONS" method.
     * 
     * @param verb Expected to be already boxed.
     */
    protected boolean accept( final String verb )
    {
        // Exact, case-sensitive match against the value already passed through box in getMethod.
        return "OPTIONS".equals( verb );
    }

    /**
     * Boxes the request method name.
     * @return String The boxed String.
     */
    protected String getMethod( final HttpServletRequest req )
    {
        return box( req.getMethod() );
    }

    /**
     * Performs an OPTIONS negociation.
     * 
     * @param req aHttpServletRequest.
     * @param resp aHttpServletResponse.
     * @param chain the Servlet filter chain.
     * 
     * @exception IOException if the call to {@link FilterChain#doFilter(ServletRequest, ServletResponse)} failed.
     * @exception ServletException if the call to {@link FilterChain#doFilter(ServletRequest, ServletResponse)} failed.
     */
    @Override
    public void doFilter( final HttpServletRequest req, final HttpServletResponse resp, final FilterChain chain )
        throws IOException, ServletException
    {
        final boolean bIsLogging = LOGGER.isLogging( LOG_LEVEL );

        if( bIsLogging )
        {
            LOGGER.entry( LOG_LEVEL, "doFilter(req, resp, chain)", new Object[] { req.getClass(), resp.getClass(), chain } );
        }

        if( accept( getMethod( req ) ) )
        {
            if( bIsLogging )
            {
                LOGGER.text( LOG_LEVEL, "doFilter(req, resp, chain)", "This is a request for options, initialize the options bean." );
            }

            final OptionsBean bean = new OptionsBean();
            // The bean is published under this fixed request attribute so that downstream filters
            // can add their verbs while the chain runs.
            req.setAttribute( "{0B056104-FC85-4ff5-8DBC-274CADF7400C}", bean );

            try
            {
                // This filter's own verbs are added before the chain, so they come first in the
                // Allow header.
                initOptions( bean );
                chain.doFilter( req, resp );
                // Downstream filters must not replace the attribute with another bean.
                assert ( getOptionsBean( req ) == bean );
                // Runs after the chain so the header reflects every verb added downstream.
                handleOptions( bean, req, resp );
            }
            finally
            {
                // Removed even if the chain or handleOptions throws, so the bean does not outlive
                // this OPTIONS request.
                req.removeAttribute( "{0B056104-FC85-4ff5-8DBC-274CADF7400C}" );
            }
        }
        else
        {
            // Any other method passes straight through without a bean.
            chain.doFilter( req, resp );
        }

        if( bIsLogging )
        {
            // The exit is logged only when no exception was thrown.
            LOGGER.exit( LOG_LEVEL, "doFilter(req, resp, chain)" );
        }
    }

    /**
     * All methods that need specialized implementations are responsible to also override this method for the HTTP
     * protocol compliance.
     * 
     * @param bean the OPTIONS bean.
     * @param aRequest aHttpServletRequest.
     * @param aResponse aHttpServletResponse.
     */
    protected void handleOptions( final OptionsBean bean,
                                  final HttpServletRequest aRequest,
                                  final HttpServletResponse aResponse )
    {
        assert bean != null;
        assert aRequest != null;
        assert aResponse != null;

        final boolean bIsLogging = LOGGER.isLogging( LOG_LEVEL );

        if( bIsLogging )
        {
            LOGGER.entry( LOG_LEVEL, "handleOptions(bean, req, resp)", new Object[] { bean } );
        }

        final StringBuilder sb = new StringBuilder();

        for( String verb : bean.getVerbs() )
        {
            // Verbs are joined with ", ", e.g. OPTIONS and PUT give "OPTIONS, PUT"; a bean with no
            // verbs yields an empty header value.
            if( sb.length() > 0 )
            {
                sb.append( ", " );
            }
            sb.append( verb );
        }

        final String value = sb.toString();
        aResponse.setHeader( "Allow", value );

        if( bIsLogging )
        {
            LOGGER.text( LOG_LEVEL, "handleOptions(bean, req, resp)", "setting header [{0}] = [{1}].", new Object[] { "Allow", value } );
        }

        if( bIsLogging )
        {
            LOGGER.exit( LOG_LEVEL, "handleOptions(bean, req, resp)" );
        }
    }

    /**
     * Adds the OPTIONS verb.
     * <p>
     * Override to implement the "Allow" value for the method that you are implementing.
     * 
     * @param bean The OPTIONS bean that is used to keep track of verbs supported by downloads.
     */
    protected void initOptions( final OptionsBean bean )
    {
        final boolean bIsLogging = LOGGER.isLogging( LOG_LEVEL );

        if( bIsLogging )
        {
            LOGGER.entry( LOG_LEVEL, "initOptions(bean)", new Object[] { bean } );
        }

        // Subclasses overriding this should call super so that OPTIONS stays in the list.
        bean.addVerb( "OPTIONS" );

        if( bIsLogging )
        {
            LOGGER.exit( LOG_LEVEL, "initOptions(bean)" );
        }
    }
}
