package com.ibm.wps.services.pool;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.service.ObjectPoolService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.PropertiesCopy;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;
import com.ibm.wps.util.pool.SoftObjectPoolFactory;

import java.io.IOException;

/**
 * Implementation of {@link ObjectPoolService}.
 *
 */
public class ObjectPoolServiceImpl extends ObjectPoolService
   implements Constants
{

   public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // Logging
   protected final static int LOG_LEVEL
      = 111;
   
   /**
    * The qualified name lets this initializer read the field declared at the bottom of the class.
    * That field is still null here, so loadClass resolves the class and caches it.
    */
   protected final static Logger LOGGER
    = LogManager.getLogManager().getLogger(ObjectPoolServiceImpl.objectPoolServiceImplClass == null?(ObjectPoolServiceImpl.objectPoolServiceImplClass = loadClass("com.ibm.wps.services.pool.ObjectPoolServiceImpl")):ObjectPoolServiceImpl.objectPoolServiceImplClass);
   


   // Caches parameters
   protected int hysteresis = DEFAULT_HYSTERESIS;
   /**
    * Both cached values keep these initial values when the matching property is missing or empty.
    */
   protected boolean useWeakReferences = false;


   /**
    * This method is responsible for applying defaults where properties
    * are required and were not specified.
    * @param pProperties The given Properties
    * @return Properties containing all of the properties required
    * -- from the given properties and the static defaults of the service.
    * @exception IOException if an I.O. exception occured
    */
   protected Properties getRealProperties(Properties pProperties) throws IOException
   {

      // load default properties for this service
      PropertiesCopy def = new PropertiesCopy(objectPoolServiceImplClass == null?(objectPoolServiceImplClass = loadClass("com.ibm.wps.services.pool.ObjectPoolServiceImpl")).getResourceAsStream("ObjectPoolService.properties"):objectPoolServiceImplClass.getResourceAsStream("ObjectPoolService.properties"));

      // set defaults
      Properties props = new PropertiesCopy(def, pProperties);

      return props;
   }


   /**
    * Initializes the {@link ObjectPoolService} service.
    *
    * @param pProperties
    */
   protected void init(Properties pProperties) throws Exception
   {
      // Diagnostics
      boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
      if( isLogging ) LOGGER.entry(LOG_LEVEL, "init(props)", new Object[] { pProperties });

      // merge the given properties with the defaults
      Properties properties = getRealProperties(pProperties);

      // Allow superclass to process properties
      super.init(properties);

      // Obtain weak/strong references flag
      String value = properties.getString(ENABLE_WEAK_REFERENCES);
      // An empty string counts as unset. Boolean.valueOf is true only for "true" in any letter
      // case, so "yes" or "1" yields false.
      if ((value != null) && (value.length() > 0)) {
         useWeakReferences = Boolean.valueOf(value).booleanValue();
      }
      // Diagnostics
      if( isLogging ) LOGGER.text(LOG_LEVEL, "init(props)", "useWeakReferences = [{0}].", new Object[] {
         Boolean.toString(useWeakReferences)
      });

      // Obtain hysteresis strength
      value = properties.getString(HYSTERESIS_STRENGTH);
      // Integer.parseInt throws NumberFormatException for text such as "ten" or " 20". The
      // exception leaves init after super.init and the weak-reference flag have already been
      // applied.
      if ((value != null) && (value.length() > 0)) {
         hysteresis = Integer.parseInt(value);
      }
      // Diagnostics
      if( isLogging ) LOGGER.text(LOG_LEVEL, "init(props)", "hysteresisStrength = [{0}].", new Object[] {
         Integer.toString(hysteresis)
      });

      if( isLogging ) LOGGER.exit(LOG_LEVEL, "init(props)");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.pool.service.ObjectPoolService#newObjectPoolFactory()
    */
   public ObjectPoolFactory newObjectPoolFactory()
   {
      ObjectPoolFactory poolFactory = null;
      // The flag is read on every call, so each call returns a new factory of the type chosen by
      // the last init.
      if (useWeakReferences)
      {
         poolFactory = new SoftObjectPoolFactory();
      }
      else
      {
         poolFactory = new SimpleObjectPoolFactory();
      }
      return poolFactory;
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.pool.service.ObjectPoolService#newObjectPoolWithHysteresisFactory()
    */
   public ObjectPoolFactory newObjectPoolWithHysteresisFactory()
   {
      // Uses the configured strength, which is 10 unless the hysteresisStrength property sets
      // another value.
      return newObjectPoolWithHysteresisFactory(hysteresis);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.pool.service.ObjectPoolService#newObjectPoolWithHysteresisFactory(int)
    */
   public ObjectPoolFactory newObjectPoolWithHysteresisFactory(int hysteresisStrength)
   {
      return new DefaultObjectPoolFactory(hysteresisStrength);
   }

   /**
    * Loads a class by its name.
    * @param fqcn A fully qualified class name
    * @return The Class associated with the provided fully qualified class name
    */
   static Class
         loadClass(String fqcn)
   {
      // Wraps ClassNotFoundException in NoClassDefFoundError and keeps it as the cause, so static
      // field initializers can call this without handling a checked exception.
      try {
         return Class.forName(fqcn);
      } catch (ClassNotFoundException e) {
         NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
         noClassDefFoundError.initCause(e);
         throw noClassDefFoundError;
      }
   }
   static Class objectPoolServiceImplClass;
}
