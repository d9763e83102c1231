package com.ibm.wcm.resource.wizards.model;

import java.beans.Introspector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Abstract superclass of all of the model objects in the resource 
 * model for Resource Enablement Wizards. It provides utility functions.
 */
public abstract class AbstractModelObject
{
   private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002"; //$NON-NLS-1$

   /**
    * Returns a string that can be used for a java class name.
    * Whitespace is dropped and the following character uppercased;
    * any other non-java identifier characters will be translated to _'s.
    * @param s the string to convert
    */
   public static String escapeForJavaClass(String s)
   {
      String result = new String();

      // Null input yields an empty string.
      if (s == null)
         return result;

      for (int i = 0; i < s.length(); ++i)
      {
         char ch = s.charAt(i);

         if (Character.isWhitespace(ch))
         {
            // Whitespace is never copied. When more input follows, the next character is
            // uppercased in place so the next iteration emits it, e.g. "my table" becomes
            // "myTable". Trailing whitespace is simply dropped.
            if (s.length() > i + 1)
            {
               // the whitespace itself is skipped; the character after it is uppercased
               s = s.substring(0, i + 1) + Character.toUpperCase(s.charAt(i + 1)) + (s.length() > i + 2 ? s.substring(i + 2) : ""); //$NON-NLS-1$
            }
         }
         else if (i == 0)
         {
            if (Character.isJavaIdentifierStart(ch))
               result = result + ch;
            else
               result = result + '_';
         }
         else
         {
            // Other characters are replaced, e.g. "order-id" becomes "order_id".
            if (Character.isJavaIdentifierPart(ch))
               result = result + ch;
            else
               result = result + '_';
         }

      }

      return result;
   }

   /**
    * Returns a string that can be used for a java property/variable name.
    * Any non-java identifier characters will be translated to _'s, and the
    * result is prefixed with _ if it is still not a valid field name.
    * @param s the string to convert
    */
   public static String escapeForJavaProperty(String s)
   {
      String result = Introspector.decapitalize(escapeForJavaClass(s));

      // Keywords fail field validation and get a leading underscore, e.g. display name "Class"
      // decapitalizes to "class" and becomes "_class".
      if (JavaConventions.validateFieldName(result).getSeverity() == IStatus.ERROR)
         result = "_" + result; //$NON-NLS-1$

      return result;
   }
}
