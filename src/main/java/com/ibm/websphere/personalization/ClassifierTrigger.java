package com.ibm.websphere.personalization;

/** 
 * Classifier Trigger 
 *
 */

public class
ClassifierTrigger extends RuleTrigger {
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

/**
 * 
 * <BR> <BR> <B> Detailed Description </B>
 * <BR> Returns true to indicate that this rule is a classifier.
 *
 * @param ruleName 
 * 	      the name of a rule
 *
 */
protected 
boolean isClassifier(String ruleName) {
	// Answers true for every rule name, including null, because the argument is never read. Any
	// instance of this class therefore counts as a classifier.
	return true;
}
}
