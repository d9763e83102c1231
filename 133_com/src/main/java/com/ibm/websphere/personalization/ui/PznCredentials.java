package com.ibm.websphere.personalization.ui;

import com.ibm.icm.jcr.AbstractCredentials;
import com.ibm.portal.puma.User;
import com.ibm.portal.um.PumaHome;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import javax.naming.InitialContext;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * An implementation of Credentials for the PZN context.
 * 
 */
public class PznCredentials extends AbstractCredentials {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The log instance for this class.
     */
    private static final Logger log = LogFactory.getLog(PznCredentials.class);
    private static final String DN_ATTR = "wp.pzn.user.dn";

    private static final String CLASS_NAME = PznCredentials.class.getName();

    /**
     * The PUMA lookup runs once, at class initialisation. A failure is rethrown as
     * IllegalStateException, so class loading fails and the class cannot be used afterwards.
     */
    private static final PumaHome pumaHome = getPumaHome();

    private static PumaHome getPumaHome() {
        try {
            return (PumaHome) new InitialContext().lookup("portal:service/usermanagement/Puma");
        } catch (Throwable e) {
            throw new IllegalStateException(String.format("Error getting pumaHome Exception[%s]", e.getMessage()), e);
        }
    }

    /**
     * Creates an instance of PznCredentials, based on the result of a PortletRequest
     * 
     * @param request
     *        the request
     * @return
     *         the newly created PznCredentials
     */
    public static PznCredentials createPznCredentials(PortletRequest request) {
        String methodName = "createPznCredentials";
        if (log.isEntryExitEnabled()) {
            log.entering(CLASS_NAME, methodName, request);
        }
        // The DN is cached as a request attribute, so repeated calls within the same request skip
        // the PUMA lookup.
        String userDn = (String) request.getAttribute(DN_ATTR);
        PznCredentials credentials = null;
        if (userDn == null) {
            User user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
            if (user != null) {
                try {
                    // A lookup failure is logged, not thrown. userDn stays null and the method
                    // returns null.
                    userDn = pumaHome.getProfile().getIdentifier(user);
                } catch (Exception e) {
                    log.error(PznCredentials.class.getName(), methodName, e.getMessage(), e);
                }
                // Only a non-null DN is cached, so a later call in the same request retries the
                // lookup.
                if (userDn != null) {
                    request.setAttribute(DN_ATTR, userDn);
                }
            }
        }

        if (userDn != null) {
            // The credentials carry the DN only, with no password.
            credentials = new PznCredentials(userDn, null);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(CLASS_NAME, methodName, credentials);
        }
        // Returns null when neither the attribute nor the request user yields a DN.
        return credentials;
    }

    /**
     * Create a new Credentials for a specified DN or username and password.
     * 
     * @param id
     *        the userid or DN
     * @param password
     *        the password
     */
    public PznCredentials(String id,
                          char[] password) {
        super(id, password);
    }
}
