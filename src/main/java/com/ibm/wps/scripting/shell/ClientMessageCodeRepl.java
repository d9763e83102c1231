package com.ibm.wps.scripting.shell;

import com.ibm.wps.util.MessageCode;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Support class for harnessing RAS messages.
 * It permits:
 * <ul>
 * <li>associating a semantic type (INFO, WARNING or ERROR) for use in
 *     constructing unique message identifiers.
 * <li>creating new messages at execution time.
 * </ul>
 */
public final class ClientMessageCodeRepl
   extends MessageCode
{

   /** Copyright */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

   /** Message type letters */
   public static final char ERROR      = 'E';
   public static final char WARNING    = 'W';
   public static final char INFO       = 'I';
   public static final char TRACE      = 'T';

   /** Message code */
   private final String code;
   /** Resource bundle from which the message components are obtained */
   private final String resource;
   /** Key to the message components in the bundle */
   private final String msgKey;
   /** Class loader used for loading the messages */
   private final ClassLoader classLoader;
   /** List of loaded message bundles by bundle name and locale. */
   private static Map iBundles = new HashMap(2);

   /**
    * Creates a valid MessageCode.
    * @param code the message code for this entry
    * @param resource the name of the messages bundle
    * @param key the key for this message 
    * @param classLoader used to load message catalog
    */
   public ClientMessageCodeRepl(String code, String resource, String key, ClassLoader classLoader)
   {
      // The values are also kept in fields of this class because formatMessage and defaultMessage
      // read them directly.
      super(code, resource, key, classLoader);
      this.code = code;
      this.resource = resource;
      msgKey = key;
      this.classLoader = classLoader;
   }

   /**
    * Format a message with specific locale and params.
    * Just like java.text.MessageFormat.format(String, Object[]).
    */
   public String formatMessage(Locale locale, Object[] args)
   {
      // Any Throwable, whether from a missing bundle or key or from a bad pattern, ends in
      // defaultMessage, so formatting never throws.
      try {
         String message = getResourceString(resource, msgKey, locale, classLoader);
         if (message != null)
         {
            // Without arguments the text is returned as stored, so apostrophes and braces are not
            // processed by MessageFormat.
            if (args == null)
               return message;
            return MessageFormat.format(message, args);
         }
         return defaultMessage(locale, args);
      } catch (Throwable ex) {
         return defaultMessage(locale, args);
      }
   }

   /**
    * Fallback text used when the resource bundle string is null or an error is thrown.
    */
   private String defaultMessage(Locale locale, Object[] args)
   {
      StringBuffer sb = new StringBuffer();

      // Example: code C, key K and arguments a, b give "Unspecified message C (K) with parameters
      // a b".
      sb.append("Unspecified message ").append(code).append(" (").append(msgKey).append(")");
      if (args != null && args.length > 0)
      {
         sb.append(" with parameters");
         for (int i = 0; i < args.length; i++)
            sb.append(" ").append(args[i]);
      }
      return sb.toString();
   }

   /**
    * Looks up the message text in the bundle; returns null on any failure.
    */
   private static String getResourceString(String resource, String msgKey,
         Locale locale, ClassLoader classLoader)
   {
      try {
         ResourceBundle bundle = getBundle(resource, locale, classLoader);
         // getString throws for an unknown key. The resulting null makes the caller use the
         // default text.
         return bundle.getString(msgKey);
      } catch (Throwable ex) {
         return null;
      }
   }

   /**
    * Returns the key, not the message code or any formatted text.
    */
   public String toString()
   {
      return msgKey;
   }
   
   /**
    * Returns the proper resource bundle. 
    * 
    * @param iBundleName the name of the bundle
    * @param aLocale locale specific bundle
    * @param aClassLoader classLoader
    * @return the proper resource bundle
    */
   private static ResourceBundle getBundle(String iBundleName,
                                           Locale aLocale,
                                           ClassLoader aClassLoader) throws Exception
   {
      Object cacheKey = Arrays.asList(new Object[] {iBundleName, aLocale});
      ResourceBundle bundle = (ResourceBundle)iBundles.get(cacheKey);
      if (bundle == null)
      {
         bundle = ResourceBundle.getBundle(iBundleName, aLocale, aClassLoader);
         if (bundle != null)
         {
            synchronized (iBundles)
            {
               iBundles.put(cacheKey, bundle);
            }
         }
      }
      return bundle;
   }
   
}
