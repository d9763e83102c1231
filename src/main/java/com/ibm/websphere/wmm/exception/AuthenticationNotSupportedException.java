package com.ibm.websphere.wmm.exception;

/** The directory refuses the authentication method of a password check. */
public class AuthenticationNotSupportedException extends WMMApplicationException {
    public AuthenticationNotSupportedException(String messageKey, long level, String className, String methodName, Object[] params) { super(messageKey, level, className, methodName, params); }
}
