package com.ibm.portal.impersonation;

import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.security.SecurityFilter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An ImpersonationFilter is called when an impersonation of another user starts or ends.
 */
public interface ImpersonationFilter extends SecurityFilter
{
	  /**
     * This method will be called after a new authentication has been made on
     * behalf of the impersonated user.
     *
     * @param request             Servlet Request, the request object for the current session.
     * @param response            Servlet Response, the response for the current session.
     * @param impersonatedUserId  UserID (Not DN!), the userid of the impersonated user.
     * @param filterChainContext  FilterChainContext, a input/output object for communication between the current filter chain and the next one.
     * @param filterChain         ImpersonationFilterChain, the current filter chain.
     */
    public void doAfterImpersonate( HttpServletRequest request, HttpServletResponse response, String impersonatedUserId, FilterChainContext filterChainContext,
                                    ImpersonationFilterChain filterChain);

    /**
     * This method will be called after the current impersonation of a user has
     * ended and the original user is logged in again.
     * 
     * @param request           Servlet Request, the request object for the current session.
     * @param response          Servlet Response, the response for the current session.
     * @param impersonatedUserId UserID (Not DN!), the userid of the impersonated user.
     * @param filterChainContext  FilterChainContext, a input/output object for communication between the current filter chain and the next one.
     * @param filterChain ImpersonationFilterChain, the current filter chain.
     */
    public void doAfterEndImpersonate( HttpServletRequest request, HttpServletResponse response, String impersonatedUserId, FilterChainContext filterChainContext,
                                       ImpersonationFilterChain filterChain);
}
