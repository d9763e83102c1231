package com.ibm.portal.puma;

/**
 * UserValidator implementations may be set by the program to perform specialzed validation of User objects.
 */
public interface UserValidator {

	/**
	 * Implicitly public static final. Implementers inherit it, and it plays no part in validation.
	 */
	String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
/**
 * validate will perform a validation of the properties and return
 * an UserState object
 * @param user validate Object, get values for properties from this object
 * @return UserState contains detailed error report
 **/
	UserState validate(User user);
	
}
