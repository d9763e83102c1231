package com.ibm.sdcommons.net.http.impl;

/**
 * HTTP specific constants.
 *
 */
public interface HTTPConstants {
	//default port numbers
	/** HTTP protocol */
	static final String HTTP = "HTTP"; //$NON-NLS-1$
	/** HTTP protocol default connection port */
	static final int HTTP_DEFAULT_PORT = 80;
	/** HTTPS protocol default connection port */
	static final int HTTPS_DEFAULT_PORT = 443;

	//default user-agent
	/** HTTP default user-agent */
	static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.8.1.12)";	 

	//RFC 2616 HTTP 1.1 headers
	//general headers
	/** Cache-Control header */
	static final String CACHE_CONTROL_HEADER = "Cache-Control"; //$NON-NLS-1$
	/** Connection header */
	static final String CONNECTION_HEADER = "Connection"; //$NON-NLS-1$
	/** Date header */
	static final String DATE_HEADER = "Date"; //$NON-NLS-1$
	/** Pragma header */
	static final String PRAGMA_HEADER = "Pragma"; //$NON-NLS-1$
	/** Trailer header */
	static final String TRAILER_HEADER = "Trailer"; //$NON-NLS-1$
	/** Transfer-Encoding header */
	static final String TRANSFER_ENCODING_HEADER = "Transfer-Encoding"; //$NON-NLS-1$
	/** Upgrade header */
	static final String UPGRADE_HEADER = "Upgrade"; //$NON-NLS-1$
	/** Via header */
	static final String VIA_HEADER = "Via"; //$NON-NLS-1$
	/** Warning header */
	static final String WARNING_HEADER = "Warning"; //$NON-NLS-1$;

	//entity headers
	/** Allow header */
	static final String ALLOW_HEADER = "Allow"; //$NON-NLS-1$
	/** Content-Encoding header */
	static final String CONTENT_ENCODING_HEADER = "Content-Encoding"; //$NON-NLS-1$
	/** Content-Language header */
	static final String CONTENT_LANGUAGE_HEADER = "Content-Language"; //$NON-NLS-1$
	/** Content-Length header */
	static final String CONTENT_LENGTH_HEADER = "Content-Length"; //$NON-NLS-1$
	/** Content-Location header */
	static final String CONTENT_LOCATION_HEADER = "Content-Location"; //$NON-NLS-1$
	/** Content-MD5 header */
	static final String CONTENT_MD5_HEADER = "Content-MD5"; //$NON-NLS-1$
	/** Content-Range header */
	static final String CONTENT_RANGE_HEADER = "Content-Range"; //$NON-NLS-1$
	/** Content-Type header */
	static final String CONTENT_TYPE_HEADER = "Content-Type"; //$NON-NLS-1$
	/** Expires header */
	static final String EXPIRES_HEADER = "Expires"; //$NON-NLS-1$
	/** Last-Modified header */
	static final String LAST_MODIFIED_HEADER = "Last-Modified"; //$NON-NLS-1$

	//HTTP request methods
	/** HTTP-GET */
	static final String HTTP_GET = "GET"; //$NON-NLS-1$
	/** HTTP-POST */
	static final String HTTP_POST = "POST"; //$NON-NLS-1$
	/** HTTP-HEAD */
	static final String HTTP_HEAD = "HEAD"; //$NON-NLS-1$
	/** HTTP-PUT */
	static final String HTTP_PUT = "PUT"; //$NON-NLS-1$
	/** HTTP-DELETE */
	static final String HTTP_DELETE = "DELETE"; //$NON-NLS-1$
	/** HTTP-CONNECT */
	static final String HTTP_CONNECT = "CONNECT"; //$NON-NLS-1$
	/** HTTP-OPTIONS */
	static final String HTTP_OPTIONS = "OPTIONS"; //$NON-NLS-1$
	/** HTTP-TRACE */
	static final String HTTP_TRACE = "TRACE"; //$NON-NLS-1$

	//request headers
	/** Accept header */
	static final String ACCEPT_HEADER = "Accept"; //$NON-NLS-1$
	/** Accept-Charset header */
	static final String ACCEPT_CHARSET_HEADER = "Accept-Charset"; //$NON-NLS-1$
	/** Accept-Encoding header */
	static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding"; //$NON-NLS-1$
	/** Accept-Language header */
	static final String ACCEPT_LANGUAGE_HEADER = "Accept-Language"; //$NON-NLS-1$
	/** Authorization header */
	static final String AUTHORIZATION_HEADER = "Authorization"; //$NON-NLS-1$
	/** Cookie header */
	static final String COOKIE_HEADER = "Cookie"; //$NON-NLS-1$
	/** Cookie2 header */
	static final String COOKIE2_HEADER = "Cookie2"; //$NON-NLS-1$
	/** Expect header */
	static final String EXPECT_HEADER = "Expect"; //$NON-NLS-1$
	/** From header */
	static final String FROM_HEADER = "From"; //$NON-NLS-1$
	/** Host header */
	static final String HOST_HEADER = "Host"; //$NON-NLS-1$
	/** If-Match header */
	static final String IF_MATCH_HEADER = "If-Match"; //$NON-NLS-1$
	/** If-Modified-Since header */
	static final String IF_MODIFIED_SINCE_HEADER = "If-Modified-Since"; //$NON-NLS-1$
	/** If-None-Match header */
	static final String IF_NONE_MATCH_HEADER = "If-None-Match"; //$NON-NLS-1$
	/** If-Range header */
	static final String IF_RANGE_MATCH_HEADER = "If-Range"; //$NON-NLS-1$
	/** If-Unmodified-Since header */
	static final String IF_UNMODIFIED_SINCE_HEADER = "If-Unmodified-Since"; //$NON-NLS-1$
	/** Max-Forwards header */
	static final String MAX_FORWARDS_HEADER = "Max-Forwards"; //$NON-NLS-1$
	/** Proxy-Authorization header */
	static final String PROXY_AUTHORIZATION_HEADER = "Proxy-Authorization"; //$NON-NLS-1$
	/** Range header */
	static final String RANGE_HEADER = "Range"; //$NON-NLS-1$
	/** Referer header */
	static final String REFERER_HEADER = "Referer"; //$NON-NLS-1$
	/** TE header */
	static final String TE_HEADER = "TE"; //$NON-NLS-1$
	/** User-Agent header */
	static final String USER_AGENT_HEADER = "User-Agent"; //$NON-NLS-1$

	//HTTP response codes
	//HTTP-level response codes
	/** HTTP info response code */
	static final int HTTP_RESPONSE_CLASS_1 = 1;
	
	/** Continue response code */
	static final int HTTP_100 = 100;
	/** Continue response code */
	static final int HTTP_CONTINUE = 100;
	/** Continue response reason */
	static final String HTTP_CONTINUE_REASON = "Continue"; //$NON-NLS-1$

	/** Switching Protocols response code */
	static final int HTTP_101 = 101;
	/** Switching Protocols response code */
	static final int HTTP_SWITCHING_PROTOCOLS = 101;
	/** Switching Protocols response reason */
	static final String HTTP_SWITCHING_PROTOCOLS_REASON = "Switching Protocols"; //$NON-NLS-1$

	/** HTTP success response code */
	static final int HTTP_RESPONSE_CLASS_2 = 2;
	
	/** OK response code */
	static final int HTTP_200 = 200;
	/** OK response code */
	static final int HTTP_OK = 200;
	/** OK response reason */
	static final String HTTP_OK_REASON = "OK"; //$NON-NLS-1$

	/** Created response code */
	static final int HTTP_201 = 201;
	/** Created response code */
	static final int HTTP_CREATED = 201;
	/** Created response reason */
	static final String HTTP_CREATED_REASON = "Created"; //$NON-NLS-1$

	/** Accepted response code */
	static final int HTTP_202 = 202;
	/** Accepted response code */
	static final int HTTP_ACCEPTED = 202;
	/** Accepted response reason */
	static final String HTTP_ACCEPTED_REASON = "Accepted"; //$NON-NLS-1$

	/** Non-Authoritative Information response code */
	static final int HTTP_203 = 203;
	/** Non-Authoritative Information response code */
	static final int HTTP_NONAUTH_INFO = 203;
	/** Non-Authoritative Information response reason */
	static final String HTTP_NONAUTH_REASON = "Non-Authoritative Information"; //$NON-NLS-1$

	/** No Content response code */
	static final int HTTP_204 = 204;
	/** No Content response code */
	static final int HTTP_NO_CONTENT = 204;
	/** No Content response reason */
	static final String HTTP_NO_CONTENT_REASON = "No Content"; //$NON-NLS-1$

	/** Reset Content response code */
	static final int HTTP_205 = 205;
	/** Reset Content response code */
	static final int HTTP_RESET_CONTENT = 205;
	/** Reset Content response reason */
	static final String HTTP_RESET_CONTENT_REASON = "Reset Content"; //$NON-NLS-1$

	/** Partial Content response code */
	static final int HTTP_206 = 206;
	/** Partial Content response code */
	static final int HTTP_PARTIAL_CONTENT = 206;
	/** Partial Content response reason */
	static final String HTTP_PARTIAL_CONTENT_REASON = "Partial Content"; //$NON-NLS-1$

	/** HTTP redirect response code */
	static final int HTTP_RESPONSE_CLASS_3 = 3;

	/** Multiple Choices response code */
	static final int HTTP_300 = 300;
	/** Multiple Choices response code */
	static final int HTTP_MULTIPLE_CHOICES = 300;
	/** Multiple Choices response reason */
	static final String HTTP_MULTIPLE_CHOICES_REASON = "Multiple Choices"; //$NON-NLS-1$

	/** Moved Permanently response code */
	static final int HTTP_301 = 301;
	/** Moved Permanently response code */
	static final int HTTP_MOVED_PERMANENTLY = 301;
	/** Moved Permanently response reason */
	static final String HTTP_MOVED_PERMANENTLY_REASON = "Moved Permanently"; //$NON-NLS-1$

	/** Found response code */
	static final int HTTP_302 = 302;
	/** Found response code */
	static final int HTTP_FOUND = 302;
	/** Found response reason */
	static final String HTTP_FOUND_REASON = "Found"; //$NON-NLS-1$

	/** See Other response code */
	static final int HTTP_303 = 303;
	/** See Other response code */
	static final int HTTP_SEE_OTHER = 303;
	/** See Other response reason */
	static final String HTTP_SEE_OTHER_REASON = "See Other"; //$NON-NLS-1$

	/** Not Modified response code */
	static final int HTTP_304 = 304;
	/** Not Modified response code */
	static final int HTTP_NOT_MODIFIED = 304;
	/** Not Modified response reason */
	static final String HTTP_NOT_MODIFIED_REASON = "Not Modified"; //$NON-NLS-1$

	/** Use Proxy response code */
	static final int HTTP_305 = 305;
	/** Use Proxy response code */
	static final int HTTP_USE_PROXY = 305;
	/** Use Proxy response reason */
	static final String HTTP_USE_PROXY_REASON = "Use Proxy"; //$NON-NLS-1$

	/** Temporary Redirect response code */
	static final int HTTP_307 = 307;
	/** Temporary Redirect response code */
	static final int HTTP_TEMPORARY_REDIRECT = 307;
	/** Temporary Redirect response reason */
	static final String HTTP_TEMPORARY_REDIRECT_REASON = "Temporary Redirect"; //$NON-NLS-1$

	/** HTTP client error code */
	static final int HTTP_RESPONSE_CLASS_4 = 4;

	/** Bad Request response code */
	static final int HTTP_400 = 400;
	/** Bad Request response code */
	static final int HTTP_BAD_REQUEST = 400;
	/** Bad Request response reason */
	static final String HTTP_BAD_REQUEST_REASON = "Bad Request"; //$NON-NLS-1$

	/** Unauthorized response code */
	static final int HTTP_401 = 401;
	/** Unauthorized response code */
	static final int HTTP_UNAUTHORIZED = 401;
	/** Unauthorized response reason */
	static final String HTTP_UNAUTHORIZED_REASON = "Unauthorized"; //$NON-NLS-1$

	/** Payment Required response code */
	static final int HTTP_402 = 402;
	/** Payment Required response code */
	static final int HTTP_PAYMENT_REQUIRED = 402;
	/** Payment Required response reason */
	static final String HTTP_PAYMENT_REQUIRED_REASON = "Payment Required"; //$NON-NLS-1$

	/** Forbidden response code */
	static final int HTTP_403 = 403;
	/** Forbidden response code */
	static final int HTTP_FORBIDDEN = 403;
	/** Forbidden response reason */
	static final String HTTP_FORBIDDEN_REASON = "Forbidden"; //$NON-NLS-1$

	/** Not Found response code */
	static final int HTTP_404 = 404;
	/** Not Found response code */
	static final int HTTP_NOT_FOUND = 404;
	/** Not Found response reason */
	static final String HTTP_NOT_FOUND_REASON = "Not Found"; //$NON-NLS-1$

	/** Method Not Allowed response code */
	static final int HTTP_405 = 405;
	/** Method Not Allowed response code */
	static final int HTTP_METHOD_NOT_ALLOWED = 405;
	/** Method Not Allowed response reason */
	static final String HTTP_METHOD_NOT_ALLOWED_REASON = "Method Not Allowed"; //$NON-NLS-1$

	/** Not Acceptable response code */
	static final int HTTP_406 = 406;
	/** Not Acceptable response code */
	static final int HTTP_NOT_ACCEPTABLE = 406;
	/** Not Acceptable response reason */
	static final String HTTP_NOT_ACCEPTABLE_REASON = "Not Acceptable"; //$NON-NLS-1$

	/** Proxy Authentication Required response code */
	static final int HTTP_407 = 407;
	/** Proxy Authentication Required response code */
	static final int HTTP_PROXY_AUTH_REQUIRED = 407;
	/** Proxy Authentication Required response reason */
	static final String HTTP_PROXY_AUTH_REQUIRED_REASON = "Proxy Authentication Required"; //$NON-NLS-1$

	/** Request Timeout response code */
	static final int HTTP_408 = 408;
	/** Request Timeout response code */
	static final int HTTP_REQUEST_TIMEOUT = 408;
	/** Request Timeout response reason */
	static final String HTTP_REQUEST_TIMEOUT_REASON = "Request Time-out"; //$NON-NLS-1$

	/** Conflict response code */
	static final int HTTP_409 = 409;
	/** Conflict response code */
	static final int HTTP_CONFLICT = 409;
	/** Conflict response reason */
	static final String HTTP_CONFLICT_REASON = "Conflict"; //$NON-NLS-1$

	/** Gone response code */
	static final int HTTP_410 = 410;
	/** Gone response code */
	static final int HTTP_GONE = 410;
	/** Gone response reason */
	static final String HTTP_GONE_REASON = "Gone"; //$NON-NLS-1$

	/** Length Required response code */
	static final int HTTP_411 = 411;
	/** Length Required response code */
	static final int HTTP_LENGTH_REQUIRED = 411;
	/** Length Required response reason */
	static final String HTTP_LENGTH_REQUIRED_REASON = "Length Required"; //$NON-NLS-1$

	/** Precondition Failed response code */
	static final int HTTP_412 = 412;
	/** Precondition Failed response code */
	static final int HTTP_PRECONDITION_FAILED = 412;
	/** Precondition Failed response reason */
	static final String HTTP_PRECONDITION_FAILED_REASON = "Precondition Failed"; //$NON-NLS-1$

	/** Request Entity Too Large response code */
	static final int HTTP_413 = 413;
	/** Request Entity Too Large response code */
	static final int HTTP_REQUEST_ENTITY_TOO_LARGE = 413;
	/** Request Entity Too Large response reason */
	static final String HTTP_REQUEST_ENTITY_TOO_LARGE_REASON = "Request Entity Too Large"; //$NON-NLS-1$

	/** Request-URI Too Long response code */
	static final int HTTP_414 = 414;
	/** Request-URI Too Long response code */
	static final int HTTP_REQUEST_URI_TOO_LARGE = 414;
	/** Request-URI Too Long response reason */
	static final String HTTP_REQUEST_URI_TOO_LARGE_REASON = "Request-URI Too Large"; //$NON-NLS-1$

	/** Unsupported Media Type response code */
	static final int HTTP_415 = 415;
	/** Unsupported Media Type response code */
	static final int HTTP_UNSUPPORTED_MEDIA_TYPE = 415;
	/** Unsupported Media Type response reason */
	static final String HTTP_UNSUPPORTED_MEDIA_TYPE_REASON = "Unsupported Media Type"; //$NON-NLS-1$

	/** Requested Range Not Satisfiable response code */
	static final int HTTP_416 = 416;
	/** Requested Range Not Satisfiable response code */
	static final int HTTP_REQUEST_RANGE_NOT_SATISFIABLE = 416;
	/** Requested Range Not Satisfiable response reason */
	static final String HTTP_REQUEST_RANGE_NOT_SATISFIABLE_REASON = "Requested range not satisfiable"; //$NON-NLS-1$

	/** Expectation Failed response code */
	static final int HTTP_417 = 417;
	/** Expectation Failed response code */
	static final int HTTP_EXPECTATION_FAILED = 417;
	/** Expectation Failed response reason */
	static final String HTTP_EXPECTATION_FAILED_REASON = "Expectation Failed"; //$NON-NLS-1$

	/** HTTP server error code */
	static final int HTTP_RESPONSE_CLASS_5 = 5;

	/** Internal Server Error response code */
	static final int HTTP_500 = 500;
	/** Internal Server Error response code */
	static final int HTTP_INTERNAL_SERVER_ERROR = 500;
	/** Internal Server Error response reason */
	static final String HTTP_INTERNAL_SERVER_ERROR_REASON = "Internal Server Error"; //$NON-NLS-1$

	/** Not Implemented response code */
	static final int HTTP_501 = 501;
	/** Not Implemented response code */
	static final int HTTP_NOT_IMPLEMENTED = 501;
	/** Not Implemented response reason */
	static final String HTTP_NOT_IMPLEMENTED_REASON = "Not Implemented"; //$NON-NLS-1$

	/** Bad Gateway response code */
	static final int HTTP_502 = 502;
	/** Bad Gateway response code */
	static final int HTTP_BAD_GATEWAY = 502;
	/** Bad Gateway response reason */
	static final String HTTP_BAD_GATEWAY_REASON = "Bad Gateway"; //$NON-NLS-1$

	/** Service Unavailable response code */
	static final int HTTP_503 = 503;
	/** Service Unavailable response code */
	static final int HTTP_SERVICE_UNAVAILABLE = 503;
	/** Service Unavailable response reason */
	static final String HTTP_SERVICE_UNAVAILABLE_REASON = "Service Unavailable"; //$NON-NLS-1$

	/** Gateway Timeout response code */
	static final int HTTP_504 = 504;
	/** Gateway Timeout response code */
	static final int HTTP_GATEWAY_TIMEOUT = 504;
	/** Gateway Timeout response reason */
	static final String HTTP_GATEWAY_TIMEOUT_REASON = "Gateway Time-out"; //$NON-NLS-1$

	/** HTTP Version Not Supported response code */
	static final int HTTP_505 = 505;
	/** HTTP Version Not Supported response code */
	static final int HTTP_VERSION_NOT_SUPPORTED = 505;
	/** HTTP Version Not Supported response reason */
	static final String HTTP_VERSION_NOT_SUPPORTED_REASON = "HTTP Version not supported"; //$NON-NLS-1$

	//response headers
	/** Accept-Ranges header */
	static final String ACCEPT_RANGES = "Accept-Ranges"; //$NON-NLS-1$
	/** Age header */
	static final String AGE_RANGES = "Age"; //$NON-NLS-1$
	/** ETag header */
	static final String ETAG_RANGES = "ETag"; //$NON-NLS-1$
	/** Location header */
	static final String LOCATION_HEADER = "Location"; //$NON-NLS-1$
	/** Proxy-Authenticate header */
	static final String PROXY_AUTHENTICATE_HEADER = "Proxy-Authenticate"; //$NON-NLS-1$
	/** Retry-After header */
	static final String RETRY_AFTER_HEADER = "Retry-After"; //$NON-NLS-1$
	/** Set-Cookie header */
	static final String SET_COOKIE_HEADER = "Set-Cookie"; //$NON-NLS-1$
	/** Set-Cookie2 header */
	static final String SET_COOKIE2_HEADER = "Set-Cookie2"; //$NON-NLS-1$
	/** Server header */
	static final String SERVER_HEADER = "Server"; //$NON-NLS-1$
	/** Vary header */
	static final String VARY_HEADER = "Vary"; //$NON-NLS-1$
	/** WWW-Authenticate header */
	static final String WWW_AUTHENTICATE_HEADER = "WWW-Authenticate"; //$NON-NLS-1$

	/** close connection token */
	static final String CLOSE_CONNECTION_TOKEN = "close"; //$NON-NLS-1$
	/** keep alive connection token */
	static final String KEEP_ALIVE_CONNECTION_TOKEN = "Keep-Alive"; //$NON-NLS-1$

	//other headers
	/** text/plain content type */
	static final String TEXT_PLAIN_CONTENT_TYPE = "text/plain"; //$NON-NLS-1$
	/** text/html content type */
	static final String TEXT_HTML_CONTENT_TYPE = "text/html"; //$NON-NLS-1$
	/** application/x-www-form-urlencoded content type */
	static final String X_FORM_URLENCODED_CONTENT_TYPE = "application/x-www-form-urlencoded"; //$NON-NLS-1$
	/** multipart/byteranges content type */
	static final String MULTIPART_BYTERANGES_CONTENT_TYPE = "multipart/byteranges"; //$NON-NLS-1$
	/** multipart boundary header parameter is: <code>"boundary"</code> */
	static final String MULTIPART_BOUNDARY_DELIMITER = "boundary"; //$NON-NLS-1$
	/** WWW-Authenticate realm directive is: <code>"realm"</code> */
	static final String HTTP_REALM_DIRECTIVE = "realm"; //$NON-NLS-1$

	/** Property which controls the HTTP 303 compatibility behavior */
	static final String HTTP_303_COMPAT = "surf.http.303-compat";  //$NON-NLS-1$

	//-----------------------------------------------------------------------
	// HTTP Specific Properties
	//-----------------------------------------------------------------------
	/** Property which holds the HTTP authentication type */
	static final String HTTP_AUTH_TYPE = "surf.http.authentication.type";  //$NON-NLS-1$
	/** Property which holds the HTTP authentication realm */
	static final String HTTP_AUTH_REALM = "surf.http.authentication.realm";  //$NON-NLS-1$
	/** Property which holds the HTTP connection credentials */
	static final String HTTP_CREDENTIALS = "surf.http.credentials";  //$NON-NLS-1$
	/** Property which holds the HTTP cookies */
	static final String HTTP_COOKIES = "surf.http.cookies";  //$NON-NLS-1$
	/** Property which holds the HTTP max-redirects */
	static final String HTTP_MAX_REDIRECTS = "surf.http.max-redirects";  //$NON-NLS-1$
	/** Property which holds the HTTP proxy type */
	static final String HTTP_PROXY_TYPE = "surf.http.proxy.type";  //$NON-NLS-1$
	/** Property which holds the HTTP proxy HOST */
	static final String HTTP_PROXY_HOST = "surf.http.proxy.host";  //$NON-NLS-1$
	/** Property which holds the HTTP proxy PORT */
	static final String HTTP_PROXY_PORT = "surf.http.proxy.port";  //$NON-NLS-1$
	/** Property which holds the HTTP proxy credentials */
	static final String HTTP_PROXY_CREDENTIALS = "surf.http.proxy.credentials";  //$NON-NLS-1$
}
