package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A collection of generic static methods that can be used to assist in manipulating 
 * HTTP request related components.
 *
 */

public class HttpUtils 

{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /**
     * Resolving the class caches it in httpUtilsClass before the logger is created.
     */
    static private final Logger logger = LogManager.getLogManager().getLogger(HttpUtils.httpUtilsClass == null ? (HttpUtils.httpUtilsClass = classForName("com.ibm.wps.util.HttpUtils")) : HttpUtils.httpUtilsClass);

    /**
     * Compared case-insensitively, so any capitalization of this name matches.
     */
    private static final String PORTAL_SESSION_COOKIE_NAME = "JSESSIONID";

     /**
      * <p>
      * Invalidates a cookie by adding a copy of it with a maximum age of zero to the response.
      * </p>
      * @param aCookie javax.servlet.http.Cookie --- the cookie to invalidate
      * @param aResponse javax.servlet.http.HttpServletResponse --- the response receiving the expired cookie
      */
     public static void invalidateCookie(Cookie aCookie, HttpServletResponse aResponse)
     {
         // The trace level is checked once so that entry, text and exit calls cost nothing when
         // tracing is off. aCookie must not be null.
         boolean tracing = logger.isLogging(110);
         if (tracing)
         {
             logger.entry(110, "invalidateCookie", aCookie);
         }
         /* Grab a new cookie based on the attributes of the old cookie
          * save the atributes onto our new cookie in the even we still want
          * we can get to this information in the Cookies.
          */
         Cookie cookie = new Cookie(aCookie.getName(),aCookie.getValue());
        
         // Comment, domain and path are copied only when set. The browser replaces a cookie only
         // if the name, domain and path match.
         String tmp;
         if( (tmp = aCookie.getComment()) != null)
         {
             cookie.setComment(tmp);
         }
         if( (tmp = aCookie.getDomain()) != null)
         {
             cookie.setDomain(tmp);
         }
         if( (tmp = aCookie.getPath()) != null)
         {
             cookie.setPath(tmp);
         }
         cookie.setVersion(aCookie.getVersion());
         cookie.setSecure(aCookie.getSecure());
         // A maximum age of zero makes the browser delete the cookie at once; the passed cookie
         // itself is left unchanged.
         cookie.setMaxAge(0);
         aResponse.addCookie(cookie);
         if (tracing)
         {
             logger.exit(110, "invalidateCookie", cookie);
         }
    } 
    
    /** 
     * Retrieves the portal session cookie.
     *
     * A well known name (stored in a constant in the class) is used to identify the cookie.
     *
     * @param   aRequest
     * @return  The portal session cookie, or null if none was found.
     */
    public static Cookie extractPortalSessionCookie(HttpServletRequest aRequest)
    {
        boolean tracing = logger.isLogging(110);
        if (tracing)
        {
            logger.entry(110, "extractPortalSessionCookie", aRequest);
        }
        // loop through request for cookies
        Cookie[] cookies = aRequest.getCookies();
        // getCookies returns null, not an empty array, when the request has no cookies.
        if (null != cookies)
        {
            // loop through cookies
            for (int i=0; i < cookies.length ; i++)
            {
                Cookie cookie = cookies[i];
                if (tracing)
                {
                    logger.text(110, "extractPortalSessionCookie", "looking at cookie:" + cookie.getName());
                }
                // The first matching cookie wins; later cookies with the same name are ignored.
                if (cookie.getName().equalsIgnoreCase(PORTAL_SESSION_COOKIE_NAME))  // -- name of session cookie
                {
                    if (tracing)
                    {
                        logger.text(110, "extractPortalSessionCookie", "session cookie found");
                    }
                    if (tracing)
                    {
                        logger.exit(110, "extractPortalSessionCookie", cookie);
                    }
                    return cookie;
                }
            }
        }
        else
        {
            if (tracing)
            {
                logger.text(110, "extractPortalSessionCookie", "no cookies found");
            }
        }
        // Reached when there are no cookies or none has the session name.
        if (tracing)
        {
            logger.exit(110, "extractPortalSessionCookie", null);
        }
        return null;
    }  
    
    /**
     * Carries out the work of Class.forName().
     * Needed by the generated code but does not need to appear in the javadocs.
     * @hide
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        
    }
    /**
     * No initializer, so the value stored while the logger is created is not reset to null
     * afterwards.
     */
    static Class httpUtilsClass;
}
