/*
 * Runs a help entry point through reflection, so this code builds and runs without that help
 * library on the class path. ISCAdminHelp gets the class from loadClass, which asks the loader
 * that loaded this class and logs, rather than throws, any lookup failure. It then finds a public
 * method taking a request, response and link, creates an instance and calls it. Every failure is
 * logged with a message key and swallowed, so callers get no sign of whether help ran.
 */
package com.ibm.wps.portlets.admin;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class LoadISCHelp extends ClassLoader{

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Northwind Ltd.";


    Method AdminHelp;
    Class loadedClass;
	String METHOD = "LoadISCHelp";
    private static final Logger iLogger = LogManager.getLogManager().getLogger(LoadISCHelp.class);

    public LoadISCHelp() {
    }

	public Class loadClass(String className) {

    	try {
			// Delegates to the loader that loaded this class, not to this loader's parent; the
			// field is set before linking, so it keeps the class even if resolving throws.
			loadedClass = getClass().getClassLoader().loadClass(className);
			resolveClass(loadedClass);
		} catch (ClassNotFoundException e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_CLASS_NOT_FOUND_0, e);
		} catch (ExceptionInInitializerError e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_INITIALIZER_ERROR_0, e);
		} catch (RuntimeException e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_CONSTRUCTOR_ERROR_0, e);
		} catch (Exception e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_UNKNOWN_ERROR_0, e);
		} catch (NoClassDefFoundError e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_DEPENDENCY_ERROR_0, e);
		}

    	// Null if no load has succeeded on this instance; ISCAdminHelp then returns without
    	// calling anything.
    	return this.loadedClass;
    }


    public void ISCAdminHelp(PortletRequest request, PortletResponse response, String link)
    {
    	// The argument and type arrays must stay parallel: getMethod matches parameter types
    	// exactly and in this order.
    	Object[] helpParms = new Object[1+2];
    	Class[] types = new Class[1+2];
    	helpParms[0] = request;
    	helpParms[1] = response;
    	helpParms[2] = link;
    	types[0] = PortletRequest.class;
    	types[1] = PortletResponse.class;
    	types[2] = String.class;

        final String METHOD = "ISCAdminHelp";

    	try {
			Class h = this.loadClass("com.ibm.isc.api.help.ISCHelp");
			if (h == null) {
				return;
			}
			AdminHelp = h.getMethod("AdminPortlethelp", types);

			// Needs an accessible no-argument constructor; anything the help method throws arrives
			// wrapped as InvocationTargetException and is only logged.
			AdminHelp.invoke(h.newInstance(), helpParms);

		} catch (NoSuchMethodException e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_METHOD_NOT_FOUND_0, e);
		} catch (IllegalAccessException e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_ACCESS_ERROR_0, e);
		} catch (InvocationTargetException e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_INVOCATION_ERROR_0, e);
		} catch (InstantiationException e) {
            iLogger.message(100, METHOD, AdminMessages.loadClass_INSTANTIATION_ERROR_0, e);
		}
    }

}
