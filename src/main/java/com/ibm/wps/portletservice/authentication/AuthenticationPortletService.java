package com.ibm.wps.portletservice.authentication;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * AuthenticationPortletService
 */

public interface AuthenticationPortletService extends PortletService
{
    /** 
     * Performs a user login into the portal for the portlet request and portlet response.
     *
     * @param userId User ID
     * @param password User's password
     * @param keepSession An indicator whether session should be kept.
     * @param request Portlet request
     * @param response Portlet response
     * @throws javax.security.auth.login.LoginException if any login error such as username/pwd incorrect or other unexpected login error.
     * @throws com.ibm.websphere.security.WSSecurityException if authentication fails unexpectedly.
     * @throws com.ibm.wps.portletservice.authentication.exceptions.PasswordInvalidException if password is not valid.
     * @throws com.ibm.wps.portletservice.authentication.exceptions.UserIDInvalidException if userid is not valid.
     * @throws com.ibm.wps.portletservice.authentication.exceptions.SessionTimeOutException if session has timed out.
     * @throws com.ibm.wps.portletservice.authentication.exceptions.AuthenticationFailedException if authentication fails.
     * @throws com.ibm.wps.portletservice.authentication.exceptions.AuthenticationException if authentication exception occurs.
     * @throws com.ibm.wps.portletservice.authentication.exceptions.LoginException if login exception occurs.
     */
    public void doLogin(String userId,
                        String password,
                        boolean keepSession,
                        PortletRequest request,
                        PortletResponse response)
            throws javax.security.auth.login.LoginException,
                   com.ibm.websphere.security.WSSecurityException,
                   com.ibm.wps.portletservice.authentication.exceptions.PasswordInvalidException,
                   com.ibm.wps.portletservice.authentication.exceptions.UserIDInvalidException,
                   com.ibm.wps.portletservice.authentication.exceptions.SessionTimeOutException,
                   com.ibm.wps.portletservice.authentication.exceptions.AuthenticationFailedException,
                   com.ibm.wps.portletservice.authentication.exceptions.AuthenticationException,
                   com.ibm.wps.portletservice.authentication.exceptions.LoginException;
}
