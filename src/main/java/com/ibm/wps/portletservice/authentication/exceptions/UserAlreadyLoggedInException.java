package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Indicates that the <b><i>user is already logged in</i></b>, i.e., there is
 * already an existing HttpSession.
 */
public class UserAlreadyLoggedInException extends LoginException
{
    // nothing to do, a parent class instance would be enough.
}
