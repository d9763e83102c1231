package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.BaseMember;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.command.puma.CreateUserCommand;
import com.ibm.wps.command.puma.UpdateUserCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.ControllerException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
  *
  * Controller for the user registration and user editing pages.
  */

public class PumaControllerHTML extends AbstractController
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /** Return code that indicates that an unknown error occurred **/
    public static final String RETURN_UNKNOWN_ERROR = "unknownError";
    /** Return code that indicates that something went wrong while accessing the backend storage. **/
    public static final String RETURN_UnsupportedEncodingException_ERROR = "BackendError";
    public static final String RETURN_IOException_ERROR = "BackendError";
    public static final String RETURN_RemoteException_ERROR = "BackendError";
    public static final String RETURN_FinderException_ERROR = "BackendError";
    public static final String RETURN_CreateException_ERROR = "BackendError";
    public static final String RETURN_ObjectNotFoundException_ERROR = "BackendError";
    public static final String RETURN_ClassNotFoundException_ERROR = "BackendError";
    public static final String RETURN_NamingException_ERROR = "BackendError";
    public static final String RETURN_AddResourceException_ERROR = "BackendError";
    public static final String RETURN_DuplicateResourceException_ERROR = "BackendError";
    public static final String RETURN_DeleteResourceException_ERROR = "BackendError";
    public static final String RETURN_ResourceUpdateException_ERROR = "BackendError";


  private static final Logger logger = LogManager.getLogManager().getLogger( PumaControllerHTML.class );

  /** properties **/
  private Properties properties = null;


  public static String USER_INFO_FORM = "UserInfoForm";
  public static String USER_INFO_CONF = "UserInfoConf";
  public static String CONGRATS = "Congrats";
  public static String REGISTRATION_ERROR = "RegistrationError";

  /** The user profile's attributes that the forms' "wps." parameters may set; the user ID only on enrollment. **/
  private static final List PROFILE_ATTRIBUTES = Arrays.asList(new String[] {
    "userPassword", "givenName", "sn", "ibm-primaryEmail", "preferredLanguage", "nickName", "businessCategory",
    "departmentNumber", "employeeNumber", "employeeType", "facsimileTelephoneNumber", "homePhone", "homePostalAddress",
    "l", "manager", "mobile", "pager", "postalAddress", "postalCode", "roomNumber", "st", "street", "telephoneNumber", "title" });


  /**
    * Constructs a default PumaControllerHTML object.
    * Loads the puma properties, creates the configured user validator
    * and reads the configured JSP names.
    * @throws ControllerException when initialization of one of the
    * involved objects fails.
    */
  public PumaControllerHTML()
    throws ControllerException
    {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "PumaControllerHTML");
    }

    try
      {
	  InputStream is = getClass().getResourceAsStream("/config/puma.properties");
	  properties = new Properties();
	  try {
	    properties.load(is);
	  } finally {
	    if (is != null) {
	      is.close();
	    }
	  }

	  String classNameUserValidator = properties.getProperty( "puma.userValidator" );

	  userValidator = (UserValidator) Class.forName( classNameUserValidator ).newInstance();
	  userValidator.init( properties );

	  USER_INFO_FORM = getJspName( properties, "puma.userProfileForm", USER_INFO_FORM );
	  USER_INFO_CONF = getJspName( properties, "puma.userProfileConf", USER_INFO_CONF );
	  CONGRATS       = getJspName( properties, "puma.congrats", CONGRATS );
	  REGISTRATION_ERROR = getJspName( properties, "puma.registrationError", REGISTRATION_ERROR );


      }
    catch ( IOException ex )
      {
        throw new ControllerException( "IOException, puma.properties could not be read: " + ex );
      }
    catch ( IllegalAccessException ex )
      {
        throw new ControllerException( "UserValidation will not work, UserValidator not accessable" + ex );
      }
    catch ( InstantiationException ex )
      {
        throw new ControllerException( "UserValidation will not work, could not instantiate UserValidator " + ex );
      }
    catch ( ClassNotFoundException ex )
      {
        throw new ControllerException( "UserValidation will not work, could not find class " + ex );
      }

    if (tracing) {
      logger.exit(112, "PumaControllerHTML");
    }
    }


  /**
   * return EnrollPage
   * @param aRunData RunData
   * @return String
   */
  public String getEnrollPage(RunData aRunData) {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "getEnrollPage", aRunData);
    }

    // when selfcare is true, then this is self registration
    // when selfcare is false, then this is an admin managing the user
    HttpServletRequest req = aRunData.getRequest();
    HttpSession session = req.getSession(true);
    boolean isSelfcare = true;
    if (session != null) {
      Boolean attr = (Boolean) session.getAttribute("selfcare");
      if (attr != null) {
	isSelfcare = attr.booleanValue();
      }
    }

    try {
      User newUser = new User();

      // Get all parameters that are used to fill out the form
      processParameterEnroll(aRunData, newUser);
      UserWrapper userWrapper = new UserWrapper(newUser);
      userWrapper.setAddAction(true);
		if (isSelfcare) {userWrapper.setSelfcare(true);}

		Locale locale = aRunData.getLocale();
      String text = "";
      if(isSelfcare){
         text = getText("nls.registration","enrollment.main.title", locale);

      }else {

         text = getText("nls.registration", "manageuser.add.title", locale);
      }
		userWrapper.setPageTitle(text);
      ((ServletRequest)req).setAttribute("userWrapper", userWrapper);

      Vector requiredAttributes = getRequiredUserAttributes();
      ((ServletRequest)req).setAttribute("reqAttributes", requiredAttributes);
      
      if (tracing) {
		logger.exit(112, "getEnrollPage", USER_INFO_FORM);
      }
      return USER_INFO_FORM;
    } catch (RegistrationException ex) {
      UserState stateOfUser = new UserState();
      stateOfUser.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", stateOfUser);

      if (tracing) {
		logger.exit(112, "getEnrollPage", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    }
  }

  /**
   * Create and store the user in the repository.
   * @param aRunData RunData
   * @return String
   */
  public String finishNewUser(RunData aRunData) {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "finishNewUser", aRunData);
    }

    HttpServletRequest req = aRunData.getRequest();
    aRunData.getResponse();

    // when selfcare is true, then this is self registration
    // when selfcare is false, then this is an admin managing the user
    HttpSession session = req.getSession(true);
    boolean isSelfcare = true;
    if (session != null) {
      Boolean attr = (Boolean)session.getAttribute("selfcare");
      if (attr != null) {
	isSelfcare = attr.booleanValue();
      }
    }

    User newUser = new User();
    UserState stateOfUser = new UserState();
    try {


      // Get all parameters that are used to fill out the form
      processParameterEnroll(aRunData, newUser);

			// common name has to be generated before validate is called
			// because otherwise the commonName static attribute does not
			// exist and the validation would fail in this case.
      generateCN(newUser);

      stateOfUser = userValidator.validate(newUser);

      if (logger.isLogging(110)) {
		logger.text(110, "finishNewUser", 
                           "user data are valid: " + newUser.getId());
      }

      // check whether the user already exists
      if (existsUserID(newUser)) {
		if (logger.isLogging(110)) {
	    	logger.text(110, "finishNewUser", "user already exists");
		}
		stateOfUser.setState("uid", "exists");
      }

      if (stateOfUser.isValid()) {

		if (logger.isLogging(110)) {
	    	logger.text(110, "finishNewUser", "user is valid");
		}

		// Enroll User
		enrollUserObject(req, newUser);
		if (logger.isLogging(110)) {
	    	logger.text(110, "finishNewUser", "user was sucessful enrolled");
		}
		UserWrapper userWrapper = new UserWrapper(newUser);
		((ServletRequest)req).setAttribute("userWrapper", userWrapper);

		if (tracing) {
	    	logger.exit(112, "finishNewUser", CONGRATS);
		}
		return CONGRATS;
      } else {
		if (logger.isLogging(110)) {
	    	logger.text(110, "finishNewUser", "user is NOT valid");
		}
		// prevent from sending password through the Web
		if (!stateOfUser.getState("userPassword").equals("valid")) {
	    	newUser.setPassword("");
		}

		UserWrapper userWrapper = new UserWrapper(newUser);
		userWrapper.setAddAction(true);
		if (isSelfcare) {userWrapper.setSelfcare(true);}

		Locale locale = aRunData.getLocale();
		String text = "";
        if(isSelfcare){
           text = getText("nls.registration","enrollment.main.title", locale);

        }else {

           text = getText("nls.registration", "manageuser.add.title", locale);
        }
		userWrapper.setPageTitle(text);


		((ServletRequest)req).setAttribute("userWrapper", userWrapper);
		((ServletRequest)req).setAttribute("errorBean", stateOfUser);

		Vector requiredAttributes = getRequiredUserAttributes();
		((ServletRequest)req).setAttribute("reqAttributes", requiredAttributes);

	if (tracing) {
	    logger.exit(112, "finishNewUser", USER_INFO_FORM);
	}
	return USER_INFO_FORM;
      }
    } catch (WpsException ex) {
      stateOfUser.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", stateOfUser);
      if (tracing) {
	logger.exit(112, "finishNewUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    } catch (RegistrationException ex) {
      stateOfUser.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", stateOfUser);
      if (tracing) {
	logger.exit(112, "finishNewUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    }
  }

  /**
   * return EditPage
   * @param aRunData RunData
   * @return String
   */
  public String getEditPage(RunData aRunData) {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "getEditPage", aRunData);
    }

    // when selfcare is true, then this is self registration
    // when selfcare is false, then this is an admin editing the user
    HttpServletRequest req = aRunData.getRequest();
    aRunData.getResponse();
    HttpSession session = req.getSession(true);
    boolean isSelfcare = true;
    if (session != null) {
      Boolean attr = (Boolean) session.getAttribute("selfcare");
      if (attr != null) {
	isSelfcare = attr.booleanValue();
      }
    }

    // If the request already contains a UserWrapper, it is shown again;
    // otherwise the RunData user (self care) or the user selected
    // by the admin is presented in the EditPage.
    User scUser = null;
    UserWrapper userWrapper = null;

    if (((ServletRequest)req).getAttribute("userWrapper")==null) {

      if (isSelfcare) {
		scUser = aRunData.getUser();
      } else {
		// admin
		scUser = (User)session.getAttribute("selectedUser");
		ObjectID selectedUserId = scUser.getObjectID();
		ObjectID currentUserId = aRunData.getUser().getObjectID();
		if (selectedUserId.toString().equals(currentUserId.toString())) {
	    	scUser = aRunData.getUser();
	    	if (logger.isLogging(112)) {
			logger.text(112, "getEditPage", 
				"selected equals current - using rundata user");
	    	}
		}
      }

      if (logger.isLogging(110)) {
		logger.text(110, "getEditPage", 
                           "found user: " + scUser.getId());
      }
      userWrapper = new UserWrapper(scUser);

    } else {
      if (logger.isLogging(110)) {
	logger.text(110, "getEditPage", "userWrapper req attribute: " + ((ServletRequest)req).getAttribute("userWrapper"));
      }
      if (logger.isLogging(110)) {
	logger.text(110, "getEditPage", "userWrapper req attribute class: " + ((ServletRequest)req).getAttribute("userWrapper").getClass().toString());
      }
      userWrapper = (UserWrapper)((ServletRequest)req).getAttribute("userWrapper");
    }

    if (isSelfcare) {userWrapper.setSelfcare(true);}
    userWrapper.setAddAction(false);

    Locale locale = aRunData.getLocale();
    String text = "";
        if(isSelfcare){
           text = getText("nls.registration","selfcare.enter.subhead", locale);

        }else {

           text = getText("nls.registration", "manageuser.edit.title", locale);
        }
    userWrapper.setPageTitle(text);


    ((ServletRequest)req).setAttribute("userWrapper", userWrapper);


    UserState scUserState =(UserState)((ServletRequest)req).getAttribute("errorBean");
    if (scUserState == null) {
      scUserState = new UserState();
      ((ServletRequest)req).setAttribute("errorBean", scUserState);
    }

    // Add the vector of required attributes to the request
    Vector requiredAttributes = getRequiredUserAttributes();
    ((ServletRequest)req).setAttribute("reqAttributes", requiredAttributes);

    if (tracing) {
      logger.exit(112, "getEditPage", USER_INFO_FORM);
    }
    return USER_INFO_FORM;
  }

  /**
   * Validates the data of a new user.
   * @param aRunData RunData
   * @return String
   */
  public String validateNewUser(RunData aRunData) {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "validateNewUser", aRunData);
    }

    HttpServletRequest req = aRunData.getRequest();
    aRunData.getResponse();

    // when selfcare is true, then this is self registration
    // when selfcare is false, then this is an admin managing the user
    HttpSession session = req.getSession(true);
    boolean isSelfcare = true;
    if (session != null) {
      Boolean attr = (Boolean)session.getAttribute("selfcare");
      if (attr != null) {
	isSelfcare = attr.booleanValue();
      }
    }

    UserState stateOfUser = new UserState();

    try {

      User newUser = new User();

      // Get all parameters that are used to fill out the form
      processParameterEnroll(aRunData, newUser);

		// common name has to be generated before validate is called
		// because otherwise the commonName static attribute does not
		// exist and the validation would fail in this case.
      generateCN(newUser);


		stateOfUser = userValidator.validate(newUser);
      stateOfUser = userValidator.validatePwd(newUser, stateOfUser);

      if (logger.isLogging(110)) {
		logger.text(110, "validateNewUser", "user data are valid: " + newUser.getId());
      }

      // check whether passwords a equal
      if (!((ServletRequest)req).getParameter("wps.userPassword").equals(((ServletRequest)req).getParameter("confirmPassword"))) {
		stateOfUser.setState("userPassword", "notEqual");
      }

      // check whether the user already exists
      // only when uid is valid
      if (stateOfUser.getState("uid").equals("valid")) {
		if (existsUserID(newUser)) {
	    	if (logger.isLogging(110)) {
			logger.text(110, "validateNewUser", "user already exists: " + newUser.getId());
	    	}
	    	stateOfUser.setState("uid", "exists");
		}
      }

      if (stateOfUser.isValid()) {

		UserWrapper userWrapper = new UserWrapper(newUser);
		if (isSelfcare) {userWrapper.setSelfcare(true);}
		userWrapper.setAddAction(true);

        Locale locale = aRunData.getLocale();
        String text = "";
        if(isSelfcare){
          text = getText("nls.registration","enrollment.review.subhead", locale);

        }
        userWrapper.setPageTitle(text);

		((ServletRequest)req).setAttribute("userWrapper", userWrapper);
		if (tracing) {
	    	logger.exit(112, "validateNewUser", USER_INFO_CONF);
		}
		return USER_INFO_CONF;
      } else {
		if (logger.isLogging(110)) {
	    	logger.text(110, "validateNewUser", "user data are NOT valid");
		}
		// prevent from sending password through the Web
		if (!stateOfUser.getState("userPassword").equals("valid")) {
	    	newUser.setPassword("");
		}

		UserWrapper userWrapper = new UserWrapper(newUser);
		if (isSelfcare) {userWrapper.setSelfcare(true);}
		userWrapper.setAddAction(true);

		Locale locale = aRunData.getLocale();
		String text = "";
        if(isSelfcare){
           text = getText("nls.registration","enrollment.main.title", locale);

        }else {

           text = getText("nls.registration", "manageuser.add.title", locale);
        }
		userWrapper.setPageTitle(text);


		((ServletRequest)req).setAttribute("userWrapper", userWrapper);
		((ServletRequest)req).setAttribute("errorBean", stateOfUser);

		Vector requiredAttributes = getRequiredUserAttributes();
		((ServletRequest)req).setAttribute("reqAttributes", requiredAttributes);
		if (tracing) {
		  logger.exit(112, "validateNewUser", USER_INFO_FORM);
		}
		return USER_INFO_FORM;
      }
    } catch (WpsException ex) {
      stateOfUser.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", stateOfUser);
      if (tracing) {
	logger.exit(112, "validateNewUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    } catch (RegistrationException ex) {
      stateOfUser.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", stateOfUser);
      if (tracing) {
	logger.exit(112, "validateNewUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    }
  }

  /**
   * Validate user data and edit an existing user.
   * @param aRunData RunData
   * @return String
   */
  public String validateExistingUser(RunData aRunData) {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "validateExistingUser", aRunData);
    }

    HttpServletRequest req = aRunData.getRequest();
    aRunData.getResponse();

    // when selfcare is true, then this is self registration
    // when selfcare is false, then this is an admin editing the user
    HttpSession session = req.getSession(true);
    boolean isSelfcare = true;
    if (session != null) {
      Boolean attr = (Boolean)session.getAttribute("selfcare");
      if (attr != null) {
	isSelfcare = attr.booleanValue();
      }
    }


    User selectedUser = null;
    if (isSelfcare) {
      selectedUser = aRunData.getUser();
    } else {
      // admin
      selectedUser = (User)session.getAttribute("selectedUser");
      ObjectID selectedUserId = selectedUser.getObjectID();
      ObjectID currentUserId = aRunData.getUser().getObjectID();
      if (selectedUserId.toString().equals(currentUserId.toString())) {
	selectedUser = aRunData.getUser();
      }
    }

    boolean passwordChanged = false;
    UserState scUserState = new UserState();


    try {
      User tmpUser = clone(selectedUser);

      // Get all parameters that are used to fill out the form

      passwordChanged=processParameterEdit(aRunData, tmpUser);
      if (logger.isLogging(112)) {
	logger.text(112, "validateExistingUser", "passwordChanged=" + passwordChanged);
      }


      // common name has to be generated before validate is called
      // because otherwise the commonName static attribute does not
      // exist and the validation would fail in this case.
      generateCN(tmpUser);
      scUserState = userValidator.validate(tmpUser);


      if (passwordChanged) {
			scUserState = userValidator.validatePwd(tmpUser, scUserState);
      }


      // check equal passwords only if a password is provided
      String pwd = ((ServletRequest)req).getParameter("wps.userPassword");
      if (pwd!=null && !pwd.equals("")) {
		if (!pwd.equals((((ServletRequest)req).getParameter("confirmPassword")))) {
	    	scUserState.setState("userPassword", "notEqual");
		}
      }


      if (!scUserState.isValid()) {
		if (logger.isLogging(110)) {
	    	logger.text(110, "validateExistingUser", "user data are NOT valid: " + tmpUser.getId());
		}
		// prevent from sending password through the Web
		if (!scUserState.getState("userPassword").equals("valid")) {
	    	tmpUser.setPassword("");
		}

		UserWrapper userWrapper = new UserWrapper(tmpUser);
		if (isSelfcare) {userWrapper.setSelfcare(true);}

        Locale locale = aRunData.getLocale();
        String text = "";
        if(isSelfcare){
          text = getText("nls.registration","selfcare.enter.subhead", locale);

        }else {

          text = getText("nls.registration", "manageuser.edit.title", locale);
        }
        userWrapper.setPageTitle(text);

		((ServletRequest)req).setAttribute("userWrapper", userWrapper);


		((ServletRequest)req).setAttribute("errorBean", scUserState);

		Vector requiredAttributes = getRequiredUserAttributes();
		((ServletRequest)req).setAttribute("reqAttributes", requiredAttributes);

		if (tracing) {
		  logger.exit(112, "validateExistingUser", USER_INFO_FORM);
		}
		return USER_INFO_FORM;


      } else {
		if (logger.isLogging(110)) {
		  logger.text(110, "validateExistingUser", "user data are valid: " + tmpUser);
		}

		if (!passwordChanged) {
		    ((Principal)tmpUser).remove("userPassword");
		}

		if (tracing) {
	    	logger.text(112, "validateExistingUser", "aRunData.getUser()=" + aRunData.getUser());
	    	logger.text(112, "validateExistingUser", "selectedUser=" + selectedUser);
	    	logger.text(112, "validateExistingUser", "are users equal: " + (selectedUser.getObjectID().toString().equals(aRunData.getUser().getObjectID().toString())));
	    	logger.text(112, "validateExistingUser", "isSelfcare=" + isSelfcare);
		}

		if (tracing) {
	    	Enumeration attributeNames = selectedUser.getAttributeNames();
		    try {
				while (attributeNames.hasMoreElements()) {
		    	String attr = (String)attributeNames.nextElement();
		    	String value = ((Principal)selectedUser).getAttributeAsString(attr);
		    	logger.text(112, "validateExistingUser", "selectedUser attributeName=" + attr + " value=" + (attr.equals("userPassword") ? "****" : value));
				}
	    	}catch(NoSuchElementException e ) {
	    	/* This is not an error */
	    	}catch(Exception e) {
			logger.text(112, "validateExistingUser", "unexpected exception 1");
	    	}

	    	logger.text(112, "validateExistingUser", "==================================");

	    	attributeNames = tmpUser.getAttributeNames();
	    	try {
				while (attributeNames.hasMoreElements()) {
		    	String attr = (String)attributeNames.nextElement();
		    	String value = ((Principal)tmpUser).getAttributeAsString(attr);
		    	logger.text(112, "validateExistingUser", "tmpUser attributeName=" + attr + " value=" + (attr.equals("userPassword") ? "****" : value));
				}
	    	}catch(NoSuchElementException e ) {
	    	/* This is not an error */
	    	}catch(Exception e) {
			logger.text(112, "validateExistingUser", "unexpected exception 1");
	    	}
		}

		storeUserObject(aRunData.getUser(), tmpUser);

		// apply the same request parameters to the selected user object
		processParameterEdit(aRunData, selectedUser);

		if (logger.isLogging(112)) {
	    	logger.text(112, "validateExistingUser", "updating rundata user :" + selectedUser);
		}

		UserWrapper userWrapper = new UserWrapper(selectedUser);
		if (isSelfcare) {userWrapper.setSelfcare(true);}
		if (passwordChanged) {userWrapper.setPasswordChanged(true);}

        Locale locale = aRunData.getLocale();
        String text = "";
        if(isSelfcare){
           text = getText("nls.registration","enrollment.review.subhead", locale);

        }
        userWrapper.setPageTitle(text);

		((ServletRequest)req).setAttribute("userWrapper", userWrapper);

        if (tracing) {
        logger.exit(112, "validateExistingUser", USER_INFO_CONF);
        }

		return USER_INFO_CONF;
      }
    } catch (DataBackendException ex) {
      scUserState.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", scUserState);
      if (tracing) {
        logger.exit(112, "validateExistingUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    } catch (WpsException ex) {
      scUserState.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", scUserState);
      if (tracing) {
        logger.exit(112, "validateExistingUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    } catch (RegistrationException ex) {
      scUserState.setState("ReturnedErrorMessage", ex.getMessage());
      ((ServletRequest)req).setAttribute("errorBean", scUserState);
      if (tracing) {
        logger.exit(112, "validateExistingUser", REGISTRATION_ERROR);
      }
      return REGISTRATION_ERROR;
    }
  }


  /** clones the User, except the "mail" and "Interest" attributes **/

  private User clone(User selectedUser) throws DataBackendException, PrincipalUpdateException {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
        logger.entry(112, "clone", selectedUser);
    }
    User tmpUser = new User();

    StringSet names = ((BaseMember)selectedUser.getMember()).getAttributes().getAttributeNames();
    for (StringIterator i = names.iterator(); i.hasNext(); ) {
    	String key = i.next();
        if (tracing) {
            logger.text(112, "clone", "selectedUser.getMember().getAttributes().getAttributeNames() returned key: " + key);
        }
        if (!key.equals("mail") && !key.equals("Interest")) {
        	if (tracing) {
				logger.text(112, "clone", "copying attribute: " + key);
        	}
        	List values = ((Attributes)selectedUser.getMember()).getAttribute(key).getValues();
    		((Attributes)tmpUser.getMember()).addAttribute(AttributeFactory.getInstance(key, values));
    	}
	}

	// Set the memberIdentifier and parentMemberIdentifier
	// of the temporary user to the same as the selectedUser's.
	// This will allow us to update the selectedUser, to the
	// same values as the tmpUser.
	tmpUser.getMember().setMemberIdentifier(selectedUser.getMember().getMemberIdentifier());
	tmpUser.getMember().setParentMemberIdentifier(selectedUser.getMember().getParentMemberIdentifier());

	// Set the Userdescriptor
	if ((selectedUser.getUserDescriptor() != null) && (tmpUser.getUserDescriptor() == null)) {
	    tmpUser.setUserDescriptor(selectedUser.getUserDescriptor());
	}

	// Set the id
	tmpUser.setId(selectedUser.getId());

	// Set JAAS subject
	tmpUser.setSubject(selectedUser.getSubject());

	if (tracing) {
		logger.exit(112, "clone", tmpUser);
	}
	return tmpUser;
  }

  /**
    * Read properties for "puma.requiredUserAttributes" and fill vector
    * with the attribute names as strings.
    * @return Vector contains all attributes of the User that are required
    */

  private Vector getRequiredUserAttributes() {
    Vector requiredAttributes = new Vector();
    String attributes = properties.getProperty("puma.requiredUserAttributes");
    StringTokenizer st = new StringTokenizer(attributes, ",");
    while (st.hasMoreTokens()) {
      requiredAttributes.add(st.nextToken());
    }
    return requiredAttributes;
  }

  /** Returns the JSP name configured under the given key, or the default.
      @param prev_properties properties to read from
      @param key property key
      @param value default value
  */

  private String getJspName( Properties prev_properties, String key, String value ) {
	String temp = value;
	String val = prev_properties.getProperty( key );
	if( val != null ) {
	    temp = val;
	}
	return temp;
  }


  private void enrollUserObject(HttpServletRequest request, User storeUser) throws RegistrationException {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "enrollUserObject", storeUser);
    }
    try {


 	if (logger.isLogging(112)) {
	    logger.text(112, "enrollUserObject", "try to enroll user object");
        }
 	CreateUserCommand createCmd = new CreateUserCommand();

        RunData runData = RunData.from(request);
        User actor = runData.getUser();
 	if (logger.isLogging(112)) {
	    logger.text(112, "enrollUserObject", "actor=" + actor);
 	}
        createCmd.setCaller(actor);

	createCmd.setUserID(storeUser.getUserID());
	createCmd.setPassword((String)storeUser.getAttribute("userPassword"));

	if (logger.isLogging(112)) {
		logger.text(112, "enrollUserObject", "dumping all user attribute names");
	}
  	Enumeration attributeNames = storeUser.getAttributeNames();
     	try {
     	    while (attributeNames.hasMoreElements()) {
	        String attrName = (String)attributeNames.nextElement();
        	String attrValue = ((Principal)storeUser).getAttributeAsString(attrName);
                if( attrValue != null && attrValue.length() > 0 )
               	    createCmd.addAttribute(attrName, attrValue);
 	        if (logger.isLogging(112)) {
	            logger.text(112, "enrollUserObject", " attrName=" + attrName + " attrValue=" + (attrName.equals("userPassword") ? "****" : attrValue));
                }
            }
     	} catch(Exception e) {
	}


 	if (logger.isLogging(112)) {
	    logger.text(112, "enrollUserObject", "actor=" + actor);
	    logger.text(112, "enrollUserObject", "uid=" + storeUser.getUserID());
	    logger.text(112, "enrollUserObject", "password=****");
	    logger.text(112, "enrollUserObject", "GivenName=" + storeUser.getGivenName());
	    logger.text(112, "enrollUserObject", "FamilyName=" + storeUser.getFamilyName());
	    logger.text(112, "enrollUserObject", "ibm-primaryEmail=" + storeUser.getMail());
	    logger.text(112, "enrollUserObject", "preferredLanguage=" + (String)storeUser.getAttribute("preferredLanguage"));

	    logger.text(112, "enrollUserObject", "try to execute command");
        }

	createCmd.execute();

	if (logger.isLogging(112)) {
	    logger.text(112, "enrollUserObject", "completed createCmd");
        }



    } catch(Exception ex) {

	if (logger.isLogging(112)) {
 	    logger.text(112, "enrollUserObject", "exception occurred");
	    ex.printStackTrace();
 	}

      throw mapException(ex);
    }

    if (tracing) {
      logger.exit(112, "enrollUserObject");
    }
  }

  private boolean existsUserID(User user) throws RegistrationException {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "existsUserID", user);
    }
    try {

      if (logger.isLogging(110)) {
	logger.text(110, "existsUserID", "check whether user already exists");
      }
      UserManager manager = UserManager.instance();
      boolean result = manager.exists(user);
      if (tracing) {
	logger.exit(112, "existsUserID", "result=" + result);
      }
      return result;

    } catch(Exception ex) {
      throw mapException(ex);
    }

  }

  private void generateCN(User user) throws WpsException{

      String givenName = user.getGivenName()==null ? "" : user.getGivenName();
      String surName = user.getSurName()==null ? "" : user.getSurName();

      String cnTemplate = properties.getProperty( "puma.commonname" );
      String[] arguments = {givenName, surName};
      String commonName = MessageFormat.format(cnTemplate, arguments);
      ((Principal)user).setCommonName(commonName);
  }

  /**
   * Process exception and throw a meaningful error message.
   */
  private RegistrationException mapException(Exception ex) {

    if (ex instanceof AddResourceException) {
      return new RegistrationException(RETURN_AddResourceException_ERROR);
    }
    else if (ex instanceof DuplicateResourceException) {
      return new RegistrationException(RETURN_DuplicateResourceException_ERROR);
    }
    else if (ex instanceof DeleteResourceException) {
      return new RegistrationException(RETURN_DeleteResourceException_ERROR);
    }
    else if (ex instanceof ResourceUpdateException) {
      return new RegistrationException(RETURN_ResourceUpdateException_ERROR);
    }
    else if (ex instanceof UnsupportedEncodingException) {
      return new RegistrationException(RETURN_UnsupportedEncodingException_ERROR);
    }
    else if (ex instanceof FinderException) {
      return new RegistrationException(RETURN_FinderException_ERROR);
    }
    else if (ex instanceof CreateException) {
      return new RegistrationException(RETURN_CreateException_ERROR);
    }
    else if (ex instanceof IOException) {
      return new RegistrationException(RETURN_IOException_ERROR);
    }
    else if (ex instanceof ClassNotFoundException) {
      return new RegistrationException(RETURN_ClassNotFoundException_ERROR);
    }
    else if (ex instanceof ObjectNotFoundException) {
      return new RegistrationException(RETURN_ObjectNotFoundException_ERROR);
    }
    else {
      return new RegistrationException(RETURN_UNKNOWN_ERROR);
    }
  }

  /** Copies the profile's "wps." request parameters (PROFILE_ATTRIBUTES and the user ID) into the attributes of the new user.
      @param aRunData RunData
      @param user User
      @exception RegistrationException
   */
  private void processParameterEnroll(RunData aRunData, User user) throws RegistrationException {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
	logger.entry(112, "processParameterEnroll", new Object[] {aRunData, user});
    }

    HttpServletRequest req = aRunData.getRequest();



    String userAttribute = null; // Should be the attribute of the user object
    String parameterName = null; // Should be the wps.attributeName
    String queryIn = null; // value of enetered field

    Enumeration parameterList = ((ServletRequest)req).getParameterNames();

    while(parameterList.hasMoreElements()) {
      parameterName = (String)parameterList.nextElement();
      if (parameterName.startsWith("wps.")){
        userAttribute = parameterName.substring(4);
        if (!PROFILE_ATTRIBUTES.contains(userAttribute) && !userAttribute.equals("uid")) {
          continue;
        }
        queryIn = ((ServletRequest)req).getParameter(parameterName);

        if (logger.isLogging(110)) {
          logger.text(110, "processParameterEnroll", " userAttribute: " + parameterName + " queryIn: " + (userAttribute.equals("userPassword") ? "****" : queryIn) );
        }
	    try {
	      user.put(userAttribute, queryIn.trim());
              if (logger.isLogging(110)) {
                logger.text(110, "processParameterEnroll", "Encoding correction userAttribute: " + parameterName + " queryIn: " + (userAttribute.equals("userPassword") ? "****" : queryIn) );
              }
	    } catch(Exception ex) {
	      throw mapException(ex);
	    }
      }
    }

    if(tracing) {
      logger.exit(112, "processParameterEnroll");
    }
  }

  /** Copies the profile's "wps." request parameters (PROFILE_ATTRIBUTES) into the attributes of the edited user.
      An empty password parameter leaves the password unchanged.
      @param aRunData RunData
      @param user User
      @return boolean true if a new password was entered
      @exception RegistrationException
      @exception WpsException
   */
  private boolean processParameterEdit(RunData aRunData, User user) throws RegistrationException, WpsException {

    boolean tracing = logger.isLogging(112);
    if (tracing) {
	logger.entry(112, "processParameterEdit", aRunData);
    }

    HttpServletRequest req = aRunData.getRequest();

    String userAttribute = null; // Should be the attribute of the user object
    String parameterName = null; // Should be the wps.attributeName
    String queryIn = null; // value of enetered field
    boolean pwdValid = true;

    Enumeration parameterList = ((ServletRequest)req).getParameterNames();

    while(parameterList.hasMoreElements()) {
      parameterName = (String)parameterList.nextElement();
      if (parameterName.startsWith("wps.")){
        userAttribute = parameterName.substring(4);
        if (!PROFILE_ATTRIBUTES.contains(userAttribute)) {
          continue;
        }
        queryIn = ((ServletRequest)req).getParameter(parameterName);
        if (logger.isLogging(110)) {
          logger.text(110, "processParameterEdit", " userAttribute: " + userAttribute + " queryIn: " + (userAttribute.equals("userPassword") ? "****" : queryIn) );
        }
        if (userAttribute.equals("userPassword")) {
          if (queryIn.trim().equals("")) {
            if (logger.isLogging(110)) {
              logger.text(110, "processParameterEdit", "password has NOT been changed");
            }
            pwdValid = false;
            continue;
          } else {
            if (logger.isLogging(110)) {
              logger.text(110, "processParameterEdit", "password HAS changed");
            }
          }
        }
        user.put(userAttribute, queryIn.trim());
      }
    }

    if(tracing) {
	logger.exit(112, "processParameterEdit", pwdValid);
    }
    return pwdValid;
  }

  private UpdateUserCommand storeUserObject(User actor, User storeUser) throws RegistrationException {
    boolean tracing = logger.isLogging(112);
    if (tracing) {
      logger.entry(112, "storeUserObject", storeUser);
    }
    UpdateUserCommand cmd = null;
    try {

      if (logger.isLogging(110)) {
	logger.text(110, "storeUserObject", "about to store user data");
      }
      cmd = new UpdateUserCommand();

     cmd.setCaller(actor);

     cmd.setUser(storeUser);
     cmd.execute();

      if (logger.isLogging(110)) {
        logger.text(110, "storeUserObject", "stored user data via UpdateUserCommand");
      }
    } catch(Exception ex) {
      throw mapException(ex);
    }

    if (tracing) {
      logger.exit(112, "storeUserObject");
    }
    return cmd;
  }

/** Returns the localized text for the given key, or an empty string
    if the bundle or the key cannot be found.
    @param 	iBundle - name of the resource bundle, e.g. nls.registration
    @param 	iKey - key within the resource bundle
    @param 	locale - locale of the RunData
    @return String - the value of the resource

*/
private String getText (String iBundle, String iKey, Locale locale) {

	String iText = "";
    try {
            ResourceBundle resourceBundle = ResourceBundle.getBundle(iBundle,locale);
            if(iKey != null ){
            iText =resourceBundle.getString(iKey);
            }
            } catch (MissingResourceException exc){
            }
            return iText;
   }
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } 
      catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      } 
   }
}
