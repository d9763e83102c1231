package com.ibm.wps.vwat.servlet.handler;

import com.ibm.portal.um.User;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Resolves the zone name to be used for this request.</p>
 */
public interface ZoneResolver
{
    /**
     * <p>Resolves the zone name based upon the HTTP request and the Portal user.</p>
     * 
     * @param request The HTTP request that contains information about the current request.
     * @param user The current Portal user.
     * @return The name of the zone.
     */
    public String resolveZoneName(HttpServletRequest request, User user);
}
