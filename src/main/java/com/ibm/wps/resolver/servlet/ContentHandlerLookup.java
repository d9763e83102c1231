package com.ibm.wps.resolver.servlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.CORLookupService;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.impl.FederatedLookupService;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.impl.exceptions.UntranslatedResolverException;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.CoreException;
import org.xml.sax.SAXException;

/**
 * <p>
 *   Lookup service.
 * </p>
 *
 */
public class ContentHandlerLookup
    extends ContentHandlerDownload
    implements com.ibm.portal.resolver.atom.Constants
{
    /**
     * Class copyright.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This class functional parameters.
     * 
     */
    public interface Parameters
        extends FederatedLookupService.Parameters,
                ContentHandlerDownload.Parameters
    {
    }

    /**
     * Creates a new ServerContext for "containment-less" environments.
     *
     * @param   serverContextFactory    the ServerContextFactory to use.
     *
     * @return  ServerContext   the generated ServerContext.
     *
     * @exception RuntimeException wrapping the ServerContextException raised by
     *            the given factory.
     */
    public static ServerContext newServerContext( final ServerContextFactory serverContextFactory )
    {
        try
        {
            // The context is built from NULL_REQUEST rather than a live request; a
            // ServerContextException is rethrown unchecked so callers need not declare it.
            return serverContextFactory.newServerContext( NULL_REQUEST );
        }
        catch( ServerContextException e )
        {
            throw new RuntimeException( e );
        }
    }

    /**
     * LookupService used for context-sensitive lookups.
     */
    protected final FederatedLookupService federatedLookupService;

    private static final String LOG_CLASS = ContentHandlerLookup.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Every trace in this class goes through this java.util.logging logger and is gated on FINER.
     */
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

    private final ContextFactory corCtxFct;

    private final PooledTemplates templates;

    /**
     * Creates a new instance.
     *
     * @param hdlrCtxFct server context factory for the process space housing
     *        handlers filters, used to produce the necessary server context for
     *        the lookup service.
     * @param locIndLookupService location independent look service, i.e. the look up service
     *        used to lookup resources without visibility of the current
     *        context.
     * @param p functional parameters.
     */
    public ContentHandlerLookup( final ServerContextFactory hdlrCtxFct,
                                 final LookupService locIndLookupService,
                                 final Parameters p )
    {
        super( hdlrCtxFct, locIndLookupService, p );
        this.corCtxFct = p.getContextFactory();
        this.templates = p.getPooledIdentityTemplates();
        // The federated service reaches the location-independent lookup service only through this
        // CORLookupService wrapper.
        final CORLookupService corLookupService = new CORLookupService( locIndLookupService );
        this.federatedLookupService = new FederatedLookupService( corLookupService, p );
    }

    /**
     * Generates the lookup metadata.
     *
     * @param   bean                  the ContentHandlerBean containing the
     *                                parameters from the request.
     * @param   bIsProtected          flag indicating that the secrecy content
     *                                policy is required.
     * @param   bIsSecure             flag indicating that the integrity content
     *                                policy is required.
     * @param   req                   the HttpServletRequest.
     * @param   resp                  the HttpServletResponse.
     *
     * @exception IOException if there was a problem writing the
     *                        HttpServletResponse.
     * @exception TransformerException if there was a problem transforming the
     *                                 lookup source.
     * @exception SAXException if there was a problem generating the
     *                         content.
     */
    protected final void handleDownload( final ContentHandlerBean bean,
                                         final boolean bIsProtected,
                                         final boolean bIsSecure,
                                         final HttpServletRequest req,
                                         final HttpServletResponse resp )
        throws IOException,
               TransformerException,
               SAXException
    {
        final boolean bIsLoggingFine = LOGGER.isLoggable( LOG_LEVEL );
        // A new COR context is built on each call from the live request and response.
        final ServletContext ctx = this.corCtxFct.newContext( req, resp );
        assert ctx != null;
        final Map params = bean.getParameterMap();
        final String mode = bean.getMode();

        if( bIsLoggingFine )
        {
            LOGGER.logp( LOG_LEVEL,
                         LOG_CLASS,
                         "handleDownload(bean, bIsProtected, bIsSecure, req, resp)",
                         "mode = [{0}], params = [{1}].",
                         new Object[] { mode, params } );
        }

        final List pocURIs = bean.getPocURIs();

        final Lookup source;

        // Exactly one POC URI takes the single-URI lookup; any other count, including zero, goes
        // through the list form.
        if( pocURIs.size() == 1 )
        {
            source = this.federatedLookupService.newLookup( bean.getPocURI(),
                                                            mode, params,
                                                            bIsProtected, bIsSecure,
                                                            ctx );
        }
        else
        {
            source = this.federatedLookupService.newLookup( pocURIs,
                                                            mode, params,
                                                            bIsProtected, bIsSecure,
                                                            ctx );
        }

        assert source != null;

        if( bIsLoggingFine )
        {
            LOGGER.logp( LOG_LEVEL,
                         LOG_CLASS,
                         "handleDownload(bean, bIsProtected, bIsSecure, req, resp)",
                         "source: [{0}], ctx: [{1}]",
                         new Object[] { source, ctx.getClass() } );
        }

        try
        {
            // Set before the output stream is obtained and written, so it precedes any body bytes.
            resp.setContentType( "application/atom+xml" );
            final Source src = source.getSource();
            final StreamResult res = new StreamResult( resp.getOutputStream() );
            final DisposableTransformer xslt = this.templates.newDisposableTransformer();

            try
            {
                // Installed before transform so it receives the errors reported during the
                // transformation.
                xslt.setErrorListener( ExceptionErrorListener.SINGLETON );
                xslt.transform( src, res );
            }
            finally
            {
                // The transformer is disposed even when the transform fails.
                xslt.dispose();
            }
        }
        finally
        {
            // The outer finally disposes the lookup source even if obtaining the stream or
            // creating the transformer fails.
            source.dispose();
        }
    }

    /**
     * Generates the lookup metadata.
     *
     * @param   bean    the ContentHandlerBean containing the parameters
     *                  from the request.
     * @param   req     the HttpServletRequest.
     * @param   resp    the HttpServletResponse.
     *
     * @exception ModelException if there was a problem during content processing.
     * @exception IOException if there was a problem writing the
     *                        HttpServletResponse.
     * @exception CoreException if there was a problem when initializing the parser.
     * @exception ResolutionException if there was a problem parsing the MIME type.
     */
    @Override
    protected void handleDownload( final ContentHandlerBean bean,
                                   final HttpServletRequest req,
                                   final HttpServletResponse resp )
        throws ModelException,
               IOException,
               CoreException,
               ResolutionException
    {
        // Preconditions: bean, request and response are non-null and the bean is not empty.
        assert bean != null;
        assert req != null;
        assert resp != null;
        assert ! bean.isEmpty();

        final boolean bIsLoggingFine = LOGGER.isLoggable( LOG_LEVEL );

        if( bIsLoggingFine )
        {
            LOGGER.logp( LOG_LEVEL,
                         LOG_CLASS,
                         "handleDownload(bean, req, resp)",
                         "bean: [{0}]",
                         bean );
        }

        try
        {
            // A server context is built per request; both content policy flags are derived from
            // it.
            final ServerContext ctx = this.ctxFct.newServerContext( req );
            assert ctx != null;
            final boolean bIsSecure = isSecure( req, ctx );
            final boolean bIsProtected = isProtected( req, ctx );
    
            if( bIsLoggingFine )
            {
                LOGGER.logp( LOG_LEVEL,
                             LOG_CLASS,
                             "handleDownload(bean, req, resp)",
                             "isSecure = [{0}], isProtected = [{1}], handlerCtx = [{2}]",
                             new Object[] { Boolean.valueOf( bIsSecure ), Boolean.valueOf( bIsProtected ), ctx } );
            }
    
            // The overload takes bIsProtected before bIsSecure, the reverse of the order they are
            // computed above.
            this.handleDownload( bean, bIsProtected, bIsSecure, req, resp );
        }
        catch( ServerContextException e )
        {
            // Server-context, transform and SAX failures are translated to
            // UntranslatedResolverException; an IOException from writing the response passes
            // through unchanged.
            throw new UntranslatedResolverException( e );
        }
        catch( TransformerException e )
        {
            throw new UntranslatedResolverException( e );
        }
        catch( SAXException e )
        {
            throw new UntranslatedResolverException( e );
        }
    }

}
