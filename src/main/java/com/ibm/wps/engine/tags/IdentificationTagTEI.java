/*
 * Tells the JSP translator which scripting variable IdentificationTag declares. The variable's
 * name comes from the var attribute and its type from the action attribute: String for serialize
 * and ObjectID for deserialize. A missing var or any other action declares no variable.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class IdentificationTagTEI extends TagExtraInfo
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                           "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                           "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication" +
                                           " or disclosure restricted by GSA ADP Schedule Contract with" +
                                           " Example Corp.";

   /** An empty <code>VariableInfo</code> array, to avoid creating new arrays. */
   private static final VariableInfo[] EMPTY = new VariableInfo[] {};

   /**
    * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
    */
   public VariableInfo[] getVariableInfo(TagData data)
   {
      VariableInfo[] va = null;
      String var = data.getAttributeString(IdentificationTag.VAR_CONST);
      String act = data.getAttributeString(IdentificationTag.ACTION_CONST);
      String className = null;

      // This comparison is case-sensitive, unlike the tag's runtime check. So action="Serialize"
      // still runs at runtime but declares no variable here.
      if (IdentificationTag.ACTION_SERIALIZE.equals(act))
      {
         className = String.class.getName();
      }
      else if (IdentificationTag.ACTION_DESERIALIZE.equals(act))
      {
         className = ObjectID.class.getName();
      }

      if (var == null || className == null)
      {
         // The shared empty array is returned rather than null.
         va = EMPTY;
      }
      else
      {
         va = new VariableInfo[1];
         // For example, var="oid" with action="deserialize" declares a new ObjectID variable named
         // oid. AT_BEGIN makes it visible from the start tag onward.
         va[0] = new VariableInfo(var, className, true, VariableInfo.AT_BEGIN);
      }

      return va;
   }
}
