package com.ibm.wps.state.phases;

import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A phase during which a redirect to a portal-handled resource (e.g. portal action URL, portal render URL or portal
 * resource URL) is requested.
 */
public class RedirectActionPhaseImpl extends AbstractRedirectActionPhaseImpl implements RedirectPhase {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Logging
     */
    private static final String LOG_CLASS = RedirectActionPhaseImpl.class.getCanonicalName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Ctor.
     *
     * @param isSecure
     *            whether the redirect URL shall be marked as secure
     * @param isProtected
     *            whether the redirect URL shall be marked as protected
     * @param ctrl
     *            the StateHolderController describing the DocumentPath leading to the redirect.
     * @param req
     *            the HttpServletRequest
     * @param res
     *            the HttpServletResponse
     */
    public RedirectActionPhaseImpl(Boolean isSecure, Boolean isProtected, StateHolderController ctrl,
                    HttpServletRequest req, HttpServletResponse res) {
        super(isSecure, isProtected, ctrl, req, res);
    }

    /**
     * Handles Portal Internal Redirects only.
     *
     * @see com.ibm.wps.state.phases.AbstractRedirectActionPhaseImpl#writeRedirectURL(java.io.Writer,
     *      com.ibm.portal.state.StateManager)
     */
    protected Writer writeRedirectURL(Writer out, StateManager manager) throws StateException, IOException {

        // Writes nothing when there is no state. The same writer is always returned so calls can
        // be chained.
        final boolean isDebug = LOGGER.isLoggable(LOG_LEVEL);
        if (isDebug) {
            LOGGER.entering(LOG_CLASS, "writeRedirectURL(out, manager)");
        }
        StateHolder topic = this.getState();
        if (topic != null) {
            // The URL is built for the state that triggered the redirect. Its protected and secure
            // flags come from the preprocessor redirect.
            URLAccessorFactory urlFactory = manager.getAccessorFactory(URLAccessorFactory.class);
            EngineURL url = urlFactory.newURL(this.getRequest(), this.getResponse(), topic, null);
            url.setProtected(this.getProtectedFlag());
            url.setSecure(this.getSecureFlag());
            if (isDebug) {
                LOGGER.log(LOG_LEVEL, "Redirecting to [{0}]", url);
            }
            /*
             * Now write the URL to the given writer and fire
             */
            final StringWriter buf = new StringWriter();
            url.writeDispose(buf);
            final String target = buf.toString();
            // The incoming request's query string is added to the URL's query, before any fragment.
            // Without a query string, nothing is added.
            if (this.getRequest().getQueryString() != null) {
                final int hash = target.indexOf('#');
                final String base = (hash < 0) ? target : target.substring(0, hash);
                out.append(base).append(base.indexOf('?') < 0 ? '?' : '&').append(this.getRequest().getQueryString());
                out.append((hash < 0) ? "" : target.substring(hash));
            } else {
                out.append(target);
            }
        }
        if (isDebug) {
            LOGGER.exiting(LOG_CLASS, "writeRedirectURL(out, manager)");
        }
        return out;
    }

}
