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
 * Contains relative and absolute names used as constants in the
 * WebDAV application.
 */
public interface Constants extends com.ibm.portal.resolver.Constants {

	/**
     * Bean attribute for dave servlet.
     */
    public static final String ATTR_BEAN = "{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}";

    /**
     * Options attribute for dave servlet.
     */
    public static final String ATTR_OPTIONS_BEAN = "{0B056104-FC85-4ff5-8DBC-274CADF7400C}";
    
    /**
     * Server Context attribute for dave servlet.
     */
    public static final String ATTR_SERVER_CONTEXT = "resolver.servlet.ATTR_SERVER_CONTEXT";

    /**
     * The content handler's default context roots come in pairs. The protected root carries the
     * "my" prefix, and the public root is the same path without it.
     */
    public static final String DEFAULT_CONTENTHANDLER_PROTECTED_CONTEXT =
    	"/mycontenthandler";
    public static final String DEFAULT_CONTENTHANDLER_PUBLIC_CONTEXT =
    	"/contenthandler";
    /**
     * Same pairing for the poc servlet: "/mypoc" is protected and "/poc" is public.
     */
    public static final String DEFAULT_POC_PROTECTED_CONTEXT =
    	"/mypoc";
    public static final String DEFAULT_POC_PUBLIC_CONTEXT =
    	"/poc";

	/**
     * HTTP X-Method-Override header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_X_METHOD_OVERRIDE_HEADER = "X-Method-Override";

	/**
     * HTTP If-Modified-Since header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_IF_MODIFIED_SINCE_HEADER = "If-Modified-Since";

	/**
     * HTTP If-None-Match header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_IF_NONE_MATCH_HEADER = "If-None-Match";

	/**
     * HTTP If-Match header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_IF_MATCH_HEADER = "If-Match";

	/**
     * HTTP If-Range Match header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_IF_RANGE_HEADER = "If-Range";

	/**
     * HTTP If-Unmodified-Since header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_IF_UNMODIFIED_SINCE_HEADER = "If-Unmodified-Since";



    /**
     * HTTP Max-Forwards header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_MAX_FORWARDS_HEADER = "Max-Forwards";

    /**
     * HTTP Proxy-Authorization header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_PROXY_AUTHORIZATION_HEADER = "Proxy-Authorization";


    /**
     * HTTP ETag header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_ETAG = "ETag";

    /**
     * HTTP Allow header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_ALLOW_HEADER = "Allow";

	/**
     * HTTP DAV header.
     */
    public static final String HTTP_DAV_HEADER = "DAV";


	/**
     * HTTP MS Author Via header.
     */
    public static final String HTTP_MS_AUTHOR_HEADER = "MS-Author-Via";

	/**
     * MS Author value
     */
    public static final String MS_AUTHOR_VALUE = "DAV";

	/**
     * HTTP version 1.1 header Accept.
     */
    public static final String HTTP_ACCEPT_HEADER = "Accept";


	/**
     * HTTP version 1.1 header Accept-Charset.
     */
    public static final String HTTP_ACCEPT_CHARSET_HEADER = "Accept-Charset";



	/**
     * HTTP version 1.1 header Age.
     */
    public static final String HTTP_AGE_HEADER = "Age";

	/**
     * HTTP version 1.1 header Warning.
     */
    public static final String HTTP_WARNING_HEADER = "Warning";


    /**
     * HTTP IANA header URI
     */
    public static final String HTTP_URI_HEADER         = "URI";

    /**
     * HTTP header Pragma
     */
    public static final String HTTP_PRAGMA_HEADER = "Pragma";

    /**
     * HTTP Pragma value no-cache
     */
    public static final String HTTP_PRAGMA_NO_CACHE = "no-cache";


	/**
     * HTTP header Accept-Encoding
     */
    public static final String HTTP_ACCEPT_ENCODING_HEADER = "Accept-Encoding";


	/**
     * HTTP header Content-Length.
     */
    public static final String HTTP_CONTENT_LENGTH_HEADER = "Content-Length";

	/**
     * HTTP header Content-MD5.
     */
    public static final String HTTP_CONTENT_MD5_HEADER = "Content-MD5";
	/**
     * HTTP header Content-Encoding.
     */
    public static final String HTTP_CONTENT_ENCODING_HEADER = "Content-Encoding";


	/**
     * HTTP header Content-Disposition.
     */
    public static final String HTTP_CONTENT_DISPOSITION_HEADER = "Content-Disposition";

    /**
     * The following three strings are attributes that can be set as part of the
     * Content-Disposition header's value.
     */
    public static final String HTTP_CONTENT_DISPOSITION_INLINE = "inline";
    /**
     * Disposition type and parameter name for download responses, e.g. "attachment;
     * filename=report.pdf".
     */
    public static final String HTTP_CONTENT_DISPOSITION_ATTACHMENT = "attachment";
    /**
     * Used as a parameter name inside the Content-Disposition value, not as a header of its own.
     */
    public static final String HTTP_CONTENT_DISPOSITION_FILENAME = "filename";
   /**
    * The following three values are for the WebDAV DISPOSITION class
    */
    public static final String HTTP_CONTENT_DISPOSITION_CREATION_DATE = "creation-date";
    /**
     * Further Content-Disposition parameter names, alongside creation-date.
     */
    public static final String HTTP_CONTENT_DISPOSITION_MODIFICATION_DATE = "modification-date";
    /**
     * Parameter name for the entity size in the Content-Disposition value.
     */
    public static final String HTTP_CONTENT_DISPOSITION_SIZE = "size";

	/**
     * HTTP header Authorization
     */
    public static final String HTTP_AUTHORIZATION_HEADER = "Authorization";

	/**
     * HTTP header Content-Location
     */
    public static final String HTTP_CONTENT_LOCATION_HEADER = "Content-Location";


	/**
     * HTTP header Accept-Language
     */
    public static final String HTTP_ACCEPT_LANGUAGE_HEADER = "Accept-Language";



   /**
     * HTTP Accept-Ranges header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_ACCEPT_RANGES_HEADER = "Accept-Ranges";

	/**
     *  HTTP header Content-Type.
     */
    public static final String HTTP_CONTENT_TYPE_HEADER = "Content-Type";

	/**
     *  HTTP header User-Agent.
     */
    public static final String HTTP_USER_AGENT_HEADER = "User-Agent";

    /**
     * HTTP Via header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_VIA_HEADER = "Via";



	/**
     *  HTTP header Cookie
     */
    public static final String HTTP_COOKIE_HEADER = "Cookie";

	/**
     *  HTTP header Expect.
     */
    public static final String HTTP_EXPECT_HEADER = "Expect";

	/**
     *  HTTP header From.
     */
    public static final String HTTP_FROM_HEADER = "From";


	/**
     *  HTTP header Host.
     */
    public static final String HTTP_HOST_HEADER = "Host";

	/**
     *  HTTP header Content-Range.
     */
    public static final String HTTP_CONTENT_RANGE_HEADER = "Content-Range";


	/**
     *  HTTP header Content-Description
     */
    public static final String HTTP_CONTENT_DESCRIPTION_HEADER = "Content-Description";

	/**
     *  HTTP header Range
     */
    public static final String HTTP_RANGE_HEADER = "Range";

	/**
     *  HTTP header Referer
     */
    public static final String HTTP_REFERER_HEADER = "Referer";

    /**
     * HTTP TE header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_TE_HEADER = "TE";

    /**
     * HTTP Upgrade header.
     * HTTP/1.1 type.
     */
    public static final String HTTP_UPGRADE_HEADER = "Upgrade";


	/**
     *  HTTP header Location
     */
    public static final String HTTP_LOCATION_HEADER = "Location";

	/**
     *  HTTP header Expires
     */
    public static final String HTTP_EXPIRES_HEADER = "Expires";

	/**
     *  HTTP header Vary
     */
    public static final String HTTP_VARY_HEADER = "Vary";


	/**
     *  HTTP Content Encoding "gzip"
     */
    public static final String HTTP_GZIP_ENCODING = "gzip";

	/**
     *  HTTP Content Encoding "identity"
     */
    public static final String HTTP_IDENTITY_ENCODING = "identity";

	/**
     *  HTTP Range Units "bytes"
     */
    public static final String HTTP_ACCEPT_RANGES_BYTES = "bytes";


	/**
     *  HTTP header Last-Modified.
     */
    public static final String HTTP_LAST_MODIFIED_HEADER = "Last-Modified";

	/**
     *  HTTP header Cache-Control.
     */
    public static final String HTTP_CACHE_CONTROL_HEADER = "Cache-Control";

	/**
     *  HTTP header Content-ID
     */
    public static final String HTTP_CONTENT_ID_HEADER = "Content-ID";


    /**
     *  HTTP header Connection.
     */
    public static final String HTTP_CONNECTION_HEADER = "Connection";

	/**
     *  HTTP header Set-Cookie.
     *  HTTP/1.1 compliance.
     */
    public static final String HTTP_SET_COOKIE_HEADER = "Set-Cookie";

	/**
     *  HTTP header Message-ID
     */
    public static final String HTTP_MESSAGE_ID_HEADER = "Message-ID";


   /**
    * HTTP header Date
    */
    public static final String HTTP_DATE_HEADER = "Date";



   /* HTTP/1.1 values for Chache Control Header */


    /**
     * HTTP Cache-Control value public.
     *
     * This indicates that the response message MAY be cached by any cache,
     * even if it would normally be non-cacheable or cacheable only within a
     * non- shared cache.
     */
    public static final String CACHE_CONTROL_PUBLIC = "public";

    /**
     * HTTP Cache-Control value private.
     *
     * This indicates that all or part of the response message is intended for
     * a single user and MUST NOT be cached by a shared cache.  This allows an
     * origin server to state that the specified parts of the response are intended
     * for only one user and are not a valid response for requests by other users.
     * A private (non-shared) cache may cache the response.
     *
     */
    public static final String CACHE_CONTROL_PRIVATE = "private";

    /**
     * HTTP Cache-Control value max-age.
     *
     * This directive specifies that the client can accept a response whose age
     * is no greater than the specified time in seconds. Unless "max- stale"
     * directive is also included,  the client is not willing to  accept a stale response.
     *
     */
    public static final String CACHE_CONTROL_MAX_AGE = "max-age";

    /**
     * HTTP Cache-Control value no-store.
     *
     * The purpose of the no-store directive is to prevent the inadvertent
     * release or retention of sensitive information (for example, on backup tapes).
     * The no-store directive applies to the entire message, and may be  sent either
     * in a response or in a request. If sent in a request, a cache MUST NOT store
     * any part of either this request or any response to it. If sent in a response,
     * a cache MUST NOT store any part of either this response or the request that
     * elicited it. This directive applies to both non-shared and shared caches.
     * "MUST NOT store" in this context means that the cache MUST NOT intentionally
     * store the information in non-volatile storage, and MUST make a best-effort
     * attempt to remove the information from volatile storage as promptly as possible
     * after forwarding it.
     */
    public static final String CACHE_CONTROL_NO_STORE = "no-store";


    /**
     * HTTP Cache-Control value no-cache.
     *
     * If the no-cache directive does not specify a field-name, then a cache MUST
     * NOT use the response to satisfy a subsequent request without successful
     * revalidation with the origin server. This allows an origin server to prevent
     * caching even by caches that have been configured to return stale responses
     * to client requests.
     *
     * If the no-cache directive does specify one or more field-names, then a cache
     * MUST NOT send the listed headers to the client without successful revalidation
     * with the origin server. This allows an origin server to prevent the re-use of
     * certain headers in a response, while still allowing caching of the rest of the
     * response.
     *
     * Note: Most http 1.0 caches will not observe this directive since they tend not
     * to implement the HTTP/1.1 cache-directive concept.
     *
     */
    public static final String CACHE_CONTROL_NO_CACHE = "no-cache";

    /**
     * HTTP Cache-Control value must-revalidate.
     *
     * When the must-revalidate directive is present in a response received by a
     * cache, that cache MUST NOT use the entry after it becomes stale to respond
     * to a subsequent request without first revalidating it with the origin
     * server. (I.e., the cache MUST do an end-to-end revalidation every time, if,
     * based solely on the origin server's Expires or max-age value, the cached
     * response is stale.)
     *
     * The must-revalidate directive is necessary to support reliable operation
     * for certain protocol features. In all circumstances an object must be
     * revalidated if it is stale. Requiring such revalidation is useful for
     * electronic commerce applications and applications sensitive to the passing
     * of time. The must-revalidate directive ought to be used by servers if 
     * and only if failure to validate a request on behalf of any end user may
     * expose sensitive information. The fact that this would be true for most
     * servers causes it to be required if the server wishes to prevent caching 
     * of its entities under any circumstances.
     *
     * The proxy-revalidate directive has the same meaning as the must-revalidate
     * directive, except that it does not apply to non-shared (private caches).
     */
    public static final String CACHE_CONTROL_MUST_REVALIDATE = "must-revalidate";





	/* HTTP/1.1 Status Codes */

	/**
	 * HTTP status code: Method Not Allowed
	 * (Defined as part of HTTP/1.1)
	 */
	public static final int SC_METHOD_NOT_ALLOWED = 405;


    /**
     * Key for content handler home resolve protected.
     */
    public static final String KEY_CONTENTHANDLER_HOME_PROTECTED =
    	"uri.contenthandler.protected";

    /**
     * Key for content handler home resolve public.
     */
    public static final String KEY_CONTENTHANDLER_HOME_PUBLIC =
    	"uri.contenthandler.public";

    /**
     * Key for jaas context within the data source property bag.
     */
    public static final String KEY_JAAS_CONTEXT = "loginContext";

    /**
     * Key for poc home resolve protected.
     */
    public static final String KEY_POC_HOME_PROTECTED =
    	"uri.poc.protected";

    /**
     * Key for poc home resolve public.
     */
    public static final String KEY_POC_HOME_PUBLIC =
    	"uri.poc.public";

    /**
     * HTTP method names are case-sensitive, so request methods must match these exact upper-case
     * strings.
     */
    public static final String METHOD_OPTIONS     =  "OPTIONS";
    /**
     * HEAD is paired with GET in the download verb set, so both take the same download handling.
     */
    public static final String METHOD_HEAD        =  "HEAD";
    public static final String METHOD_GET         =  "GET";
    public static final String METHOD_PUT         =  "PUT";
    public static final String METHOD_POST        =  "POST";
    public static final String METHOD_DELETE      =  "DELETE";
    /**
     * From here on, apart from SEARCH, the names are WebDAV extension methods beyond the core
     * HTTP/1.1 set. Servlet containers often leave such methods to the service method rather than
     * a doXxx handler.
     */
    public static final String METHOD_PROPFIND    =  "PROPFIND";
    public static final String METHOD_PROPPATCH   =  "PROPPATCH";
    public static final String METHOD_MKCOL       =  "MKCOL";
    public static final String METHOD_COPY        =  "COPY";
    public static final String METHOD_MOVE        =  "MOVE";
    public static final String METHOD_LOCK        =  "LOCK";
    public static final String METHOD_UNLOCK      =  "UNLOCK";
    /**
     * SEARCH is not part of core HTTP/1.1 or base WebDAV, so it is listed as a separate verb.
     */
    public static final String METHOD_SEARCH      =  "SEARCH";
    /**
     * This value holds a tab before the equals sign. Only the spacing differs, and the string
     * itself is "ACL".
     */
    public static final String METHOD_ACL      	  =  "ACL";
    public static final String METHOD_REPORT      =  "REPORT";

	/**
	 * Value-Set of the supported download verbs.
	 */
	public static final Set<String> VERBS_DOWNLOAD =  
		Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] { METHOD_GET, METHOD_HEAD })));

	/**
	 * Status Code (102) Processing
	 * This code indicates that the server has received and is 
	 * processing the request, but no response is available yet. This
	 * prevents the client from timing out and assuming the request
	 * was lost. The status code is defined in WebDAV.
	 */
	public static final int SC_PROCESSING = 102;

	/**
	 * Status code (207) indicating that the response requires 
	 * providing status for multiple independent operations. The
	 * status code is defined in WebDAV.
	 */
	public static final int SC_MULTI_STATUS = 207;
	/**
	 * Status code (422) indicating that the server understands 
	 * the content type of the request entity, and the syntax of
	 * the request entity is correct, but it was unable to 
	 * process the contained instructions. The status code is
	 * defined in WebDAV.
	 */
	public static final int SC_UNPROCESSABLE_ENTITY = 422;
	/**
	 * Status code (423) indicating the destination resource of a
	 * method is locked, and either the request did not contain a
	 * valid Lock-Info header, or the Lock-Info header identifies
	 * a lock held by another principal. The status code is defined
	 * in WebDAV.
	 */
	public static final int SC_LOCKED = 423;
	/**
	 * Status code (424) indicating that the method could not be 
	 * performed because the requested action depended on another 
	 * action and that action failed. The status code is defined 
	 * in WebDAV.
	 */
	public static final int SC_FAILED_DEPENDENCY = 424;

	/**
	 * Status Code (507) Insufficient Storage
	 * This code indicates that the server is insufficient storage space
	 * to handle the current request. The status code is defined in WebDAV
	 */
	public static final int SC_INSUFFICIENT_STORAGE = 507;



	/**
	 * Status Code (403) Forbidden
	 * The status code is defined in HTTP 1.1 RFC2068
	 */

	public static final int SC_FORBIDDEN = 403;


	/**
	 * Status Code (204) No Content
	 * This code indicates that the server has successfully fulfilled the request
	 * but that there is no new information to send back. If the user agent is a
	 * user agent that is represented to the user, it is required to stay in the
	 * same "view" as prior to the request. This response is primarily intended to
	 * allow input for actions to take place without causing a change to the user
	 * agents active document view.
	 * The status code is defined in HTTP (RFC2068)
	 */

	public static final int SC_NO_CONTENT = 204;

	/**
	 * Status Code (302) Moved Temporarily
	 * This code indicates that the requested resource resides at a different URI(defined by
	 * the Location field in the response header.
	 * The requesting client is redirected to the new URI.
	 * The original URI is not updated by the client and further requests by the client
	 * should still use the original URI.
	 * The status code is defined in HTTP (RFC2068)
	 */

	public static final int SC_MOVED_TEMPORARILY = 302;

	/**
	 * Status Code (301) Moved Permanently
	 * This code indicates that the requested resource is assigned to a new permanent URL
	 * (defined by the locaton field in the response header).
	 * Redirection to a different URI is performing by the client.
	 * The original URI is modified by the client.
	 * Further requests by this client should use the new URI.
	 * The status code is defined in HTTP (RFC2068).
	 */

	public static final int SC_MOVED_PERMANENTLY = 301;

	/**
	 * 	Status Code (201) Created 
	 * 	This code indicates that a new resource has been created and that the link(s) reference within
	 * 	response body corresponds to the created resource
	 * 	The status code is defined in HTTP (RFC2068)
	 */

	public static final int SC_CREATED = 201;

	/**
	 * 	This code indicates that the resource has been deleted by the Client.
	 *  The request has be completely fulfilled.
	 *  The status code is defined in HTTP (RFC2068).
	 */

	public static final int SC_DELETED = 200;


	/**
	 * 	This code indicates that the request has been completely fulfilled .
	 * 	The status code is defined in HTTP (RFC2068).
	 */

	public static final int SC_OK = 200;

	/**
	 * 	Status Code (409) Conflict
	 * 	The request could not be completed because a resource resource or the source
	 * 	resource have been modified during the excecution of the method.
	 * 	The status code is defined in RFC2068
	 */

	public static final int SC_CONFLICT = 409;

	/**
	 * 	Status Code (400) Bad Request
	 * 	The server could not understand the request so therefor denies processing the request.
	 * 	A client should not repeat the request without any modification.
	 * 	The status code is definded in RFC2068
	 */

	public static final int SC_BAD_REQUEST = 400;
	/**
	 * 	This code indicates that a resource has been updated.
	 * 	The request has be completely fulfilled.
	 *  The status code is defined in HTTP (RFC2068).
	 */

	public static final int SC_UPDATED = 200;

	/**
	 * 	Status Code (404) Not Found
	 * 	The server has not found anything matching the Request-URI.
	 * 	No indication is given of whether the condition is temporary or permanent.
	 * 	The status code is defined in HTTP (RFC2068)
	 */

    public final static int SC_NOT_FOUND = 404;	

	/**
	 * 	Status Code (304) Not Modified
	 * 	This code indicates that the requested resource has not been modified
	 *  since the time indicated in the clients's copy and therfore is not
	 *  required to send the requested resource.
	 * 	The status code is defined in HTTP (RFC2068)
	 */

	public static final int SC_NOT_MODIFIED = 304;

	/**
	 * 	Status Code (416) Requested range not satisfiable
	 * 	A server SHOULD return a response with this status code if a request included a
	 * 	Range request-header field, and none of the range-specifier values is this 
	 * 	request fall within the range of the entity instance.
	 */

	public static final int SC_REQUESTED_RANGE_NOT_SATISFIABLE = 416;

	/**
	 * 	Status Code (206) Partial content
	 * 	The server has fulfiled the partial GET request for the resource.
	 */

	public static final int SC_PARTIAL_CONTENT = 206;
	
	/**
	 * Status for a failed conditional header such as If-Match or If-Unmodified-Since.
	 */
	public static final int SC_PRECONDITION_FAILED = 412;

    /**
     * Status for a request body whose content type the handler does not accept.
     */
    public static final int SC_UNSUPPORTED_MEDIA_TYPE  =  415;

	/**
	 * Status for a request the server cannot handle at the moment.
	 */
	public static final int SC_SERVICE_UNAVAILABLE = 503;

	/**
	 * Qualified Constant NULL_REQUEST.
	 * Define a constant for the Unchanged request.
	 */
	public static final HttpServletRequest NULL_REQUEST = null;

	/**
	 * Qualified Constant Content-type: application/octet-stream
	 */
	public static final String CONTENT_TYPE_BINARY = "application/octet-stream";

	/**
	 * Qualified Constant Content-type: text/plain
	 */
	public static final String CONTENT_TYPE_TEXT   = "text/plain";

	/**
	 * Qualified Constan Content-type: application/xml
	 */
	public static final String CONTENT_TYPE_XML    = "application/xml";
	
	/**
	 * Qualified Constan Content-type: application/zip
	 */
	public static final String CONTENT_TYPE_ZIP = "application/zip";

	/**
	 * Qualified Constant representing the number of milliseconds per second.
	 */
	public static final long MILLISECONDS_PER_SECOND = 1000;

	/**
	 * LTPA Cookie key
	 */
	public static final String LTPA_COOKIE_NAME  =  "LtpaToken";
	
		/**
		 * LTPA2 Cookie key
		 */
		public static final String LTPA2_COOKIE_NAME  =  "LtpaToken2";

	/**
	 * JSESSIONID Cookie
	 */
	public static final String JSESSIONID = "JSESSIONID";

	/**
	 * Key for the charset specified on the URI
	 */
	public static final String KEY_CHARSET = "_charset_";

	/**
     * A string that represents the html content type.
     */
    public final static String HTML_CONTENT_TYPE = "text/html";
    /**
     * A string that represents the xhtml content type
     */
    public final static String XHTML_CONTENT_TYPE = "application/xhtml+xml";

    /**
     * Nonstandard header that carries the status code for the HTTP response.
     */
    public final static String HTTP_STATUS_CODE_HEADER = "X-Status-Code";
    
    /**
     * The server adds this header to responses. Client should store it and send if back during data 
     * transfer. If URI is immutable digest may be dropped, as suited for rendering.
     */
    public final static String HTTP_DIGEST_HEADER = "X-Request-Digest";
    
    /**
     * The server adds this header to responses. Client should store it and send if back during data 
     * transfer.
     */
    public final static String HTTP_DATASOURCE_DIGEST_HEADER = "X-DataSource-Digest";

    
	/**
	 * Request keys that are ignored.
	 */
    public static final UnmodifiableSet<String> IGNORED_KEYS = new UnmodifiableSortedSetOnArray<String>(Algorithm.<String>stringComparator(),
    	              new String[] {  "uri", "mode", "pragma", "verb", "digest" });

    /**
     * A char rather than a String, so it suits indexOf(char) and charAt comparisons. Plain '!' is
     * used between path parts, so a path part cannot contain an unescaped '!'.
     */
    public static final char PATH_PATH_DELIMITER = '!';
	
}
