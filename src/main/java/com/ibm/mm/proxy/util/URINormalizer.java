package com.ibm.mm.proxy.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Normalizes a URI to make sure that it meets the appropriate format
 * by lowercasing the domain, encoding the path, and removing un-used
 * elements of the path such as /../ and /./.
 */
public abstract class URINormalizer
{
    /**
     * Each alternative becomes "/": "seg/../", a leading "../" or "/../", "/./", "//", a trailing
     * "/." and a trailing "seg/..". Example: "/a/b/../c" becomes "/a//c" on the first pass and
     * "/a/c" on the second.
     */
    private static final Pattern collapse = Pattern.compile("([^/]+/\\.\\./|^\\.\\./|^/\\.\\./|/\\./|//|/\\.$|[^/]+/\\.\\.$)");
    private static final Map<String, Integer> defaultPorts = new HashMap<String, Integer>();
    private static final List<String> relativeSchemes = new ArrayList<String>();
    private static final String DEFAULT_ENCODING = "UTF-8";
    
    private static final String EMPTY_STRING = "";
    
    static {
        // A port equal to the scheme's entry here is left out of the result.
        defaultPorts.put("http", 80);
        defaultPorts.put("https", 443);
        defaultPorts.put("ftp", 21);
        defaultPorts.put("nntp", 119);
        defaultPorts.put("snntp", 536);
        defaultPorts.put("telnet", 23);
        
        relativeSchemes.add("http");
        relativeSchemes.add("https");
        relativeSchemes.add("ftp");
        relativeSchemes.add("nntp");
        relativeSchemes.add("snntp");
    }
    
    public static String normalize(String uri)
    throws URISyntaxException {
        // Throws URISyntaxException if the string is not a valid URI.
        return normalize(new URI(uri));
    }
    
    public static String normalize(URI uri)
    throws URISyntaxException {
        StringBuffer normalizedURI = new StringBuffer();
        // Null is returned only if UTF-8 is unsupported, and every Java platform must support it.
        try {
            // Step 1. Lowercase the scheme
            String scheme = uri.getScheme();
            // A relative URI has no scheme, so no "scheme:" prefix is written.
            if (scheme != null) {
                scheme = scheme.toLowerCase();
                normalizedURI.append(scheme).append(":");
            }
            
            // Step 2. Lowercase the Domain
            // - we only do the domain if there is an authority for the URI
            if (uri.getAuthority() != null) {
                normalizedURI.append("//");
                
                if (uri.getRawUserInfo() != null) {
                    // Values are decoded and then re-encoded, so raw and already-encoded forms
                    // give the same output. Form encoding turns a space into "+", so "a%20b"
                    // becomes "a+b". Only the first ':' splits the name from the password. An
                    // empty user name drops the whole user info, "@" included.
                    String[] paramArray = uri.getRawUserInfo().split(":", 2);
                    if (paramArray.length > 0 && !"".equals(paramArray[0])) {
                        // Encode the user information
                        normalizedURI.append(URLEncoder.encode(URLDecoder.decode(paramArray[0], DEFAULT_ENCODING), DEFAULT_ENCODING));
                        if (paramArray.length == 2) {
                            normalizedURI.append(":").append(URLEncoder.encode(URLDecoder.decode(paramArray[1], DEFAULT_ENCODING), DEFAULT_ENCODING));
                        }
                        normalizedURI.append("@");
                    }
                }
                
                String host = uri.getHost();
                // getHost is null when the authority does not parse as a server. Without user
                // info, the host is taken from the raw authority up to the first ':'.
                if (host == null && uri.getRawUserInfo() == null) {
                    int colon = uri.getRawAuthority().indexOf(":");
                    if (colon > -1) {
                        host = uri.getRawAuthority().substring(0, colon);
                    } else {
                        host = uri.getRawAuthority();
                    }
                }
                if (host != null) {
                    // A trailing dot is removed: "Example.COM." becomes "example.com".
                    if (host.endsWith(".")) {
                        host = host.substring(0, host.length() -1);
                    }
                    normalizedURI.append(host.toLowerCase());
                }
                
                // Step 3. Remove the default port
                if (uri.getPort() > -1 && (!defaultPorts.containsKey(scheme) || uri.getPort() != defaultPorts.get(scheme))) {
                    normalizedURI.append(":").append(uri.getPort());
                }
            }
            
            // Step 4. Collapse: .. and .
            String path = uri.getRawPath();
            if (path != null) {
                // Loop through until there are no more cases of ..
                // "/../" or /p/../ are removed
                String lastPath = null;
                // replaceFirst removes one match per pass. The loop runs until nothing changes,
                // because one removal can expose another match.
                do {
                    lastPath = path;
                    Matcher collapseMatcher = collapse.matcher(path);
                    path = collapseMatcher.replaceFirst("/");
                } while (path.equals(lastPath) == false);
                
                // If the path has segments, encode each one.
                if (path.indexOf("/") > -1) {
                    // split drops trailing empty strings, so a trailing slash is added again
                    // below. A leading "/" yields an empty first segment, which writes just "/".
                    String[] paramArray = path.split("/");
                    for (int i = 0; i < paramArray.length; i++) {
                        normalizedURI.append(URLEncoder.encode(URLDecoder.decode(paramArray[i], DEFAULT_ENCODING), DEFAULT_ENCODING));
                        if (i < paramArray.length -1) {
                            normalizedURI.append("/");
                        }
                    }
                    if (path.endsWith("/")) {
                        normalizedURI.append("/");
                    }
                } else {
                    if (path != null) {
                        // An empty path becomes "/". A path with no '/' is copied unchanged and is
                        // not encoded.
                        if ("".equals(path)) {
                            normalizedURI.append("/");
                        } else {
                            normalizedURI.append(path);
                        }
                    }
                }
            }
            
            // Step 5. Encode the query string
            if (uri.getRawQuery() != null) {
                // Empty parameters, as in "a=1&&b=2", are dropped. Every name gets an "=", so
                // "flag" becomes "flag=". Only the first '=' splits the name from the value.
                String[] paramArray = uri.getRawQuery().split("&");
                StringBuffer paramBuffer = new StringBuffer();
                for (String param : paramArray) {
                    if (param != null && !EMPTY_STRING.equals(param)) {
                        String[] nameValue = param.split("=", 2);
                        if (paramBuffer.length() > 0) {
                            paramBuffer.append("&");
                        }
                        paramBuffer.append(URLEncoder.encode(URLDecoder.decode(nameValue[0], DEFAULT_ENCODING), DEFAULT_ENCODING));
                        paramBuffer.append("=");
                        if (nameValue.length == 2) {
                            paramBuffer.append(URLEncoder.encode(URLDecoder.decode(nameValue[1], DEFAULT_ENCODING), DEFAULT_ENCODING));
                        }
                    }
                }
                // A query made only of empty parameters writes no "?".
                if (paramBuffer.length() > 0) {
                    normalizedURI.append("?").append(paramBuffer.toString());
                }
            }
            
            if (uri.getFragment() != null) {
                // The raw fragment is encoded without decoding first, so an existing "%" becomes
                // "%25".
                normalizedURI.append("#").append(URLEncoder.encode(uri.getRawFragment(), DEFAULT_ENCODING));
            }
            
            // Nothing was appended after the scheme: use the raw scheme-specific part.
            if (normalizedURI.length() == ((scheme != null ? scheme.length() + 1 : 0)) && 
                uri.getRawSchemeSpecificPart() != null) {
                    normalizedURI.append(uri.getRawSchemeSpecificPart());
            }
            
            return normalizedURI.toString();
        } catch (UnsupportedEncodingException uee) {
            // Fail on the unsupported encoding exception
            return null;
        }
    }
}
