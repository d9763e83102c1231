/*
 * Converts failures from reflective calls into exceptions that callers can handle; both methods
 * always throw and never return normally.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

import java.lang.reflect.InvocationTargetException;

public class Psft8ProxyUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
            "5724-E76 and 5724-E77, " + 
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved.";
    
    public static void handleException(Exception e) {
        // only runtime exceptions are expected from PeopleSoft; anything else is fatal
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        // Any checked exception, including InvocationTargetException from a failing reflective
        // call, becomes a RuntimeException that keeps only its message.
        throw new RuntimeException("Fatal error: Unexpected exception " + e.getMessage());
    }
    public static void handleRethrowException(Psft8ClassInfo classInfo, Throwable e)
    throws JOAException
    {
        // Unwrapping exposes the exception thrown inside the reflected method, so the checks below
        // see the backend's own exception rather than the reflection wrapper.
        if (e instanceof InvocationTargetException) {
            e = ((InvocationTargetException) e).getTargetException();
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (classInfo.psftJOAException.isAssignableFrom(e.getClass())) {
            throw new JOAException((Exception) e);
        }
        throw new RuntimeException("Fatal error: Unexpected exception " + e.getMessage());
    }
}
