package com.ibm.portal.struts.example.editmode;

/**
 * This simple constants class holds values for key bindings
 * used by the SaveConfigurationAction and WelcomeAction.
 *  
 */
public class Constants {

    /**
     * Username key name
     */
    public static String USERNAME = "username";

    /**
     * Password key name
     */
    public static String PASSWORD = "password";
    /**
     * Placeholder string representing a null value.
     */
    public static String NULL = "__null__";

}
