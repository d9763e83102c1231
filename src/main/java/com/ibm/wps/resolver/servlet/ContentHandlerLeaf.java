package com.ibm.wps.resolver.servlet;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.resolver.impl.Platform;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class contains services and common implementations for all leaves of the current package.
 */

public abstract class ContentHandlerLeaf extends AbstractFilter implements
        Constants, DebugParser
{
    /**
     * Default parameters implementation.
     */

    public static class DefaultContext extends AbstractServlet.DefaultContext
            implements Parameters
    {

        public DefaultContext()
        {
            super();
        }

        /**
         * @see com.ibm.wps.resolver.servlet.ContentHandlerLeaf.Parameters#getExtendedAuthenticationService()
         */

        public ExtendedAuthenticationService getExtendedAuthenticationService()
                throws IOException
        {
            // The implementation is resolved through Platform.createInstance by interface and
            // default class name. ContentHandlerLeaf calls this lazily and caches a non-null
            // result.
            return (ExtendedAuthenticationService) Platform.createInstance(
                    "com.ibm.portal.auth.extensions.AuthenticationServiceExtension", //$NON-NLS-1$
                    "com.ibm.portal.auth.extensions.defaultimpl." + //$NON-NLS-1$
                            "AuthenticationServiceExtensionImpl", "class"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public static interface Parameters
    {
        /**
         * @return the Extended authentication service.
         * @throws IOException upon IO exception.
         */
        ExtendedAuthenticationService getExtendedAuthenticationService()
                throws IOException;
    }

    /** Logger for debug purposes. */

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ContentHandlerLeaf.class);

    /**
     * Service that maintains a representation of the current serving context.
     */

    protected final ServerContextFactory ctxFct;

    /** Extended authentication service. */

    protected ExtendedAuthenticationService extSvc;

    /** Log level. */

    protected static final int LOG_LEVEL = 110;

    private final Parameters params;

    /**
     * Same value as in DefaultContentHandlerImpl, which performs the formatting below.
     */
    protected static final int DATE_LENGTH_RFC822 = DefaultContentHandlerImpl.DATE_LENGTH_RFC822;

    /**
     * Constructor
     * 
     * @param aCtxFct the service that maintains a representation of the current serving context.
     * @param aParams object wrapping runtime parameters, cannot be <code>null</code>
     */

    public ContentHandlerLeaf(final ServerContextFactory aCtxFct,
            final Parameters aParams)
    {
        // These are assertions only. With assertions disabled, a null aParams fails later on the
        // first getExtendedAuthenticationService call.
        assert aCtxFct != null;
        assert aParams != null;

        ctxFct = aCtxFct;
        params = aParams;
    }

    /**
     * Writes the given date in the RFC822 format.
     * 
     * @param aBuffer to write the RFC822 compliant date into.
     * @param aDate the date to format.
     * @return the length of the string.
     */

    protected final int dateTimeRFC822(final char[] aBuffer, final Date aDate)
    {
        // The date is passed as epoch milliseconds. A null aDate throws NullPointerException.
        return DefaultContentHandlerImpl.dateTimeRFC822(aBuffer, aDate
                .getTime());
    }

    /**
     * Formats the given date in the RFC822 format.
     * 
     * @param aBuffer to write the RFC822 compliant date into.
     * @param aDate the date to format.
     * @return the string.
     */

    protected final String dateTimeRFC822String(final char[] aBuffer,
            final Date aDate)
    {
        // The buffer is owned by the caller. Only the number of characters reported by
        // dateTimeRFC822 are copied into the string, so leftover content from earlier calls is
        // ignored.
        return String.valueOf(aBuffer, 0, dateTimeRFC822(aBuffer, aDate));
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */

    public XMLReader getDumpReader(final Map aOptions)
    {
        return new DebugParserBase(this, aOptions)
        {
            public void dump(final Object aObject) throws SAXException,
                    IOException
            {
                // The dump shows ctxFct only, not the authentication service.
                super.dumpObject("ctxFct", ctxFct); //$NON-NLS-1$
            }
        };
    }

    /**
     * @return the Extended authentication service.
     * @exception IOException upon IO exception.
     */

    protected final synchronized ExtendedAuthenticationService getExtendedAuthenticationService()
            throws IOException
    {
        // The service is fetched once per instance and cached. The method is synchronized so that
        // concurrent requests do not both create it. A null result is not cached and trips the
        // assertion below when assertions are enabled.
        if (extSvc == null)
        {
            assert params != null;

            extSvc = params.getExtendedAuthenticationService();
        }

        assert extSvc != null;

        return extSvc;
    }

    /**
     * @param aRequest request wrapper to process.
     * @param aContext serving context representation.
     * @return whether the HTTP request to the specified serving context is protected.
     */

    protected final boolean isProtected(final HttpServletRequest aRequest,
            final ServerContext aContext)
    {
        return URLUtils.isProtected(aRequest, aContext, false);
    }

    /**
     * @param aRequest request wrapper to process.
     * @param aContext serving context representation.
     * @return whether the HTTP request to the specified serving context was sent over an HTTPS channel.
     */

    protected final boolean isSecure(final HttpServletRequest aRequest,
            final ServerContext aContext)
    {
        return URLUtils.isHTTPS(aRequest, aContext, false);
    }

    /**
     * @param aRequest processed request object.
     * @return whether the specified HTTP request corresponds to a logged in user
     * @exception SecurityContextNotRetrievableException if the security context cannot be retrieved
     * @exception IOException upon IO exception.
     */

    protected final boolean isUserLoggedIn(final HttpServletRequest aRequest)
            throws SecurityContextNotRetrievableException, IOException
    {
        // The first call triggers the lazy service lookup, so an IOException from its creation can
        // come from here.
        return getExtendedAuthenticationService().isUserLoggedIn(aRequest);
    }

    /**
     * @see java.lang.Object#toString()
     */

    public String toString()
    {
        return Helper.toString(this);
    }
}
