/*
 * Carries one error's details from the code that detected it to an ErrorHandler, whose handleError
 * reads them to choose a response. The constructor sets every value once and the getters only read
 * them; no method in the class changes a field after construction. The constructor stores its
 * arguments as given, nulls included, and checks none of them.
 */
package com.ibm.wps.vwat.servlet.handler;

import com.ibm.portal.um.User;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.io.Serializable;

/**
 * <p>Error bean which contains all the information the default error servlet needs to perform its job. </p>
 * 
 * <p>The data in this bean is very specific to the RPS error case and needs to be created by the caller of the
 * default error handling servlet.</p>
 */
public class ErrorBean implements Serializable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2014"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Fixed so serialized beans stay readable after recompiling; changing it makes older
     * serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 268499662L;

    private VWATEnumTypes.URISchemeType scheme = null;
    private String host = null;
    private String contextRoot = null;
    private String path = null;
    private User executingUser = null;
    /**
     * DefaultErrorHandlerImpl switches on this value, so a bean built with a null error type makes
     * handleError throw.
     */
    private ErrorConstants.ErrorTypes errorType = null;
    private Throwable throwable = null;
    private HostConfig hostConfig = null;
    private PolicyConfig policyConfig = null;

    /**
     * The argument order differs from the field order: user and both configs come first and
     * throwable last. Host, contextRoot and path are three adjacent Strings, so swapping them
     * still compiles.
     */
    public ErrorBean(User executingUser, HostConfig hostConfig, PolicyConfig policyConfig, ErrorConstants.ErrorTypes errorType, VWATEnumTypes.URISchemeType scheme,
        String host, String contextRoot, String path, Throwable throwable)
    {
        this.hostConfig = hostConfig;
        this.policyConfig = policyConfig;
        this.executingUser = executingUser;
        this.errorType = errorType;
        this.scheme = scheme;
        this.host = host;
        this.contextRoot = contextRoot;
        this.path = path;
        this.throwable = throwable;
    }

    public VWATEnumTypes.URISchemeType getScheme()
    {
        return this.scheme;
    }

    public String getHost()
    {
        return this.host;
    }

    public String getContextRoot()
    {
        return this.contextRoot;
    }

    public String getPath()
    {
        return this.path;
    }

    public User getExecutingUser()
    {
        return this.executingUser;
    }

    public ErrorConstants.ErrorTypes getErrorType()
    {
        return this.errorType;
    }

    public Throwable getThrowable()
    {
        return this.throwable;
    }

    public HostConfig getHostConfig() {
        return this.hostConfig;
    }

    public PolicyConfig getPolicyConfig() {
        return this.policyConfig;
    }
}
