/*
 * A RuleTrigger subclass that adds no methods or state of its own beyond two private string
 * constants. All behaviour is inherited from RuleTrigger.
 */
package com.ibm.websphere.personalization;

public class
ActionTrigger extends RuleTrigger {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
  + " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
  + " US Government Users Restricted Rights"
  + " - Use, duplication or disclosure restricted by"
  + " GSA ADP Schedule Contract with Example Vendor."; 
	
	  private static final String copyright =
	    "Licensed Materials - Property of Example Vendor\n\n"
	    + "5724-B88\n\n"
	    + "\u00a9 Copyright Example Vendor  2001, 2002";
}
