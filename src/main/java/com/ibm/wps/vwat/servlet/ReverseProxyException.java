package com.ibm.wps.vwat.servlet;

import com.ibm.portal.um.User;
import com.ibm.wps.vwat.servlet.handler.ErrorBean;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ReverseProxyException is thrown when the ReverseProxyService needs to unwind in specific failures.
 * 
 */
public class ReverseProxyException extends Exception
{

    /** Copyright Statement */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Vendor 2001, 2014 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Vendor.";

    /** Serial Version UID */
    private static final long serialVersionUID = 268499662L;

    /** the request */
    private HttpServletRequest request = null;

    /** the response */
    private HttpServletResponse response = null;

    /** the error */
    private ErrorBean error = null;

    /*-----------------------------------------------------------------------------------------*
     * CONSTRUCTORS
     */

    /**
     * This constructor is used when you have an error associated with particular request and response.
     * 
     * @param request the request
     * @param response the response
     * @param type the type
     */
    public ReverseProxyException(HttpServletRequest request, HttpServletResponse response,
        ErrorConstants.ErrorTypes type)
    {
        // Every optional context is null here, so the ErrorBean carries only the error type.
        this(request, response, null, null, null, type, null, null, null, null, null);
    }

    /**
     * This constructor is used when you have an error associated with particular request and response.
     * 
     * @param request the request
     * @param response the response
     * @param type the type
     * @param scheme the scheme
     * @param destinationHost the destination host
     * @param hostAlias the host alias
     * @param uriPath the URI path
     */
    public ReverseProxyException(HttpServletRequest request, HttpServletResponse response,
        ErrorConstants.ErrorTypes type, VWATEnumTypes.URISchemeType scheme, String destinationHost,
        String hostAlias, String uriPath)
    {
        // No user, host config, policy config or cause is recorded, so the error handler is later
        // resolved from a null policy config.
        this(request, response, null, null, null, type, scheme, destinationHost, hostAlias, uriPath, null);
    }

    /**
     * This constructor is used when you have an error associated with particular request and response.
     * 
     * @param request the request
     * @param response the response
     * @param user the user principal
     * @param hostConfig the host configuration
     * @param policyConfig the policy configuration
     * @param type the type
     * @param scheme the scheme
     * @param destinationHost the destination host
     * @param hostAlias the host alias
     * @param uriPath the URI path
     * @param cause the root cause exception
     */
    public ReverseProxyException(HttpServletRequest request, HttpServletResponse response, User user,
        HostConfig hostConfig, PolicyConfig policyConfig, ErrorConstants.ErrorTypes type,
        VWATEnumTypes.URISchemeType scheme, String destinationHost, String hostAlias, String uriPath, Throwable cause)
    {
        // The request and response are kept on the exception rather than in the ErrorBean. The
        // servlet's catch block passes these, not its own parameters, to handleError.
        this.request = request;
        this.response = response;

        // The bean is built once and never replaced. getError always returns this same instance.
        error =
            new ErrorBean(user, hostConfig, policyConfig, type, scheme, destinationHost, hostAlias, uriPath, cause);
    }

    /*-----------------------------------------------------------------------------------------*
     * GETTER METHODS
     */

    /**
     * @return the error.
     */
    public ErrorBean getError()
    {
        return error;
    }

    /**
     * @return the request.
     */
    public HttpServletRequest getRequest()
    {
        return request;
    }

    /**
     * @return the response.
     */
    public HttpServletResponse getResponse()
    {
        return response;
    }

}
