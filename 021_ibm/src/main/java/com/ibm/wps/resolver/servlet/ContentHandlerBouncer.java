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
 * <p>
 * This filter checks content handler requests for their validity.
 * URI (= deco tags; this step allows filtering of non-deco-tag based
 * content handler requests) are checked against a whitelist and a blacklist.
 * </p>
 *
 * @ibm-api
 */
public class ContentHandlerBouncer
extends AbstractFilter {

   /**
    * @ibm-api
    */
   public interface Dependencies {

      /**
       * <p>
       * Returns the configuration service to allow configuration
       * using its parameters.
       * </p>
       */
      ConfigService getConfigService();

   } // Interface Dependencies

   /* ------------------------------------------------------------------------
    * Constant definitions
    * ------------------------------------------------------------------------
    */

   protected static final String COPYRIGHT =
"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * <p>
    * Configuration parameter key to get the
    * blacklist pattern from.
    * </p>
    */
   public static final String KEY_BLACKLIST = "com.ibm.portal.contenthandler.bouncer.blacklist";

   /**
    * <p>
    * Configuration parameter key to get the
    * whitelist pattern from.
    * </p>
    */
   public static final String KEY_WHITELIST = "com.ibm.portal.contenthandler.bouncer.whitelist";

   /**
    * Regular expression for URIs that are always rejected, whatever the configuration says. It is
    * applied with matches(), so the whole URI string must fit: "css:x" is rejected, but "xcss:x"
    * is not.
    */
   private static final String SYSTEM_BLACKLIST = "css:.*|ra:.*|co:.*";
   private static final Pattern SYSTEM_BLACKLIST_PATTERN = Pattern.compile(SYSTEM_BLACKLIST);

   /* ------------------------------------------------------------------------
    * Class members
    * ------------------------------------------------------------------------
    */

   private static final String
      LOG_CLASS = ContentHandlerBouncer.class.getName();

   private static final Level
      LOG_LEVEL = Level.FINER;

   private static final Logger
      LOGGER = Logger.getLogger(LOG_CLASS);

   /* ------------------------------------------------------------------------
    * Instance members
    * ------------------------------------------------------------------------
    */

   private final ConfigService configService;
   /**
    * A null whitelist or blacklist means that list is not checked. Both are set in init from the
    * configuration and cleared in destroy.
    */
   private Pattern whitelistPattern;
   private Pattern blacklistPattern;

   /* ------------------------------------------------------------------------
    * Method definitions
    * ------------------------------------------------------------------------
    */

   /**
    * <p>
    * Constructor.
    * </p>
    *
    * @param dependencies the {@link Dependencies dependencies} for
    *    this {@link Filter}.
    */
   public ContentHandlerBouncer(final Dependencies dependencies) {
      super();

      // dependencies must not be null. The config service it returns may be null; init then leaves
      // both configured lists null, so only the system blacklist applies.
      this.configService = dependencies.getConfigService();
   }

   /**
    * <p>
    * Checks the {@link ContentHandlerBean bean} against a
    * whitelist and blacklist, if either is present.
    * </p>
    *
    * @throws ResolutionException looking up a URI failed.
    * @throws WhitelistException the URI wasn't on the whitelist.
    * @throws BlacklistException the URI was on the blacklist.
    */
   private void assertAccept(final ContentHandlerBean bean,
                             final HttpServletRequest req,
                             final HttpServletResponse resp)
   throws ResolutionException {
      // Each point-of-content URI of the bean is checked in turn. The first URI that fails throws,
      // and no later URI is checked. An empty URI list passes with no check.
      assert bean != null;
      assert req != null;
      assert resp != null;

      final boolean 
         loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable) {
         LOGGER.entering(LOG_CLASS, "assertAccept(bean, req, resp)", new Object [] { bean, req.getClass(), resp.getClass() });
      } // end-if
      // 
      // Check each URI
      // 
      final CharWriter
         sBuf = new CharWriter();

      final List<URI>
         uris = bean.getPocURIs();

      // Runs from the last URI to the first, so with several bad URIs the exception names the last
      // one in the list.
      for (int i = uris.size() - 1; 0 <= i; i--) {
         final URI uri = uris.get(i);
         // 
         // Reset the string buffer and write the URI into it
         // 
         sBuf.reset();
         // Builds the test string from the scheme and the scheme-specific part only. Any fragment
         // is dropped, and the part is the decoded form: "cm:a%20b#f" is tested as "cm:a b".
         sBuf.append(uri.getScheme());
         sBuf.append(":");
         sBuf.append(uri.getSchemeSpecificPart());

         if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)", "Testing the URI string [{0}].", sBuf);
         } // end-if
         // 
         // If there's a whitelist present, then the URI must match
         // it, exception otherwise.
         // 
         if (whitelistPattern != null) {
            // The whitelist is checked first, but passing it does not exempt a URI from either
            // blacklist checked below.
            if (loggable) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)", "Testing [{0}] with [{1}].", new Object [] { sBuf, whitelistPattern });
            } // end-if
            // 
            if (!whitelistPattern.matcher(sBuf).matches()) {
               if (loggable) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)", "Rejecting [{0}] because it''s not on the whitelist [{1}].", new Object [] { sBuf, whitelistPattern });
               } // end-if
               // 
               throw new WhitelistException(sBuf.toString(),
                                            whitelistPattern,
                                            req, resp);
            } // end-if
         } // end-if
         // 
         // If there's a blacklist present, the URI mustn't match
         // it, exception otherwise.
         // 
         if (blacklistPattern != null) {
            if (loggable) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)", "Testing [{0}] with [{1}].", new Object [] { sBuf, blacklistPattern });
            } // end-if
            // 
            if (blacklistPattern.matcher(sBuf).matches()) {
               if (loggable) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)", "Rejecting [{0}] because it''s on the blacklist [{1}].", new Object [] { sBuf, blacklistPattern });
               } // end-if
               // 
               throw new BlacklistException(sBuf.toString(),
                                            blacklistPattern,
                                            req, resp);
            } // end-if
         } // end-if
         // 
         // If there's a system blacklist present, the URI
         // mustn't match it, exception otherwise.
         // 
         if (SYSTEM_BLACKLIST_PATTERN.matcher(sBuf).matches()) {
            // The system blacklist runs last, even for URIs on the whitelist. Its own pattern goes
            // into the exception, so the message shows which list rejected the URI.
            if (loggable) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(bean, req, resp)", "Rejecting [{0}] because it''s on the blacklist [{1}].", new Object [] { sBuf, SYSTEM_BLACKLIST_PATTERN });
            } // end-if
            // 
            throw new BlacklistException(sBuf.toString(),
                                         SYSTEM_BLACKLIST_PATTERN,
                                         req, resp);
         } // end-if
      } // end-for

      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "assertAccept(bean, req, resp)");
      } // end-if
   }

   /**
    * <p>
    * Checks the request against a whitelist and blacklist, if either
    * is present.
    * </p>
    *
    * @throws IOException the URI wasn't on the whitelist or was on
    *    the blacklist.
    */
   private void assertAccept(final HttpServletRequest req,
                             final HttpServletResponse resp)
   throws IOException {
      assert req != null;
      assert resp != null;

      final boolean 
         loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable) {
         LOGGER.entering(LOG_CLASS, "assertAccept(req, resp)", new Object [] { req.getClass(), resp.getClass() });
      } // end-if
      // 
      // The lack of a black- or whitelist means unlimited access
      // to content handler URIs, ...
      // 
      if ((whitelistPattern == null) &&
          (blacklistPattern == null && SYSTEM_BLACKLIST_PATTERN == null)) {
         if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(req, resp)", "Accepting the request, because there are neither whitelist nor blacklist configured.");
         } // end-if
      } else {
         // A request without a bean has no URIs to check and is accepted as is.
         final ContentHandlerBean bean = getBean(req);

         if (bean != null) {
            try {
               assertAccept(bean, req, resp);
            } catch (final ResolutionException e) {
               // Wrapped because doFilter may only throw IOException or ServletException. A
               // rejection ends the request before chain.doFilter is reached.
               throw new ResolutionIOException(e);
            } // end-try
         } else if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertAccept(req, resp)", "Accepting the request, because there are not URIs available.");
         } // end-if
      } // end-if

      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "assertAccept(req, resp)");
      } // end-if
   }

   /**
    * <p>
    * Does member cleanup.
    * </p>
    */
   public void destroy() {
      final boolean 
         loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable) {
         LOGGER.entering(LOG_CLASS, "destroy()");
      } // end-if
      // 
      this.whitelistPattern = null;
      // Only the configured lists are cleared; the system blacklist is static and stays in force.
      this.blacklistPattern = null;

      super.destroy();

      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "destroy()");
      } // end-if
   }

   // 
   // implements Filter
   // 

   /**
    * <p>
    * Filters the {@link FilterChain chain} of {@link Filter Filters}.
    * </p>
    *
    * @param req the servlet request.
    * @param resp the servlet response.
    * @param chain the filter chain.
    *
    * @throws IOException reading from the input stream failed.
    * @throws ServletException any servlet error occurred.
    */
   public void doFilter(final HttpServletRequest req,
                        final HttpServletResponse resp,
                        final FilterChain chain)
   throws IOException,
          ServletException {
      assert req != null;
      assert resp != null;

      final boolean 
         loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable) {
         LOGGER.entering(LOG_CLASS, "doFilter(req, resp, chain)", new Object [] { req.getClass(), resp.getClass(), chain.getClass() });
      } // end-if
      // 
      assertAccept(req, resp);
      // 
      chain.doFilter(req, resp);

      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "doFilter(req, resp, chain)");
      } // end-if
   }

   /**
    * <p>
    * Builds a {@link Pattern} from a pattern string specification.
    * </p>
    *
    * @param value the pattern specification.
    *
    * @return the pattern; may be <code>null</code> if the pattern
    *    specification string was empty.
    */
   private final Pattern getPattern(final String value) {
      final boolean
         loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable) {
         LOGGER.entering(LOG_CLASS, "getPattern(value)", new Object [] { value });
      } // end-if
      // 
      Pattern pattern;

      // A null specification means no list, so a missing configuration key disables that check.
      if (value != null) {
         final String
            specification = value.trim();

         // Trimming first means a whitespace-only value also disables the list, e.g. "   " returns
         // null.
         if (StringUtils.isStringNonEmpty(specification)) {
            // Pattern.compile throws PatternSyntaxException for bad syntax, which then escapes
            // from init.
            pattern = Pattern.compile(specification);
         } else {
            pattern = null;
         } // end-if
      } else {
         pattern = null;
      } // end-if

      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "getPattern(value)", pattern);
      } // end-if

      return pattern;
   }

   /**
    * <p>
    * Initializes the filter.
    * </p>
    *
    * @throws ServletException any servlet error occurred.
    */
   public void init(final FilterConfig config)
   throws ServletException {
      final boolean
         loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable) {
         LOGGER.entering(LOG_CLASS, "init(config)", new Object [] { config });
      } // end-if
      // 
      super.init(config);
      // 
      if (configService != null) {
         // The configuration is read once, here. Later changes to the two keys take effect only
         // after the filter is initialised again.
         final NameValuePairs
            parameters = configService.getParameters();

         this.whitelistPattern = getPattern(parameters.getString(KEY_WHITELIST));
         this.blacklistPattern = getPattern(parameters.getString(KEY_BLACKLIST));

         if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", "Whitelist pattern [{0}] and blacklist pattern [{1}].", 
                        new Object [] { whitelistPattern, blacklistPattern });
         } // end-if
      } // end-if

      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "init(config)");
      } // end-if
   }

} // Class ContentHandlerBouncer
