package com.ibm.wps.resolver.servlet;

import com.ibm.portal.Localized;
import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.servlet.exceptions.LocalizedServletException;
import com.ibm.wps.resolver.servlet.exceptions.ServletWithCauseException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base filter for content handlers.
 * 
 * 
 */
public abstract class AbstractFilter implements Filter, Constants
{

    /** Copyright. */
    protected static final String COPYRIGHT 
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
              + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government "
              + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
              + "ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = AbstractFilter.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Returns the same String but in uppercase.
     * @param name String.
     * @return Upper case String.
     */
    public static final String box(final String name)
    {
        // Locale.ENGLISH gives the same result under any default locale; in a Turkish locale, for
        // example, "i" would become a dotted capital I. A null name returns null.
        return (null == name) ? null : name.toUpperCase(Locale.ENGLISH);
    }

    /**
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy()
    {
    }

    /**
     * Detaches the LogFile from the LoggerConfig ...
     * @param req The servlet request object.
     */
    protected final void disposeLogFile(final ServletRequest req)
    {
        LoggerConfig.SINGLETON.disposeLogFile(req);
    }

    /**
     * @see javax.servlet.Filter#doFilter
     */
    public abstract void doFilter(HttpServletRequest req, HttpServletResponse resp, FilterChain chain) throws IOException,
            ServletException;

    /**
     * @see javax.servlet.Filter#doFilter
     */
    public void doFilter(final ServletRequest req, final ServletResponse resp, final FilterChain chain) throws IOException,
            ServletException
    {
        // The casts are unchecked, so a non-HTTP request or response fails with
        // ClassCastException.
        doFilter((HttpServletRequest) req, (HttpServletResponse) resp, chain);
    }

    /**
     * Returns the content handler bean stored in the request.
     * @param req The request.
     * @return ContentHandlerBean.
     */
    protected final ContentHandlerBean getBean(final HttpServletRequest req)
    {
        // Returns null if no bean has been stored under this attribute key; the key must match the
        // one used when storing it.
        return (ContentHandlerBean) (req.getAttribute("{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}"));
    }

    /**
     * @return The Logger to log exceptions to ...
     */
    protected Logger getExceptionLogger()
    {
        return LOGGER;
    }

    /**
     * Returns the LogFile currently attached to this request.
     * @param req The servlet request object.
     * @return The log file or null ...
     */
    protected final LogFile getLogFile(final HttpServletRequest req)
    {
        return LoggerConfig.SINGLETON.getLogFile(req);
    }

    /**
     * Return's the servlet request's collection of filter related attributes.
     * @param req The servlet request.
     * @return OptionsBean .
     */
    protected final OptionsBean getOptionsBean(final HttpServletRequest req)
    {
        // Returns null if no options bean has been stored under this attribute key.
        return (OptionsBean) (req.getAttribute("{0B056104-FC85-4ff5-8DBC-274CADF7400C}"));

    }

    /**
     * @see javax.servlet.Filter#init
     */
    public void init(final FilterConfig filterConfig) throws ServletException
    {
    }

    /**
     * Recasts and rethrows an exception as a ServletException.
     * 
     * @param ct2
     *            The exception ...
     * @throws ServletException .
     */
    protected final void rethrowServletException(final Exception ct2) throws ServletException
    {
        if (getExceptionLogger().isLoggable(LOG_LEVEL))
            getExceptionLogger().logp(LOG_LEVEL, LOG_CLASS, "rethrowServletException(ex)", "rethrowing an exception", ct2);
        // LocalizedStatus is tested before Localized, so an exception implementing both keeps its
        // status form. Every path throws, so this method never returns normally.
        if (ct2 instanceof LocalizedStatus)
            throw new LocalizedServletException((LocalizedStatus) ct2, ct2);
        if (ct2 instanceof Localized)
            throw new LocalizedServletException((Localized) ct2, ct2);
        throw new ServletWithCauseException(ct2);
    }

    /**
     * @param location Push the redirect, this causes the request as is to be
     *                 resubmitted via a new URL (essentially).
     * @param request The servlet request.
     * @param response The servlet response.
     */
    protected final void sendPermanentRedirect(final String location,
                                                 final HttpServletRequest request,
                                                 final HttpServletResponse response)
    {
        // Sends 301.
        sendRedirect(HttpServletResponse.SC_MOVED_PERMANENTLY, location, request, response);
    }

    /**
     * @param expectedStatus The http redirect status.
     * @param url The URL to redirect to ....
     * @param req The servlet request.
     * @param resp The servlet response.
     */
    protected final void sendRedirect(final int expectedStatus,
                                        final String url,
                                        final HttpServletRequest req,
                                        final HttpServletResponse resp)
    {
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging)
            LOGGER.entering(LOG_CLASS, "sendRedirect(status, url, req, resp)", new Object[] { Integer.valueOf(expectedStatus), url });
        // encodeRedirectURL may append the session ID; only the encoded form goes into the header.
        final String pushUrl = resp.encodeRedirectURL(url);
        if (logging)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "sendRedirect(status, url, req, resp)", "Redirecting to [{0}]", pushUrl);
        // Status and Location are set directly rather than through sendRedirect, which always
        // sends 302, so the caller's status is kept. This does not commit the response or write a
        // body.
        resp.setStatus(expectedStatus);
        resp.setHeader("Location", pushUrl);
        if (logging)
            LOGGER.exiting(LOG_CLASS, "sendRedirect(status, url, req, resp)");
    }

    /**
     * @param location Push the redirect, this causes the request as is to be
     *                 resubmitted via a new URL (essentially).
     * @param response The servlet response.
     * @param request The servlet request.
     */
    protected final void sendTemporaryRedirect(final String location,
                                                 final HttpServletRequest request,
                                                 final HttpServletResponse response)
    {
        // Sends 302.
        sendRedirect(HttpServletResponse.SC_MOVED_TEMPORARILY, location, request, response);
    }

    /**
     * @param params A map of parameters.
     * @return A string representation of params.
     * @throws IOException If an I/O error occurs.
     */
    protected final String toString(final Map<String, String[]> params) throws IOException
    {
        return MapHelper.toString(params);
    }

    /**
     * 
     * @param req The HttpServletRequest.
     * @return The parameter map for that request.
     */
    @SuppressWarnings("unchecked")
    protected final Map<String, String[]> getParameterMap(final HttpServletRequest req) {
        assert null != req;

        // The Servlet API returns a raw Map whose keys are String and values String[], so this
        // cast is unchecked.
        return req.getParameterMap();
    }



}
