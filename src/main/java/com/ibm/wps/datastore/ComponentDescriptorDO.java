/*
 * Carries a component descriptor's stored values, namely the implementing class name, the active
 * and hidden flags and two icon URLs, as public fields read and written by ComponentDescriptor;
 * toStringBuffer renders them for debugging and equals compares them after the base fields.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;

/**
 * DO for {@link ComponentDescriptor}.
 */
public class ComponentDescriptorDO extends DataObject
{
   //--------------------------------------------------------------------------

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Keeping this value fixed lets serialized instances remain readable while the class changes
    * compatibly; altering it makes earlier serialized forms fail to load.
    */
   private static final long serialVersionUID = -6303942324659099793L;
   
   //--------------------------------------------------------------------------
   // Instance variables
   
   public String  className;
   /**
    * A new descriptor therefore starts inactive and not hidden until setActive or setHidden change
    * it.
    */
   public boolean isActive            = false;
   public boolean isHidden            = false;
   public String smallIconURL;
   public String largeIconURL;
   //--------------------------------------------------------------------------
   // Methods

   public void toStringBuffer(StringBuffer buff) 
   {
      super.toStringBuffer(buff);
      
      buff.append("\tclassName: ").append(className); newLine(buff);
      buff.append("\tisActive: ").append(isActive); newLine(buff);
      buff.append("\tisHidden: ").append(isHidden); newLine(buff);
      buff.append("\tsmallIconURL: ").append(smallIconURL); newLine(buff);
      buff.append("\tlargeIconURL: ").append(largeIconURL); newLine(buff);
   }
   
   public boolean equals(Object o)
   {
      if (! (o instanceof ComponentDescriptorDO) ) return false;      
      ComponentDescriptorDO cdDO = (ComponentDescriptorDO)o;
      
      // The booleans are compared with ==, the reference fields through the inherited equal
      // helper.
      return super.equals(o)
          && equal(className, cdDO.className)
          && (isActive == cdDO.isActive)
          && (isHidden == cdDO.isHidden)
          && equal(smallIconURL, cdDO.smallIconURL)
          && equal(largeIconURL, cdDO.largeIconURL);
   }
   //--------------------------------------------------------------------------
}
