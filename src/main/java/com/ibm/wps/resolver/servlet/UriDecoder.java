package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionURIException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.cache.ResettableCacheKeyCharImpl;
import com.ibm.wps.resolver.impl.cache.ResettableCacheKeyStringImpl;
import com.ibm.wps.resolver.impl.cache.URIBuilder;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.resolver.impl.cache.UnmodifiableCacheKeyStringImpl;
import com.ibm.wps.resolver.portal.exceptions.MissingParameterException;
import com.ibm.wps.state.parsers.tokenizers.GreedyTokenizer;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUTF8Decoder;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Decodes the URIs of a request from its parameters and its request path.
 */
public class UriDecoder extends AbstractDecoder implements Constants {

    /**
     * Constant holding the copyright statement
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constant indicating a reset pos.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * The log class.
     */
    private static final String LOG_CLASS = UriDecoder.class.getName();

    /**
     * The log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

    /**
     * The internal scheme token.
     */
    protected static final Tokenizer SCHEME_TOKENIZER = new StringTokenizer( "/" );

    /**
     * The internal slash.
     */
    private static final char SLASH = '/';

    /**
     * The internal specific token.
     */
    protected static final Tokenizer SPECIFIC_TOKENIZER = new GreedyTokenizer();

    /**
     * Counts the number of slashes of both servlet related paths.
     *
     * @param request The servlet request.
     * @return The number of slashes.
     */
    private static final int countSlashes (HttpServletRequest request) {
        // Sums the slashes of context path and servlet path; these are the segments to skip before
        // the path info. Example: context "/wps" and servlet "/poc" give 2, and a root context ""
        // adds 0.
        return countSlashes( request.getContextPath() ) + countSlashes( request.getServletPath() );
    }

    /**
     * Counts the number of slashes in the provided string.
     *
     * @param str
     *            The string.
     * @return The number of slashes.
     */
    private static final int countSlashes (String str) {
        // Every slash counts, the leading one included, so "/a/b" gives 2. Null or empty input
        // gives 0.
        int slashCount = 0;
        if (StringUtils.isStringNonEmpty( str )) {
            int next = str.indexOf( SLASH );
            while (next >= 0) {
                slashCount++;
                next = str.indexOf( SLASH, next + 1 );
            }
        }

        return slashCount;
    }

    /**
     * Decodes the URIs from the request parameters and from the request path.
     * <p>
     * It is assumed that the URI is UTF-8 encoded.
     * </p>
     *
     * @param bean The context.
     * @param request The request to decode.
     * @param response The response.
     * @throws ResolutionException if no URI could be decoded or a URI is malformed.
     * @throws IOException
     */
    public void decode (ContentHandlerBean bean, HttpServletRequest request, HttpServletResponse response)
    throws ResolutionException, IOException {
        assert (bean != null);
        assert (request != null);
        assert (response != null);

        boolean logging = LOGGER.isLoggable( LOG_LEVEL );
        if( logging ) {
            LOGGER.entering( LOG_CLASS
                           , "decode(res, req, resp)"
                           , new Object[]{ bean, request.getClass(), response.getClass() } );
        }

        try {
            // Parameters are read first. decodeFromPath only takes a URI from the path while the
            // bean is not yet valid, so a uri parameter wins over the path.
            decodeFromParameters( bean, getParameterMap(request) );
            decodeFromPath( bean, countSlashes(request), request.getRequestURI() );
            // If neither source produced a URI, the request fails as missing the uri parameter.
            if( !bean.isValid() ) {
                throw new MissingParameterException( "uri" );
            }

        } catch( URISyntaxException urie ) {
            // A URISyntaxException from either step is wrapped. On any exception the exiting log
            // entry is skipped.
            throw new ResolutionURIException( urie );
        }

        if( logging ) {
            LOGGER.exiting( LOG_CLASS, "decode(res, req, resp)" );
        }

    }

    /**
     * Decodes from the provided request.
     *
     * @param bean The context.
     * @param params The request.
     * @return <code>true</code> if we could decode a URI from the parameter list.
     * @throws URISyntaxException
     * @throws IOException
     */
    protected boolean decodeFromParameters (ContentHandlerBean bean, Map<String, String[]> params)
    throws URISyntaxException, IOException {
        assert (params != null);
        assert (bean != null);

        boolean logging = LOGGER.isLoggable( LOG_LEVEL );
        if( logging ) {
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)", "Trying to decode from" + " the parameters [{0}]."
                       , MapHelper.toString(params) );
        }

        boolean decodingUri = false;

        // Both "urile" and "uri" are read, and every value of each becomes a URI, urile ones
        // first. An empty value array counts as absent.
        String[] URIRefs = params.get("urile");
        if( URIRefs != null && URIRefs.length > 0 ) {
            decodingUri = true;

            if( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                           , "Decoded parameters [{0}] from key [{1}].", new Object[]{ Arrays.deepToString(URIRefs), "urile" } );
            }

            CharWriter tmpWriter = new CharWriter();
            // One writer and one cache key serve every value of the loop, instead of one per
            // value.
            ResettableCacheKeyCharImpl tmpCacheKey = new ResettableCacheKeyCharImpl();
            for( String tmp : URIRefs ) {
                bean.addPocURI(createUnencodedURI(tmp, tmpWriter, tmpCacheKey));
            }

            bean.remove( "urile" );

        }

        URIRefs = params.get("uri");
        if( URIRefs != null && URIRefs.length > 0 ) {
            decodingUri = true;
            if( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                           , "Decoded parameters [{0}] from key [{1}].", new Object[]{ Arrays.deepToString(URIRefs), "uri" } );
            }

            ResettableCacheKeyStringImpl tmpCacheKey = new ResettableCacheKeyStringImpl();
            for( String tmp : URIRefs ) {
                bean.addPocURI(createURI(tmp, tmpCacheKey));
            }

            bean.remove( "uri" );
        }

        if( !decodingUri ) {
            if( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                           , "No parameter found with key [{0}].", "uri" );
            }

        } else if( logging ) {
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromParameters(res, params)"
                       , "Decoded URIs [{0}]"
                       , bean.getPocURIs() );
        }

        // True when either key had at least one value.
        return decodingUri;
    }

    /**
     * Decodes the URI from the request path.
     *
     * @param bean The context.
     * @param slashCount The number of slashes in the URI to ignore.
     * @param requestUri The uri to parse.
     * @return <code>true</code> iff we managed to decode a URI.
     * @throws URISyntaxException
     * @throws IOException
     */
    protected boolean decodeFromPath (ContentHandlerBean bean, int slashCount, String requestUri)
            throws URISyntaxException, IOException {
        assert bean != null;

        // Null or empty request URIs return false without running any tokenizer. By default the
        // prefix and scheme tokenizers are the same "/" tokenizer.
        return StringUtils.isStringNonEmpty( requestUri ) && decodeFromPath( bean, slashCount, requestUri
                                                                           , getPrefixTokenizer()
                                                                           , getSchemeTokenizer()
                                                                           , getSpecificTokenizer() );
    }

    /**
     * Decodes from the provided request URI any keyword/value pairs and the URI of the
     * request.
     *
     * @param bean The context to enhance.
     * @param pathTokenCount The number of slashes to skip in the path prefix of the URI.
     * @param requestUri The request URI.
     * @param pathTokenizer The tokenizer that skips the path prefix of the URI.
     * @param keywordTokenizer The tokenizer that extracts keywords and values.
     * @param uriTokenizer The tokenizer that extracts the URI from the requestURI.
     * @return <code>true</code> iff we managed to decode a URI.
     * @throws IOException
     * @throws URISyntaxException
     */
    protected boolean decodeFromPath (ContentHandlerBean bean, int pathTokenCount, String requestUri
                                    , Tokenizer pathTokenizer, Tokenizer keywordTokenizer, Tokenizer uriTokenizer)
            throws URISyntaxException, IOException {
        assert (pathTokenCount >= 0);
        assert (bean != null);
        assert (requestUri != null);
        assert (pathTokenizer != null) && (keywordTokenizer != null) && (uriTokenizer != null);

        boolean logging = LOGGER.isLoggable( LOG_LEVEL );
        boolean decodedURI = false;

        if( StringUtils.isStringNonEmpty( requestUri ) ) {
            // A non-empty request URI must start with a slash, because the slash skipping counts
            // from there.
            assert (requestUri.charAt( 0 ) == SLASH);
            if( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS
                           , "decodeFromPath(res, count, requestURI, prefixTokens, schemeTokens, specificTokens)"
                           , "Trying to decode the request URI = [{0}].", requestUri );
            }

            String requestPathString = requestUri;
            int requestPathPos = 0;
            int requestPathLen = requestPathString.length();

            // Sized to the whole request URI, and reused by findStart and for every segment below.
            CharWriter globalWriter = new CharWriter( requestPathLen );
            int pathStartPos = findStart( pathTokenCount, requestPathString, requestPathPos
                                        , requestPathLen, globalWriter );

            // A negative start means there were too few slashes to skip. Nothing is decoded and
            // false is returned.
            if( pathStartPos < 0 ) {
                if( logging ) {
                    LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromPath(res, count, requestURI, prefixTokens," +
                            " schemeTokens, specificTokens)", "nothing to decode, unable to skip" +
                            " [{0}] path segments" + " from the request URI [{1}]."
                               , new Object[]{ Integer.valueOf(pathTokenCount), requestUri } );
                }
            } else {
                if (logging) {
                    String remainingPathInfo = requestPathString.substring( pathStartPos, pathStartPos
                                                                                          + (requestPathLen-pathStartPos) );

                    LOGGER.logp( LOG_LEVEL, LOG_CLASS
                               , "decodeFromPath(res, count, requestURI, prefixTokens, schemeTokens," +
                                    " specificTokens)", "Unencoded path info = [{0}].", remainingPathInfo );
                }

                // now decode the path info after the context, servlet and webapp paths.
                Token result = new Token();
                // The same Token is reused for every getToken call below, and each call overwrites
                // both of its values.
                pathTokenizer.getToken( result, requestPathString, pathStartPos
                                      , (requestPathLen-pathStartPos) );
                // Skip the path token.
                int offset = pathStartPos + result.getLength() + result.getDelimiter();

                int nextStartPos;
                String keyword;

                while( true ) {
                    // ... read the next path segment and unescape it.
                    keywordTokenizer.getToken( result, requestPathString, offset
                                             , (requestPathLen-offset) );
                    // Despite its name, nextStartPos is the segment length relative to offset, not
                    // an absolute position.
                    nextStartPos = result.getLength();
                    globalWriter.reset();
                    URLUTF8Decoder.unescape( globalWriter, requestPathString, offset, nextStartPos );
                    keyword = globalWriter.toString();

                    // ... a segment without a non-leading '!' ends the name/value pairs.
                    int separator = keyword.indexOf( '!' );

                    // The segment that ends the loop stays in keyword and nextStartPos and is used
                    // below as the scheme. An empty segment at the end of the input also ends the
                    // loop, because indexOf then returns -1.
                    if( separator <= 0 ) {
                        break;
                    }

                    // Splits at the first '!', so "a!b!c" gives key "a" and value "b!c". The value
                    // may be empty.
                    String key = keyword.substring( 0, separator );
                    String value = keyword.substring( separator + 1 );
                    if (logging) {
                        LOGGER.logp( LOG_LEVEL, LOG_CLASS
                                   , "decodeFromPath(res, count, requestURI, prefixTokens, schemeTokens" +
                                        ", specificTokens)", "Decoded name/value pair from the path" +
                            " [{0}] = [{1}]."
                                   , new Object[]{ key, value } );
                    }

                    // Path parameters are added whether or not a URI is later taken from the path.
                    bean.addParameter( key, value );

                    // Advance past the segment and its delimiter to the next segment.
                    offset += (nextStartPos + result.getDelimiter());

                }

                // Only a bean with no URI yet takes one from the path.
                if( !bean.isValid() ) {
                    // Skip the keyword.
                    int specificStartPos = offset + nextStartPos + result.getDelimiter();
                    uriTokenizer.getToken( result, requestPathString, specificStartPos, (requestPathLen-specificStartPos) );
                    int uriLength = result.getLength();
                    // Both the scheme and the specific part must be non-empty. Otherwise no URI is
                    // added and false is returned.
                    if( nextStartPos > 0 && uriLength > 0 ) {
                        // The specific part stays raw, while the scheme keyword was unescaped
                        // above.
                        String rawSpecific = requestPathString.substring( specificStartPos, specificStartPos+uriLength );

                        if( logging ) {
                            LOGGER.logp( LOG_LEVEL, LOG_CLASS
                                       , "decodeFromPath(res, count, requestURI, prefixTokens, schemeTokens" +
                                            ", specificTokens)", "scheme = [{0}], raw specific part =" +
                                " [{1}].", new Object[]{ keyword, rawSpecific } );
                        }

                        bean.addPocURI(createURI(keyword, rawSpecific));
                        decodedURI = true;

                    } else if( logging ) {
                        Object[] params = new Object[]{ Integer.valueOf(offset)
                                , Integer.valueOf(nextStartPos), Integer.valueOf(specificStartPos)
                                , Integer.valueOf(uriLength) };
                        LOGGER
                                .logp( LOG_LEVEL, LOG_CLASS
                                     , "decodeFromPath(res, count, requestURI, prefixTokens, schemeTokens" +
                                            ", specificTokens)", "scheme = ([{0}], [{1}])" +
                                        ", specific = ([{2}], [{3}])", params );
                    }

                } else if( logging ) {
                    LOGGER
                            .logp( LOG_LEVEL, LOG_CLASS
                                 , "decodeFromPath(res, count, requestURI, prefixTokens, schemeTokens" +
                                        ", specificTokens)", "Ignoring the URI in the path, because" +
                                        " there already existed a URI in the query args." );
                }

            }

        } else if( logging ) {
            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "decodeFromPath(res, count, requestURI, prefixTokens, " +
                        "schemeTokens, specificTokens)", "nothing to decode, the request URI is" +
                        " null or empty" );
        }

        return decodedURI;
    }

    /**
     * Creates the unencoded URI
     *
     * @param unencodedURI The uri to encode.
     * @param writer The writer.
     * @param tmpCacheKey The cache key.
     * @return The URI
     * @throws URISyntaxException
     * @throws IOException
     */
    protected URI createUnencodedURI (String unencodedURI, CharWriter writer, ResettableCacheKeyCharImpl tmpCacheKey)
            throws URISyntaxException, IOException {
        assert (unencodedURI != null);
        assert (writer != null);
        assert (tmpCacheKey != null);
        return URIBuilder.createURIle(unencodedURI, writer, tmpCacheKey, uriCache);
    }

    /**
     * Creates the URI
     *
     * @param encodedURI The encoded uri.
     * @param tmpCacheKey The cache key.
     * @return The URI
     * @throws URISyntaxException
     * @throws IOException
     */
    private final URI createURI (String encodedURI, ResettableCacheKeyStringImpl tmpCacheKey)
            throws URISyntaxException, IOException {
        assert (encodedURI != null);
        assert (tmpCacheKey != null);
        return URIBuilder.createURI(encodedURI, tmpCacheKey, uriCache);
    }

    /**
     * Creates the URI
     *
     * @param key The key.
     * @param value The value.
     * @return The URI
     * @throws URISyntaxException
     */
    private final URI createURI (String key, String value) throws URISyntaxException {
        assert (key != null);
        assert (value != null);
        if( uriCache != null ) {
            return uriCache.get( new UnmodifiableCacheKeyStringImpl( key, value ) );
        } 
        return new URI( key + ":" + value );
    }

    /**
     * Gets the parameter map of the provided request.
     *
     * @param request The request.
     * @return The map.
     */
    private final Map<String, String[]> getParameterMap (HttpServletRequest request) {
        // The servlet API maps each name to all of its values, so a repeated uri parameter yields
        // several URIs.
        return request.getParameterMap();
    }

    /**
     * Finds the start position to parse.
     *
     * @param count The number of slashes to skip.
     * @param string The string to parse.
     * @param startPos The offset.
     * @param len The length.
     * @param globalWriter The writer.
     * @return The start position.
     * @throws IOException
     */
    private final int findStart (int count, String string, int startPos, int len, CharWriter globalWriter)
    throws IOException {
        assert (string != null);

        boolean logging = LOGGER.isLoggable( LOG_LEVEL );

        if( logging ) {
            Object[] params = new Object[]{ string.subSequence( startPos, startPos + len ) };
            LOGGER.entering(  LOG_CLASS , "findStart(s, off, len)", params );
        }

        int str;
        // An empty codecSeparator disables the separator search. The constructor asserts that it
        // is never null.
        if( StringUtils.isStringNonEmpty( codecSeparator ) ) {

            // Determine the right position, i.e. skip everything to the right
            // including the separator and the context.
            globalWriter.reset( len );
            // positions is indexed by position in the unescaped text and read as a position in the
            // raw string. This lets a match found in decoded form be located in the original.
            int[] positions = URLUTF8Decoder.unescapeWithPos( globalWriter, string, startPos, len );

            assert (positions != null);
            if( logging ) {
                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "findStart(s, off, len)", "" );
            }
            int separatorPos = globalWriter.indexOf( codecSeparator );

            // When the separator is found, the slash count is ignored and parsing starts right
            // after the separator.
            if( separatorPos >= 0 ) {
                assert separatorPos + codecSeparator.length() < positions.length;
                int pos = positions[separatorPos + codecSeparator.length()];
                // Clamped to the end of the range. A start equal to startPos + len leaves nothing
                // to decode.
                if( pos < startPos + len ) {
                    str = pos;
                } else {
                    str = startPos + len;
                }

            } else {
                // skip bytes until we have skipped the number of slashes.
                str = skipSlashes( count, string, startPos, len );

            }

        } else {
            str = skipSlashes( count, string, startPos, len );

        }

        if( logging ) {
            LOGGER.exiting( LOG_CLASS, "findStart(s, off, len)", Integer.valueOf(str) );
        }

        return str;
    }

    /**
     * @return The prefix tokenizer.
     */
    protected Tokenizer getPrefixTokenizer () {
        // Prefix and scheme both use the one shared static "/" tokenizer, which serves every
        // instance and request. Subclasses may override either getter.
        return SCHEME_TOKENIZER;
    }

    /**
     * @return The scheme tokenizer.
     */
    protected Tokenizer getSchemeTokenizer () {
        return SCHEME_TOKENIZER;
    }

    /**
     * @return The specific tokenizer.
     */
    protected Tokenizer getSpecificTokenizer () {
        return SPECIFIC_TOKENIZER;
    }

    /**
     * Skips the specified slashes in the specified string.
     *
     * @param count The number of slashes to skip.
     * @param string The string.
     * @param startPos The offset.
     * @param len The length.
     * @return The position.
     */
    private static final int skipSlashes (int count, String string, int startPos, int len) {
        assert (string != null);
        assert (count >= 0);

        // Returns the (count+1)th slash in range, that is, the slash after count skipped ones.
        // Example: "/wps/poc/x" from 0 with count 2 gives 8; with count 3 the slash is missing and
        // the result is -1.
        int endPos = startPos + len;
        int pos = string.indexOf( SLASH, startPos );
        for (int i = count; pos >= startPos && pos < endPos && i > 0; i--) {
            pos = string.indexOf( SLASH, pos + 1 );
        }

        // A slash found at or beyond endPos also counts as missing.
        if( pos < startPos || pos >= endPos ) {
            pos = INVALID_POSITION;
        }

        return pos;
    }

    /**
     * Encloses the parameters.
     */
    public interface Parameters {

        /**
         * @return The codec separator.
         */
        public String getCodecSeparator ();

        /**
         * @return The URI Cache.
         */
        public URICache getURICache ();

    }

    /**
     * The codec separator.
     */
    private final String codecSeparator;

    /**
     * The uri cache.
     */
    private final URICache uriCache;

    /**
     * The constructor.
     *
     * @param params
     *            The configuration parameters.
     */
    public UriDecoder (Parameters params) {
        assert (params != null);
        // uriCache may be null, in which case URIs are built without a cache. codecSeparator must
        // not be null but may be empty.
        codecSeparator = params.getCodecSeparator();
        uriCache = params.getURICache();
        assert (codecSeparator != null);
    }

}

// End of file.
