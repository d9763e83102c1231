package com.ibm.portal.events;

import java.util.EventListener;

/**
 * Receive event notifications, when an impersonation process has been completed or has failed.
 */
public interface ImpersonationEventListener extends EventListener
{
    /**
     * <code>COPYRIGHT</code> defines a copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Report about a login-as process that has begun.
     * 
     * @param userName
     *            The user name for which an impersonation should be performed.
     */
    public void startImpersonation(String userName);

    /**
     * Report about a login-as process that has successfully ended.
     * 
     * @param originalUser
     *            The impersonating user.
     * @param impersonatedUser
     *            The user being impersonated.
     */
    public void endImpersonation(String originalUser, String impersonatedUser);

    /**
     * Report about refusing a login-as process for security reasons.
     * 
     * @param userName
     *            The username the impersonator tried to impersonate.
     */
    public void tryImpersonationNoPermission(String userName);
}
