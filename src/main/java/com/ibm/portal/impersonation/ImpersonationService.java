package com.ibm.portal.impersonation;

import com.ibm.portal.impersonation.exceptions.ImpersonationException;
import com.ibm.portal.um.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Provide a way to implement an user to user login.
 */
public interface ImpersonationService
{

    /**
     * Callers look the service up by this exact JNDI name. The two doImpersonate overloads differ
     * only in how the target is given, as a user ID string or as a User object. Both require the
     * target to be defined as a login-as-user.
     */
    static final String JNDI_NAME = "portal:service/impersonation/ImpersonationService";

    /**
     * Start an impersonation process on a certain user. The user must have been defined as login-as-user.
     * 
     * @param request
     *            The request of the current session
     * @param response
     *            The response of the current session
     * @param userName
     *            The user identity of the user to be impersonated
     * @throws ImpersonationException
     *             If the impersonation fails or cannot be started.
     */
    void doImpersonate(HttpServletRequest request, HttpServletResponse response, String userName)
            throws ImpersonationException;

    /**
     * Start an impersonation process on a certain user. The user must have been defined as login-as-user.
     * 
     * @param request
     *            The request of the current session
     * @param response
     *            The response of the current session
     * @param userObject
     *            The {@link User} of the user to be impersonated
     * @throws ImpersonationException
     *             If the impersonation fails or cannot be started.
     */
    void doImpersonate(HttpServletRequest request, HttpServletResponse response, User userObject)
            throws ImpersonationException;

    /**
     * Log in the original user that was active before the impersonation.
     * 
     * @param request
     *            The request of the current session
     * @param response
     *            The response of the current session
     * @throws ImpersonationException
     *             If something went wrong!
     */
    void loginOriginalUser(HttpServletRequest request, HttpServletResponse response) throws ImpersonationException;

    /**
     * Verify the current impersonation state of the session. See {@link #getOriginalUser()}.
     * 
     * @return true: The current subject is impersonated or false: No impersonation is
     *         active at the moment for the session.
     */
    boolean isUserImpersonated() throws ImpersonationException;

    /**
     * Return the user who started the impersonation.
     * 
     * @return null: No original user is available, else: The original user from the context.
     */
    User getOriginalUser() throws ImpersonationException;

}
