package com.ibm.portal.impersonation;

import com.ibm.portal.auth.FilterChainContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The chain of {@link ImpersonationFilter}s that is invoked when an impersonation starts or ends.
 */
public interface ImpersonationFilterChain
{
    /**
     * Continue the chain after an impersonation of a certain user has started.
     * 
     * @param request
     *            Servlet Request, the request object for the current session.
     * @param response
     *            Servlet Response, the response for the current session.
     * @param userName
     *            UserID, the ID of the impersonated user.
     * @param filterChainContext
     *            An object to exchange data with the implementation of this interface
     */

    void doAfterImpersonate(HttpServletRequest request, HttpServletResponse response, String userName,
            FilterChainContext filterChainContext);

    /**
     * Continue the chain after an impersonation of a certain user has ended.
     * 
     * @param request
     *            Servlet Request, the request object for the current session.
     * @param response
     *            Servlet Response, the response for the current session.
     * @param userName
     *            UserID, the ID of the impersonated user.
     * @param filterChainContext
     *            An object to exchange data with the implementation of this interface
     */
    void doAfterEndImpersonate(HttpServletRequest request, HttpServletResponse response, String userName,
            FilterChainContext filterChainContext);

}
