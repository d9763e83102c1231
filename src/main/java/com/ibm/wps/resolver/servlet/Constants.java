package com.ibm.wps.resolver.servlet;

import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.sets.UnmodifiableSortedSetOnArray;
import com.ibm.utilities.collections.stl.Algorithm;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Carries the HTTP, WebDAV and cookie names shared by the resolver servlets. Because it extends
 * the portal resolver Constants, an implementing class also sees the names declared there.
 */
public interface Constants
    extends com.ibm.portal.resolver.Constants
{
    /**
     * Opaque request or context attribute name. Compare it by value only, never by meaning.
     */
    static final String ATTR_BEAN =
        "{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}";

    static final String ATTR_OPTIONS_BEAN =
        "{0B056104-FC85-4ff5-8DBC-274CADF7400C}";

    static final String ATTR_SERVER_CONTEXT =
        "resolver.servlet.ATTR_SERVER_CONTEXT";

    static final String DEFAULT_CONTENTHANDLER_PROTECTED_CONTEXT =
        "/mycontenthandler";

    static final String DEFAULT_CONTENTHANDLER_PUBLIC_CONTEXT =
        "/contenthandler";

    static final String DEFAULT_POC_PROTECTED_CONTEXT =
        "/mypoc";

    static final String DEFAULT_POC_PUBLIC_CONTEXT =
        "/poc";

    /**
     * Lets a request name a method other than the one on its request line. Its values are the
     * METHOD_ names below.
     */
    static final String HTTP_X_METHOD_OVERRIDE_HEADER =
        "X-Method-Override";

    static final String HTTP_ACCEPT_ENCODING_HEADER =
        "Accept-Encoding";

    static final String HTTP_ACCEPT_HEADER =
        "Accept";

    static final String HTTP_ACCEPT_LANGUAGE_HEADER =
        "Accept-Language";

    /**
     * The only Accept-Ranges unit given here. A response sending it takes byte Range requests,
     * answered with SC_PARTIAL_CONTENT or SC_REQUESTED_RANGE_NOT_SATISFIABLE.
     */
    static final String HTTP_ACCEPT_RANGES_BYTES =
        "bytes";

    static final String HTTP_ACCEPT_RANGES_HEADER =
        "Accept-Ranges";

    static final String HTTP_ALLOW_HEADER =
        "Allow";

    static final String HTTP_AUTHORIZATION_HEADER =
        "Authorization";

    static final String HTTP_CACHE_CONTROL_HEADER =
        "Cache-Control";

    /**
     * For a partial reply the form is "bytes first-last/total". For example, "Range: bytes=0-499"
     * on a 1234-byte body gives "bytes 0-499/1234".
     */
    static final String HTTP_CONTENT_RANGE_HEADER =
        "Content-Range";

    static final String HTTP_CONTENT_DESCRIPTION_HEADER =
        "Content-Description";

    static final String HTTP_RANGE_HEADER =
        "Range";

    static final String HTTP_CONTENT_DISPOSITION_HEADER =
        "Content-Disposition";

    static final String HTTP_ETAG =
        "ETag";

    static final String HTTP_DATE_HEADER =
        "Date";

    static final String HTTP_EXPECT_HEADER =
        "Expect";
    
    static final String HTTP_LOCATION_HEADER =
        "Location";
    
    static final String HTTP_MESSAGE_ID_HEADER =
        "Message-ID";

    /**
     * The name of the DAV feature header.
     */
    static final String HTTP_DAV_HEADER =
        "DAV";

    /**
     * The name of the header which allows IIS/Web Distributed Authoring and Versioning
     * to force recognition of WebDAV support.
     */
    static final String HTTP_MS_AUTHOR_HEADER =
        "MS-Author-Via";

    /**
     * The value for the MS-Author header.
     * @see #HTTP_MS_AUTHOR_HEADER
     */
    static final String MS_AUTHOR_VALUE =
        "DAV";

    /**
     * Paired with If-None-Match. A match on either allows SC_NOT_MODIFIED (304) with no body.
     */
    static final String HTTP_IF_MODIFIED_SINCE_HEADER =
        "If-Modified-Since";

    static final String HTTP_LAST_MODIFIED_HEADER =
        "Last-Modified";

    static final String HTTP_AGE_HEADER =
        "Age";

    static final String HTTP_WARNING_HEADER =
        "Warning";

    static final String HTTP_URI_HEADER =
        "URI";

    static final String HTTP_PRAGMA_HEADER =
        "Pragma";

    static final String HTTP_PRAGMA_NO_CACHE =
        "no-cache";

    static final String HTTP_CONTENT_ENCODING_HEADER =
        "Content-Encoding";

    static final String HTTP_CONTENT_LENGTH_HEADER =
        "Content-Length";

    /**
     * Instructs the agent to display the content-body as if it were a Web page.
     */
    static final String HTTP_CONTENT_DISPOSITION_INLINE =
        "inline";

    /**
     * Instructs the agent to send the content-body to a storage device.
     */
    static final String HTTP_CONTENT_DISPOSITION_ATTACHMENT =
        "attachment";

    /**
     * Instructs the agent on the file name of the saved content-body (for example).
     */
    static final String HTTP_CONTENT_DISPOSITION_FILENAME =
        "filename";

    /**
     * Instructs the agent on the creation date of the content-body.
     */
    static final String HTTP_CONTENT_DISPOSITION_CREATION_DATE =
        "creation-date";

    /**
     * Instructs the agent on the modification date of the content-body.
     */
    static final String HTTP_CONTENT_DISPOSITION_MODIFICATION_DATE =
        "modification-date";

    /**
     * Instructs the agent on the size of the content-body.
     */
    static final String HTTP_CONTENT_DISPOSITION_SIZE =
        "size";

    static final String HTTP_CONTENT_ID_HEADER =
        "Content-ID";

    static final String HTTP_EXPIRES_HEADER =
        "Expires";

    static final String HTTP_USER_AGENT_HEADER =
        "User-Agent";

    static final String HTTP_COOKIE_HEADER =
        "Cookie";

    static final String HTTP_SET_COOKIE_HEADER =
        "Set-Cookie";

    static final String HTTP_GZIP_ENCODING =
        "gzip";

    static final String HTTP_IDENTITY_ENCODING =
        "identity";

    /**
     * Paired with If-Unmodified-Since. A failed check on either answers SC_PRECONDITION_FAILED
     * (412).
     */
    static final String HTTP_IF_MATCH_HEADER =
        "If-Match";

    static final String HTTP_IF_NONE_MATCH_HEADER =
        "If-None-Match";

    static final String HTTP_IF_RANGE_HEADER =
        "If-Range";

    static final String HTTP_IF_UNMODIFIED_SINCE_HEADER =
        "If-Unmodified-Since";

    /**
     * Needed on a response whose body depends on a request header such as Accept-Encoding, so
     * caches keep the variants apart.
     */
    static final String HTTP_VARY_HEADER =
        "Vary";

    /**
     * Must be revalidated even if fresh.
     */
    static final String CACHE_CONTROL_MUST_REVALIDATE =
        "must-revalidate";

    /**
     * Freshness lifetime.
     */
    static final String CACHE_CONTROL_MAX_AGE =
        "max-age";

    /**
     * Must not cache (neither as a shared cache or as a non-shared cache).
     */
    static final String CACHE_CONTROL_NO_STORE =
        "no-store";

    /**
     * Must not use the content of cache without revalidation.
     */
    static final String CACHE_CONTROL_NO_CACHE =
        "no-cache";

    /**
     * Shared (by other users) cache.
     */
    static final String CACHE_CONTROL_PUBLIC =
        "public";

    /**
     * Unshared (by other users) cache.
     */
    static final String CACHE_CONTROL_PRIVATE =
        "private";

    static final String CONTENT_TYPE_BINARY =
        "application/octet-stream";

    static final String CONTENT_TYPE_TEXT =
        "text/plain";

    static final String CONTENT_TYPE_ZIP =
        "application/zip";

    /**
     * Sorted by string comparison. Holds the same five names as DATA_SOURCE_KEYS in
     * ContentHandlerBean, so change both together.
     */
    static final UnmodifiableSet<String> IGNORED_KEYS =
        (UnmodifiableSet) new UnmodifiableSortedSetOnArray(Algorithm.stringComparator(),
            new String[]{"uri", "mode", "pragma", "verb", "digest"});

    static final char PATH_PATH_DELIMITER =
        '!';

    /**
     * The HTTP status code for "Method not allowed".
     */
    static final int SC_METHOD_NOT_ALLOWED =
        405;

    static final String KEY_CONTENTHANDLER_HOME_PROTECTED =
        "uri.contenthandler.protected";

    static final String KEY_CONTENTHANDLER_HOME_PUBLIC =
        "uri.contenthandler.public";

    /**
     * Initialization parameter key for loginContext (a String).
     */
    static final String KEY_JAAS_CONTEXT =
        "loginContext";

    static final String KEY_POC_HOME_PROTECTED =
        "uri.poc.protected";

    static final String KEY_POC_HOME_PUBLIC =
        "uri.poc.public";

    static final String METHOD_COPY =
        "COPY";

    static final String METHOD_DELETE =
        "DELETE";

    /**
     * The DAV SEARCH method.
     */
    static final String METHOD_SEARCH =
        "SEARCH";

    /**
     * The DAV ACL method.
     */
    static final String METHOD_ACL =
        "ACL";

    static final String METHOD_GET =
        "GET";

    static final String METHOD_HEAD =
        "HEAD";

    static final String METHOD_LOCK =
        "LOCK";

    static final String METHOD_MKCOL =
        "MKCOL";

    static final String METHOD_MOVE =
        "MOVE";

    static final String METHOD_OPTIONS =
        "OPTIONS";

    static final String METHOD_POST =
        "POST";
    
    static final String METHOD_PROPFIND =
        "PROPFIND";

    static final String METHOD_PROPPATCH =
        "PROPPATCH";

    static final String METHOD_PUT =
        "PUT";

    static final String METHOD_REPORT =
        "REPORT";

    static final String METHOD_UNLOCK =
        "UNLOCK";

    /**
     * A typed null for passing "no request" to a call without a cast.
     */
    static final HttpServletRequest NULL_REQUEST =
        null;

    /**
     * Unmodifiable. The verbs that only read the resource; HEAD returns GET's headers with no
     * body.
     */
    static final Set<String> VERBS_DOWNLOAD =
        Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[]{METHOD_GET, METHOD_HEAD})));

    static final int SC_OK =
        200;

    static final int SC_CREATED =
        201;

    /**
     * Status code for "Partial content" (see RFC-2616).
     */
    static final int SC_PARTIAL_CONTENT =
        206;

    /**
     * Same value as SC_OK, as is SC_UPDATED, so a status check cannot tell these three apart.
     */
    static final int SC_DELETED =
        200;

    static final int SC_UPDATED =
        200;

    static final int SC_NO_CONTENT =
        204;

    static final int SC_MOVED_TEMPORARILY =
        302;

    static final int SC_MOVED_PERMANENTLY =
        301;

    static final int SC_FORBIDDEN =
        403;
    static final int SC_NOT_MODIFIED =
        304;

    static final int SC_BAD_REQUEST =
        400;

    static final int SC_REQUESTED_RANGE_NOT_SATISFIABLE =
        416;

    /**
     * The HTTP status code for failure of conditional method.
     */
    static final int SC_PRECONDITION_FAILED =
        412;

    /**
     * Status code indicating resource not found.
     */
    static final int SC_NOT_FOUND =
        404;

    /**
     * Status code indicating a conflict with the current state of the resource.
     *
     * @see #SC_MULTI_STATUS
     */
    static final int SC_CONFLICT =
        409;

    /**
     * Status code indicating service is currently not available.  For POST, the Retry-After header SHOULD be used to
     * indicate the duration of the temporary condition.
     */
    static final int SC_SERVICE_UNAVAILABLE =
        503;

    /**
     * The HTTP status code for "Unsupported media type".
     */
    static final int SC_UNSUPPORTED_MEDIA_TYPE =
        415;

    static final int SC_INSUFFICIENT_STORAGE =
        507;

    /**
     * Return if the method could not be performed because a requested action it depended on failed.
     */
    static final int SC_FAILED_DEPENDENCY =
        424;

    /**
     * Return if a resource is locked.
     */
    static final int SC_LOCKED =
        423;

    static final int SC_MULTI_STATUS =
        207;

    /**
     * Status code (422) indicating that the server understands the content type of the request entity, and the
     * syntax of the request entity is correct, but it was unable to process the contained instructions.  See Section
     * 11.2 of RFC 4918.
     */
    static final int SC_UNPROCESSABLE_ENTITY =
        422;

    /**
     * Status code (102) indicating that the server has received and is processing the request, but no response is
     * available yet. Defined in RFC-2518 section 10.1.
     */
    static final int SC_PROCESSING =
        102;

    static final String KEY_CHARSET =
        "_charset_";

    static final String HTML_CONTENT_TYPE =
        "text/html";

    static final String XHTML_CONTENT_TYPE =
        "application/xhtml+xml";

    static final String JSESSIONID =
        "JSESSIONID";

    static final String LTPA_COOKIE_NAME =
        "LtpaToken";

    static final String LTPA2_COOKIE_NAME =
        "LtpaToken2";

    /**
     * Number of milliseconds in a second
     */
    static final long MILLISECONDS_PER_SECOND =
        1000L;

    /**
     * Response header carrying the HTTP status code for a resource.
     */
    static String HTTP_STATUS_CODE_HEADER =
            "X-Status-Code";

    /**
     * Response header carrying the digest for a resource.
     */
    static String HTTP_DIGEST_HEADER =
            "X-Request-Digest";

    /**
     * Response header carrying the digest of the data source.
     */
    static String HTTP_DATASOURCE_DIGEST_HEADER =
            "X-DataSource-Digest";
}
