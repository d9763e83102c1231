package com.ibm.wps.vwat.servlet.utils;

import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;
import java.util.List;

public class ReverseProxyUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyUtils.class);
    private final static boolean isInfoEnabled = LOGGER.isLogging(102);
    private final static boolean isWarnEnabled = LOGGER.isLogging(101);
    private final static boolean isErrorEnabled = LOGGER.isLogging(100);
    private final static boolean isDebugEnabled = LOGGER.isLogging(112);

    /**
     * True only when every name in authenticatedCookies matches, ignoring case, the name of some
     * cookie the manager holds for targetURI. A null or empty name array, a null manager, or no
     * cookies for the URI all give false.
     */
    public static boolean checkAuthenticationResult(URI targetURI, String authenticatedCookies[], HttpCookieManager httpCookieManager){
        if((authenticatedCookies == null) || (authenticatedCookies.length == 0) || (httpCookieManager == null)){
            return false;
        }
        List<HttpCookie> httpCookieList = httpCookieManager.getCookies(targetURI);
        if((httpCookieList == null) || (httpCookieList.size() == 0)){
            return false;
        }
        // Each name is checked on its own, so duplicate names in the array need only one matching
        // cookie.
        for(int i=0;i<authenticatedCookies.length;i++){
            boolean bFound = false;
            for(HttpCookie httpCookie: httpCookieList){
                if(httpCookie.getName().equalsIgnoreCase(authenticatedCookies[i])){
                    bFound = true;
                }
            }
            if(!bFound){
                return false;
            }
        }
        return true;
    }
}
