/*
 * Static helpers for portal integration. They find the legacy portlet request and its
 * configuration behind a servlet request, read an LTPA token through the credential vault, report
 * whether server security is on, build ObjectIDs for JCR content and fetch the current PUMA user.
 * getServletConfig and getPortletContext need the given request to be a PortletRequest itself; its
 * wrappers are then peeled back to the core PortletRequestImpl. The PumaHome is looked up through
 * JNDI on first use and kept in a static field for later calls.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper;
import com.ibm.websphere.personalization.PortletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.sso.LTPATokenCredential;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

public class WpsUtil
{
    private final static Logger log = LogFactory.getLog(WpsUtil.class);
    /**
     * Filled by the first getCurrentUser call and reused afterwards; null until then.
     */
    private static PumaHome PUMA_HOME;

    /**
     * Only static helpers live here, so no instances can be created.
     */
    private WpsUtil()
    {
    }

    /**
     * gets the PortletContext from the PortletRequest.
     * 
     * @return PortletContext
     */
    public static PortletContext getPortletContext(PortletRequest pRequest)
    {
        // The servlet context of the portlet config is cast to PortletContext; any failure from
        // getServletConfig propagates to the caller.
        return (PortletContext) getServletConfig(pRequest).getServletContext();
    }

    /**
     * gets the ServletConfig from the request.
     * 
     * @param request
     *            the request from which to get the servlet config
     * @return ServletConfig the portlet configuration object for this
     *         preprocessor
     */
    public static ServletConfig getServletConfig(ServletRequest request)
    {
        ServletConfig config = null;

        // Throws IllegalArgumentException when the request is not itself a PortletRequest.
        PortletRequest pRequest = getWpsPortletRequest(request);
        if (pRequest != null)
        {
            // Unwrapping is needed because only the core PortletRequestImpl exposes
            // getPortletConfig.
            pRequest = getBasePortletRequest(request);
            if (pRequest instanceof PortletRequestImpl)
            {
                // Get the portlet configuration object from the request
                config = ((PortletRequestImpl) pRequest).getPortletConfig();
            }
            else
            {
                // Reached when unwrapping ends on a portlet request that is not a
                // PortletRequestImpl, or on a non-portlet request (null).
                throw new UnsupportedOperationException(
                        "ServletConfig is not available, internal request not PortletRequestImpl");
            }
        }
        else
        {
            throw new UnsupportedOperationException(
                    "Request is not a portlet request, unable to get ServletConfig");
        }
        return config;
    }

    /**
     * returns PortletRequest interface residing in the ServletRequest
     * 
     * @return PortletRequest
     */
    public static PortletRequest getWpsPortletRequest(final ServletRequest request)
            throws IllegalArgumentException
    {
        String methodName = "getWpsPortletRequest";
        if (log.isEntryExitEnabled()) log.entering(WpsUtil.class.getName(), methodName, request);
        PortletRequest pRequest = null;

        ServletRequest tempRequest = request;
        // Only the object itself is checked; a plain ServletRequestWrapper around a portlet
        // request is rejected, since no unwrapping happens here.
        if (tempRequest instanceof PortletRequest)
            pRequest = (PortletRequest) tempRequest;

        if (pRequest == null)
        {
            if (tempRequest != null)
            {
                // The message names the actual class to show what kind of request was passed in.
                throw new IllegalArgumentException(
                        "No available ServletRequest.  ServletRequest is of class "
                                + tempRequest.getClass().getName());
            }
            throw new IllegalArgumentException(
                    "No available ServletRequest.  ServletRequest is null");
        }
        if (log.isEntryExitEnabled()) log.exiting(WpsUtil.class.getName(), methodName, request);
        return pRequest;
    }

    /**
     * Validates that the request is a portlet request, then peels off its wrappers so callers get
     * the innermost portlet request.
     */
    public static PortletRequest getBasePortletRequest(ServletRequest request)
    {
        // always get the latest portlet request
        PortletRequest baseRequest = getWpsPortletRequest(request);
        // now unwrap the request to get to the original object
        baseRequest = getUnwrappedWpsPortletRequest(baseRequest);
        return baseRequest;
    }

    /**
     * returns portlet request that is inside wrapper(s)
     * 
     * @return PortletRequest
     */
    public static PortletRequest getUnwrappedWpsPortletRequest(ServletRequest request)
    {
        PortletRequest corePortletRequest = null;
        ServletRequest wrapperedRequest = request;

        // The loop moves inward while the object is both a wrapper and a PortletRequest, and stops
        // at PortletRequestImpl. For example, WrapperA wrapping WrapperB wrapping a
        // PortletRequestImpl yields the PortletRequestImpl. If WrapperA wraps a request that is
        // not a PortletRequest, the loop steps onto it and ends.
        while ((wrapperedRequest instanceof ServletRequestWrapper)
                && (wrapperedRequest instanceof PortletRequest))
        {
            if (wrapperedRequest instanceof PortletRequestImpl) // done unwrapping?
                break;
            else
                wrapperedRequest = ((ServletRequestWrapper) wrapperedRequest).getRequest();
        }

        // Null when unwrapping ended on a request that is not a PortletRequest.
        if (wrapperedRequest instanceof PortletRequest)
        {
            corePortletRequest = (PortletRequest) wrapperedRequest;
        }
        return corePortletRequest;
    }

    /**
     * returns the LTPA token associated with the remote user in the request.
     * Currently only available from
     * LegacyPortletRequestObjectWrapper/PortletRequests
     * 
     * @param requestInterface
     * @return String
     */
    public static String getLtpaToken(PznPortletRequestObjectInterface requestInterface)
    {
        String methodName = "getLtpaToken";
        if (log.isEntryExitEnabled()) log.entering(WpsUtil.class.getName(), methodName, new Object[] {requestInterface});
        String ltpaToken = null;
        try
        {
            try
            {
                // Only the legacy wrapper can yield a token, through its portlet context's
                // credential vault; every other request type returns null.
                if (requestInterface instanceof LegacyPortletRequestObjectWrapper)
                {
                    // Get the portletRequest object
                    PortletRequest request = ((LegacyPortletRequestObjectWrapper) requestInterface)
                            .getPortletRequest();
                    // Get the portlet context
                    PortletContext context = WpsUtil.getPortletContext(request);
                    // Retrieve the credential vault service from the portlet
                    // context
                    CredentialVaultService service = (CredentialVaultService) context
                            .getService(CredentialVaultService.class);
                    // Find users subject using the request
                    Subject subject = service.getUserSubject(request);
                    // No subject for the user means no token, and null is returned.
                    if (subject != null)
                    {
                        if (log.isDebugEnabled()) log.debug(methodName, "found subject");
                        // take the first LTPATokenCredential of the subject
                        Object temp[] = subject
                                .getPrivateCredentials(LTPATokenCredential.class)
                                .toArray();
                        // The first LTPATokenCredential in the subject's private-credential set,
                        // in iteration order, supplies the token string.
                        if (temp != null && temp.length > 0)
                        {
                            LTPATokenCredential ltpatokencred = (LTPATokenCredential) temp[0];
                            if (ltpatokencred != null)
                            {
                                ltpaToken = ltpatokencred.getTokenString();
                            }
                        }
                    }
                }
                else if (requestInterface instanceof PortletRequestObjectWrapper)
                {
                    // only available from legacy portlet requests
                }
            }
            catch (PortletServiceException e)
            {
                // Service lookup and runtime failures are logged only at debug level, and the
                // method returns null instead of failing the caller.
                log.debug(methodName, "unable to find credential vault service", e);
            }
            catch (RuntimeException e)
            {
                log.debug(methodName, "unable to find LTPA token", e);
            }
        }
        catch (NoClassDefFoundError e)
        {
            // Catching NoClassDefFoundError lets environments without the portal's credential
            // classes get null instead of an error.
            log.debug(methodName, "unable to locate a class necessary to get the LTPA token", e);

        }
        // The exit trace shows a mask instead of the token itself, so the token never reaches the
        // log.
        if (log.isEntryExitEnabled()) log.exiting(WpsUtil.class.getName(), methodName, ltpaToken == null ? null : "********");
        return ltpaToken;
    }

    /**
     * returns if server security is enabled.
     * 
     * @return boolean
     */
    public static boolean isUserAuthenticated()
    {
        // This reports whether server security is enabled, not whether the current request's user
        // has logged in.
        return WSSecurityHelper.isServerSecurityEnabled();
    }

    /**
     * Builds an ObjectID in the JCR domain from the given UUID, with the resource type looked up
     * by name; an AuthorizationDataException from that lookup propagates.
     */
    public static ObjectID convertJcrUuidToObjectID(String uuid) throws AuthorizationDataException
    {
        DatabaseDomain sDomain = DatabaseDomain.DOMAIN_JCR;

        // create proper ObjectID from parsed object
        ObjectID oid = IdentificationMgr.getIdentification().createObjectID(
                ACManager.getAccessControl().getResourceTypeFromName("ICM_CONTENT"), sDomain, uuid);
        return (oid);
    }

    public static User getCurrentUser() throws NamingException, PortletServiceUnavailableException,
            PumaException
    {
        // The JNDI lookup of the PUMA portlet service runs only until PUMA_HOME is set; later
        // calls reuse the cached home.
        if (PUMA_HOME == null)
        {
            Context ctx = new InitialContext();
            PortletServiceHome serviceHome = (PortletServiceHome) ctx
                    .lookup("portletservice/com.ibm.portal.um.portletservice.PumaHome");
            PUMA_HOME = (PumaHome) serviceHome.getPortletService(PumaHome.class);
        }
        // A profile is fetched on each call, so the user returned is resolved for the caller's
        // current context, not cached.
        PumaProfile profile = PUMA_HOME.getProfile();
        return profile.getCurrentUser();
    }

}
