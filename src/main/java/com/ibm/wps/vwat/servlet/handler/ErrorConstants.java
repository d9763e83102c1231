package com.ibm.wps.vwat.servlet.handler;

/**
 * <p>Constants used within the RPS web application.</p>
 */
public interface ErrorConstants
{
    /**
     * Each constant is meant to get its own case in DefaultErrorHandlerImpl.handleError, which
     * picks the status code and message. Constants without a case fall into the default branch and
     * get a 500 with the generic message followed by the throwable's message. Today that applies
     * to MISSING_SCHEME and UNKNOWN_SCHEME. The current mapping is: MISSING_CONTEXT_ROOT gives
     * 400. MISSING_HOST, UNKNOWN_HOST, UNKNOWN_CONTEXT_ROOT, HOST_NOT_FOUND and POLICY_NOT_FOUND
     * give 404. NO_PRINCIPAL and the ACCESS_DENIED types give 403. VWA_METHOD_NOT_SUPPORTED gives
     * 405, VWA_INACTIVE gives 503, and everything else gives 500.
     */
    public static enum ErrorTypes
    {
        /**
         * The request is missing the protocol scheme, e.g. http or https.
         */
        MISSING_SCHEME,

        /**
         * The protocol scheme can not be resolved to one of the two following: http or https.
         */
        UNKNOWN_SCHEME,

        /**
         * The request is missing the host to redirect the request.
         */
        MISSING_HOST,

        /**
         * The host name can not be resolved to system configuration.
         */
        UNKNOWN_HOST,

        /**
         * The context root is missing from the request.
         */
        MISSING_CONTEXT_ROOT,

        /**
         * The context root could not be found within the system configuration.
         */
        UNKNOWN_CONTEXT_ROOT,

        /**
         * No user principal could be found for the request.
         */
        NO_PRINCIPAL,

        /**
         * The current user has no access to the policy.
         */
        VWA_ACCESS_DENIED,

        /**
         * An error occurred while checking access to the policy.
         */
        VWA_ACCESS_ERROR,

        /**
         * The current user has no access to the remote URI.
         */
        URI_ACCESS_DENIED,

        /**
         * An error occurred while checking access to the remote URI.
         */
        URI_ACCESS_ERROR,

        /**
         * The VWA did not support the HTTP method selected, e.g. you are trying to call TRACE but that is not supported. In this case, an HTTP
         * 405 is being thrown.
         */
        VWA_METHOD_NOT_SUPPORTED,

        /**
         * The zone resolver declared for this servlet context resulted in an error.
         */
        ZONE_RESOLVER_FAILED,

        /**
         * The URI being used on the inbound request is invalid.
         */
        INVALID_REQUEST_URI,

        /**
         * The request to the cell failed.
         */
        PROXY_REQUEST_FAILED,

        /**
         * The response from the cell failed.
         */
        PROXY_RESPONSE_FAILED,

        /**
         * Missing zone name after invoking the zone resolver and checking all other methods of resolution.
         */
        MISSING_ZONE,

        /**
         * An invalid zone name was used to determine the zone.
         */
        INVALID_ZONE,

        /**
         * VWA was found inactive.
         */
        VWA_INACTIVE,

        /**
         * Something went wrong when the session manager tried to establish a new secure session over to the cell.
         */
        VWA_ESTABLISH_SESSION_FAILED,

        /**
         * Something went wrong while accessing a web container or one of its resources.
         */
        CONTAINER_ACCESS_ERROR,
              
        /**
         * There was an unexpected error being thrown in code that we were not expecting.
         */
        UNEXPECTED_SERVICE_ERROR,
        
        /**
         * The current vwat configuration does not allow for identification of existing credentials or a method for avoiding
         * the need for credentials.
         */
        MISSING_CREDENTIALS,

        /**
         * The authentication configuration is incorrect.
         */
        INCORRECT_AUTHENTICATION_CONFIG,
        
        /**
         * The current user has no access to the host config.
         */
        HOST_ACCESS_DENIED,

        /**
         * An error occurred while checking access to the host config.
         */
        HOST_ACCESS_ERROR,

        /** Policy config was not found. */
        POLICY_NOT_FOUND,

        /** Host config was not found. */
        HOST_NOT_FOUND
    }
}
