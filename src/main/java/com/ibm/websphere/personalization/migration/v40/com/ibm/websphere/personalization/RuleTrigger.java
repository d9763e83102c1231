/*
 * Strips a file extension from a rule context id only when that extension is one of the three rule
 * extensions kept in a static set. Other ids come back unchanged. The public trim method reads the
 * extension first and calls the private trimmer only on a match.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Rule file extensions and a helper for trimming them from rule context ids.
 */
public class RuleTrigger
{
   // Constants
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   public static final String ACTION_DOT_EXTENSION = ".act";
   public static final String BINDING_RULE_DOT_EXTENSION = ".rul";
   public static final String CLASSIFIER_DOT_EXTENSION = ".clf";

   private static final Set ruleExtensions = new HashSet();

   static
   {
      ruleExtensions.add(ACTION_DOT_EXTENSION);
      ruleExtensions.add(BINDING_RULE_DOT_EXTENSION);
      ruleExtensions.add(CLASSIFIER_DOT_EXTENSION);
   }

   public static String trimRuleExtension(String ruleContextId)
   {
      // A null id makes getExtension return null, which the set does not contain, so null is
      // returned unchanged.
      if(ruleExtensions.contains(getExtension(ruleContextId)))
         ruleContextId = trimExtension(ruleContextId);

      return ruleContextId;
   }

   private static String trimExtension(String stringToTrim)
   {
      if (stringToTrim != null)
      {
         int index = stringToTrim.lastIndexOf('.');
         if (index != -1)
            stringToTrim = stringToTrim.substring(0, index);
      }
      return stringToTrim;
   }

   private static String getExtension(String stringWithExtension)
   {
      String extension = null;
      if (stringWithExtension != null)
      {
         extension = "";

         // Strings of four characters or fewer report no extension, so ".act" stays as it is,
         // while "a.act" yields ".act" and is trimmed to "a".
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


}
