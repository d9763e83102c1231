package com.ibm.wps.portlets.admin.filter;

/**
 * Title:AdminFilterConstant defines the constants to be used by various fitlers.
 */
public class AdminFilterConstants
{
   /**
    * FavoriteFilter tests only whether a FavoriteFlag value is present. It never compares that
    * value with FavoriteFlagValue.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " +
                                          "2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
                                          "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   // Favorite flag field name based on metadata.
   public final static String FavoriteFlag = "Favorite";
   
   // Favorite flag marker value based on metadata.
   public final static String FavoriteFlagValue = "Yes";
}
