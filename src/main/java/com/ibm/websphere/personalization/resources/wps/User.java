package com.ibm.websphere.personalization.resources.wps;

import com.ibm.websphere.personalization.resources.Resource;

/**
 *
 * Common interface for any user Resource.
 */

public interface User extends Resource {
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Attribute name under which implementations return the user's group names as a String[].
   */
  public static final String GROUP_NAMES_ATTRIBUTE_NAME = "ibmpzn_group";
  
  
  /**
   * This method returns the identifier for the user.
   * 
	* @return		String Returns the identifier of the user.
   */
  public String getId();
  /**
   * This method returns the preferred language code collection for the user.
   * 
	* @return		String[] Returns the user's preferred languages as language codes
   */
  public String[] getPreferredLanguageCodes();
  
  public String getFamilyName();
  
  public String getFullName();
  
  public String getNickName();
  
  public String getName();
}
