/*
 * Adapts a caller-supplied map to FilterChainContext: every Map method forwards to that same map,
 * while a redirect URL is held in its own field outside the map. The authentication servlet builds
 * one from the request's portalLoginContext map, or from a new empty HashMap, passes it through
 * the explicit login filter chain and then reads getRedirectURL().
 */
package com.ibm.wps.auth;

import com.ibm.portal.auth.FilterChainContext;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class LoginFilterChainContext implements FilterChainContext
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
   
    /**
     * Stays null until a filter calls setRedirectURL, and is never stored in the map, so clear()
     * leaves it in place.
     */
    private String redirectURL;
    private Map inputMap;
    public LoginFilterChainContext(Map inputMap)
    {
        // The map is kept by reference, so put, remove and clear change the caller's map; a null
        // map makes every Map method fail with NullPointerException.
        this.inputMap = inputMap;
    }

    public String getRedirectURL()
    {
        return this.redirectURL;
    }

    public void setRedirectURL(String URL)
    {
        this.redirectURL = URL;
    }

    public void clear()
    {
        inputMap.clear();
        
    }

    public boolean containsKey(Object o)
    {
        return inputMap.containsKey(o);
    }

    public boolean containsValue(Object o)
    {
        return inputMap.containsValue(o);
    }

    public Set entrySet()
    {
       return inputMap.entrySet();
    }

    public Object get(Object o)
    {
        return inputMap.get(o);
    }

    public boolean isEmpty()
    {
        return inputMap.isEmpty();
    }

    public Set keySet()
    {
        return inputMap.keySet();
    }

    public Object put(Object o1, Object o2)
    {
        return inputMap.put(o1,o2);
    }

    public void putAll(Map map)
    {
        inputMap.putAll(map);
    }

    public Object remove(Object o)
    {
        return inputMap.remove(o);
    }

    public int size()
    {
        return inputMap.size();
    }

    public Collection values()
    {
        return inputMap.values();
    }

}
