/*
 * Holds the configuration of one authentication level: the raw properties, the level's name and
 * numeric strength, and an object ID derived from the name. The constructor reads the name and
 * strength once. Titles, descriptions and locales come from a localized object that is looked up
 * by that ID on first use and then cached. When the lookup yields nothing, those getters fall back
 * to the name or an empty locale list. Equality and hashing use only the name and weight, not the
 * properties.
 */
package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.queryservice.LocalizedObject;
import com.ibm.wps.services.queryservice.QueryHelper;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.Locale;

/**
 * Configuration element of an authentication level.
 * 
 */
public class AuthLevelConfigImpl implements AuthLevelConfig
{
   /**
    * Logger
    */
   private final Logger        logger    = LogManager.getLogManager().getLogger(AuthLevelConfigImpl.class);

   /** The configuration properties */
   private Properties          properties;

   /** The object ID */
   private ObjectID            objectID             = null;

   /** The authentication level name */
   private String              name                 = null;

   /** The weight of this authentication level (higher weight==stronger) */
   private int                 weight               = 0;

   /** The localized object use to retreive display/titles for supported locales */
   private LocalizedObject     localizedObj = null;

   
   /**
    * Constructor for this object.  It stores the properties and parses the
    * basic configuration information (name and weight).
    * 
    * @param properties the configuration properties of this authentication level
    */
   public AuthLevelConfigImpl(Properties properties)
   {
      // Stored first because getInitParam reads from it for the name and strength lookups below.
      this.properties = properties;
      name = getInitParam("authLevelName");
      if (name == null)
      {
         if (logger.isLogging(112))
            logger.text(112, "AuthLevelConfigImpl", 
                  "No name specified in properties: " + properties);
         // A missing name becomes the literal string "null", so the name field and the object ID
         // below are never built from a Java null.
         name = "null";
      }
      // Weight stays 0 when strength is absent; a non-numeric value makes Integer.parseInt throw
      // NumberFormatException, and the object is not created.
      String weightInit = getInitParam("strength");
      if (weightInit != null)
         weight = Integer.parseInt(weightInit);
      // The ID depends only on the name, so two levels with the same name, including two unnamed
      // ones, get the same ID and resolve to the same localized object lookup.
      objectID =
            IdentificationMgr.getIdentification().createObjectID(ResourceType.AUTHENTICATION_LEVEL_INFO, DatabaseDomain.DOMAIN_RELEASE, name);
   }


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getWeight()
    */
   public int getWeight()
   {
      return weight;
   }

   
   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getName()
    */
   public String getName()
   {
      return name;
   }


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getDescription(
    *  java.util.Locale)
    */
   public String getDescription(Locale locale)
   {
      if (logger.isLogging(112))
         logger.entry(112, "getDescription", locale);
      String retVal = null;
      
      // getLocalizedObject is called twice; once the first call has cached a result, the second
      // returns that cached field without another query.
      if (getLocalizedObject() != null)
         retVal = getLocalizedObject().getDescription(locale);
      else
         retVal = name;
      if (logger.isLogging(112))
         logger.exit(112, "getDescription", retVal);
      return retVal;
   }


   /**
    * Retreives the localized object for this object
    * @return the localized object
    */
   private LocalizedObject getLocalizedObject()
   {
      // Only a non-null result is cached; after a WpsException, a QueryProviderException or a null
      // result the field stays null, so the next call runs the lookup again.
      if (localizedObj == null)
      {
         try
         {
            localizedObj = QueryHelper.getLocalizedObject(null, objectID);
         }
         catch (WpsException wpsException)
         {
            if (logger.isLogging(112))
            {
               logger.text(112, "getDescription", 
                     "Could not retreive localized authentication level display name. ", wpsException);
            }
         }
         catch (QueryProviderException queryProviderException)
         {
            if (logger.isLogging(112))
            {
               logger.text(112, "getDescription", 
                           "Could not retreive localized authentication level display name. ", queryProviderException);
            }
         }
      }
      return localizedObj;
   }


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getTitle(
    *  java.util.Locale)
    */
   public String getTitle(Locale locale)
   {
      if (logger.isLogging(112))
         logger.entry(112, "getTitle", locale);
      String retVal = null;
      
      // Same fallback as getDescription: with no localized object, the raw name is the title for
      // every locale.
      if (getLocalizedObject() != null)
         retVal = getLocalizedObject().getTitle(locale);
      else
         retVal = name;
      if (logger.isLogging(112))
         logger.exit(112, "getTitle", retVal);
      return retVal;
   }


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getInitParam(java.lang.String)
    */
   public String getInitParam(String name)
   {
      // The constructor treats a null result from here as an absent parameter when it applies its
      // defaults.
      return properties.getString(name);
   }


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getInitParams()
    */
   public Iterator getInitParams()
   {
      return properties.keys();
   }


   /**
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      // Renders as [name-weight]; for example, name basic and weight 2 give "[basic-2]".
      StringBuffer buff = new StringBuffer(20);
      buff.append("["). append(name). append("-");
      buff.append(weight). append("]");
      return buff.toString();      
   }


   /**
    * @see java.lang.Object#hashCode()
    */
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // Mixes in the name and then the weight with prime 31, giving 31 * (31 + name.hashCode()) +
      // weight, which keeps hashCode consistent with equals.
      result = prime * result + ((name == null) ? 0 : name.hashCode());
      result = prime * result + weight;
      return result;
   }


   /**
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      // Requires an exact class match, so a subclass instance never equals an AuthLevelConfigImpl
      // even when its name and weight are the same.
      if (getClass() != obj.getClass())
         return false;
      final AuthLevelConfigImpl other = (AuthLevelConfigImpl) obj;
      if (name == null)
      {
         if (other.name != null)
            return false;
      }
      else if (!name.equals(other.name))
         return false;
      // Properties and object ID are not compared: two levels with the same name and weight are
      // equal even if their other init parameters differ.
      if (weight != other.weight)
         return false;
      return true;
   }


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelConfig#getLocales()
    */
   public ListModel<Locale> getLocales()
   {
      // Loads the localized object if needed. The shared empty list is returned when none could be loaded.
      ListModel<Locale> retVal = (ListModel) ListModelHelper.EMPTY_LIST;
      if (getLocalizedObject() != null)
         retVal = getLocalizedObject().getLocales();
      return retVal;
   }


   /**
    * @return the object ID of this authentication level
    */
   public ObjectID getObjectID()
   {
      // Fixed at construction from the name; it is also the key used for the localized object
      // lookup.
      return objectID;
   }
}
