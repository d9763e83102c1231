package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class holds utility methods for HttpServletRequest/Response/etc.
 */
public class HttpUtils {

private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76,"
        + " 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp."
        + " 2001, 2007 - All Rights reserved. US Government Users" 
        + " Restricted Rights - Use, duplication or disclosure restricted"
        + " by GSA ADP Schedule Contract with Examplesoft Corp.";

    // Trace levels used with the logger.
    private static final int evt110 = 110;
    private static final int evt111 = 111;

    // Name of the cookie holding the original request URL.
    private static final String WAS_REQ_URL_REDIRECT_COOKIE = "WASReqURL";

    // Get Logger for this class.
    private static final Logger logger = LogManager.getLogManager().getLogger(HttpUtils.class);

    /**
     * Invalidate a cookie.  Do this by copying the cookie, setting its
     * max age to 0 and adding it to the response, so that the browser
     * removes it.
     */
    public static void invalidateCookie(Cookie cookie, HttpServletResponse response) {
        // The trace level is read once so that later checks and message building are skipped when
        // tracing is off.
        boolean logSev110 = logger.isLogging(evt110);
        
        if (logSev110)
            logger.entry(evt110, "invalidateCookie", cookie);

        // The browser removes a cookie only when the name, domain and path match, so those are
        // copied; unset attributes keep the container defaults.
        Cookie expiredCookie = new Cookie(cookie.getName(), cookie.getValue());
        String cookieComment = cookie.getComment();
        if (cookieComment != null)
            expiredCookie.setComment(cookieComment);
        String domain = cookie.getDomain();
        if (domain != null)
            expiredCookie.setDomain(domain);
        String path = cookie.getPath();
        if (path != null)
            expiredCookie.setPath(path);
        expiredCookie.setVersion(cookie.getVersion());
        expiredCookie.setSecure(cookie.getSecure());
        // A max age of 0 tells the browser to delete the cookie at once.
        expiredCookie.setMaxAge(0);
        response.addCookie(expiredCookie);

        if (logSev110)
            logger.exit(evt110, "invalidateCookie", expiredCookie);
    }

    /**
     * Search the cookies in the request and get the session cookie
     */
    public static Cookie extractPortalSessionCookie(HttpServletRequest request) {
        boolean logSev110 = logger.isLogging(evt110);
        if (logSev110)
            logger.entry(evt110, "extractPortalSessionCookie", request);

        // Grab the session cookie from the request
        Cookie portalCookie = null;
        Cookie generalCookies[] = request.getCookies();
        int generalCookieMax = -1;

        if (generalCookies != null) {
            generalCookieMax = generalCookies.length;
            // The loop stops as soon as a match is found, so a later duplicate cookie is never
            // returned.
            for (int i = 0; (i < generalCookieMax) && (portalCookie == null); i++) {
                Cookie cookie = generalCookies[i];
                if (logSev110)
                    logger.text(evt110, "extractPortalSessionCookie", "looking at cookie:" + cookie.getName());

                // The name comparison ignores case.
                if (cookie.getName().equalsIgnoreCase(Config.PORTAL_SESSION_COOKIE_NAME)) {
                    // Session cookie was found; the first match is returned
                    if (logSev110)
                        logger.text(
                            evt110,
                            "extractPortalSessionCookie",
                            "session cookie found");
                    portalCookie = cookie;

                }
            }
        } else {
            if (logSev110)
                logger.text(evt110, "extractPortalSessionCookie", "no cookies found");
        }

        if (logSev110)
            logger.exit(evt110, "extractPortalSessionCookie", portalCookie);
        return portalCookie;
    }

    /**
     * Search the cookies in the request and pick out the cookie containing the original request URL.
     * 
     * @return the original request URL or null if not found.
     */
    public static String retrieveOriginalRequestURL(HttpServletRequest request) {
        boolean logSev111 = logger.isLogging(evt111);
        if (logSev111)
            logger.entry(evt111, "retrieveOriginalRequestURL", request);

        Cookie originalRequestURL = getCookie(request, WAS_REQ_URL_REDIRECT_COOKIE);
        String result = null;
        if (originalRequestURL != null) {
            if (logSev111)
                logger.text(evt111, "retrieveOriginalRequestURL", originalRequestURL.getValue());
            // The redirect value may be a full URL; only the path part is returned, so a redirect
            // stays on this host.
            result = getRelativeURL(originalRequestURL.getValue());
        }
            
        if (logSev111)
            logger.exit(evt111, "retrieveOriginalRequestURL", result);

        return result;
    }

    /**
     * Search the cookies in the request and pick out the original protocol
     * 
     * @return the original protocol 
     */
    public static String retrieveOriginalRequestProtocol(HttpServletRequest request) {
        boolean logSev111 = logger.isLogging(evt111);
        if (logSev111)
            logger.entry(evt111, "retrieveOriginalRequestProtocol", request);

        Cookie originalRequestURL = getCookie(request, WAS_REQ_URL_REDIRECT_COOKIE);
        String retVal = null;
        if (originalRequestURL != null) {
            // The check is case-sensitive, and any other value, including a relative path, yields
            // "http"; null means the cookie is absent.
            if (originalRequestURL.getValue().startsWith("https"))
                retVal = "https";
           else retVal = "http";
            
        }
            
        if (logSev111)
            logger.exit(evt111, "retrieveOriginalRequestProtocol", retVal);

        return retVal;
    }

    /**
     * Search the cookies in the request and get the cookie with the given name
     * @return the cookie or null if not found.
     */
    public static Cookie getCookie(HttpServletRequest request, String cookieName) {
        boolean logSev111 = logger.isLogging(evt111);
        if (logSev111)
            logger.entry(evt110, "getCookie", cookieName);

        // A null request or name returns null before the cookies are read.
        if (request == null || cookieName == null)
            return null;

        // grab the cookies from the request
        Cookie cookies[] = request.getCookies();
        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                // Names match case-insensitively and the first match in request order wins.
                if (cookies[i].getName().equalsIgnoreCase(cookieName)) {
                    if (logSev111)
                        logger.exit(evt110, "getCookie", cookies[i]);
                    return cookies[i];
                }
            }
        }

        if (logSev111)
            logger.exit(evt110, "getCookie", null);

        return null;
    }

    /*
     * Strip the protocol, host, and port from the URL if it is a fully-qualified URL.
     */
    private static String getRelativeURL(String url) {
        String relativeURL = null;
        
        if(url.startsWith("/"))
            relativeURL = url;
        else
        {
            int slashSlash = url.indexOf("//");
            int endIndex = url.indexOf("/", slashSlash+2);
            if(endIndex < 0)
                relativeURL = "/";
            else
                relativeURL = url.substring(endIndex);
        }

        // Collapse leading slashes so the result is always a path on this host.
        int start = 0;
        // Counts leading forward and back slashes alike, so "//other/x" and "/\\other/x" both
        // reduce to "/other/x" and cannot be read as a reference to another host.
        while (start < relativeURL.length()
               && (relativeURL.charAt(start) == '/' || relativeURL.charAt(start) == '\\'))
            start++;
        // A single leading slash is kept as it is; an empty string stays empty.
        if (start > 1)
            relativeURL = "/" + relativeURL.substring(start);
        
        return relativeURL;
    }
}
