package com.ibm.wps.state.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.codecfactories.CodecFactory;
import com.ibm.wps.state.inputmediators.codecfactories.DefaultCodecFactory;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the class <code>PortletURLCodecFactory</code>. This factory creates the {@link PortletURLCodec} instances.
 * 
 */
public class PortletURLCodecFactory extends DefaultCodecFactory implements Initializable
{
   //*************************************************************************
   // Protected scope

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright Example Corp. 2001, 2013 - All Rights reserved. " + "US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";

   //*************************************************************************
   // Public members

   /**
    * This is the default method which is used for computing the digest.
    */
   public static Digests.METHOD DEFAULT_METHOD = Digests.METHOD.CRC64;

   /**
    * This is the default indicator whether the PortletURLCodecFactory supports digests. This is set to {@value} .
    */
   public static final boolean DEFAULT_SUPPORTS_DIGESTS = false;

   /**
    * This is the key for retrieving the digest method from the {@link ConfigService}.
    */
   public static final String KEY_DIGEST_METHOD = PortletURLCodecFactory.class.getName() + ".method";

   /**
    * This is the key to the configuration whether digests are supported.
    */
   public static final String KEY_SUPPORTS_DIGESTS = PortletURLCodecFactory.class.getName() + ".digests";

   /**
    * This is the qualified name of this class for logging purposes.
    */
   private static final String LOG_CLASS = PortletURLCodecFactory.class.getName();

   /**
    * This is the logging level which is used.
    */
   private static final Level LOG_LEVEL = Level.FINER;

   /**
    * This is the logger which is used.
    */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * This is the name of the id cache.
    */
   public static final String NAME_ID_CACHE = PortletURLCodecFactory.class.getName() + ".id";

   /**
    * This is the name of the state cache.
    */
   public static final String NAME_STATE_CACHE = PortletURLCodecFactory.class.getName() + ".state";

   //*************************************************************************
   // Private scope

   /**
    * This flag specifies whether the <code>PortletURLCodecFactory</code> supports digests or not.
    */
   private boolean bSupportsDigests = DEFAULT_SUPPORTS_DIGESTS;

   /**
    * These are the dependencies of this class to other objects.
    */
   private final Dependencies dependencies;

   /**
    * This is the cache for the portlet id mapping.
    */
   private final Cache<Object, Object> idCache;

   /**
    * This is the method which is used for computing the digest.
    */
   private Digests.METHOD method;

   //*************************************************************************
   // Public scope

   /**
    * This is the constructor for the class <code>PortletURLCodecFactory</code>. The constructor requires the context.
    * 
    * @param aContext The context which is used.
    */
   public PortletURLCodecFactory(final CodecFactory.Context aContext)
   {
      // The superclass is set up from the context before the caches and dependencies are taken
      // from it.
      super(aContext);

      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "PortletURLCodecFactory(aContext)");

      // The id cache is looked up once by name. It is shared by every codec this factory creates.
      idCache = aContext.getCacheFactory().getCache(NAME_ID_CACHE);
      // The method starts at the default so that newCodec() works even before init(). init() may
      // replace it.
      method = DEFAULT_METHOD;

      // Built from the same context. init() reads its ConfigService for the digest settings.
      dependencies = new PortletURLCodecFactoryDependencies(aContext);

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "PortletURLCodecFactory(aContext)");
   }

   //*************************************************************************
   // Initializable interface

   /**
    * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
    */
   public void init(final Properties aProperties) throws InvalidPropertyException, MissingPropertyException,
      SelectorException
   {
      // The digest settings come from the ConfigService parameters, not from aProperties.
      // aProperties goes only to super.init().
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "init(props)", new Object[] {aProperties});

      // Follow the super implementation:
      super.init(aProperties);

      // Request the parameters:
      final NameValuePairs parameters = dependencies.getConfigService().getParameters();

      // Does this PortletURLCodecFactory support digests:
      bSupportsDigests = parameters.getBoolean(KEY_SUPPORTS_DIGESTS, false);

      if (bIsLogging)
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(props)", "Decoded key [{0}] to [{1}].", new Object[] {KEY_SUPPORTS_DIGESTS,
            Boolean.valueOf(bSupportsDigests)});

      // Get the digest method:
      final String sMethod = parameters.getString(KEY_DIGEST_METHOD);

      // Is the digest method configured at all:
      if (StringUtils.isStringNonEmpty(sMethod))
      {
         // An unknown method name falls back to the default method:
         try
         {
            // Enum valueOf needs the exact constant name and is case-sensitive. For example,
            // "crc64" does not match CRC64 and falls back to the default.
            method = Digests.METHOD.valueOf(sMethod);
         }
         catch (final IllegalArgumentException ex)
         {
            // valueOf never returns null, so null here can only come from this catch.
            method = null;
         }

         if (null == method)
            method = DEFAULT_METHOD;
      }

      else
         method = DEFAULT_METHOD;

      // This logs the effective method, after any fallback to the default.
      if (bIsLogging)
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(props)", "Decoded key [{0}] to [{1}].", new Object[] {KEY_DIGEST_METHOD, method});

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "init(props)");
   }

   /**
    * @see com.ibm.wps.state.inputmediators.codecfactories.DefaultCodecFactory#newCodec(com.ibm.portal.ObjectID)
    */
   public PortletURLCodec newCodec(final ObjectID aCodecId)
   {
      final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         LOGGER.entering(LOG_CLASS, "newCodec(codecId)", new Object[] {aCodecId});

      // The method is passed by value, so a codec keeps the method that was current when it was
      // created. Codecs made before init() keep DEFAULT_METHOD.
      final PortletURLCodec codec = new PortletURLCodec(method, aCodecId, idCache, dependencies);

      if (bIsLogging)
         LOGGER.exiting(LOG_CLASS, "newCodec(codecId)");

      return codec;
   }

   //*************************************************************************
   // Public scope

   /**
    * This is an aggregation of various interfaces.
    */
   public interface Dependencies extends PortletURLCodec.Dependencies
   {
      /**
       * This method provides access to the {@link ConfigService} of the codec factory.
       * 
       * @return The {@link ConfigService} is returned.
       */
      public ConfigService getConfigService();
   }
}
