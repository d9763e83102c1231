package com.ibm.wps.ac;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Field;

/**
 * Looks up the predefined Action and ActionSet instances by their field name using Reflection.
 */

public class ACBootStrap {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Static and final, so it is ready before the Action and ActionSet constants call into this
     * class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ACBootStrap.class);

    /**
     * The fully qualified implementation class name for ActionSetImpl objects
     */
    private static String ACTIONSETIMPLCLASSNAME = "com.ibm.wps.ac.impl.ActionSetImpl";

    /**
     * The fully qualified implementation class name for ActionImpl objects
     */
    private static String ACTIONIMPLCLASSNAME = "com.ibm.wps.ac.impl.ActionImpl";

    /**
     * Fetches an existing ActionSet instance. Uses Reflection to get the Class, and gets the fieldname to identify the
     * ActionSet (for instanceName, e.g ADMIN)
     * 
     * @param instanceName the name of the static field holding the ActionSet
     * @return ActionSet, or null if it could not be retrieved
     */
    public static ActionSet getActionSetImpl(String instanceName) {
        // Stays null on any caught failure, and that null becomes the value of the matching
        // ActionSet constant.
        ActionSet actionSetImpl = null;
        Class clazz;
        Field field;

        // Class.forName also initializes ActionSetImpl. A null instanceName makes getDeclaredField
        // throw NullPointerException, which is not caught. Inherited fields are not found.
        try {
            // fetch the class
            clazz = Class.forName(ACTIONSETIMPLCLASSNAME);

            // get the ActionSet instance
            field = clazz.getDeclaredField(instanceName);

            // Get the ActionSet instance identified by fieldname
            actionSetImpl = (ActionSet) field.get(null);
        } catch (ClassNotFoundException e) {
            // Logged and swallowed rather than rethrown, so initializing ActionSet does not fail
            // when a name is missing.
            logger.text(100, "getActionSetImpl", "The ActionSet " + instanceName
                    + " could not be retrieved", e);
        } catch (NoSuchFieldException e) {
            logger.text(100, "getActionSetImpl", "The ActionSet " + instanceName
                    + " could not be retrieved", e);
        } catch (IllegalAccessException e) {
            logger.text(100, "getActionSetImpl", "The ActionSet " + instanceName
                    + " could not be retrieved", e);
        }
        return actionSetImpl;
    }

    /**
     * Fetches an existing action instance. Uses Reflection to get the Class, and gets the fieldname to identify the
     * Action (for instanceName, e.g TRAVERSE)
     * 
     * @param instanceName the name of the static field holding the Action
     * @return Action, or null if it could not be retrieved
     */
    static Action getActionImpl(String instanceName) {

        Action actionImpl = null;
        Class clazz;
        Field field;

        // field.get(null) reads a static field only. Naming an instance field throws
        // NullPointerException, and a value of another type throws ClassCastException; neither is
        // caught here.
        try {
            // fetch the class
            clazz = Class.forName(ACTIONIMPLCLASSNAME);

            // get the field for this Action instance
            field = clazz.getDeclaredField(instanceName);

            // Get the Action instance identified by fieldname
            actionImpl = (Action) field.get(null);
        } catch (ClassNotFoundException e) {
            logger.text(100, "getActionImpl", "The Action " + instanceName
                    + " could not be retrieved", e);
        } catch (NoSuchFieldException e) {
            logger.text(100, "getActionImpl", "The Action " + instanceName
                    + " could not be retrieved", e);
        } catch (IllegalAccessException e) {
            logger.text(100, "getActionImpl", "The Action " + instanceName
                    + " could not be retrieved", e);
        }
        return actionImpl;
    }

}
