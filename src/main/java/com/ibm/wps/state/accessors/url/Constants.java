/*
 * Shared constants for URL writing: URL context singletons, default ports and context paths, URL
 * syntax separators with their precomputed lengths, property keys for host, port and path
 * settings, and the default UTF-8 charset. Length constants let writers emit a separator with
 * write(string, 0, length), as writeCodec does with CODEC_SEP.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.streams.charset.Charsets;

import java.nio.charset.Charset;

public interface Constants
{

   /**
    * Singleton URL context constants for absolute, relative and server-relative URLs.
    */
   public static final UrlContextConstant ABSOLUTE_URL = AbsoluteUrlConstants.SINGLETON;

   public static final UrlContextConstant RELATIVE_URL = RelativeUrlConstants.SINGLETON;

   public static final UrlContextConstant SERVER_RELATIVE_URL = ServerRelativeUrlConstants.SINGLETON;

   /**
    * Default ports are kept as strings, not numbers.
    */
   public static final String DEFAULT_HTTP_PORT = "80";

   public static final String DEFAULT_HTTPS_PORT = "443";

   public static final String DEFAULT_CONTEXT_ROOT = "/wps";

   public static final String DEFAULT_PUBLIC_CONTEXT = "/portal"; 

   public static final String DEFAULT_PROTECTED_CONTEXT = "/myportal"; 

   public static final String JAVASCRIPT_PREFIX = "javascript:";

   public static final String JAVASCRIPT_METHOD = "function";

   public static final String HTTP_PROTOCOL = "http";

   public static final String HTTPS_PROTOCOL = "https";

   public static final String PROTOCOL_SEP = "://";

   public static final String LEVEL_UP = "../";

   /**
    * "../" is three characters, so LEVEL_UP_LEN is 3; LEVEL_SAME_LEN is 1.
    */
   public static final int LEVEL_UP_LEN = LEVEL_UP.length();

   public static final String LEVEL_SAME = ".";

   public static final int LEVEL_SAME_LEN = LEVEL_SAME.length();

   public static final int PROTOCOL_SEP_LEN = PROTOCOL_SEP.length();

   public static final String HTTP_PROTOCOL_SEP = HTTP_PROTOCOL + PROTOCOL_SEP;

   public static final String HTTPS_PROTOCOL_SEP = HTTPS_PROTOCOL + PROTOCOL_SEP;

   public static final int HTTP_PROTOCOL_SEP_LEN = HTTP_PROTOCOL_SEP.length();

   public static final int HTTPS_PROTOCOL_SEP_LEN = HTTPS_PROTOCOL_SEP.length();

   public static final String HOST_SEP = ":"; 

   public static final int HOST_SEP_LEN = HOST_SEP.length();

   public static final String PORT_SEP = "/";

   public static final String CONTEXT_SEP = "/";

   public static final int CONTEXT_SEP_LEN = CONTEXT_SEP.length();

   public static final String CODEC_SEP = "/";

   public static final String FRAGMENT_ID_SEP = "#"; 

   public static final int FRAGMENT_ID_SEP_LEN = FRAGMENT_ID_SEP.length();

   public static final String PARAMS_START = "?"; 

   public static final int PARAMS_START_LEN = PARAMS_START.length();

   public static final String NEXT_PARAM = "&";

   public static final int NEXT_PARAM_LEN = NEXT_PARAM.length();

   public static final String EQUALS = "=";

   public static final int EQUALS_LEN = EQUALS.length();

   public static final int CODEC_SEP_LEN = CODEC_SEP.length();

   /**
    * Compile-time false flag exposed to implementers of this interface.
    */
   public static final boolean WRITE_MAPS_TO_WRITE_RELEASE = false;

   public static final String URL_ENCODING_CONTEXT = "com.ibm.portal.URLEncodingContext"; 

   /**
    * Fully qualified name strings used as keys.
    */
   public static final String RESOURCE_URL_CONTEXT = "com.ibm.wps.state.accessors.url.ResourceUrlAccessorOnRequest";

   public static final Charset DEFAULT_CHARSET = Charsets.UTF8; 

   /**
    * Key equal to the fully qualified name of ServerContext.
    */
   public static final String SERVER_CONTEXT_ATTRIBUTE = ServerContext.class.getName();

   /**
    * Configuration property names for the public and protected servlet paths, the context path,
    * the host name and the two ports.
    */
   public static final String PUBLIC_SERVLET_PATH_PROPERTY = "uri.home.public"; 

   public static final String PROTECTED_SERVLET_PATH_PROPERTY = "uri.home.protected"; 

   public static final String SERVLET_CONTEXT_PROPERTY = "uri.context.path"; 

   public static final String HOST_NAME_PROPERTY = "host.name"; 

   public static final String HTTP_PORT_PROPERTY = "host.port.http"; 

   public static final String HTTPS_PORT_PROPERTY = "host.port.https"; 

   public static final String DEFAULT_RESOURCE_ROOT = "/"; 

}
