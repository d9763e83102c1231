package com.ibm.wps.puma;

import java.util.Properties;

/**
 *  The class that implements this interface does validation of the User based on the specific company defined
 *  standards which the User object does not do.
 *  The validate and validatePwd methods return a UserState object
 *  that lists the status of the validation of the currently stored attributes.
 */
public interface UserValidator {

	/**
	 * Interface fields are implicitly public static final, so every validator inherits this
	 * constant. Implementations report findings through UserState.setState. validatePwd records
	 * into the state passed in rather than starting a new one.
	 */
	String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * validate
	 * Validates the user object.
	 * Business logic to determine if the user instance is valid and able to be created as a user.
	 * @param User - instance of the class to be validated.
	 * @return UserState - lists the states of the fields as a result of the validation
	 */
	public UserState validate(User aUser);

	/**
	 * validatePwd
	 * Business logic to determine if a provided password is a valid password.
	 * @param User - instance of the class to be validated.
	 * @param UserState the instance into which state is to be recorded.
	 * @return UserState - lists the states of the fields as a result of the validation
	 */
	public UserState validatePwd(User aUser, UserState oUserState);

	/**
     * init
     * Initialises this validator.
	 * @param Properties name value pairs used to configure the validator
	 */
	public void init(java.util.Properties properties);

}
