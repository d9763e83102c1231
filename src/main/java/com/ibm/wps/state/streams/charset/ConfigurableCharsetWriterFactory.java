/*
 * Creates writers by forwarding every request to a replaceable CharsetWriterFactory, which starts
 * as CharsetWriterFactoryImpl.SINGLETON. Both init overloads read the same property, whose key is
 * this class's canonical name. A non-empty value is taken as a class name, then loaded,
 * instantiated and made the new delegate. The delegate can also be set directly, and
 * createCharsetWriter uses whichever was set last.
 */
package com.ibm.wps.state.streams.charset;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A configurable facade to instantiate appropriate {@link ResettableWriter} instances.
 * 
 */
public class ConfigurableCharsetWriterFactory implements CharsetWriterFactory, Initializable {

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // COPYRIGHT
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The property key naming the factory class to delegate to. 
    */
   public static final String KEY_FACTORY = ConfigurableCharsetWriterFactory.class.getCanonicalName();

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // LOGGING/DEBUGGING
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   private static final String  LOG_CLASS = ConfigurableCharsetWriterFactory.class.getCanonicalName();
   private static final Level   LOG_LEVEL = Level.FINER;
   /**
    * Records are written only when FINER is enabled, and each method checks the level once on
    * entry.
    */
   private static final Logger  LOGGER    = Logger.getLogger(LOG_CLASS);

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // METHODS
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   /**
    * Default implementation.
    */
   private CharsetWriterFactory  delegate = CharsetWriterFactoryImpl.SINGLETON;

   /* (non-Javadoc)
    * @see com.ibm.wps.state.streams.charset.CharsetWriterFactory#createCharsetWriter(com.ibm.wps.state.streams.ResettableOutputStream, java.nio.charset.Charset, int)
    */
   public ResettableWriter createCharsetWriter(ResettableOutputStream aOut, Charset aCharset, int aBufferSize) {
      final boolean bDebug = LOGGER.isLoggable(LOG_LEVEL);
      if (bDebug) LOGGER.entering(LOG_CLASS, "createCharsetWriter(aOut, aSet, aBufferSize)", new Object[] {aCharset, Integer.valueOf(aBufferSize)});
      // The output stream, charset and buffer size are passed through as given, so any checks on
      // them are up to the delegate.
      final ResettableWriter writer = delegate.createCharsetWriter(aOut, aCharset, aBufferSize);
      if (bDebug) {
         // Logs the delegate's class, not the writer's, to show which configured factory served
         // the call.
         LOGGER.log(LOG_LEVEL, "Using factory [{0}].", delegate.getClass());
         LOGGER.exiting(LOG_CLASS, "createCharsetWriter(aOut, aSet, aBufferSize)");
      }
      return writer;
   }

   /**
    * Initializes the factory from the parameters of the config service.
    * @param aConfigService
    */
   public void init(ConfigService aConfigService) {
      // Both init overloads end in internalInit, so config-service parameters and plain properties
      // are read the same way.
      internalInit(aConfigService.getParameters());
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
    */
   public void init(Properties aProps) throws InvalidPropertyException, MissingPropertyException, SelectorException {
      internalInit(aProps);
   }

   /**
    * Sets the delegate from the class name under {@link #KEY_FACTORY}, if present.
    * @param aProps
    */
   private void internalInit(NameValuePairs aProps) {
      final boolean bDebug = LOGGER.isLoggable(LOG_LEVEL);
      if (bDebug) LOGGER.entering(LOG_CLASS, "internalInit(aProps)", new Object[] {aProps});
      // For example, with the key
      // com.ibm.wps.state.streams.charset.ConfigurableCharsetWriterFactory set to
      // com.ibm.wps.state.streams.charset.CharsetWriterFactoryImpl, a new instance of that class
      // is created rather than its SINGLETON being reused.
      final String className = aProps.getString(KEY_FACTORY);
      // A missing or empty value keeps the current delegate. That is the default unless a setter
      // or an earlier init has replaced it.
      if (StringUtils.isStringNonEmpty (className)) {
         setCharsetWriterFactory(className);
      } else if (bDebug) {
         LOGGER.log(LOG_LEVEL, "Key [{0}] not found in the properties [{1}].", new Object[]{KEY_FACTORY, aProps});
      }
      if (bDebug) LOGGER.exiting(LOG_CLASS, "internalInit(aProps)");
   }

   /**
    * @param aFactory
    */
   public void setCharsetWriterFactory(CharsetWriterFactory aFactory) {
      // Replaces the delegate for every later createCharsetWriter call. Writers already created
      // are separate objects and keep working as before.
      delegate = aFactory;
   }

   /**
    * Instantiates the named factory class and uses it as delegate.
    * @param aClassName
    */
   private void setCharsetWriterFactory(final String aClassName) {
      final boolean bDebug = LOGGER.isLoggable(LOG_LEVEL);
      if (bDebug) LOGGER.entering(LOG_CLASS, "setCharsetWriterFactory(className)", new Object[] {aClassName});
      try {
         // The class is loaded and initialized through this class's own class loader. It must have
         // an accessible no-argument constructor and must implement CharsetWriterFactory.
         setCharsetWriterFactory((CharsetWriterFactory) Class.forName(aClassName, true, getClass().getClassLoader()).newInstance());
      } catch (Exception e) {
         // Any failure is rethrown unchecked with the cause attached, whether the class is not
         // found, cannot be instantiated or fails the cast. In each case the previous delegate
         // stays in place.
         throw new IllegalStateException(e);
      }
      if (bDebug) LOGGER.exiting(LOG_CLASS, "setCharsetWriterFactory(className)");
   }
   
}
