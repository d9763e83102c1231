package com.ibm.wps.resolver.utils;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.client.ClientService;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.user.UserService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds digest cache keys from the current user, virtual portal, client and request, leaving out
 * cookies matched by the ignore pattern. Key and value are kept as request attributes.
 */
public class HttpServletRequestDigestCacheImpl implements HttpServletRequestDigestCache, Constants
{

   /*
    * =======================================================================
    * Class Data
    * =======================================================================
    */

   /**
    * The name of the attribute in which the key for this request will be
    * stored. Keys are only computed once per request.
    */
   private static final String KEY_CACHE_KEY = "{A25CC8EF-B170-4698-8340-230365921C65}";

   /**
    * The name of the attribute in which the response for this request will be
    * stored. If this is missing it will be retrieved from the cache via the
    * key.
    */
   private static final String KEY_CACHE_VALUE = "{D8EC7475-D2BC-472f-9FF5-051FA185E82E}";

   /**
    * The name of the configuration property that provides the regular
    * expression which is used to ignore a class of cookies.
    */
   public static final String KEY_IGNORE_COOKIE_NAME = "cookie.ignore.regex";

   /**
    * The name of the global boolean configuration property that is used to
    * enforce the digest.
    */
   public static final String KEY_DIGEST_ENFORCE = "digest.enforce";

   public static final boolean DEFAULT_DIGEST_ENFORCE = false;

   private static final ObjectID NO_USER = null;

   /**
    * The name of the default cookie used to indicate a desired redirect URL if
    * a user is not authenticated on WAS.
    */
   private static final String WAS_REDIRECT_URL_COOKIE_NAME = "WASReqURL";

   /**
    * The default regular expression provided as the name of cookies that may
    * vary content but should be ignored for the sake of digest cache keys.
    */
   public static final String DEFAULT_IGNORE_COOKIE_NAME = "digest\\.ignore.*|LtpaToken|LtpaToken2|JSESSIONID|" + HttpServletRequestDigestCacheImpl.WAS_REDIRECT_URL_COOKIE_NAME;

   /*
    * =======================================================================
    * Static Utilities
    * =======================================================================
    */

   public static final DigestCacheKey getCachedDigestCacheKey(//
         final HttpServletRequest request//
   )
   {

      assert request != null;

      return (DigestCacheKey) request.getAttribute(KEY_CACHE_KEY);
   }

   public static final DigestCacheValue getCachedDigestCacheValue(//
         final HttpServletRequest request//
   )
   {

      assert request != null;

      return (DigestCacheValue) request.getAttribute(KEY_CACHE_VALUE);
   }

   private static final Pattern getIgnoreCookiePattern(ConfigService cs)
   {
      assert cs != null;

      // The pattern is case-insensitive. An invalid configured regex throws PatternSyntaxException
      // out of the constructor.
      return Pattern.compile(cs.getParameters().getString(KEY_IGNORE_COOKIE_NAME, DEFAULT_IGNORE_COOKIE_NAME), Pattern.CASE_INSENSITIVE);
   }

   private static final ObjectID getObjectID(Identifiable identifiable)
   {
      return (identifiable != null) ? identifiable.getObjectID() : null;
   }

   /*
    * =======================================================================
    * Constructors
    * =======================================================================
    */

   /**
    * Construct a new instance using the specified dependency providers. The
    * ignore cookie pattern is obtained via
    * <code>dependencies.getConfigService().getParameters().getString(KEY_IGNORE_COOKIE_NAME, DEFAULT_IGNORE_COOKIE_NAME)</code>.
    * 
    * @param digestCache
    * @param dependencies
    * @throws PumaException
    */
   public HttpServletRequestDigestCacheImpl(//
         final DigestCache digestCache, //
         final Dependencies dependencies//
   ) throws PumaException
   {
      // This path needs a non-null config service, while the other constructor accepts one that
      // returns null.
      this(getIgnoreCookiePattern(dependencies.getConfigService()), digestCache, dependencies);
   }

   /**
    * @param pattern
    * @param digestCache
    * @param dependencies
    * @throws PumaException
    */
   public HttpServletRequestDigestCacheImpl(//
         final Pattern pattern, //
         final DigestCache digestCache, //
         final Dependencies dependencies//
   ) throws PumaException
   {

      // sanity
      assert pattern != null;
      assert digestCache != null;
      assert dependencies != null;

      this.digestCache = digestCache;

      this.userService = dependencies.getUserService();
      this.vpService = dependencies.getVirtualPortalIdentificationService();
      this.clientService = dependencies.getClientService();

      // Cache the anonymous user ID
      this.anonymousUserID = (this.userService != null) ? getObjectID(this.userService.getAnonymousUser()) : NO_USER;
      
      // If a Config service can be discovered get what it needs from it
      ConfigService cs = dependencies.getConfigService();
      if (cs != null)
      {
         this.bEnforceDigest = cs.getParameters().getBoolean(KEY_DIGEST_ENFORCE, DEFAULT_DIGEST_ENFORCE);
      }
      else
      {
         this.bEnforceDigest = false;
      }

      // if the digest is enforced the JSESSIONID cookie is never ignored
      if (this.bEnforceDigest)
      {
         // With enforcement, a cookie is ignored only if it matches the pattern and is not exactly
         // "JSESSIONID". That equality test is case-sensitive, while the pattern is not.
         this.ignoreCookiePattern = Functional.and(Functional.not(Functional.equal("JSESSIONID")), Functional.pattern(pattern));
      }
      else
      {
         this.ignoreCookiePattern = Functional.pattern(pattern);
      }

   }

   /*
    * =======================================================================
    * Implementation: HttpServletRequestDigestCache
    * =======================================================================
    */

   public DigestCacheKey getCacheKey(HttpServletRequest request)
   {

      assert request != null;

      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable)
      {
         LOGGER.entering(LOG_CLASS, "getCacheKey(req)", //
               new Object[] { com.ibm.wps.state.logging.Helper.toString(request) });
      }

      // The key is built at most once per request and reused until invalidate removes it.
      DigestCacheKey result = (DigestCacheKey) request.getAttribute(KEY_CACHE_KEY);
      if (result == null)
      {

         if (loggable)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheKey(req)", //
                  "Constructing a new cache key using the ignore cookie pattern [{0}].", //
                  this.ignoreCookiePattern);
         }

         ModifiableDigestCacheKey mdck = new ModifiableDigestCacheKey();
         mdck.reset(//
               this.ignoreCookiePattern, //
               getCurrentUser(), //
               getVirtualPortalID(request), //
               getClientID(request), //
               request);
         // The stored key is the clone, not the modifiable instance used to build it.
         result = mdck.clone();
         // Storing the key lets later calls and getCachedDigestCacheKey in the same request skip
         // rebuilding it.
         request.setAttribute(KEY_CACHE_KEY, result);

         if (loggable)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheKey(req)", //
                  "Cached the new key under [{0}] in [{1}].", //
                  new Object[] { KEY_CACHE_KEY, com.ibm.wps.state.logging.Helper.toString(request) });
         }

      }
      else if (loggable)
      {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheKey(req)", //
               "Reusing the cached key from [{0}] in the request [{1}].", new Object[] { KEY_CACHE_KEY, com.ibm.wps.state.logging.Helper.toString(request) });
      }

      if (loggable)
      {
         LOGGER.exiting(LOG_CLASS, "getCacheKey(req)", result);
      }

      return result;
   }

   public DigestCacheValue getCacheValue(DigestCacheKey key)
   {

      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable)
      {
         LOGGER.entering(LOG_CLASS, "getCacheValue(key)", new Object[] { key });
      }

      DigestCacheValue result = this.digestCache.get(key);

      if (loggable)
      {
         LOGGER.exiting(LOG_CLASS, "getCacheValue(key)", result);
      }

      return result;
   }

   public DigestCacheValue getCacheValue(HttpServletRequest request)
   {

      assert request != null;

      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable)
      {
         LOGGER.entering(LOG_CLASS, "getCacheValue(req)", //
               new Object[] { request.getClass() });
      }

      // A cache miss is stored as null and cannot be told apart from "not looked up yet", so every
      // call repeats the lookup after a miss.
      DigestCacheValue result = (DigestCacheValue) request.getAttribute(KEY_CACHE_VALUE);
      if (result == null)
      {
         final DigestCacheKey cacheKey = getCacheKey(request);
         assert cacheKey != null;
         result = this.digestCache.get(cacheKey);
         request.setAttribute(KEY_CACHE_VALUE, result);
      }

      if (loggable)
      {
         LOGGER.exiting(LOG_CLASS, "getCacheValue(req)", result);
      }

      return result;
   }

   private final ObjectID getClientID(HttpServletRequest request)
   {

      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable)
      {
         LOGGER.entering(LOG_CLASS, "getClientID(req)", //
               new Object[] { com.ibm.wps.state.logging.Helper.toString(request) });
      }

      ObjectID result = null;

      try
      {

         // A null request or missing client service gives a null client ID.
         if ((request != null) && (this.clientService != null))
         {

            // Figure out which client is currently being used
            Identifiable client = this.clientService.getClient(request);
            result = (client != null) ? client.getObjectID() : null;

         }
         else
         {
            if (loggable)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getClientID(req)", //
                     "Request or client list provider null.");
            }
         }
      }
      catch (Exception e)
      {
         if (loggable)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getClientID(req)", //
                  "Unable to access the client.");
         }
         // Any failure reading the client gives a null client ID instead of failing key creation.
         return null;
      }

      if (loggable)
      {
         LOGGER.exiting(LOG_CLASS, "getClientID(req)", result);
      }

      return result;
   }

   /**
    * @return The object ID of the current user, the anonymous user ID, or null
    * if no user service is available.
    */
   private final ObjectID getCurrentUser()
   {

      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      Identifiable user = null;
      ObjectID result = null;
      if (this.userService != null)
      {

         try
         {
            user = this.userService.getCurrentUser();
            // A null current user maps to the anonymous ID, so anonymous requests share keys.
            result = (user != null) ? user.getObjectID() : this.anonymousUserID;
            if (loggable)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCurrentUser()", //
                     "Current user is [{0}].", //
                     result);
            }
         }
         catch (Exception e)
         {
            if (loggable)
            {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCurrentUser()", //
                     "Defaulting to null because of an exception.", e);
            }

            // An exception falls back to the anonymous ID.
            result = this.anonymousUserID;
         }

      }
      else
      {
         if (loggable)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCurrentUser()", //
                  "Serice not available, userService [{0}].", //
                  com.ibm.wps.state.logging.Helper.getClass(this.userService));
         }
         // With no user service, anonymousUserID is NO_USER too, so every request gets a null
         // user.
         result = NO_USER;
      }

      return result;
   }

   public Functional.UnaryOperator<String, Boolean> getIgnoreCookiePattern()
   {
      return this.ignoreCookiePattern;
   }

   private final ObjectID getVirtualPortalID(HttpServletRequest request)
   {
      // With no virtual portal service, the key carries a null virtual portal ID.
      return (this.vpService != null) ? this.vpService.getVirtualPortalID(request) : null;
   }

   public void invalidate(HttpServletRequest request)
   {

      assert request != null;

      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

      if (loggable)
      {
         LOGGER.entering(LOG_CLASS, "invalidate(req)", //
               new Object[] { com.ibm.wps.state.logging.Helper.toString(request) });
      }

      // Both attributes go, so the key is rebuilt and the value looked up again. The entry in the
      // shared digest cache stays.
      request.removeAttribute(KEY_CACHE_KEY);
      request.removeAttribute(KEY_CACHE_VALUE);

      if (loggable)
      {
         LOGGER.exiting(LOG_CLASS, "invalidate(req)");
      }
   }

   /*
    * =======================================================================
    * Logging Related
    * =======================================================================
    */
   private static final String LOG_CLASS = HttpServletRequestDigestCacheImpl.class.getName();

   private static final Level LOG_LEVEL = Level.FINER;

   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /*
    * =======================================================================
    * Instance Data
    * =======================================================================
    */

   /** Decides which cookie names are ignored. */
   private final Functional.UnaryOperator<String, Boolean> ignoreCookiePattern;

   /** The digest cache implementation used by this instance. */
   private final DigestCache digestCache;

   /** The user service used to identify the current user ID. */
   private final UserService userService;

   /** The virtual portal service used to determine the virtual portal. */
   private final VirtualPortalIdentificationService vpService;
   
   /** The client service used to determine the client. */
   private final ClientService clientService;
   
   private final ObjectID anonymousUserID;
   
   private final boolean bEnforceDigest;
   

   /**
    * Any getter may return null, and each null is handled, except getConfigService for the
    * two-argument constructor.
    */
   public static interface Dependencies
   {
      public ClientService getClientService();

      public ConfigService getConfigService();

      public UserService getUserService();

      public VirtualPortalIdentificationService getVirtualPortalIdentificationService();
   }


   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
