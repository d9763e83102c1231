package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class provides common string, path and formatting utility methods.
 */
public class PznUtility implements PznConstants
{
   //
   //    Static Constants & Member Variables  
   //

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   private static final String copyright =
   "Licensed Materials - Property of IBM" +
      "\n\n5724-B88" +
      "\n\n"+
      "\u00a9 Copyright IBM Corp.  2001, 2002";


   /**
    * Replaces the first "%paramNum" in the string with the substitution,
    * or appends the substitution if the placeholder is not found.
    */
   private static String substituteString(String originalString, int paramNum, String substitution)
   {
      // Only the first occurrence is replaced, and "%1" also matches the start of "%10". For
      // example ("Missing %1 file", 1, "x") gives "Missing x file", and "Done" with no placeholder
      // gives "Done x".
      String result = originalString;

      String paramSubst = "%" + paramNum;
      int len = paramSubst.length();
      int index = result.indexOf(paramSubst);
      String ending = "";

      if (index >= 0)
      {
         if (index + len < result.length())
            ending = result.substring(index + len);

         result = result.substring(0, index) + substitution + ending;
      }
      else
         result = result + " " + substitution;

      return result;
   }

   //
   //    Class Methods 
   //

   public static String substituteString(String initialString, String substitution)
   {
      return substituteString(initialString, 1, substitution);
   }

   public static String getMessage(String formatString, Object[] substitutions)
   {
      // MessageFormat uses {0}-style placeholders, not the %n style handled above.
      return MessageFormat.format(formatString, substitutions);
   }

   /**
    * The +1 skips exactly one character, so the separator is expected to be a single character.
    * For example ("/", "a/b/c") gives "c". Null gives "", and text without the separator is
    * returned whole.
    */
   public static String getLastSegment(String seperator, String text)
   {
      if (text == null)
         return "";

      if (text.lastIndexOf(seperator) != -1)
      {
         return text.substring(text.lastIndexOf(seperator) + 1);
      }
      return text;

   }

   public static String getDateFieldDisplayString(String pattern, Date date, Locale locale)
   {
      // A new formatter is built on every call, so no formatter instance is shared between
      // callers.
      SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
      return formatter.format(date);
   }

   /**
    * Convert a String to an InputStreamReader.
    *     %RETURN% the input stream reader.
    */
   public static InputStreamReader convertStringToInputStreamReader(String s)
   throws IOException
   {
      // Null input returns null. Encoding and decoding both use UTF-8, so the reader yields the
      // original characters.
      InputStreamReader inputStreamReader = null;

      if (s != null)
      {
         byte[] outputBuffer = s.getBytes("UTF-8");
         ByteArrayInputStream memoryStream = new ByteArrayInputStream(outputBuffer);
         inputStreamReader = new InputStreamReader(memoryStream, "UTF-8");
      }

      return inputStreamReader;
   }

   /**
    * Trims the extension from a string.
    * @param stringToTrim (All text from the last dot onward is removed)
    */
   public static String trimExtension(String stringToTrim)
   {
      // For example "a.b.rul" gives "a.b". A dot in a folder name also counts, so "dir.x/file"
      // gives "dir".
      if (stringToTrim != null)
      {
         int index = stringToTrim.lastIndexOf('.');
         if (index != -1)
            stringToTrim = stringToTrim.substring(0, index);
      }
      return stringToTrim;
   }

   /**
    * Returns the extension from a string.
    * @param stringWithExtension (All text following and including the last dot, "" if
    *        no extension exists, or null if the string is null)
    */
   public static String getExtension(String stringWithExtension)
   {
      String extension = null;
      if (stringWithExtension != null)
      {
         extension = "";

         // As in RuleTrigger, four characters or fewer yield "". For example "a.rul" gives ".rul",
         // and "abcdef" gives "".
         if (stringWithExtension.length() > 4)
         {
            int extensionIndex = stringWithExtension.lastIndexOf(".");
            if (extensionIndex >= 0)
               extension = stringWithExtension.substring(extensionIndex,
                     stringWithExtension.length());
         }
      }

      return extension;
   }

   public static String trimPackage(String className)
   {
      return trimToLastIndexOf(className, ".");
   }

   public static String trimPath(String stringToTrim)
   {
      return trimToLastIndexOf(stringToTrim, "/");
   }

   /**
    * Returns the text after the last occurrence of the separator.
    */
   public static String trimToLastIndexOf(String stringToTrim, String separator)
   {
      if (stringToTrim != null)
      {
         // For example trimPackage("com.aa.ClassName") gives "ClassName". Only one character of
         // the separator is skipped.
         int dotIndex = stringToTrim.lastIndexOf(separator);
         if (dotIndex >= 0)
            stringToTrim = stringToTrim.substring(dotIndex + 1);
      }
      return stringToTrim;
   }

   /**
    * Returns the package name part of a class name, ie, all text up to and including the last dot.
    * For example, if the class name is "com.aa.bb.ClassName", it returns "com.aa.bb.",
    * or if the class name is "ClassName" with no dots, it returns "".
    * @param  className String, the fully qualified class name, ie, including the package prefix
    *     %RETURN% String, the package name part of the input class name
    */
   public static String getPackage(String className)
   {
      return getToLastIndexOf(className, '.', '.');
   }

   /**
    * Returns the path for the given rule context id (which uses period-separated
    * folders).  Returns "/" for the root path, else returns a slash-separated path.
    * For example, if rule context id is "folder.rule", it returns "folder/", or
    * if the rule context id contains no period, it returns "/".
    * @param  dotSeparatedString String, the fully period-separated string
    *     %RETURN% String, the slash-separated path found in the given string
    */
   public static String getRulePath(String dotSeparatedString)
   {
      String path = null;
      if (dotSeparatedString != null)
      {
         // For example "a.b.rule" gives "a/b/".
         path = getToLastIndexOf(dotSeparatedString, '.', '/');
         if (path.equals(""))
            path = "/";
      }
      return path;
   }

   /**
    * For example "/folder\rule" becomes "folder.rule". Only one leading dot is removed.
    */
   public static String sanitizeRuleContextId(String ruleContextId)
   {
      if (ruleContextId != null)
      {
         // In case someone uses "/" or "\" folder separator, replace with dot
         ruleContextId = ruleContextId.replace('/', '.');
         ruleContextId = ruleContextId.replace('\\', '.');
         if (ruleContextId.startsWith("."))
            ruleContextId = ruleContextId.substring(1);
      }

      return ruleContextId;
   }

   /**
    * Returns the series of names up to and including the last folder separator.
    */
   public static String getToLastIndexOf(String stringWithPath,
         char oldPathSeparator, char newPathSeparator)
   {
      String path = null;
      if (stringWithPath != null)
      {
         path = "";
         // The new separator is held as a String for the startsWith check below.
         String pathSeparator = new String(new char[]{newPathSeparator});

         int dotIndex = stringWithPath.lastIndexOf(oldPathSeparator);
         if (dotIndex >= 0)
         {
            path = stringWithPath.substring(0, dotIndex + 1);
            path = path.replace(oldPathSeparator, newPathSeparator);
            // One leading separator is dropped, so ".a.B" with '/' gives "a/". No old separator at
            // all gives "".
            if (path.startsWith(pathSeparator))
               path = path.substring(1);
         }
      }

      return path;
   }
}
