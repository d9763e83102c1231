/*
 * Keeps one user's proxy state: a cookie manager built from size and timeout limits, and a sorted
 * set of session ids that hasSession and addSession both work on. serializeSessionState turns that
 * set into JSON.
 */
package com.ibm.wps.vwat.servlet;

import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.util.JSONUtils;

import java.io.Serializable;
import java.util.SortedSet;
import java.util.TreeSet;

public class UserProxyState
implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    private static final long    serialVersionUID = 268499662L;
    private static final Logger  LOGGER           =
                                                      LogManager.getLogManager()
                                                      .getLogger(UserProxyState.class);
    /**
     * Read once when the class loads, so a later change of the logging level does not change this
     * flag.
     */
    private static final boolean isDebugEnabled   =
                                                      LOGGER.isLogging(112);
    
    private HttpCookieManager    cookieManager;
    private SortedSet<String>    userVWASessions;
    
    public UserProxyState(long maxSize, long inactivityTimeout,
            long expiryCheckFrequency)
    {
        // Each long limit is narrowed to int before it goes to the cookie manager factory.
        cookieManager = (HttpClientFactory.newInstance())
                .createCookieManager((int) maxSize, (int) inactivityTimeout,
                        (int) expiryCheckFrequency);
        // Case-insensitive ordering makes ids such as "AbC" and "abc" count as one entry, and a
        // null id throws NullPointerException when added or looked up.
        userVWASessions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    }
    
    public HttpCookieManager getCookieManager ()
    {
        // Gives back the stored instance itself, so callers share its cookies.
        return cookieManager;
    }
    
    public boolean hasSession (String newSessionId)     
    {
        return (userVWASessions.contains(newSessionId));
    }
    
    public void addSession (String addedSessionId)     
    {
        userVWASessions.add(addedSessionId);
    }
    
    public String serializeSessionState ()
    {
        // Returns null only when the set is null; otherwise the ids are serialized in their
        // case-insensitive sorted order.
        return userVWASessions != null ? JSONUtils.JJSON.serialize(userVWASessions) : null;
    }
}
