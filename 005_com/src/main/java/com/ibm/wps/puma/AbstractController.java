package com.ibm.wps.puma;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.mvc.Controller;

/**
 * <p>Basic controller for the Puma MVC self care portlets. Subclasses check the user input on both
 * registration and editing, select the pages to be shown and finish the registration.</p>
 *
 * <p>In addition to that, subclasses have to implement finishNewUser(), i.e. how the registration should be done</p>
 */
public abstract class AbstractController implements Controller {
   /**
    * The PARAM_ keys are form parameter names, while UID and PASSWORD are the backend attribute
    * names. Submitted values have to be mapped from one set to the other, since the names differ,
    * for example wps.userPassword versus userPassword.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                           "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                           "reserved. US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with IBM Corp.";

   /**
    * The key for the UserValidator beans.
    */
   public static final String KEY_USER_VALIDATOR = "puma.userValidator";
   /**
    * The key for the user name entered by the user (frontend).
    */
   public static final String PARAM_USER = "wps.user";
   /**
    * The key for the password entered by the user (frontend).
    */
   public static final String PARAM_PASSWORD = "wps.userPassword";
   /**
    * The key for the second password entered by the user (frontend).
    */
   public static final String PARAM_CONFIRM_PASSWORD = "confirmPassword";
   /**
    * The key for uid used by portal and PUMA.
    */
   public static final String UID = "uid";
   /**
    * The key for passwords used by portal and PUMA.
    */
   public static final String PASSWORD = "userPassword";
   /**
    * The key for the error message string in PUMA response.
    */
   public static final String RETURNED_MESSAGE_OF_BACKEND = "ReturnedErrorMessage";
   /**
    * The key of the data Bean to be used by portlets.
    */
   public static final String USER_WRAPPER = "userWrapper";
   /**
    * The key of errorBean to be used by portlets.
    */
   public static final String ERROR_BEAN = "errorBean";
   /**
    * The key of the reqAttributes Map to be used by portlets.
    */
   public static final String REQ_ATTRIBUTES = "reqAttributes";

   /**
    * The validation object or Bean to be used.
    */
   protected UserValidator userValidator;

   /**
    * The language used in the resources.
    */
   protected String defaultLanguage;

   /**
    * This method checks, whether the new user's entered data are correct. If there are errors, the errors are stored in
    * an error bean which is stored in the request (in portlet scope) and the enroll page is called.
    * Otherwise the finishNewUser method will be called.
    *
    * @param data the RunData object for the request by the controller
    * @return a String with the full qualified name of the used template
    */
   public abstract String validateNewUser(RunData data);

   /**
    * This method checks, whether the user's entered data are correct. If there are errors, the errors are stored in
   * an error bean which is stored in the request (in portlet scope) and the update window is called again.
   *
   * @param data the RunData object for the request by the controller
   * @return a String with the full qualified name of the used template
   */
   public abstract String validateExistingUser(RunData data);

   /**
    * get the page for editing an existing user.
    *
    * @param data The RunData for the request
    * @return The full qualified name of the page, that has to be shown.
    */
   public abstract String getEditPage(RunData data);

   /**
    * get the page for enrolling a new user.
    *
    * @param data The RunData for the request
    * @return The full qualified name of the page, that has to be shown.
    */
   public abstract String getEnrollPage(RunData data);

   /**
    * do the registration of a new user
    *
    * @param data The RunData for the request
    * @return The full qualified name of the page, that has to be shown. It may be an error page if something has gone wrong.
   */
   public abstract String finishNewUser(RunData data);

}
