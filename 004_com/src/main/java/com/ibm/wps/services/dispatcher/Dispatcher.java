/*
 * Gives static include and forward calls that pass a request's RunData and a resource name to one
 * shared DispatcherService. The class fetches that service from ServiceManager once, when it is
 * initialized, and both methods just delegate to it.
 */
package com.ibm.wps.services.dispatcher;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.ServiceManager;

import java.io.IOException;

public class Dispatcher
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Resolved during class initialization; the cached Class object in dispatcherServiceClass is
     * reused whenever it is already set, otherwise classForName loads it by name.
     */
    private static final DispatcherService cService =
        (DispatcherService) ServiceManager.getService(Dispatcher.dispatcherServiceClass == null ? (Dispatcher.dispatcherServiceClass = classForName("com.ibm.wps.services.dispatcher.DispatcherService")) : Dispatcher.dispatcherServiceClass);


    public static void include(RunData aRunData, String aTemplateName) throws IOException
    {
        cService.include(aRunData, aTemplateName);
    }


    public static void forward(RunData aRunData, String aTemplateName) throws IOException
    {
        cService.forward(aRunData, aTemplateName);
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, an Error, so the static initializer needs
     * no checked-exception handling.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    static Class dispatcherServiceClass;
}
