/*
 * Servlet filter that checks each URI held by the request's ContentHandlerBean against an optional
 * whitelist regex, which every URI must match in full, and an optional blacklist regex, which no
 * URI may match in full. Both patterns are compiled in init from ConfigService parameters and set
 * back to null in destroy. Until init has stored a pattern, both are null and every request
 * passes. doFilter runs the check before handing the request on, so a rejected request never
 * reaches the rest of the chain. The bean-based check's ResolutionException is wrapped in a
 * ResolutionIOException before it leaves doFilter.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.resolver.servlet.exceptions.BlacklistException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.WhitelistException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter that rejects requests whose URIs are not matched by the configured
 * whitelist pattern or are matched by the configured blacklist pattern.
 */
public class ContentHandlerBouncer extends AbstractFilter {

    /**
     * Supplies collaborators to the constructor; only the ConfigService is read, once, at
     * construction.
     */
    public interface Dependencies {

        ConfigService getConfigService();

    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Contains the {@link Pattern} to be applied to the URI, to make it blacklisted.
     */
    public static final String KEY_BLACKLIST = "com.ibm.portal.contenthandler.bouncer.blacklist";

    /**
     * Contains the {@link Pattern} to be applied to the URI, to make it acceptable.
     */
    public static final String KEY_WHITELIST = "com.ibm.portal.contenthandler.bouncer.whitelist";

    /**
     * Logging uses java.util.logging at FINER, and each method asks isLoggable once so argument
     * arrays are only built when the output will be written.
     */
    private static final String LOG_CLASS = ContentHandlerBouncer.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * May be null; init then skips pattern loading, which leaves filtering off.
     */
    private final ConfigService configService;
    /**
     * Null means no whitelist restriction; the field is not final because init sets it and destroy
     * clears it.
     */
    private Pattern whitelistPattern;
    private Pattern blacklistPattern;

    /**
     * @param dependencies an object exposing needed dependencies
     * @throws NullPointerException if {@code dependencies} is {@code null}
     */
    public ContentHandlerBouncer(final Dependencies dependencies) {
        // A null dependencies object fails here, but a null ConfigService is accepted and only
        // disables filtering.
        this.configService = dependencies.getConfigService();
    }

    /**
     * @param bean                 must not be {@code null}
     * @param request              must not be {@code null}
     * @param response             must not be {@code null}
     *
     * @throws ResolutionException on failure to accept the request
     */
    private final void assertAccept(final ContentHandlerBean bean,
                                    final HttpServletRequest request,
                                    final HttpServletResponse response)
            throws ResolutionException {

        assert bean != null;
        assert request != null;
        assert response != null;

        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "assertAccept(bean, req, resp)",
                    new Object[]{bean, request.getClass(), response.getClass()});
        }
        // One writer is reused for every URI and reset at the start of each pass, so the string
        // under test never carries text from the previous URI.
        final CharWriter cw = new CharWriter();
        // Walks the list from last to first and stops at the first rejected URI, so earlier
        // entries are then never tested; an empty list is accepted.
        final List pocs = bean.getPocURIs();
        for (int i = pocs.size() - 1; i >= 0; --i) {

            final URI privates = (URI) pocs.get(i);
            cw.reset();
            // The test string is scheme, colon and the decoded scheme-specific part, so a fragment
            // is left out: a URI "cm:oid:1#top" is tested as "cm:oid:1".
            cw.append(privates.getScheme());
            cw.append(":");
            cw.append(privates.getSchemeSpecificPart());

            if (logging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)",
                        "Testing the URI string [{0}].", cw);
            }

            if (whitelistPattern != null) {
                if (logging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)",
                            "Testing [{0}] with [{1}].", new Object[]{cw, whitelistPattern});
                }
                // matches() needs the whole string to fit the pattern: "cm:.*" accepts "cm:oid:1",
                // while a pattern "oid" rejects it because it covers only part of the string.
                if (!whitelistPattern.matcher(cw).matches()) {
                    if (logging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)",
                                "Rejecting [{0}] because it''s not on the whitelist [{1}].",
                                new Object[]{cw, whitelistPattern});
                    }
                    // The string is copied with toString because the writer is reset and reused
                    // for the next URI.
                    throw new WhitelistException(cw.toString(), whitelistPattern, request, response);
                }
            }

            // The blacklist is tested after the whitelist, so a URI must pass both, and a
            // blacklist match rejects it even when it is whitelisted.
            if (blacklistPattern != null) {
                if (logging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)",
                            "Testing [{0}] with [{1}].", new Object[]{cw, blacklistPattern});
                }
                // As with the whitelist, the match must cover the whole string, so blocking a
                // fragment anywhere in the URI needs a pattern such as ".*secret.*".
                if (blacklistPattern.matcher(cw).matches()) {
                    if (logging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)",
                                "Rejecting [{0}] because it''s on the blacklist [{1}].",
                                new Object[]{cw, blacklistPattern});
                    }
                    throw new BlacklistException(cw.toString(), blacklistPattern, request, response);
                }
            }
        }
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "assertAccept(bean, req, resp)");
        }
    }

    /**
     * @param request              must not be {@code null}
     * @param response             must not be {@code null}
     *
     * @throws IOException on failure to accept the request
     */
    private final void assertAccept(final HttpServletRequest request,
                                    final HttpServletResponse response)
            throws IOException {

        assert request != null;
        assert response != null;

        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "assertAccept(req, resp)",
                    new Object[]{request.getClass(), response.getClass()});
        }
        // With no patterns configured the bean is not even looked up, so unconfigured filters add
        // no per-request work beyond this test.
        if (whitelistPattern == null && blacklistPattern == null) {
            if (logging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(req, resp)",
                        "Accepting the request, because there are neither whitelist nor blacklist configured.");
            }
        } else {
            final ContentHandlerBean bean = getBean(request);
            // A request without a bean has no URIs to check and is accepted.
            if (bean != null) {
                try {
                    assertAccept(bean, request, response);
                } catch (final ResolutionException e) {
                    // Turns the checked resolution failure into the exception type that leaves
                    // doFilter, keeping the original as its cause.
                    throw new ResolutionIOException(e);
                }
            } else if (logging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(req, resp)",
                        "Accepting the request, because there are not URIs available.");
            }
        }
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "assertAccept(req, resp)");
        }
    }

    /**
     * Disposes this object.
     * @see com.ibm.wps.resolver.servlet.AbstractFilter#destroy()
     */
    public void destroy() {

        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "destroy()");
        }

        // After clearing, any later doFilter accepts every request until init loads patterns
        // again.
        whitelistPattern = null;
        blacklistPattern = null;
        super.destroy();

        if (logging) {
            LOGGER.exiting(LOG_CLASS, "destroy()");
        }
    }

    /**
     * Asserts legal access.
     *
     * @param request              must not be {@code null}
     * @param response             must not be {@code null}
     * @param chain                must not be {@code null}
     *
     * @throws IOException on I/O failure
     * @throws ServletException propagated from the next processing unit
     */
    public void doFilter(final HttpServletRequest request,
                         final HttpServletResponse response,
                         final FilterChain chain)
            throws IOException, ServletException {

        assert request != null;
        assert response != null;

        final boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
        if (bLog) {
            LOGGER.entering(LOG_CLASS, "doFilter(req, resp, chain)",
                    new Object[]{request.getClass(), response.getClass(), chain.getClass()});
        }
        // Runs before the chain; a rejection throws here and chain.doFilter is skipped.
        assertAccept(request, response);
        chain.doFilter(request, response);

        if (bLog) {
            LOGGER.exiting(LOG_CLASS, "doFilter(req, resp, chain)");
        }
    }

    /**
     * Turns the value into a pattern.
     * @param value may be {@code null}
     * @return <tt>null</tt> or a pattern based on the value
     */
    private final Pattern getPattern(final String value) {
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "getPattern(value)", new Object[]{value});
        }
        Pattern result = null;
        // Null, empty or whitespace-only values all give null, meaning no restriction for that
        // list.
        if (value != null) {
            // Surrounding blanks are dropped, so the value " cm:.* " compiles as "cm:.*"; inner
            // blanks remain part of the regex.
            final String trimmed = value.trim();
            if (StringUtils.isStringNonEmpty(trimmed)) {
                // An invalid expression makes Pattern.compile throw PatternSyntaxException, which
                // is not caught and leaves init.
                result = Pattern.compile(trimmed);
            }
        }
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "getPattern(value)", result);
        }
        return result;
    }

    /**
     * @see com.ibm.wps.resolver.servlet.AbstractFilter#init(javax.servlet.FilterConfig)
     */
    public void init(final FilterConfig filterConfig)
            throws ServletException {

        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "init(config)", new Object[]{filterConfig});
        }

        // The base filter is initialised before the patterns are read.
        super.init(filterConfig);
        // Without a ConfigService the fields keep their current values, which are null on a first
        // init.
        if (configService != null) {
            final NameValuePairs nvp = configService.getParameters();
            // Each key is read afresh on every init, so a repeated init replaces both patterns,
            // including with null when a key is gone.
            whitelistPattern = getPattern(nvp.getString(KEY_WHITELIST));
            blacklistPattern = getPattern(nvp.getString(KEY_BLACKLIST));
            if (logging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)",
                        "Whitelist pattern [{0}] and blacklist pattern [{1}].",
                        new Object[]{whitelistPattern, blacklistPattern});
            }
        }

        if (logging) {
            LOGGER.exiting(LOG_CLASS, "init(config)");
        }
    }

}
