/*
 * Holds the target URL of a proxy request and converts between it and the proxy's path form
 * "/protocol/host[%3Aport]/path". The constructors accept an absolute http or https URL, a
 * "/$proxy" callback path, that path form, or a base URL plus a relative path. Some of them store
 * the string form at once, and the others leave urlString null for toString to fill. Getters
 * delegate to the URL, and getPort substitutes the protocol default. A lazily created map collects
 * deprecated cookie name/value pairs for the request.
 */
package com.ibm.mm.proxy.servlet.util;

import com.ibm.mm.proxy.Constants;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RequestBean implements Constants
{

    // copyright
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, " +
        ", " +
        "(C) 5724-U69 "+
        "Copyright Example Vendor Ltd. 2008, 2010, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor Ltd.";

    private static final String LOG_CLASS   = RequestBean.class.getName();
    private static final Level  LOG_LEVEL   = Level.FINER;
    private static final Logger LOGGER      = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

    private static final String HTTP_PREFIX      = "http:";
    private static final String HTTPS_PREFIX     = "https:";
    private static final String CALLBACK_PREFIX  = "/$proxy";

    /** the URL corresponding to the proxy request  */
    protected final URL url;

    /** cached representation of the url as a String */
    protected String urlString;

    /**
     * Null until the first addDeprecatedCookie and again after clearDeprecatedCookies; the readers
     * below treat null as empty.
     */
    protected Map<String,String> deprecatedCookies = null;

    /**
     * This is the interface used to define a proxy request.
     */
    public RequestBean( URL url )
    {
        this.url = url;

        // defer creating url String until needed
        this.urlString = null;
    }

    public RequestBean( String wellKnown ) throws MalformedURLException
    {
        this(wellKnown, null);
    }

    public RequestBean( String wellKnown, String queryString ) throws MalformedURLException
    {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
            LOGGER.entering(LOG_CLASS, "RequestBean(wellKnown, queryString)", new Object[] { wellKnown, queryString });

        // resolve what sort of string this is.
        if ( wellKnown.startsWith( HTTP_PREFIX ) || wellKnown.startsWith( HTTPS_PREFIX ) )
        {
            if (loggable)
                LOGGER.log(LOG_LEVEL, "reusing the 'wellKnown' String since it seems to be a URL");

            // it is a URL already
            this.url       = new URL( wellKnown );
            // The input string is kept as given, so toString returns it verbatim rather than
            // URL.toString output.
            this.urlString = wellKnown;
        }
        else if ( wellKnown.startsWith( CALLBACK_PREFIX ) )
        {
            // this is a callback URL
            this.urlString = 'h' + HTTP_PREFIX.substring( 1 ) + "//$proxy/" + wellKnown.substring( CALLBACK_PREFIX.length() );

            if ( queryString != null )
            {
                this.urlString += '?' + queryString;
            }

            this.url = new URL( urlString );

            if (loggable)
                LOGGER.log(LOG_LEVEL, "RequestBean: detected callback URL ->  " + urlString);
        }

        else
        {
            if (loggable)
                LOGGER.log(LOG_LEVEL, "splitting the 'wellKnown' String");

            // it isnt yet a URL. go through the WellKnown-to-URL mapping
            StringBuilder sb   = new StringBuilder();

            try
            {
                int    i        = wellKnown.indexOf("/", 1);
                String protocol = wellKnown.substring( 1, i );
                int    j        = wellKnown.indexOf( "/", i+1 );

                // With no slash after the host the path defaults to "/"; with no slash after the
                // protocol, i is -1, substring throws, and the caller gets MalformedURLException.
                String host     = wellKnown.substring((i+1), (j > -1 ? j : wellKnown.length()));
                String path =     (j > -1 ? wellKnown.substring (j) : "/");
                sb.append(protocol).append("://");

                // lower-case the host and decode the encoded port separator
                sb.append(host.toLowerCase().replaceFirst("%3a", ":"));
                sb.append(path);

                if ( queryString != null )
                {
                    sb.append("?").append( queryString );
                }
            }
            catch (NullPointerException npE)
            {
                throw new MalformedURLException("The String " + wellKnown + " isn't in the right format");

            }
            catch (IndexOutOfBoundsException ioobE)
            {
                throw new MalformedURLException("The String " + wellKnown + " isn't in the right format");

            }

            if (loggable)
                LOGGER.log(LOG_LEVEL, "creating URL for {0}", sb.toString());
            this.urlString = sb.toString();
            // new URL throws MalformedURLException for a protocol it has no handler for.
            this.url       = new URL( this.urlString );
        }

        if (loggable)
           LOGGER.exiting(LOG_CLASS, "RequestBean(wellKnown, queryString)", this.url);
    }

    public RequestBean( URL context, String path ) throws MalformedURLException
    {
        this( context, path, null );
    }

    public RequestBean( URL context, String path, String queryString ) throws MalformedURLException
    {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
            LOGGER.entering(LOG_CLASS, "RequestBean(context, path, queryString)", new Object[] { context, path, queryString });

        // Uses URL's relative resolution against context, so a path starting with '/' replaces the
        // context path.
        String spec = path + ( queryString != null ? ( '?' + queryString ) : "" );
        this.url       = new URL( context, spec );

        // defer creating url String until needed
        this.urlString = null;
        if (loggable)
           LOGGER.exiting(LOG_CLASS, "RequestBean(context, path, queryString)");
    }

    /**
     * This method converts a URL to WellKnown string representation ie "http://host:port/path"
     * => "/http/host%3Aport/path"
     */
    public String toWellKnownString()
    {
        // Rebuild the /protocol/host:port/path
        StringBuffer buf = new StringBuffer();
        buf.append( '/' );
        buf.append( url.getProtocol() );
        buf.append( '/' );
        buf.append( url.getHost() );
        if ( getPort() != getDefaultPort() )
        {
            buf.append( "%3A" ).append( getPort() );
        }
        buf.append( url.getPath() );
        if ( url.getQuery() != null && !url.getQuery().equals( "" ) )
        {
            buf.append( "?" ).append( url.getQuery() );
        }
        return buf.toString();
    }

    public String getAuthority()
    {
        return url.getAuthority();
    }

    /**
     * This methods returns the default port for a URL parsed from a String that did not specify a port.
     */
    public int getDefaultPort()
    {
        return url.getDefaultPort();
    }

    public String getFile()
    {
        return url.getFile();
    }

    public String getHost()
    {
        return url.getHost();
    }

    public String getPath()
    {
        return url.getPath();
    }

    /**
     * This is the explicit port number, or the default port if none was given.
     */
    public int getPort()
    {
        int port = url.getPort();
        return (port != -1) ? port : getDefaultPort();
    }

    public String getProtocol()
    {
        return url.getProtocol();
    }

    public String getQuery()
    {
        return url.getQuery();
    }

    public String getRef()
    {
        return url.getRef();
    }

    public String getUserInfo()
    {
        return url.getUserInfo();
    }

    public InetSocketAddress getRemoteAddress() throws IllegalArgumentException, SecurityException
    {
        // InetSocketAddress tries to resolve the host name when built and throws
        // IllegalArgumentException for a port outside 0 to 65535.
        return new InetSocketAddress( getHost(), getPort() );
    }


    /**
     * This is the string representation of the underlying url.
     */
    @Override
    public String toString()
    {
        // The cache stays valid because url is final.
        if ( urlString == null )
        {
            urlString = url.toString();
        }
        return urlString;
    }

    /**
     * This accesses the underlying url.
     */
    public URL toURL()
    {
        return url;
    }

    @Override
    public int hashCode()
    {
        // The hash follows the stored string, so beans for the same URL built from differently
        // spelled inputs can hash differently.
        return toString().hashCode();
    }

    public void addDeprecatedCookie(String name,
                                    String value)
    {
        if ( deprecatedCookies == null)
        {
            deprecatedCookies = new HashMap<String,String>();
        }

        // A repeated name replaces the earlier value.
        deprecatedCookies.put( name, value );
    }

    public void clearDeprecatedCookies()
    {
        deprecatedCookies = null;
    }

    public boolean hasDeprecatedCookies()
    {
        return (deprecatedCookies != null) && (deprecatedCookies.size() > 0);
    }

    public Map<String,String> getDeprecatedCookies()
    {
        // Returns the live map when present, so caller changes affect this bean, and otherwise the
        // immutable empty map.
        return ( deprecatedCookies != null) ?
               ( deprecatedCookies ) :
               ( Collections.<String,String> emptyMap() );
    }
}
