/*
 * Holds the names shared by user-management controllers: request parameter names for the user,
 * password and confirmation, attribute keys uid and userPassword, and keys for the validator, user
 * wrapper, error bean and required attributes. Subclasses share the userValidator and
 * defaultLanguage fields, which are left unset here.
 */
package com.ibm.wps.puma;

import com.ibm.portal.puma.UserValidator;
import com.ibm.wps.mvc.Controller;

public abstract class AbstractController implements Controller
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  public static final String KEY_USER_VALIDATOR = "puma.userValidator";

  /**
   * The request parameter names carry a wps. prefix, while UID and PASSWORD below are the bare
   * attribute names.
   */
  public static final String PARAM_USER = "wps.user";
  public static final String PARAM_PASSWORD = "wps.userPassword";
  public static final String PARAM_CONFIRM_PASSWORD = "confirmPassword";
  public static final String UID = "uid";
  public static final String PASSWORD = "userPassword";

  public static final String RETURNED_MESSAGE_OF_BACKEND = "ReturnedErrorMessage";

  public static final String USER_WRAPPER = "userWrapper";
  public static final String ERROR_BEAN = "errorBean";

	public static final String REQ_ATTRIBUTES = "reqAttributes";

  protected UserValidator userValidator;

  protected String defaultLanguage;
}
