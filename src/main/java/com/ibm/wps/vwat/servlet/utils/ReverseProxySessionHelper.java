package com.ibm.wps.vwat.servlet.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wab.model.util.VWATEnumTypes;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class ReverseProxySessionHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    /**
     * logger
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxySessionHelper.class);

    /**
     * is debug enabled
     */
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);

    /**
     * Returns proxy URL built based on the hostName, context root and proxy path.
     * 
     * @param hostName host name
     * @param contextRoot context root
     * @param proxyPath proxy path
     * @return proxy URL built based on the servername, context root and proxy path.
     * @throws URISyntaxException
     */    
    public static URI buildProxyRequestUrl(HttpServletRequest sreq,
                                           VWATEnumTypes.URISchemeType protocol,
                                           String hostName,
                                           String contextRoot, 
                                           String proxyPath) throws URISyntaxException {
        
        // isDebugEnabled is read once at class load, so changing the log level at runtime does not
        // affect this tracing.
        if (isDebugEnabled) {
            LOGGER.entry(112, "buildProxyRequestUrl");
        }
        URI destUri = null;
        StringBuilder destUrl = null;
        
        // The two parts are joined as given with no separator added, e.g. "/app" plus "/proxy/x"
        // gives "/app/proxy/x", so proxyPath needs its own leading slash.
        String path = contextRoot + proxyPath;
        String query = sreq.getQueryString();
        if (query != null) {
            // "{" and "}" are not allowed in a URI, so encode them
            query = query.replaceAll("[{]", "%7B").replaceAll("[}]", "%7D");
            if (isDebugEnabled) {
                LOGGER.entry(112, "buildProxyRequestUrl", "Before fixing, the query is:: " + query);
            }
            // Braces are encoded before this call, so the prefix removal works on the
            // brace-encoded query.
            query = fixQueryForAbsoluteURL(sreq, query);
            if (isDebugEnabled) {
                LOGGER.entry(112, "buildProxyRequestUrl", "After fixing, the query is:: " + query);
            }
        }
        // Only the host is lower-cased; case in the path and query is kept.
        String host = hostName.toLowerCase();

        if (isDebugEnabled) {
            LOGGER.text(112,"buildProxyRequestUrl", "Building proxy request URL with host=" + hostName+ ", contextRoot=" + contextRoot
                                      + ", path=" + proxyPath + ", and query=" + query + ", and scheme=" + protocol);
        }
        destUrl = new StringBuilder(protocol.toString().toLowerCase());
        destUrl.append("://");
        destUrl.append(host);
        destUrl.append(path);
        if (query != null) {
            // The single-string URI constructor parses without encoding anything, so any character
            // still illegal in the path or query makes it throw URISyntaxException.
            destUri = new URI(destUrl.toString() + "?" + query);
        } else {
            destUri = new URI(destUrl.toString());
        }
        if (isDebugEnabled) {
            LOGGER.exit(112, "buildProxyRequestUrl");
        }
        return destUri;

    }
    
    /**
     * Removes this server's URL-encoded origin from the query. Example: for scheme "http", server
     * "portal.example" and port 80, the pattern is "http%3A%2F%2Fportal%2Eexample%3A80", and
     * "u=http%3A%2F%2Fportal%2Eexample%3A80%2Fwps" becomes "u=%2Fwps".
     */
    private static String fixQueryForAbsoluteURL(HttpServletRequest request, String query) {
        if (isDebugEnabled) {
            LOGGER.entry(112, "fixQueryForAbsoluteURL");
        }
        // The port is always included, so a query value that leaves out the port, or uses
        // lowercase hex such as "%3a", is not matched and stays unchanged.
        String lookupString = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
        if (isDebugEnabled) {
            LOGGER.text(112, "fixQueryForAbsoluteURL", "Lookup string string is >> " + lookupString);
        }
        String resultQuery = null;
        try {
            // URLEncoder.encode leaves "." unencoded, so encode it explicitly as "%2E"
            String encodedUrl = URLEncoder.encode(lookupString, "UTF-8").replaceAll("[.]", "%2E");
            
            if (isDebugEnabled) {
                LOGGER.text(112, "fixQueryForAbsoluteURL", "Will search for occurence of: " + encodedUrl + " in  queryString: " + query + " and will remove such occurences to make the url values as relative url");
            }
            // remove the encoded scheme://server:port prefix from the query so absolute URL values become relative
            resultQuery = query.replaceAll("(" + encodedUrl + ")", "");
            
            if (isDebugEnabled) {
                LOGGER.exit(112, "fixQueryForAbsoluteURL", "Processed processed query string is -> " + resultQuery);
            }
        } catch (UnsupportedEncodingException e) {
            if (isDebugEnabled) {
                LOGGER.text(112, "fixQueryForAbsoluteURL", "Encoding failed for url -> " + lookupString);
            }
            e.printStackTrace();
            // UTF-8 must be supported on every Java platform, so this fallback, which returns the
            // query unmodified, is not expected to run.
            resultQuery = query;
        }
        return resultQuery;
    }
}
