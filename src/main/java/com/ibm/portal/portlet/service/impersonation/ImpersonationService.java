package com.ibm.portal.portlet.service.impersonation;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.um.User;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Defines impersonation services available to portlet developers.
 * <p/>
 * This interface defines mechanisms to impersonate other users
 * and for them to return to the original user.
 */
public interface ImpersonationService extends PortletService {

	 
    /**
     * The JNDI Name of the Impersonation service <code>portletservice/com.ibm.portal.portletservice.impersonation.ImpersonationService</code>
     */
    public static final String JNDI_NAME =
        "portletservice/com.ibm.portal.portletservice.impersonation.ImpersonationService";
    
    /**
     * Impersonate the specified user.
     * @param req Portlet request object
     * @param res Portlet response object
     * @param userId User Id to act on behalf of.
     * @throws ImpersonationException Unable to impersonate the specified user.
     */
    public void doImpersonate(PortletRequest req, PortletResponse res, String userId)
        throws ImpersonationException;
    
    /**
     * Impersonate the specified user.
     * @param req Portlet request object
     * @param res Portlet response object
     * @param user User to act on behalf of.
     * @throws ImpersonationException Unable to impersonate the specified user.
     */
    public void doImpersonate(PortletRequest req, PortletResponse res, User user)
        throws ImpersonationException;
    
    /**
     * Restore the original user after impersonating.
     * @param req Servlet request object
     * @param res Servlet response object
     * @throws ImpersonationException Unable to restore the original user.
     */
    public void loginOriginalUser(HttpServletRequest req, HttpServletResponse res)
        throws ImpersonationException;
    
}
