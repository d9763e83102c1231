/*
 * Turns the error type carried by an ErrorBean into one HTTP response, either an error status with
 * a localized message or a redirect. handleError loads the nls.rps bundle for the request's locale
 * and switches on the error type. For VWA_ACCESS_DENIED, URI_ACCESS_DENIED and VWA_INACTIVE it
 * first asks getErrorPage for a page; because that lookup yields null, those types also end in
 * sendError. ResolverUtils.resolveErrorHandlerFromPolicy returns a new instance of this class
 * whatever policy it is given, and the class holds only static final fields.
 */
package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.handler.ErrorBean;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;
import com.ibm.wps.wab.model.util.VWATEnumTypes;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Error router implementation that decides what the default Portal error servlet will do based upon the error information passed to the servlet.
 * 
 * <p>Allows the integrator to customize the default error servlet experience to invoke a customized redirect or output an HTTP error.</p>
 */
public class DefaultErrorHandlerImpl implements ErrorHandler
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2014"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Every trace call below goes through this logger and is guarded by one isLogging check made
     * at the top of each method, so trace strings are only built while tracing is on.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultErrorHandlerImpl.class);

    /**
     * <p>Resolves the error page to be redirected to. Always returns null, so callers fall back to an HTTP error.</p>
     */
    private String getErrorPage(VWATEnumTypes.ErrorPageType type)
    {
        final boolean fineTraceEnabled = LOGGER.isLogging(112);

        if (fineTraceEnabled) LOGGER.entry(112, "getErrorPage");

        // The type argument is not read, so NOT_ALLOWED and NOT_AVAILABLE lookups both get the
        // same null.
        String errorPage = null;
    
        if (fineTraceEnabled) LOGGER.exit(112, "getErrorPage");

        return errorPage;
    }

    /**
     * Each branch ends in break after one sendError or sendRedirect, so a call writes at most one
     * response. The servlet API rejects either call once the response is committed, so callers
     * must invoke this before anything has been flushed to the client.
     */
    @Override
    public void handleError(HttpServletRequest request, HttpServletResponse response, ErrorBean errorBean) throws IOException
    {
        final boolean fineTraceEnabled = LOGGER.isLogging(112);

        if (fineTraceEnabled) LOGGER.entry(112, "handleError");

        // Path and user are read only for the trace message. Routing depends on errorType alone;
        // the handler does not consult the bean's scheme, host, context root or either config.
        String path = errorBean.getPath();
        User executingUser = errorBean.getExecutingUser();
        ErrorConstants.ErrorTypes errorType = errorBean.getErrorType();
        // These are declared before the switch because only some branches assign them: throwable
        // only in the default branch, errorPage only in the three branches that try a redirect.
        Throwable throwable = null;
        String errorPage = null;

        // The bundle is loaded before the switch, so a missing nls.rps bundle throws
        // MissingResourceException before any response is written. A missing key throws from
        // getString inside its branch, before sendError runs.
        ResourceBundle rsBundle = ResourceBundle.getBundle("nls.rps", request.getLocale());

        // A null user or path prints as the text null through string concatenation, so tracing
        // cannot fail on an incomplete bean.
        if (fineTraceEnabled) LOGGER.text(112, "handleError", "Processing an error with error type " + errorType + " for path " + path + " for user " + executingUser + "...");

        // A null error type makes the enum switch throw NullPointerException before any response
        // is sent. MISSING_SCHEME and UNKNOWN_SCHEME have no case of their own, so they take the
        // default branch and get a 500.
        switch (errorType)
        {
            case MISSING_CONTEXT_ROOT:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 400 for MISSING_CONTEXT_ROOT...");
                // A missing context root answers 400, while an unknown one below answers 404.
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, rsBundle.getString("servlet.empty.context"));
                break;
            }
            case UNKNOWN_CONTEXT_ROOT:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 404 for UNKNOWN_CONTEXT_ROOT...");
                response.sendError(HttpServletResponse.SC_NOT_FOUND, rsBundle.getString("servlet.context.not.found"));
                break;
            }
            case UNKNOWN_HOST:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 404 for UNKNOWN_HOST...");
                // This reuses the context-not-found message, so the client sees the same text for
                // an unknown host as for an unknown context root.
                response.sendError(HttpServletResponse.SC_NOT_FOUND, rsBundle.getString("servlet.context.not.found"));
                break;
            }
            case MISSING_HOST:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 404 for MISSING_HOST...");
                // A missing host gets 404, not the 400 used for a missing context root, and has
                // its own host-not-found message.
                response.sendError(HttpServletResponse.SC_NOT_FOUND, rsBundle.getString("servlet.host.not.found"));
                break;
            }
            case NO_PRINCIPAL:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 403 for NO_PRINCIPAL...");
                // This answers 403 but with the context-not-found text.
                response.sendError(HttpServletResponse.SC_FORBIDDEN, rsBundle.getString("servlet.context.not.found"));
                break;
            }
            case VWA_ACCESS_DENIED:
            {
                // A non-null page here would make sendRedirect send a 302 to it instead of the
                // 403.
                errorPage = getErrorPage(VWATEnumTypes.ErrorPageType.NOT_ALLOWED);

                if (errorPage != null)
                {
                    if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending redirect to " + errorPage + "...");
                    response.sendRedirect(errorPage);
                }
                else
                {
                    if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 403 for VWA_ACCESS_DENIED...");
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, rsBundle.getString("servlet.vwa.access.denied"));
                }
                break;
            }
            case VWA_ACCESS_ERROR:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for VWA_ACCESS_ERROR...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.vwa.failed"));
                break;
            }
            case URI_ACCESS_DENIED:
            {
                // This follows the same redirect-or-403 pattern as VWA_ACCESS_DENIED; only the
                // message key differs.
                errorPage = getErrorPage(VWATEnumTypes.ErrorPageType.NOT_ALLOWED);

                if (errorPage != null)
                {
                    if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending redirect to " + errorPage + "...");
                    response.sendRedirect(errorPage);
                }
                else
                {
                    if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 403 for URI_ACCESS_DENIED...");
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, rsBundle.getString("servlet.uri.access.denied"));
                }
                break;
            }
            case URI_ACCESS_ERROR:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for URI_ACCESS_ERROR...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.uri.failed"));
                break;
            }
            case VWA_METHOD_NOT_SUPPORTED:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 405 for VWA_METHOD_NOT_SUPPORTED...");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, rsBundle.getString("servlet.http.method.not.allowed"));
                break;
            }
            case ZONE_RESOLVER_FAILED:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for ZONE_RESOLVER_FAILED...");
                // ZONE_RESOLVER_FAILED, MISSING_ZONE and INVALID_ZONE all answer 500 with the same
                // zone-resolver message, so the client sees one failure for all three.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.zone.resolver.failed"));
                break;
            }
            case INVALID_REQUEST_URI:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for INVALID_REQUEST_URI...");
                // This shares its message and status with PROXY_REQUEST_FAILED, so the client
                // cannot tell the two apart.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.proxy.request.failed"));
                break;
            }
            case PROXY_REQUEST_FAILED:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for PROXY_REQUEST_FAILED...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.proxy.request.failed"));
                break;
            }
            case PROXY_RESPONSE_FAILED:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for PROXY_RESPONSE_FAILED...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.proxy.response.failed"));
                break;
            }
            case MISSING_ZONE:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for MISSING_ZONE...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.zone.resolver.failed"));
                break;
            }
            case INVALID_ZONE:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for INVALID_ZONE...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.zone.resolver.failed"));
                break;
            }
            case VWA_INACTIVE:
            {
                // Unlike the access-denied branches, this asks for the NOT_AVAILABLE page type,
                // and it falls back to 503 rather than 500.
                errorPage = getErrorPage(VWATEnumTypes.ErrorPageType.NOT_AVAILABLE);

                if (errorPage != null)
                {
                    if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending redirect to " + errorPage + "...");
                    response.sendRedirect(errorPage);
                }
                else
                {
                    if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 503 for VWA_INACTIVE...");
                    response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, rsBundle.getString("servlet.vwa.inactive"));
                }
                break;
            }
            case VWA_ESTABLISH_SESSION_FAILED:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for VWA_ESTABLISH_SESSION_FAILED...");
                // Session setup failure shares the vwa.failed message with VWA_ACCESS_ERROR and
                // HOST_ACCESS_ERROR.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.vwa.failed"));
                break;
            }
            case CONTAINER_ACCESS_ERROR:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for CONTAINER_ACCESS_ERROR...");
                // Container and unexpected service errors use the same message as the default
                // branch, but they do not print the throwable.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.unexpected.error"));
                break;
            }
            case UNEXPECTED_SERVICE_ERROR:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for UNEXPECTED_SERVICE_ERROR...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.unexpected.error"));
                break;
            }
            case MISSING_CREDENTIALS:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for MISSING_CREDENTIALS...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.credentials.missing"));
                break;
            }
            case INCORRECT_AUTHENTICATION_CONFIG:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for INCORRECT_AUTHENTICATION_CONFIG...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.credentials.incorrect"));
                break;
            }
            case HOST_ACCESS_DENIED:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 403 for HOST_ACCESS_DENIED...");
                // Unlike VWA_ACCESS_DENIED, this branch tries no redirect page, and its 403 reuses
                // the policy access-denied message.
                response.sendError(HttpServletResponse.SC_FORBIDDEN, rsBundle.getString("servlet.vwa.access.denied"));
                break;
            }
            case HOST_ACCESS_ERROR:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 500 for HOST_ACCESS_ERROR...");
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.vwa.failed"));
                break;
            }
            case HOST_NOT_FOUND:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 404 for HOST_NOT_FOUND...");
                // This gives the same status and message as UNKNOWN_HOST and UNKNOWN_CONTEXT_ROOT,
                // while POLICY_NOT_FOUND below has its own key.
                response.sendError(HttpServletResponse.SC_NOT_FOUND, rsBundle.getString("servlet.context.not.found"));
                break;
            }
            case POLICY_NOT_FOUND:
            {
                if (fineTraceEnabled) LOGGER.text(112, "handleError", "Sending a 404 for POLICY_NOT_FOUND...");
                response.sendError(HttpServletResponse.SC_NOT_FOUND, rsBundle.getString("servlet.policy.not.found"));
                break;
            }

            // Reached for any error type without its own case, including constants added later.
            // The throwable's message is not added to the text sent to the client.
            default:
            {
                // Only this branch reads the throwable; every named case above ignores it, even
                // when the caller supplied one.
                throwable = errorBean.getThrowable();

                // printStackTrace writes to standard error, not through LOGGER, and does so
                // whatever the trace flag is.
                if (throwable != null) throwable.printStackTrace();

                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, rsBundle.getString("servlet.unexpected.error"));
                break;
            }
        }

        // This is not reached if the bundle lookup, sendError or sendRedirect throws, so the trace
        // then shows an entry without an exit.
        if (fineTraceEnabled) LOGGER.exit(112, "handleError");
    }
}
