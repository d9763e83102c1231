/*
 * Static JSP helpers that look up a localized message for a key and return it paired with a
 * locale, plus a factory for name-based bundle keys. The public getMessage(String, Object) chooses
 * a path by the runtime type of the context. A ResourceBundle is read directly, and a
 * PortletLocalizedContext is asked for the string. A PageContext is first resolved to the JSTL
 * localization bundle in page scope, with a fallback to the portal localized context service when
 * no bundle is found. A miss or an unsupported context yields null, and trace records are written
 * only when the class logger accepts FINEST.
 */
package com.ibm.wps.engine.tags.html.function;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.portal.tags.ResourceBundleKey;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

public class Functions
{
   //-------------------------------------------------------------------------
   // Class Constants
   //-------------------------------------------------------------------------
   
   protected final static String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
      "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp."; 
   
   // //////////////////////////////////////////////////////////////
   // Inner Class Type
   // //////////////////////////////////////////////////////////////

   private final static class ResourceBundleKeyImpl
                 implements ResourceBundleKey
   {
      // /////////////////////////////////////////////////////////////
      // Construction
      // /////////////////////////////////////////////////////////////

      private
      ResourceBundleKeyImpl(String aKey){super();

         // The key is kept exactly as given; a null key, which can get through when assertions are
         // disabled, would make hashCode throw NullPointerException.
         key = aKey;
      }

      // /////////////////////////////////////////////////////////////
      // Instance fields
      // /////////////////////////////////////////////////////////////

      private final String key;

      // /////////////////////////////////////////////////////////////
      // Overriding Object
      // /////////////////////////////////////////////////////////////

      public boolean
      equals(Object other)
      {
         boolean result = other == this;

         if ( !result )
         {
            // Any ResourceBundleKey implementation with the same name counts as equal, not only
            // this class; instanceof is false for null, so equals(null) returns false.
            if (other instanceof ResourceBundleKey)
               result = ((ResourceBundleKey)other).name().equals(key);
         }

         return result;
      }

      public int
      hashCode()
      {
         // Derived from the key alone, so two instances built from the same string hash alike,
         // which keeps hashCode consistent with the name-based equals.
         return key.hashCode();
      }

      public String
      name()
      {
         return key;
      }

      public String
      toString()
      {
         return key;
      }
   }

   //-------------------------------------------------------------------------
   // Class Fields
   //-------------------------------------------------------------------------
   
   private final static String LOG_CLASS =
      Functions.class.getName(); 
   private final static Logger LOGGER =
      Logger.getLogger(LOG_CLASS);
   
   /**
    * Gates all trace output of getMessage; the entering and exiting records use FINER, which is
    * always enabled whenever FINEST is.
    */
   private final static Level DEFAULT_LEVEL = Level.FINEST;
   /**
    * Config.get with an explicit scope reads only that scope, so a localization context set in
    * request, session or application scope is not seen by getResourceBundle.
    */
   private final static int DEFAULT_SCOPE = PageContext.PAGE_SCOPE;
   /**
    * Portal service used only on the PageContext path, when no JSTL bundle is configured, to map
    * the page context to a LocalizedContext.
    */
   private final static PortalLocalizedContextHome locHome = 
      LazyServiceProxy.createServiceProxy(
         PortalLocalizedContextHome.class, "portal:service/model/PortalLocalizedContextHome");
   
   //-------------------------------------------------------------------------
   // Class Methods (private)
   //-------------------------------------------------------------------------
   
   private static final LocalizationContext
   getLocalizationContext(PageContext aContext)
   {
      assert aContext != null;
      
      // Returns whatever is stored under the JSTL localization-context setting in page scope, or
      // null when nothing is set there.
      return
         (LocalizationContext)
            Config.get(
               aContext, 
               Config.FMT_LOCALIZATION_CONTEXT, 
               DEFAULT_SCOPE);
   }
   
   //-------------------------------------------------------------------------
   // Class Methods (public, JSP Functions)
   //-------------------------------------------------------------------------

   /**
    * @param aKey
    *    Key into the message store; Non <i>null</i> String.
    *    
    * @param aContext
    *    Resource context; non <i>null</i> one of:
    *    <ul>
    *      <li>
    *      {@link java.util.ResourceBundle}
    *      
    *      <li>
    *      {@link javax.servlet.jsp.PageContext} &mdash; servlet/JSP environment only
    *      
    *      <li>
    *      {@link com.ibm.portal.portlet.service.model.PortletLocalizedContext} &mdash; portlet environment only
    *    </ul>
    * 
    * @return
    *    Key/value pair, or <i>null</i> if either the key is not found, or the resource context cannot be processed.
    */
   public final static Map.Entry<Locale, String>
   getMessage(String aKey, Object aContext)
   {
      assert StringUtils.isStringNonEmpty(aKey);
      assert aContext != null;
      
      // Read once so that the entering and exiting records stay paired even if the log level
      // changes during the call.
      boolean isLoggable = LOGGER.isLoggable(DEFAULT_LEVEL); 
      
      if ( isLoggable )
         LOGGER.entering(LOG_CLASS, "getMessage(aKey, aContext)", new Object[]{aKey, toString(aContext)});
      
      Map.Entry<Locale, String> result;
      
      // The type tests run in this order, so an object that is both a ResourceBundle and another
      // supported type is handled as a bundle.
      if ( aContext instanceof ResourceBundle )
         result = getMessage(aKey, (ResourceBundle)aContext);
      else if ( aContext instanceof PageContext )
         result = getMessage(aKey, (PageContext)aContext);
      else if ( aContext instanceof PortletLocalizedContext )
         result = getMessage( aKey, (PortletLocalizedContext)aContext);
      else 
      {
         if ( isLoggable )
            LOGGER.log(DEFAULT_LEVEL, "Unsupported context type.");

         result = null;
      }
      
      if ( isLoggable )
         LOGGER.exiting(LOG_CLASS, "getMessage(aKey, aContext)", result);
      
      return result;
   }

   private final static Map.Entry<Locale, String>
   getMessage(String aKey, PageContext aContext)
   {
      assert aContext != null;

      Map.Entry<Locale, String> result;

      // Example: when the JSTL setup supplies a bundle that lacks the key, the result is null and
      // the portal service is never asked; the fallback runs only when no bundle is found at all.
      ResourceBundle bundle = getResourceBundle(aContext);

      if (bundle != null)
         result = getMessage(aKey, bundle);
      else 
      {
         // no bundle from Config -> try portlet API

         LocalizedContext localizedContext = locHome.getLocalizedContext(aContext);
         // instanceof is false for null, so a missing or non-portlet localized context gives a
         // null result.
         if (localizedContext instanceof PortletLocalizedContext )
            result = getMessage(aKey, (PortletLocalizedContext)localizedContext);
         else
            result = null;
      }

      return result;
   }

   private final static Map.Entry<Locale, String>
   getMessage(String aKey, PortletLocalizedContext aContext)
   {
      // The entry comes straight from the portlet context, so its locale and its result for an
      // unknown key are whatever that context returns.
      return aContext.getLocalizedString(aKey);
   }
   
   private final static Map.Entry<Locale, String> 
   getMessage(String aKey, ResourceBundle aBundle)
   {
      assert aKey != null;
      assert aBundle != null;

      // A null value from StringUtils.getString is taken as not found; otherwise the value is
      // paired with aBundle.getLocale(), so a German bundle that holds key "title" yields the pair
      // (de, its text).
      String value = StringUtils.getString(aKey, aBundle);
      return value != null ? Functional.pair(aBundle.getLocale(), value) : null;
   }
   
   private final static ResourceBundle 
   getResourceBundle(PageContext aContext)
   {
      assert aContext != null;

      ResourceBundle result;

      LocalizationContext ctx = getLocalizationContext(aContext);
      
      // A LocalizationContext may also hold no bundle and return null here, and either null case
      // sends the caller to the portal fallback.
      if ( ctx != null )
         result = ctx.getResourceBundle();
      else
         result = null;
      
      return result;
   }
   
   public final static ResourceBundleKey 
   getResourceBundleKey(String aKey)
   { 
      assert StringUtils.isStringNonEmpty(aKey);

      // A new key object is made on each call; instances built from the same string are still
      // equal and hash alike.
      return new ResourceBundleKeyImpl(aKey);
   }
   
   private final static String
   toString(Object anObject)
   {
      return Helper.toString(anObject);
   }
}
