package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.resolver.servlet.exceptions.IncompleteRequestException;
import com.ibm.wps.resolver.servlet.exceptions.LocalizedServletException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ContentHandlerDecoder extends AbstractFilter implements DebugParser
{
    /** Default verb. */
    public static final String DEFAULT_VERB = "view";

    /** For local logging. */
    private static final String LOG_CLASS = ContentHandlerDecoder.class.getName();

    /** For local logging. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** For local logging. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Built once in the constructor and used by every doFilter call; it only fills the bean passed
     * to it for the current request.
     */
    private final AbstractDecoder decoder;
    /**
     * Verb given to every new bean; it is DEFAULT_VERB unless the two-argument constructor
     * supplies another.
     */
    private final String defaultVerb;

    public interface Parameters extends RequestDecoder.Parameters
    {
        // NOP
    }

    /**
     * Beans built by this filter start with the "view" verb.
     */
    public ContentHandlerDecoder(final Parameters aParams)
    {
        this(DEFAULT_VERB, aParams);
    }

    public ContentHandlerDecoder(final String aDefaultVerb, final Parameters aParams)
    {
        defaultVerb = aDefaultVerb;
        decoder = new RequestDecoder(aParams);
    }

    @Override
    public void doFilter(HttpServletRequest req, HttpServletResponse resp,
            FilterChain chain) throws IOException, ServletException
    {
        assert req != null;
        assert resp != null;

        // Checked once so that every trace call in this request follows the same decision.
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "doFilter(req, resp, chain)", //$NON-NLS-1$
                    new Object[]{req.getClass(), resp.getClass(), chain.getClass()});
        }

        assert getBean(req) == null;

        final ContentHandlerBean rqContext;
        // A new bean per request, so no decoded state carries over from one request to the next.
        rqContext = new ContentHandlerBean(defaultVerb);

        try
        {
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, " + //$NON-NLS-1$
                        "chain)", "PathInfo = [{0}], QueryParameters = [{1}], " + //$NON-NLS-1$ //$NON-NLS-2$
                        "Decoder = [{2}], DefaultMode = [{3}].", //$NON-NLS-1$
                        new Object[]{
                            req.getPathInfo(), toString(getParameterMap(req)),
                            decoder.getClass(), defaultVerb});
            }

            assert decoder != null;
            decoder.decode(rqContext, req, resp);

            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)", //$NON-NLS-1$
                        "Result of the request decoding process: bean = [{0}].", rqContext); //$NON-NLS-1$
            }

            // An empty bean means decoding produced nothing to serve, so the request is not passed
            // down the chain.
            if (rqContext.isEmpty())
            {
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, " + //$NON-NLS-1$
                            "chain)", "Bean is empty, bailing out."); //$NON-NLS-1$
                }

                throw new IncompleteRequestException(rqContext, req, resp);
            }

            // The attribute must not be set yet, because the finally block below removes it
            // without checking who set it.
            assert req.getAttribute("{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}") == null;

            req.setAttribute("{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}", rqContext);

            // The X-Method-Override parameter is not kept in the bean.
            
            rqContext.remove("X-Method-Override");
            
            // Replace Cache-Control by Pragma in the bean.

            final String[] lCacheControl = rqContext.removeParameter("cache-control");
            if (lCacheControl != null)
            {
                rqContext.addParameters("pragma", lCacheControl);
            }

            chain.doFilter(req, resp);
        }
        catch (final ResolutionException e)
        {
            // Wraps the decoder's failure so that it leaves through the ServletException declared
            // by doFilter.
            throw new LocalizedServletException(e);
        }
        finally
        {
            // Runs on success, on IncompleteRequestException and on wrapped failures, so the bean
            // never outlives this call. Removing an attribute that was never set has no effect.
            req.removeAttribute("{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}");
        }

        // Reached only when no exception was thrown above.
        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "doFilter(req, resp, chain)"); //$NON-NLS-1$
        }
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aOptions)
    {
        // The dump shows the filter's configuration, meaning the verb and the decoder, and never a
        // request's bean.
        return new DebugParserBase(this, aOptions)
        {
            public void dump(final Object aObject) throws SAXException, IOException
            {
                super.dumpObject("verb", defaultVerb); //$NON-NLS-1$
                super.dumpObject("decoder", decoder); //$NON-NLS-1$
            }
        };
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.resolver.servlet.AbstractFilter#getExceptionLogger()
     */
    @Override
    protected Logger getExceptionLogger()
    {
        // AbstractFilter logs the exceptions it handles to this class's logger.
        return LOGGER;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return Helper.toString(this);
    }
}
