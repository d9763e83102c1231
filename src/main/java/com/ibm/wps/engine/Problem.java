package com.ibm.wps.engine;

/**
 * The Problem class represents an exception that occurred during login or logout.
 * It is used to provide a reason for the exception.
 * A logon might &lt;/br&gt;
 * - fail because a wrong userid was provided&lt;/br&gt;
 *   In this case the cause of the exception will be "userid.invalid" &lt;/br&gt;
 * - fail because of wrong password&lt;/br&gt;
 *   In this case the cause of the exception will be "password.invalid" &lt;/br&gt;
 * - fail because of a technical reason, e.g. unable to talk to a repository&lt;/br&gt;
 *   In this case the cause will be "login.invalid".
 * &lt;/br&gt;
 * All possible causes are available as constants in this class.
 */
public class Problem
{
   // ====================================================================================
   // Constants
   // ====================================================================================
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, " +
                                           "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM " +
                                           "Corp. 2001, 2012 - All Rights reserved. US Government " +
                                           "Users Restricted Rights - Use, duplication or " +
                                           "disclosure restricted by GSA ADP Schedule Contract " +
                                           "with IBM Corp.";
    /**
     * Problem does not override equals, so two instances with the same cause are unequal. Compare
     * these shared constants by reference or compare getCause() values.
     */
    public static final Problem USERID_INVALID = new Problem("userid.invalid"); /* $NON-NLS-1$ */
    public static final Problem PASSWORD_INVALID = new Problem("password.invalid"); /* $NON-NLS-1$ */
    public static final Problem LOGIN_INVALID = new Problem("login.invalid"); /* $NON-NLS-1$ */
    public static final Problem USER_RETRIEVE_EXCEPTION = new Problem("user.retrieve.exception"); /* $NON-NLS-1$ */
    public static final Problem SESSION_TIMEOUT = new Problem("session.timeout"); /* $NON-NLS-1$ */
    public static final Problem PORTLET_NOT_ACTIVE = new Problem("portlet.not.active"); /* $NON-NLS-1$ */
    public static final Problem PORTLET_NOT_AVAILABLE = new Problem("portlet.not.available"); /* $NON-NLS-1$ */
    public static final Problem PORTLET_NOT_AUTHORIZED = new Problem("portlet.not.authorized"); /* $NON-NLS-1$ */
    public static final Problem PORTLET_TITLE_NOT_AVAILABLE = new Problem("portlet.title.not.available"); /* $NON-NLS-1$ */
    public static final Problem PORTLET_PLM_DISABLED = new Problem("portlet.plm.disabled"); /* $NON-NLS-1$ */
    public static final Problem CONTENT_NOT_AVAILABLE = new Problem("content.not.available"); /* $NON-NLS-1$ */
    /**
     * The cause string does not follow the constant's name, so look causes up by value rather than
     * deriving them from names.
     */
    public static final Problem INCOMPATIBLE_THEME_ASSIGNED = new Problem("theme.not.compatible"); /* $NON-NLS-1$ */
    // ====================================================================================
    // Members
    // ====================================================================================
    private String iCause;

    // ====================================================================================
    // Constructor
    // ====================================================================================
    /**
     * Creates a new problem object.
     * <print>
     * Use the static objects of this class instead of calling this constructor directly.
     * </print>
     *
     * @param cause A string unique for each possible cause to use. The static objects
     * of this class all have their
     * "cause" String property set to a good default.
     */
    public Problem(String cause)
    {
        // The cause is stored as given. Null and duplicate causes are accepted.
        iCause = cause;
    }

    // ====================================================================================
    // Methods
    // ====================================================================================
    /**
     * Retrieve the cause of the problem
     * @return The cause String as provided in the constructor.
     */
    public String getCause()
    {
        return iCause;
    }
}
