package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.UserAlreadyLoggedInException;

/**
 * Default implementation of a user already logged in exception.
 */
public class UserAlreadyLoggedInExceptionImpl extends UserAlreadyLoggedInException
{
    // nothing to do
}
