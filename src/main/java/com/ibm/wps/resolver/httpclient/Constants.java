/*
 * Shared constants for an HTTP client: the header charset, the line terminator, header names and
 * values, protocol versions and request methods. Most String constants are paired with a char[]
 * copy of the same text, so code can compare or write header text one character at a time without
 * building a String. The arrays are created once when the interface initializes and are shared by
 * all users.
 */
package com.ibm.wps.resolver.httpclient;

import java.nio.charset.Charset;

/**
 * HTTP header names and values used by the client.
 */

public interface Constants {
    /**
     * Header text is plain ASCII, so this charset turns header characters into bytes one to one.
     */
    final static Charset HEADER_CHARSET = Charset.forName("US-ASCII");

    /**
     * The CR LF pair that ends every header line; under HTTP/1.1 an empty line of just this pair
     * ends the header block.
     */
    final static String CLRLF = "\r\n";    
    
    final static String HTTP_CONTENT_LENGTH = "Content-Length";
    /**
     * The final keyword fixes only the array reference, not its contents, so callers must treat
     * every array here as read-only.
     */
    final static char[] HTTP_CONTENT_LENGTH_CHAR = HTTP_CONTENT_LENGTH.toCharArray();

    final static String HTTP_HOST = "Host";
    final static char[] HTTP_HOST_CHAR = HTTP_HOST.toCharArray();
    
    final static String HTTP_TRANSFER_ENCODING = "Transfer-Encoding";
    final static char[] HTTP_TRANSFER_ENCODING_CHAR = HTTP_TRANSFER_ENCODING.toCharArray();
    
    /**
     * This is the interim status a server sends after a request that carries Expect: 100-continue,
     * before the client sends the body.
     */
    final static String HTTP_CONTINUE_STATUS =  "100";
    final static char[] HTTP_CONTINUE_STATUS_CHAR = HTTP_CONTINUE_STATUS.toCharArray();    
    
    final static String HTTP_EXPECT_CONTINUE = "100-continue";
    final static char[] HTTP_EXPECT_CONTINUE_CHAR = HTTP_EXPECT_CONTINUE.toCharArray();

    final static String HTTP_EXPECT = "Expect";
    final static char[] HTTP_EXPECT_CHAR = HTTP_EXPECT.toCharArray();
    
    final static String HTTP_SET_COOKIE = "Set-Cookie";
    final static char[] HTTP_SET_COOKIE_CHAR = HTTP_SET_COOKIE.toCharArray();    
    
    final static String HTTP_COOKIE = "Cookie";
    final static char[] HTTP_COOKIE_CHAR = HTTP_COOKIE.toCharArray();   

    final static String HTTP_ACCEPT_ENCODING = "Accept-Encoding";
    final static char[] HTTP_ACCEPT_ENCODING_CHAR = HTTP_ACCEPT_ENCODING.toCharArray();

    final static String HTTP_CONNECTION = "Connection";
    final static char[] HTTP_CONNECTION_CHAR = HTTP_CONNECTION.toCharArray();
    
    final static String HTTP_CONNECTION_CLOSE = "Close";
    final static char[] HTTP_CONNECTION_CLOSE_CHAR = HTTP_CONNECTION_CLOSE.toCharArray();

    final static String HTTP_CONTENT_ENCODING = "Content-Encoding";
    final static char[] HTTP_CONTENT_ENCODING_CHAR = HTTP_CONTENT_ENCODING.toCharArray();
    
    final static String HTTP_TRANSFER_ENCODING_CHUNKED = "chunked";

    final static String HTTP_CONTENT_ENCODING_GZIP = "gzip";
    final static char[] HTTP_CONTENT_ENCODING_GZIP_CHAR = HTTP_CONTENT_ENCODING_GZIP.toCharArray();

    final static String HTTP_CONTENT_ENCODING_IDENTITY = "identity";
    final static char[] HTTP_CONTENT_ENCODING_IDENTITY_CHAR = HTTP_CONTENT_ENCODING_IDENTITY.toCharArray();
    
    /**
     * This array must stay below the String declared earlier, because a static initializer that
     * uses a field declared later is a compile error.
     */
    final static char[] HTTP_TRANSFER_ENCODING_CHUNKED_CHAR = HTTP_TRANSFER_ENCODING_CHUNKED.toCharArray();
    final static String HTTP_1_1 = "HTTP/1.1";
    final static char[] HTTP_1_1_CHAR = HTTP_1_1.toCharArray();
    final static String HTTP_1_0 = "HTTP/1.0";
    final static char[] HTTP_1_0_CHAR = HTTP_1_0.toCharArray();
    
    final static String HTTP_CONTENT_TYPE = "Content-Type";
    final static char[] HTTP_CONTENT_TYPE_CHAR = HTTP_CONTENT_TYPE.toCharArray();
    
    /**
     * This is the body type for name=value pairs joined by ampersands.
     */
    final static String HTTP_CONTENT_TYPE_FORM_ENCODING = "application/x-www-form-urlencoded";
    final static char[] HTTP_CONTENT_TYPE_FORM_ENCODING_CHAR = HTTP_CONTENT_TYPE_FORM_ENCODING.toCharArray();    
    final static String HTTP_GET = "GET";
    final static char[] HTTP_GET_CHAR = HTTP_GET.toCharArray();
    final static String HTTP_HEAD = "HEAD";
    final static char[] HTTP_HEAD_CHAR = HTTP_HEAD.toCharArray();
    final static String HTTP_DELETE = "DELETE";
    final static char[] HTTP_DELETE_CHAR = HTTP_DELETE.toCharArray();
    final static String HTTP_TRACE = "TRACE";
    final static char[] HTTP_TRACE_CHAR = HTTP_TRACE.toCharArray();
}
