package com.ibm.wps.util;

import com.ibm.portal.Localized;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Adds an explanation text and a user-action text to a message code. Both are looked up under the
 * same message key as the message itself. Each has its own resource bundle, named after the
 * message resource plus a fixed suffix.
 */
public class MessageCodeWithExplanationAndUserAction extends MessageCode
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Systems 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

   /**
    * Initializes this <code>MessageCode</code> with the given key and resource name; the explanation
    * and useraction resources are derived from the resource name.
    *
    * @param aMsgKey The message key.
    * @param aResourceName The name of the message resource.
    * @param anExceptionMethod The exception method.
    * @param aClassLoader The class loader used to load the resource bundles.
    */
   public MessageCodeWithExplanationAndUserAction(String aMsgKey, String aResourceName, String anExceptionMethod, ClassLoader aClassLoader)
   {
      super(aMsgKey, aResourceName, anExceptionMethod, aClassLoader);
      // Example: a resource name of "pkg.Msgs" gives "pkg.MsgsExplanations" here and
      // "pkg.MsgsUseractions" below. These names are fixed for the life of the object.
      EXPLANATIONS_RESOURCE = aResourceName + "Explanations";
      USERACTIONS_RESOURCE = aResourceName + "Useractions";
   }

   /**
    * Retrieves the resource bundle used to look up the message explanation format string.
    *
    * @param aLocale The <code>Locale</code> instance to obtain the formatted message for.
    * @return the resource bundle used to look up the message format string.
    */
   public ResourceBundle getResourceBundleForExplanations(Locale aLocale)
   {
      // ResourceBundle.getBundle throws MissingResourceException when no bundle is found. The
      // format methods catch it and pass a null bundle on, which produces the default message.
      return ResourceBundle.getBundle(EXPLANATIONS_RESOURCE, aLocale, classLoader);
   }

   /**
    * Retrieves the resource bundle used to look up the message useraction format string.
    *
    * @param aLocale The <code>Locale</code> instance to obtain the formatted message for.
    * @return the resource bundle used to look up the message format string.
    */
   public ResourceBundle getResourceBundleForUseractions(Locale aLocale)
   {
      return ResourceBundle.getBundle(USERACTIONS_RESOURCE, aLocale, classLoader);
   }

   /**
    * Returns the name of the resource bundle for message explanations.
    *
    * @return The name of the resource bundle for message explanations.
    */
   public String getExplanationsResourceName()
   {
      return EXPLANATIONS_RESOURCE;
   }

   /**
    * Returns the name of the resource bundle for message useractions.
    *
    * @return The name of the resource bundle for message useractions.
    */
   public String getUseractionsResourceName()
   {
      return USERACTIONS_RESOURCE;
   }

   /**
    * Retrieves the message useraction format string from resources and formats it according to the
    * given locale or default locale if not specified and including the given values.
    *
    * @return the formatted arguments.
    */
   public String formatUseraction()
   {
      return formatUseraction(getLocale());
   }

   /**
    * Retrieves the message useraction format string from resources and formats it according to the
    * given locale or default locale if not specified and including the given values.
    *
    * @param aValues The objects to insert into the message string.
    *            Note that the number of values may be zero if the message contains no substitution
    *            arguments.
    * @return The formatted arguments.
    */
   public String formatUseraction(Object[] aValues)
   {
      return formatUseraction(getLocale(), aValues);
   }

   /**
    * Retrieves the message useraction format string from resources and formats it according to the
    * given locale or default locale if not specified.
    *
    * @param aLocale The <code>Locale</code> instance to obtain the formatted message for.
    * @return The formatted arguments.
    */
   public String formatUseraction(Locale aLocale)
   {
      return formatUseraction(aLocale, null);
   }

   /**
    * Retrieves the message explanation format string from resources and formats it according to the
    * given locale or default locale if not specified.
    *
    * @return The formatted arguments.
    */
   public String formatExplanation()
   {
      return formatExplanation(getLocale());
   }

   /**
    * Retrieves the message explanation format string from resources and formats it according to the
    * given locale or default locale if not specified and including the given values.
    *
    * @param aValues The objects to insert into the message string.
    *            Note that the number of values may be zero if the message contains no substitution
    *            arguments.
    * @return The formatted arguments.
    */
   public String formatExplanation(Object[] aValues)
   {
      return formatExplanation(getLocale(), aValues);
   }

   /**
    * Retrieves the message explanation format string from resources and formats it according to the
    * given locale or default locale if not specified.
    *
    * @param aLocale The <code>Locale</code> instance to obtain the formatted message for.
    * @return The formatted arguments.
    */
   public String formatExplanation(Locale aLocale)
   {
      return formatExplanation(aLocale, null);
   }

   /**
    * Retrieves the message useraction format string from resources and formats it according to the
    * given locale and including the given values.
    *
    * @param aLocale The <code>Locale</code> instance to obtain the formatted message for.
    * @param aValues The objects to insert into the message string.
    *            Note that the number of values may be zero if the message contains no substitution
    *            arguments.
    * @return The formatted arguments.
    */
   public String formatUseraction(Locale aLocale, Object[] aValues)
   {
      // A missing bundle leaves bundle null, so formatWorker returns the default message.
      ResourceBundle bundle = null;
      try
      {
         bundle = getResourceBundleForUseractions(aLocale);
      }
      catch (MissingResourceException e)
      {
         bundle = null;
      }
      return formatWorker(bundle, aLocale, aValues);
   }

   /**
    * Retrieves the message explanation format string from resources and formats it according to the
    * given locale and including the given values.
    *
    * @param aLocale The <code>Locale</code> instance to obtain the formatted message for.
    * @param aValues The objects to insert into the message string.
    *            Note that the number of values may be zero if the message contains no substitution
    *            arguments.
    * @return The formatted arguments.
    */
   public String formatExplanation(Locale aLocale, Object[] aValues)
   {
      ResourceBundle bundle = null;
      try
      {
         bundle = getResourceBundleForExplanations(aLocale);
      }
      catch (MissingResourceException e)
      {
         bundle = null;
      }
      return formatWorker(bundle, aLocale, aValues);
   }

   /*
    * Worker method for 'format' methods.
    */
   private String formatWorker(ResourceBundle aBundle, Locale aLocale, Object[] aValues)
   {
      // Any failure in lookup or formatting, including a malformed pattern, falls back to the
      // default message. The fallback gets the caller's original values, not the substituted ones.
      try
      {
         // try to retrieve the message format from resources
         // if that fails, use the default message
         String message = null;
         if (aBundle != null)
            message = StringUtils.getString(msgKey, aBundle);
         Object[] values = aValues;
         if (values != null)
         {
            for (int i = 0; i < values.length; i ++)
            {
               Object arg = values[i];
               // A Localized argument is replaced by its title in the requested locale, or by its
               // class name when the title is not a non-empty string. The array comparison below
               // is by identity, so copy(aValues) is called only while values is still the
               // caller's array.
               if (arg instanceof Localized)
               {
                  // create a copy of arguments
                  if (values.equals(aValues))
                     values = copy(aValues);

                  // substitute localized arguments
                  String localizedValue = ((Localized) arg).getTitle(aLocale);
                  if (StringUtils.isStringNonEmpty(localizedValue))
                     values[i] = localizedValue;
                  else
                     values[i] = arg.getClass().getName();
               }
            }
         }
         if (message != null)
         {
            // With no values, the bundle text is returned as is: no placeholder is filled and no
            // quote is doubled. Otherwise every single quote is doubled first, so MessageFormat
            // prints it literally. A quote therefore cannot escape a placeholder in these texts.
            if (aValues == null)
               return message;
            else
               return MessageFormat.format(message.replace("'","''"), values);
         }
         else
         {
            // With no bundle text, the default message gets the values after localized
            // substitution.
            return defaultMessage(aLocale, values);
         }
      }
      catch (Throwable t)
      {
         // some error occurred; return the default message
         return defaultMessage(aLocale, aValues);
      }
   }

   private final String EXPLANATIONS_RESOURCE;
   private final String USERACTIONS_RESOURCE;
}
