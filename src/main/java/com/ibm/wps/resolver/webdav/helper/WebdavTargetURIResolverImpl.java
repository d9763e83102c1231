package com.ibm.wps.resolver.webdav.helper;

import com.ibm.wps.state.logging.DebugParserBase;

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
public class WebdavTargetURIResolverImpl
    extends WebdavURIResolverImpl
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final String LOG_CLASS = WebdavTargetURIResolverImpl.class.getName(); 

    private static final Level LOG_LEVEL = Level.FINER; 

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final String prefix;

    /**
     * Constructor.
     * 
     * @param aDestinationURI destination URI
     */
    public WebdavTargetURIResolverImpl(URI aDestinationURI)
    {
        super(aDestinationURI);
        // The superclass constructor has already built the prefix, "/" plus the destination scheme
        // plus "/", so it is set here. For example, scheme "dav" gives "/dav/".
        prefix = getPrefix();
    }

    /**
     * Create the URI resolved from the passed URI.
     *
     * @param aURI URI string containing the prefix.
     * @return the resolved URI String, or <code>null</code> if the prefix 
     *  is not found.
     */ 
    private final String createURI(String aURI)
    {
        assert (prefix != null) : "The prefix to search for is required.";
        assert (aURI != null) : "The URI to attempt to resolve is required.";

        boolean logFiner = LOGGER.isLoggable(LOG_LEVEL); 
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "createURI(url)", new Object[] {prefix, aURI});
        }            

        String uri = null;

        String scheme = aURI;

        int index = scheme.indexOf(prefix); 
        // Only the first occurrence is used. A prefix at index 0 is not accepted; at least one
        // character must precede it.
        if (index > 0) {
            // The prefix's own slashes are dropped to form the scheme, so the result always
            // carries the destination scheme. For example, "x/dav/a/b" with "/dav/" gives
            // "dav:a/b". No quoting happens here.
            uri = scheme.substring(index + 1, index + prefix.length() - 1) + ":" +
            scheme.substring(index + prefix.length());
        }

        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "createURI(url)", uri);
        }            
        return uri;
    }    

    /*
     * @see com.ibm.wps.resolver.webdav.helper.WebdavURIResolverImpl#createURI(java.lang.String, java.lang.String)
     */
    protected URI createURI(String aScheme, String aSchemeSpecificPart)
        throws URISyntaxException
    {
        // The three-argument constructor quotes illegal characters; no fragment is set.
        return new URI(aScheme, aSchemeSpecificPart, null);
    }

    /**
     * Create the URI resolved from the passed URI.
     *
     * @param aURI URI whose scheme-specific part contains the prefix.
     * @return the user URI including the scheme and the scheme-specific part, 
     *  or <code>null</code> if the prefix is not found.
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
        if (index > 0) {

            // This goes through the overridable createURI, so quoting and any override apply. The
            // string variant does neither.
            uri = createURI(
                scheme.substring(index + 1, index + prefix.length() - 1),
                scheme.substring(index + prefix.length())); 
        }

        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "createURI(url)", uri);
        }            
        return uri;
    }    


    /*
     * @see com.ibm.wps.resolver.webdav.helper.WebdavURIResolverImpl#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aParameters)
    {
        return new DebugParserBase(this, aParameters) {
            public void dump(Object aReference)
            throws SAXException, IOException
            {
                // Only the prefix of this class is dumped.
                dumpObject("prefix", prefix);
            }
        };
    }

    /**
     * Resolve the passed URI.
     * <p>
     * The prefix "/PROVIDER/" built from the scheme of the destination is 
     * searched in the URI; the provider and the remaining part after the 
     * prefix form the result:
     * <code><pre>
     * ex: .../PROVIDER/PATH -> PROVIDER:PATH
     * </pre></code>
     * <p>
     * If the prefix is not found after the first character, the method 
     * returns <code>null</code>.
     *
     * @param aURI provided by the client 
     * @return URI parsed if everything can be parsed. Otherwise <code>null</code>.
     */
    public String resolve(String aURI)
    {
        assert (aURI != null) : "The URI to attempt to resolve is required.";

        // Unlike the superclass, the string is not combined with the base URI first. An empty
        // string gives null instead of throwing.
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
