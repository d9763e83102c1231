/*
 * Reads ProtectedActivity constants by reflection from a class named only by a string, so this
 * package needs no compile-time reference to that class. getProtectedActivityImpl loads the class,
 * reads the named static field and casts its value. The three checked reflection failures are
 * logged and produce a null result.
 */
package com.ibm.wps.services.ac;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Field;

/**
 * This will be used to hold any code that is needed as part of service
 * bootstrapping.
 * 
 */
class ACServiceBootStrap
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
        ACServiceBootStrap.class);

    private static String PROTECTED_ACTIVITY_CLASS_NAME = "com.ibm.wps.ac.impl.AbstractProtectedActivity";

    /**
     * Reads the static ProtectedActivity constant with the given name from the
     * implementation class; returns null if it cannot be retrieved.
     */
    static ProtectedActivity getProtectedActivityImpl(String constantName)
    {
        ProtectedActivity pa = null;

        try
        {
            // Class.forName initializes the class, so its static constants are already set when
            // the field is read.
            Class abstractProtectedActivity = Class.forName(PROTECTED_ACTIVITY_CLASS_NAME);

            // getDeclaredField finds only fields declared on that class itself, not inherited
            // ones. A missing name ends in NoSuchFieldException.
            Field fieldDeclaration =
                abstractProtectedActivity.getDeclaredField(constantName);

            // pa is still null here, so get reads a static field. The cast throws an uncaught
            // ClassCastException if the field holds another type.
            pa = (ProtectedActivity) fieldDeclaration.get(pa);

        }
        catch (ClassNotFoundException e)
        {
            logger.text(
                100,
                "getProtectedActivityImpl",
                "The ProtectedActivity " + constantName + " could not be retrieved",
                e);
        }
        catch (NoSuchFieldException e)
        {
            logger.text(
                100,
                "getProtectedActivityImpl",
                "The ProtectedActivity " + constantName + " could not be retrieved",
                e);
        }
        catch (IllegalAccessException e)
        {
            logger.text(
                100,
                "getProtectedActivityImpl",
                "The ProtectedActivity " + constantName + " could not be retrieved",
                e);
        }
        // The result is null after any of the caught failures, so callers must handle a missing
        // activity.
        return pa;
    }
}
