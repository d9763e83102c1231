/*
 * Holds string names used as keys: one names a node-type property for resource collections, and
 * two name rule properties.
 */
package com.ibm.websphere.personalization;

public class PznConstants {
	 private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"+
		" (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."+
		" US Government Users Restricted Rights"+
		" - Use, duplication or disclosure restricted by"+
		" GSA ADP Schedule Contract with Example Vendor.";

   public static final String PZN_RESOURCE_COLLECTION_CM_TYPE_PROPERTY="pzn/cmNodeType";

    /**
     * Unlike the first constant, these two fields are not final.
     */
    public static String RULE_PROP_DESCRIPTION="icm:description";
    public static String RULE_PROP_RULECONTENTS="ibmpersonalization:contents";
	
}
