package com.ibm.wps.state.utils;

import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.accessors.url.UrlContextConstant;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility methods for encoding, decoding, normalizing and writing URLs, and for
 * checking whether a request is secure or protected.
 */
public final class URLUtils
implements
    com.ibm.wps.state.accessors.url.Constants
{

    protected static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Software, " + "5724-E76, " + "5655-R17, and "
        + "5655-M44, " + "(C) Copyright Example Software 2001, 2008 - All Rights reserved. " + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    private static final String LOG_CLASS = URLUtils.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final UrlEncoder urlDecoder = URLUTF8Decoder.SINGLETON;

    private static final UrlEncoder urlEncoder = URLUTF8PathEncoder.SINGLETON;;

    /**
     * Decode a passed string with the right decoding scheme.
     * 
     * @param out the writer to write the decoded sequence
     * @param in the string to decode
     * 
     * @throws IOException If an I/O error occurs.
     */
    private static void decode(Writer out, String in)
    throws IOException 
    {
        assert out != null;
        assert in != null;
        urlDecoder.write(out, in, 0, in.length());
    }


    /**
     * Decodes the parameters of a query string: name=value pairs joined by '&', each part URL
     * encoded in UTF-8; a name without '=' has the empty value.
     * @return the parameters, a repeated name with all its values in order
     */
    public static Map<String, String[]> decodeQueryString(final String queryString) throws IOException
    {
        final Map<String, String[]> result = new LinkedHashMap<String, String[]>();
        decodeQueryString(result, queryString);
        return result;
    }

    /**
     * Adds the parameters of a query string (see {@link #decodeQueryString(String)}) to a map,
     * after any values the map holds for the same name.
     */
    public static void decodeQueryString(final Map<String, String[]> map, final String queryString) throws IOException
    {
        for (final String pair : queryString.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            final int eq = pair.indexOf('=');
            final String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            final String[] old = map.get(name);
            final String[] values = old == null ? new String[1] : Arrays.copyOf(old, old.length + 1);
            values[values.length - 1] = value;
            map.put(name, values);
        }
    }
    
    /**
     * The query string of the parameters (see {@link #decodeQueryString(String)}), or null for
     * none.
     */
    public static String getQueryString(final Map<String, String[]> params)
    {
        final StringBuilder result = new StringBuilder();
        try {
            for (final Map.Entry<String, String[]> param : params.entrySet()) {
                for (final String value : param.getValue()) {
                    result.append(result.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalStateException(e); // every Java runtime has UTF-8
        }
        return result.length() > 0 ? result.toString() : null;
    }

    /**
     * Decode a passed string with the right decoding scheme for path context. 
     * Defaults to {@link #decode(Writer, String)}.
     * @param out the writer to write the decoded sequence
     * @param in the string to decode
     * 
     * @throws IOException If an I/O error occurs.
     * @return the passed writer
     */
    public static Writer decodePath(Writer out, String in)
    throws IOException
    {
        assert out != null;
        assert in != null;
        decode(out, in);
        return out;           
    }

    
    /**
     * Decode for the path context
     * 
     * @param out the writer to write the decoded sequence
     * @param in the string to decode
     * @param off the offset to start
     * @param len the number of characters to decode
     * @throws IOException If an I/O error occurs.
     * @return the passed writer
     */
    public static Writer decodePath(Writer out, String in, int off, int len)
    throws IOException 
    {
        assert out != null;
        assert in != null;
        
        return urlDecoder.write(out, in, off, len);
    }
    

    /// Encoding methods

    /**
     * Encode a passed string with the path encoder.
     * 
     * @param out the writer to write the encoded sequence
     * @param in the string to encode
     * 
     * @throws IOException If an I/O error occurs.
     */
    private static void encode(Writer out, String in) 
    throws IOException
    {
        assert out != null;
        assert in != null;
        urlEncoder.write(out, in, 0, in.length());
    }
    
    /**
     * Encode for the path context.
     * Default to the  
     * {@link #encode(Writer, String)}.
     * 
     * @param out the writer to write the encoded sequence
     * @param in the string to encode
     * 
     * @throws IOException If an I/O error occurs.
     * @return the passed writer
     */
    public static Writer encodePath(Writer out, String in)
    throws IOException
    {
        assert out != null;
        assert in != null;

        encode(out, in);
        return out;
    }
    

    /**
     * Encode for path encoding
     * 
     * @param out the writer to write the encoded sequence
     * @param in the string to encode
     * @param off the offset to start
     * @param len the number of characters to encode
     * @throws IOException If an I/O error occurs.
     * @return the passed writer
     */
    public static Writer encodePath(Writer out, String in, int off, int len)
    throws IOException
    {
        assert out != null;
        assert in != null;
        
        return urlEncoder.write(out, in, off, len);
    }
    
    
    /**
     * Returns the index of the first "/" character after the leading character of the context,
     * or the length of the context if there is none.
     */
    private static int getPathLengthFromServerContext(final String context) {
        // Searching from index 1 skips a leading '/'. So "/wps/portal" gives 4 (the length of
        // "/wps"), "/wps" gives 4, and an empty context gives 0.
        final int idx = context.indexOf("/", 1);
        return (idx == -1 ? context.length() : idx);
    }
    
    /**
     * Returns true if the request is HTTPS, else false. If it is impossible to determine the protocol, the default is
     * returned.
     * @param req the request
     * @param ctx the server context
     * @param flag the default returned if the scheme is neither http nor https
     * @return whether the request is HTTPS
     */
    public static boolean isHTTPS(final HttpServletRequest req, final ServerContext ctx, final boolean flag) {
        // The scheme is compared ignoring case. A null scheme matches neither value and yields
        // flag.
        String scheme = req.getScheme();
        if ("http".equalsIgnoreCase(scheme)) {
            return false;
        }
        if ("https".equalsIgnoreCase(scheme)) {
            return true;
        }
        return flag;
    }

    /**
     * Checks if this request URL is protected, using the servlet path of the request.
     * @deprecated
     * @see #isProtected(String, ServerContext, boolean)
     */
    public static boolean isProtected(final HttpServletRequest req, final ServerContext ctx, final boolean bDefault) {
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
        if (debug) {
            LOGGER.entering(LOG_CLASS, "isProtected(req, ctx, bDefault)", new Object[]{ctx.getClass(), Boolean.valueOf(bDefault)});
        }
        // Only the servlet path of the request is compared against the homes.
        boolean result = isProtected(req.getServletPath(), ctx, bDefault);
        if (debug) {
            LOGGER.exiting(LOG_CLASS, "isProtected(req, ctx, bDefault)", Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Checks if this request (string) URL is protected, comparing it against the public and
     * protected homes of the server context.
     * @param requestUrl The request URL.
     * @param ctx the server context
     * @param bDefault the value returned if the request URL matches neither home
     * @return <CODE>true</CODE> if the request URL supplied is protected.
     */
    public static boolean isProtected(final String requestUrl, final ServerContext ctx, final boolean bDefault) {
        final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
        if (debug) {
            LOGGER.entering(LOG_CLASS, "isProtected(req, ctx, bDefault)", new Object[]{requestUrl, ctx.getClass(), Boolean.valueOf(bDefault)});
        }
        boolean result = isProtected(requestUrl, ctx.getHomePublic(), ctx.getHomeProtected(), bDefault);
        if (debug) {
            LOGGER.exiting(LOG_CLASS, "isProtected(req, ctx, bDefault)", Boolean.valueOf(result));
        }

        return result;
    }
    
    /**
     * Checks whether the request URL starts with the first segment of the public or the protected home.
     * 
     * @param requestUrl the request URL as found in the request.
     * @param homePublic the public home.
     * @param homeProtected the protected home.
     * @param bDefault A default value.
     * @return flag True if the specified request URL is protected.
     */
    public static boolean isProtected(final String requestUrl,  String homePublic,  String homeProtected, final boolean bDefault) {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "isProtected(path, homePublic, homeProtected, bDefault)", 
                    new Object[]{requestUrl, homePublic, homeProtected, Boolean.valueOf(bDefault)});
        }

        // A null request URL skips the checks and yields bDefault, as does a URL matching neither
        // home.
        if (requestUrl != null) {
            // Only the first path segment of each home takes part. Homes such as "/wps/portal" and
            // "/wps/myportal" both reduce to "/wps".
            final int minPublicLen = getPathLengthFromServerContext(homePublic);
            final int minProtectedLen = getPathLengthFromServerContext(homeProtected);
            // On equal lengths the protected home is tried first. In the example above, every
            // request starting with "/wps" counts as protected.
            if ( minPublicLen > minProtectedLen ) {
                // The longer public home is checked first, so it is not hidden
                // by a shorter protected home.
                if (CharacterUtils.stricmp(requestUrl, 0, 
                                           homePublic, 0, minPublicLen)) {
                    if (LOGGER.isLoggable(LOG_LEVEL)) {
                        LOGGER.exiting(LOG_CLASS, "isProtected(path, homePublic, homeProtected, bDefault)", Boolean.valueOf(false));
                    }
                    return false;
                }
                if (CharacterUtils.stricmp(requestUrl, 0, 
                                           homeProtected, 0, minProtectedLen)) {
                    if (LOGGER.isLoggable(LOG_LEVEL)) {
                        LOGGER.exiting(LOG_CLASS, "isProtected(path, homePublic, homeProtected, bDefault)", Boolean.valueOf(true));
                    }
                    return true;
                }
            } else if (CharacterUtils.stricmp(requestUrl, 0, 
                                              homeProtected, 0, minProtectedLen)) {
                if (LOGGER.isLoggable(LOG_LEVEL)) {
                    LOGGER.exiting(LOG_CLASS, "isProtected(path, homePublic, homeProtected, bDefault)", Boolean.valueOf(true));
                }
                return true;
            } else if (CharacterUtils.stricmp(requestUrl, 0, 
                                              homePublic, 0, minPublicLen)) {
                if (LOGGER.isLoggable(LOG_LEVEL)) {
                    LOGGER.exiting(LOG_CLASS, "isProtected(path, homePublic, homeProtected, bDefault)", Boolean.valueOf(false));
                }
                return false;
            }
        }

        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.exiting(LOG_CLASS, "isProtected(path, homePublic, homeProtected, bDefault)", Boolean.valueOf(bDefault));
        }
        return bDefault;
    }


    /**
     * Creates a new URL from a HTTP Server Request <code>req</code>, using its scheme, server name,
     * server port and request URI.
     * @param req the <code>HttpServletRequest</code>
     * @return a <code>URL</code>
     */
    public static URL newURL(final HttpServletRequest req) throws 
    MalformedURLException {
        // getRequestURI excludes the query string, so the resulting URL carries no query.
        return new URL(req.getScheme(), 
                       req.getServerName(), 
                       req.getServerPort(), 
                       req.getRequestURI());
    }

    /**
     * Creates a new URL from a HTTP Server Request <code>req</code> and the server context <code>ctx</code>.
     * The host name and the HTTP or HTTPS port are taken from the server context, depending on whether
     * the request is secure.
     */
    public static URL newURL(final ServerContext ctx, final HttpServletRequest req) throws 
    MalformedURLException {
        String hostPort;
        String protocol;

        String scheme = req.getScheme();
        assert (scheme != null);

        // The protocol follows isSecure, not the request scheme. Host and port come from the
        // server context rather than the request.
        if (req.isSecure()) {
            hostPort = ctx.getHostPortHTTPS();
            protocol = "https";
        } else {
            hostPort = ctx.getHostPortHTTP();
            protocol = "http";
        }

        // The port string must be a decimal number. Otherwise parseInt throws
        // NumberFormatException, which is not a MalformedURLException.
        return new URL(protocol, 
                       ctx.getHostName(), 
                       Integer.parseInt(hostPort), 
                       req.getRequestURI());
    }

	/**
	 * Resets <code>out</code>, calls
	 * <code>DisposableURL.writeDispose(out)</code>, thus its content is
	 * written to the passed <code>out</code> and disposed, and returns the written content.
	 * 
	 * @param url
	 *            the disposable URL to dispose
	 * @param out
	 *            the output to write the url content
	 * @return the String representation of the URL.
	 */
    public static String toStringAndDispose(final CharWriter out, final DisposableURL url) 
    throws StateException, 
        IOException {
        // Resetting first keeps earlier content of out from being returned. After this call the
        // url has been disposed.
        out.reset();
        url.writeDispose(out);
        return out.toString();
    }


    /**
     * Trims a leading and a trailing "/" from the request URL and appends a "/".
     * @param requestUrl URI specification.
     * @return the trimmed URI followed by "/".
     */
    public static String trimCodecSep(final String requestUrl) {
        return trimCodecSep("", "/", requestUrl); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Trims a URI given the expected request url.
     * @param context context prefix to add at the begin of the trimmed string.
     * @param separator suffix to add at the end of the trimmed String.
     * @param requestUrl URI specification.
     * @return a substring of the URI.
     */
    public static String trimCodecSep(final String context, final String separator, final String requestUrl) {
    // Each end is trimmed at most once, and only when it is a '/'. The context and separator are
    // added even when nothing was trimmed.
    final int start = requestUrl.startsWith("/") ? CONTEXT_SEP_LEN : 0;
    final int end = requestUrl.endsWith("/") ? requestUrl.length() - CONTEXT_SEP_LEN : requestUrl.length();
    return context + requestUrl.substring(start, end) + separator;
}


    /**
     * Writes the prefix, the encoded scheme, a "/" and the encoded scheme specific part of the
     * specified <code>url</code> to <code>out</code>.
     * @param out Output stream.
     * @param proto Prefix to write first, if not null.
     * @param url URL reference.
     */
    public static void write(final Writer out, final String proto, final URI url) throws 
    IOException {

        assert out != null;

        // A null url writes nothing, not even the prefix.
        if (url != null) {

            assert url.getScheme() != null;

            if (proto != null) {
                out.write(proto);
            }

            // Scheme and scheme specific part are encoded separately and joined by "/". The
            // fragment is not part of the scheme specific part and is not written.
            encode(out, url.getScheme());
            out.write("/");
            encode(out, url.getSchemeSpecificPart());
        }
    }

    /**
     * As {@link #write(Writer, String, URI)}, with the path parameters (name and value pairs) as
     * <code>name!value/</code> segments between the prefix and the URI.
     */
    public static void write(final Writer out, final String proto, final URI url, final String[] params)
    throws IOException {
        if (url != null) {
            if (proto != null) {
                out.write(proto);
            }
            for (int i = 0; i + 1 < params.length; i += 2) {
                encode(out, params[i]);
                out.write('!');
                encode(out, params[i + 1]);
                out.write('/');
            }
            write(out, null, url);
        }
    }

    /**
     * Resolves <code>ref</code> against <code>base</code>.
     */
    public static URI combine(final URI base, final String ref) throws URISyntaxException {
        return base.resolve(new URI(ref));
    }

    /**
     * The parameters of <code>params</code> (may be null) with those of the query of
     * <code>uri</code> added after them.
     */
    public static Map<String, String[]> decodeParameters(final String uri, final Map<String, String[]> params)
    throws IOException {
        final Map<String, String[]> result = new LinkedHashMap<String, String[]>();
        if (params != null) {
            result.putAll(params);
        }
        final int query = uri.indexOf('?');
        if (query >= 0) {
            final int fragment = uri.indexOf('#', query);
            decodeQueryString(result, uri.substring(query + 1, fragment < 0 ? uri.length() : fragment));
        }
        return result;
    }

    /**
     * The parameters of <code>params</code> (may be null) with those of the query of
     * <code>uri</code> added after them.
     */
    public static Map<String, String[]> decodeParameters(final URI uri, final Map<String, String[]> params)
    throws IOException {
        return decodeParameters(uri.toString(), params);
    }

    /**
     * The URL as seen from <code>base</code>: its path and query where both have the same scheme,
     * host and port, else the whole URL.
     */
    public static String getRelativeURL(final URL base, final URL url) throws MalformedURLException {
        if (base.getProtocol().equals(url.getProtocol()) && base.getHost().equalsIgnoreCase(url.getHost())
            && base.getPort() == url.getPort()) {
            return url.getFile();
        }
        return url.toExternalForm();
    }

    /**
     * Write the specified URL to the <code>out</code>.
     */
    public static UrlContextConstant writeURL(final Writer out, final URL url) throws 
    IOException {
        // Always reports ABSOLUTE_URL, since the protocol is always written.
        UrlContextConstant ctx = ABSOLUTE_URL;

        // protocol
        out.write(url.getProtocol());
        // A missing or empty authority, as in "mailto:x", gets ":" instead of "://". Each *_LEN
        // constant limits how many characters of the literal are written.
        String s = url.getAuthority();
        if (s != null && s.length() > 0) {
            out.write("://", 0, PROTOCOL_SEP_LEN);
            out.write(s);
        } else {
            out.write(":", 0, HOST_SEP_LEN);
        }

        // path
        s = url.getPath();
        // The path, query and fragment are written as they are, without encoding.
        if (s != null) {
            out.write(s);
        }

        s = url.getQuery();
        // A present but empty query still writes '?'; only null omits it.
        if (s != null) {
            out.write("?", 0, PARAMS_START_LEN);
            out.write(s);
        }

        s = url.getRef();
        if (s != null) {
            out.write("#", 0, FRAGMENT_ID_SEP_LEN);
            out.write(s);
        }

        return ctx;
    }

    /**
     * Returns a normalized version of the passed <code>uri</code>.
     */
    public static URI normalize(final URI uri) throws 
        IOException, URISyntaxException {
        // Only the scheme specific part is normalized, and scheme and fragment are carried over. A
        // URI needing no change is returned as the same instance.
        final String path = uri.getSchemeSpecificPart();
        if (requiresNormalization(path)) {
            StringWriter sw = new StringWriter();
            normalizePath(sw, path);
            return new URI(uri.getScheme(), sw.toString(), uri.getFragment());
        }
        return uri;
    }

    /**
     * Checks whether the specified <code>link</code> requires to be normalized or not.
     * @see #normalize(URI)
     */
    public static boolean requiresNormalization(final String link) {
        if (StringUtils.isStringNonEmpty(link)) {

            // "." and ".." match only as whole segments, so "a/.hidden" is left alone. A bare "."
            // or ".." with no '/' does not match either.
            if (link.startsWith("./")  || link.startsWith("../")
                || link.endsWith("/.") || link.endsWith("/..")
                || link.contains("/./")|| link.contains("/../")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Normalizes a path (<em>link</em>) removing single period segments and resolving double
     * period segments against the preceding segment.
     * <pre>
     *    "testing/../site/./home.html" -> "site/home.html"
     *    "./lib/taglibs/taglibconfig.xml.mod" -> "lib/taglibs/taglibconfig.xml.mod"
     * </pre>
     */
    public static Writer normalizePath(final Writer out, final String link)
    throws IOException
    {
    	assert out != null;
    	assert link != null;

        // split drops trailing empty strings, so a trailing '/' is lost here and restored at the
        // end. The array is edited in place, and only its first SIZE entries stay live.
        String[] path = link.split("/");
        int SIZE = path.length;

        // Normalization algorithm
        for (int i = 0; i < SIZE;) {
        	String p = path[i];

            // A "." is removed by shifting the live tail left by one, and i stays put to examine
            // the element moved in. When "." is the last live entry, shrinking SIZE is enough.
            if (".".equals(p)) {
                if (i < --SIZE) {
                    System.arraycopy(path, i + 1, path, i, SIZE - i);
                }
            } else if ("..".equals(p)) {
                // A ".." removes itself and the segment before it: the tail after it moves to i -
                // 1, and i steps back to examine it. For "a/b/../../c", the first ".." leaves
                // "a/../c" and the second leaves "c".
                SIZE -= 2;
                if (i <= SIZE) {
                    System.arraycopy(path, i + 1, path, i - 1, SIZE - i + 1);
                }
                --i;
            } else {
                ++i;
            }
        }
        // if start by "/" then it is an absolute url and we preserve it
        // otherwise we omit it
        String sSeparator = link.startsWith("/")? "/" : "";
        for (int i = 0; i < SIZE; ++i) {
            out.write(sSeparator);
            out.write(path[i]);        
            sSeparator="/"; // IMPORTANT because "/" was consume by the split.
            // at this point we do not have anymore the absolute path indicator  
        }

        // previous algorithm looses href which ends with "/"
        // consequently we must test this precondition and fix it by forwarding  
        if (link.endsWith("/")) {
            out.write("/");
        }

        return out;
    }

    /**
     * Write the <code>url</code> to the <code>out</code>, as server relative, relative or
     * absolute URL with respect to <code>baseUrl</code>, as far as <code>allowedCtx</code> permits.
     * 
     * @param out a writer to the produced URI
     * @param allowedCtx specifies the allowed context
     * @param baseUrl the base URL
     * @param url the URL to write
     * @return the kind of URL that was written, or <code>null</code> if none could be written
     * @throws IOException when <code>out</code> cannot be accessed
     */
    public static UrlContextConstant writeURL(final Writer out,
                                              final URLContext allowedCtx,
                                              final URL baseUrl, 
		                                      final URL url) 
    throws IOException
    {
    	final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
    	
        if (debug) {
            LOGGER.entering(LOG_CLASS, 
                            "writeURL(out, allowedCtx, baseURL, url)",
                            new Object[]{out, allowedCtx, baseUrl, url});
        }

        UrlContextConstant ctx;
        final String reqProtocol = url.getProtocol();
        final String reqAuthority = url.getAuthority();

        // Server relative output takes precedence when the context allows both server relative and
        // relative URLs.
        if (allowedCtx.isServerRelative()) {

            // write server relative url by comparing contexts, if matches for absolute
            String protocol = baseUrl.getProtocol();
            String authority = baseUrl.getAuthority();
            // Protocol and authority can be left out only when both equal those of the base. The
            // path alone then resolves against the base server.
            if (CharacterUtils.strcmp(reqProtocol, protocol) == 0 && 
                CharacterUtils.strcmp(reqAuthority, authority) == 0) {
                ctx = SERVER_RELATIVE_URL;
                if (debug) {
                    LOGGER.log(LOG_LEVEL,
                               "Write [{0}] URL because protocol [{1}] and authority [{2}] match.",
                               new Object[]{ctx, protocol, authority});                    
                }
            } else if (allowedCtx.isAbsolute()) {

                // writes absolute URL
                out.write(reqProtocol);
                if (StringUtils.isStringNonEmpty(reqAuthority)) {
                    out.write("://", 0, PROTOCOL_SEP_LEN);
                    out.write(reqAuthority);
                } else {
                    out.write(":", 0, HOST_SEP_LEN);
                }                
                
                ctx = ABSOLUTE_URL;
                if (debug) {
                    LOGGER.log(LOG_LEVEL,
                               "Write [{0}] URL to protocol [{1}] and authority [{1}]",
                               new Object[]{ctx, reqProtocol, reqAuthority});                            
                }

            } else {
                // protocol and authority mismatch, so no url can be written
            	if (debug) {
            		LOGGER.log(LOG_LEVEL,
            				   "Unable to produce an absolute URL, because the context [{0}] prevents it.",
            				   allowedCtx);                            
            		LOGGER.exiting(LOG_CLASS, "writeURL(out, allowedCtx, baseURL, url)");
            	}
                // Nothing has been written to out when null is returned here.
                return null;
            }

            String path = url.getPath();
            if (StringUtils.isStringNonEmpty(path)) {
                out.write(path);
                if (debug) {
                	LOGGER.log(LOG_LEVEL, "Writing path [{0}].", path);
                }
            }

        } else if (allowedCtx.isRelative()) {

            // write relative url ensuring relative to baseUrl, else absolute
        	String baseProtocol = baseUrl.getProtocol();
        	String baseAuthority = baseUrl.getAuthority();
            if (CharacterUtils.strcmp(reqProtocol, baseProtocol) != 0 || 
                CharacterUtils.strcmp(reqAuthority, baseAuthority) != 0) {
                if (allowedCtx.isAbsolute()) {
                    // The two-argument writeURL already writes query and fragment. Returning here
                    // keeps them from being appended a second time below.
                    return writeURL(out, url);
                }
                return null;
            }

            // check same server context
            final String urlPath = url.getPath();
            final String baseURLPath = baseUrl.getPath();

            // A missing or non-absolute path falls back to server relative output. Protocol and
            // authority were already found equal above.
            if (urlPath == null || baseURLPath == null || 
                (! urlPath.startsWith("/") ) || (! baseURLPath.startsWith("/"))) {
                // both paths must start with "/" to be made relative, otherwise
                // the path is written server relative
                if (StringUtils.isStringNonEmpty(urlPath)) {
                    out.write(urlPath);
                }
                ctx = SERVER_RELATIVE_URL;
                
            } else {

                // pos and basePos start past the leading '/' and always advance by the same step,
                // so they stay equal. slash == baseSlash therefore means the current segments have
                // the same length.
                int l = urlPath.length();
                int pos = CONTEXT_SEP_LEN;
                int basePos = CONTEXT_SEP_LEN;
                int baseSlash = baseURLPath.indexOf("/", basePos);
                int slash = urlPath.indexOf("/", pos);
                // Each round skips one directory shared by both paths, compared together with its
                // trailing '/'. An empty segment, where slash equals pos, stops the walk.
                while ((slash == baseSlash) && (baseSlash > basePos) && (slash > pos) && CharacterUtils.strcmp(urlPath, 
                                                                                                               pos, 
                                                                                                               baseURLPath, 
                                                                                                               basePos, 
                                                                                                               slash - pos + CONTEXT_SEP_LEN) // must be a slash too
                ) {
                    final int step = slash - pos + CONTEXT_SEP_LEN;
                    pos += step;
                    basePos += step;
                    baseSlash = baseURLPath.indexOf("/", basePos);
                    slash = urlPath.indexOf("/", pos);
                }

                // Nothing is left of the URL path and the base has no further directory, so the
                // URL names the base's own directory. For example, "/x/" against base "/x/p" gives
                // ".".
                if (baseSlash <= basePos && pos >= l) {
                    // same relative page refs itself
                    out.write(".", 0, LEVEL_SAME_LEN);
                    if (debug) {
                        LOGGER.log(LOG_LEVEL, "Writing relative URL '.'.");        
                    }
                } else {
                    // One "../" is written per base directory not shared, then the rest of the URL
                    // path. For base "/x/y/p" and URL "/x/z", "x/" is shared, "y/" gives one
                    // "../", and "z" follows, giving "../z".
                    while (baseSlash > basePos) {
                        out.write("../", 0, LEVEL_UP_LEN);
                        basePos = baseSlash + CONTEXT_SEP_LEN;
                        baseSlash = baseURLPath.indexOf("/", basePos);
                    }
                    out.write(urlPath, pos, l - pos);                    
                    if (debug) {
                        LOGGER.log(LOG_LEVEL, "Writing relative URL [{0}]", urlPath.substring(pos));        
                    }
                }
                ctx = RELATIVE_URL;
                if (debug) {
                    LOGGER.log(LOG_LEVEL, "Writing [{0}] URL", ctx);        
                }
            }

        } else {

            // write non-context relative, i.e., absolute URL
            return writeURL(out, url);

        }

        // Writes query and fragment parts.
        String s = url.getQuery();
        // Only the server relative and relative branches reach this point, and their query and
        // fragment follow whatever path was written.
        if (s != null) {
            out.write("?", 0, PARAMS_START_LEN);
            out.write(s);
        }
        s = url.getRef();
        if (s != null) {
            out.write("#", 0, FRAGMENT_ID_SEP_LEN);
            out.write(s);
        }

        return ctx;
    }

    /**
     * Write the specified URL to the <code>out</code>; with <code>escapeXML</code> the characters
     * that XML markup reserves (as the '&amp;' between query parameters) are written as entities.
     */
    public static UrlContextConstant writeURL(final Writer out, final URL url, final boolean escapeXML) throws
    IOException {
        if (!escapeXML) {
            return writeURL(out, url);
        }
        final StringWriter sw = new StringWriter();
        final UrlContextConstant ctx = writeURL(sw, url);
        writeEscapedXML(out, sw.toString());
        return ctx;
    }

    /**
     * Write the <code>url</code> as {@link #writeURL(Writer, URLContext, URL, URL)} does; with
     * <code>escapeXML</code> the characters that XML markup reserves are written as entities.
     */
    public static UrlContextConstant writeURL(final Writer out, final URLContext allowedCtx,
                                              final URL baseUrl, final URL url, final boolean escapeXML)
    throws IOException {
        if (!escapeXML) {
            return writeURL(out, allowedCtx, baseUrl, url);
        }
        final StringWriter sw = new StringWriter();
        final UrlContextConstant ctx = writeURL(sw, allowedCtx, baseUrl, url);
        writeEscapedXML(out, sw.toString());
        return ctx;
    }

    /**
     * Writes <code>text</code> with the characters that XML markup reserves as entities.
     */
    public static void writeEscapedXML(final Writer out, final String text) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&': out.write("&amp;"); break;
                case '<': out.write("&lt;"); break;
                case '>': out.write("&gt;"); break;
                case '"': out.write("&quot;"); break;
                case '\'': out.write("&#39;"); break;
                default: out.write(c);
            }
        }
    }

    /**
     * Not instantiable; every member is static.
     */
    private URLUtils() {
        // utility constructor
    }

}
