package com.ibm.portal.puma;

import java.util.Properties;

/**
 * This is the interface to validate principals and related objects. Implementations are referenced by
 * PumaProfile.getValidator and should provide different validators for groups, users and other
 * supported principals.
 */
public interface Validator {

	/**
	 * Implicitly public static final. validate(User, State) is documented to return the current
	 * result, which may be the instance passed in. validate(User) returns a new one.
	 */
	String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Validate a user object and return result in <code>State</code> instance.
 * @param user User to validate.
 * @param current Current validation result.
 * @return Return current validation result.
 * @throws ClassCastException thown if user does have wrong type
 */
	State validate(User user, State current);

/**
 * Validate a user object and return result in new <code>State</code> instance.
 * @param user User to validate.
 * @return Return new validation result.
 * @throws ClassCastException thown if user does have wrong type
 */
	State validate(User user);

/**
 * Configure validator.
 * @param params Initialization parameters.
 */
	void init(Properties params);

}
