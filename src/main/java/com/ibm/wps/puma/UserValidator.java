package com.ibm.wps.puma;

import java.util.Properties;

/**
 * Interface UserValidator
 * 
 * This interface defines the signatures for the basic user validation operations.
 */
public interface UserValidator {

    /**
     *  Copyright notice
     */
    public final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved."+
        " US Government Users Restricted Rights" + 
        " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Receives the validator's settings. The interface defines no property keys, so each
     * implementation decides what it reads. Results come back in UserState, where unset names read
     * as VALID.
     */
    public void init(Properties props);
   
    /**
     * Method validate
     * 
     * Takes a user object and returns the state (of the attributes)
     * 
     * @param user The user to validate
     * @return UserState
     */
    public UserState validate(User user);
    /**
     * Method validatePwd
     * 
     * Validates the password
     * 
     * @param user The user to validate
     * @param userState The State of the current user
     * @return UserState
     */
    public UserState validatePwd(User user, UserState userState);

}
