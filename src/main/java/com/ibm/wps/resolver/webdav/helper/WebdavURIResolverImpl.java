package com.ibm.wps.resolver.webdav.helper;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Resolve the passed URI against the destination specified during the 
 * initialization of the WebDAV implementation object.
 */
public class WebdavURIResolverImpl
    implements WebdavURIResolver, DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final String LOG_CLASS = WebdavURIResolverImpl.class.getName(); 

    private static final Level LOG_LEVEL = Level.FINER; 

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Base URI used to resolve incoming URI. 
     */
    private final URI baseURI;

    /**
     * Prefix built from the scheme of the base URI.
     */
    private final String prefix;

    /**
     * Constructor.
     * 
     * @param aDestinationURI destination URI
     */
    public WebdavURIResolverImpl(URI aDestinationURI)
    {
        assert (aDestinationURI != null) : "The destination URI is required.";
        boolean logFiner = LOGGER.isLoggable(LOG_LEVEL); 
        if (logFiner) { 
            LOGGER.entering(LOG_CLASS, "WebdavURIResolverImpl(aBaseURI)", new Object[] {aDestinationURI});
        }

        // For example, scheme "dav" gives "/dav/". A destination without a scheme gives "/null/"
        // by string concatenation.
        prefix = "/" + aDestinationURI.getScheme() + "/";
        baseURI = aDestinationURI;
        if (logFiner) { 
            LOGGER.exiting(LOG_CLASS, "WebdavURIResolverImpl(aBaseURI)");
        }
    }

    /**
     * Create the URI resolved from the passed URI.
     *
     * @param aURI URI string, combined with the base URI before resolving.
     *
     * @return the resolved URI String, or <code>null</code> if it cannot be 
     *  resolved
     */ 
    private final String createURI(String aURI)
    throws URISyntaxException
    {
        assert (prefix != null) : "The prefix to search for is required.";
        assert (aURI != null) : "The URI to attempt to resolve is required.";

        boolean logFiner = LOGGER.isLoggable(LOG_LEVEL); 
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "createURI(url)", new Object[] {prefix, aURI});
        }            

        String uri = null;
        // Empty input throws the unchecked IllegalStateException, not URISyntaxException.
        if (StringUtils.isStringNonEmpty(aURI)) {

            // The input is first combined with the destination from the constructor. The search
            // then runs on the whole combined URI string, not just its scheme-specific part.
            String scheme = getSchemeSpecificPart(aURI);
            int index = scheme.indexOf(prefix);
            // Only the first occurrence is used. A prefix at index 0 is not accepted.
            if (index > 0) {
                int offset = index + prefix.length();
                int slash = scheme.indexOf('/', offset); 
                if (slash > offset) {
                    uri = scheme.substring(offset, slash) + ":" +
                    scheme.substring(slash + 1);
                }
            }
            if (logFiner) {
                // Exit is logged only for non-empty input; the empty case throws before this.
                LOGGER.exiting(LOG_CLASS, "createURI(url)", uri);
            }            

        } else {

            // an empty URI is not accepted
            throw new IllegalStateException();
        }
        return uri;
    }    


    /**
     * Operation to create the URI with the scheme and the scheme-specific
     * part. Override this operation if there ever would be a need to 
     * add the query params, etc. 
     *  
     * @param aScheme scheme of the resulting URI.
     * @param aSchemeSpecificPart scheme-specific part of the URI.
     * @return URI having the passed scheme (protocol) and the specific part
     * @throws URISyntaxException if some non-URI format was passed as an argument
     */
    protected URI createURI(String aScheme, String aSchemeSpecificPart)
    throws URISyntaxException
    {
        // The three-argument constructor quotes illegal characters. Subclasses may override this
        // to add more parts.
        return new URI(aScheme, aSchemeSpecificPart, null);
    }

    /**
     * Create the URI resolved from the passed URI.
     * <p>
     * The segment following the prefix in the scheme-specific part becomes 
     * the scheme of the result, the rest after the next slash its 
     * scheme-specific part.
     * </p>
     *
     * @param aURI URI to resolve
     * @return the user URI including the scheme and the scheme-specific part, 
     *  or <code>null</code> if it cannot be resolved.
     * @throws URISyntaxException if some error occurred.
     */ 
    private final URI createURI(URI aURI)
    throws URISyntaxException
    {
        assert (prefix != null) : "The prefix to search for is required.";
        assert (aURI != null) : "The URI to attempt to resolve is required.";

        boolean logFiner = LOGGER.isLoggable(LOG_LEVEL); 
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "createURI(url)", new Object[] {prefix, aURI});
        }            

        URI uri = null; 

        String scheme = aURI.getSchemeSpecificPart();
        int index = scheme.indexOf(prefix);
        // These are the same rules as the string variant, but applied to the scheme-specific part
        // of aURI with no combination with the base URI.
        if (index > 0) {
            int offset = index + prefix.length();
            int slash = scheme.indexOf('/', offset); 
            if (slash > offset) {
                // This goes through the overridable hook, so a subclass controls how the result is
                // built. Malformed parts throw URISyntaxException.
                uri = createURI(
                    scheme.substring(offset, slash),
                    scheme.substring(slash + 1)); 
            }
        }

        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "createURI(url)", uri);
        }            
        return uri;
    }    


    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aParameters)
    {
        return new DebugParserBase(this, aParameters) {
            public void dump(Object aReference)
            throws SAXException, IOException
            {
                dumpObject("prefix", prefix);
            }
        };
    }

    /**
     * Return the prefix built from the scheme of the base URI.
     * @return prefix
     */
    protected final String getPrefix()
    {
        // Subclass constructors may read this safely, because the superclass constructor sets the
        // prefix before they run.
        return prefix;
    }


    /**
     * Combine the passed URI with the base URI and return it as a string.
     * 
     * @param aURI to combine with the base URI
     * @return the combined URI as a string
     * @throws URISyntaxException if a non-URI string was passed
     */
    private final String getSchemeSpecificPart(String aURI)
    throws URISyntaxException
    { 
        boolean logFiner = LOGGER.isLoggable(LOG_LEVEL); 
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "getSchemeSpecificPart(url)", new Object[] {aURI}); 
        }
        
        // Relative input is resolved against the destination passed to the constructor.
        URI uri = URLUtils.combine(baseURI, aURI);
        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "getSchemeSpecificPart(url)", uri);
        }
        return uri.toString();
    }


    /*
     * @see com.ibm.wps.resolver.webdav.helper.WebdavURIResolver#resolve(java.lang.String)
     */
    public String resolve(String aURI)
    throws URISyntaxException
    {
        assert (aURI != null) : "The URI to attempt to resolve is required.";

        return createURI(aURI);
    }


    /*
     * @see com.ibm.wps.resolver.webdav.helper.WebdavURIResolver#resolve(java.net.URI)
     */
    public URI resolve(URI aURI) throws URISyntaxException
    {
        assert (aURI != null) : "The URI to attempt to resolve is required.";

        return createURI(aURI);
    }


    public String toString()
    {
        return com.ibm.wps.state.logging.Helper.toString(this);
    }
}
