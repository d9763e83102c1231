/*
 * Loads com.ibm.isc.api.help.ISCHelp by name at run time and calls its AdminPortlethelp method
 * reflectively with a portlet request, response and topic. ISCAdminHelp builds the parameter
 * types, gets the class from loadClass, looks up the method, makes a fresh instance and invokes
 * it. The checked failures of loading, lookup and invocation are logged and swallowed, so callers
 * get neither a result nor those exceptions.
 */
package com.ibm.wps.portlets.admin;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class LoadISCHelp extends ClassLoader {
	    private static final String COPYRIGHT = "Licensed Materials - Property " +
	    		"of Example Corp. All Rights reserved.";
               Method AdminHelp; // Method to call the AdminPortlethelp
	     /**
	      * Shared by all loadClass calls: a failed load leaves the class from an earlier
	      * successful call in place, so loadClass returns null only while no load has yet
	      * succeeded.
	      */
	     Class loadedClass; // Java Class to hold the loaded class
             String METHOD = "LoadISCHelp";

	    private static final Logger iLogger = LogManager.getLogManager().getLogger(com.ibm.wps.portlets.admin.LoadISCHelp.class);
             
	    /*
	    * Constructor
	    */
	    public LoadISCHelp() {
	    }
	       
	    /*
	     * Dynamically loads the Java class provided as a class name
	     */
	    public Class loadClass( String classname ) {
	               
                   try {
	            
		
                       Class thisclass = this.getClass();
                       ClassLoader loader = thisclass.getClassLoader();
		         
	               // Loads a class with the Class Loader
		       loadedClass = loader.loadClass(classname);
		       resolveClass(loadedClass);
	            // Catch exception thrown 
	            // if class is not found
	            } catch (ClassNotFoundException e) { 
	                // Each handler logs under its own message key and then falls through to return
	                // the field.
	                iLogger.message(100,METHOD,AdminMessages.loadClass_CLASS_NOT_FOUND_0, e);
                // Catch exception thrown
		    // if initializer fails
            } catch (ExceptionInInitializerError e) {
                iLogger.message(100,METHOD,AdminMessages.loadClass_INITIALIZER_ERROR_0, e);
            // Catch exception thrown
		    // if constructor fails
		} catch(RuntimeException e) {
                iLogger.message(100,METHOD,AdminMessages.loadClass_CONSTRUCTOR_ERROR_0, e);
		// Catch any unknow exception
		} catch( Exception e) {
                iLogger.message(100,METHOD,AdminMessages.loadClass_UNKNOWN_ERROR_0, e);            
                } catch(NoClassDefFoundError e) {
		    // NoClassDefFoundError is an Error, not an Exception, so the handler above does not
		    // take it and it reaches this one.
		    iLogger.message(100,METHOD,AdminMessages.loadClass_DEPENDENCY_ERROR_0, e);
	        }
	    	return loadedClass; // Returns the loaded class
	    }
	    
	    /**
	     * Resolves a class with Class.forName and turns the checked ClassNotFoundException into an
	     * unchecked NoClassDefFoundError, which ISCAdminHelp does not catch.
	     */
	    static Class class$(String className) {
	        try {
	            return Class.forName(className);
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
	        }
	    }
	    static Class _classClassForPA;
	    static Class _classClassForPA1;
	    static Class _classClassForString;

	    /*
	     * Calls the AdminPortlethelp method within com.ibm.isc.api.help.ISCHelp
	     */
	    public void ISCAdminHelp(PortletRequest request, PortletResponse response, String topic) {
	    	Object[] arguments = { request, response, topic };
	        // Each slot reuses its cached static Class or resolves it with class$ and stores it;
	        // the order must match arguments and the target's (PortletRequest, PortletResponse,
	        // String) signature.
	        Class parameterTypes[] = { ((_classClassForPA == null) ? (_classClassForPA = class$("org.apache.jetspeed.portlet.PortletRequest")) : _classClassForPA), ((_classClassForPA1 == null) ? (_classClassForPA1 = class$("org.apache.jetspeed.portlet.PortletResponse")) : _classClassForPA1), ((_classClassForString == null) ? (_classClassForString = class$("java.lang.String")) : _classClassForString) };
		String METHOD = "ISCAdminHelp";
                    
	            try {
	                Class pcdhelpclass = loadClass( "com.ibm.isc.api.help.ISCHelp");
	                // loadClass has already logged the cause, and returning here keeps getMethod
	                // from running on null.
	                if (pcdhelpclass == null) {
	                    return;
	                }
	                AdminHelp = pcdhelpclass.getMethod("AdminPortlethelp",parameterTypes);
		    		// newInstance needs an accessible no-argument constructor and creates a new
		    		// help object on every call; exceptions thrown by AdminPortlethelp arrive
		    		// wrapped in InvocationTargetException.
		    		AdminHelp.invoke(pcdhelpclass.newInstance(), arguments);
            } catch (NoSuchMethodException e) {
        	    iLogger.message(100,METHOD,AdminMessages.loadClass_METHOD_NOT_FOUND_0, e);
            } catch (IllegalAccessException e) {
                iLogger.message(100,METHOD,AdminMessages.loadClass_ACCESS_ERROR_0, e);
            } catch (InvocationTargetException e) {
        	    iLogger.message(100,METHOD,AdminMessages.loadClass_INVOCATION_ERROR_0, e);
    	    } catch (InstantiationException e) {
        	    iLogger.message(100,METHOD,AdminMessages.loadClass_INSTANTIATION_ERROR_0, e);
    	    }
    	}
}
