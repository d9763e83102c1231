package com.ibm.websphere.personalization.ui.documents;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Iterator;

import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;

public class WpsUtil
{
    private static final Logger log = LogFactory.getLog(WpsUtil.class);

    private WpsUtil()
    {
    }

    /**
     * Determine if the user has Permission to view the ObjectId that 
     * was passed into this view.
     * 
     * @param oid objectid to the instance being viewed
     * @param page objectid representing the page that holds the instance
     * @param promptType prompt type such as View / Manage
     * @param userDN user distinguished name
     * @return true if the user has permission otherwise false
     */
    public static boolean canUserViewPortlet(final ObjectID oid,
        final ObjectID page, final ObjectID promptType,
        final String userDN)
    {
        if( log.isEntryExitEnabled() )
            log.entering(WpsUtil.class.getName(), "canUserViewPortlet",
                new Object[] { oid, page, promptType, userDN });

        boolean hasPermission = true;

        if( userDN != null )
        {
            try
            {
                ACPrincipal principal = ACManager.getAccessControl()
                    .createPrincipal(userDN, ObjectTypeConstants.USER.getType());
                PermissionCollection toCheck = ACManager.getAccessControl()
                    .getPortletEntityPermissionFactory().getViewPortletInstancePermissions(oid, page, promptType);
                hasPermission = ACManager.getAccessControl().hasPermission(principal, toCheck);
            }
            catch( AuthorizationDataException ade )
            {
                // TODO: determine whether this is an appropriate place to just log and continue
                // or we should be throwing an exception
                log.debug("canUserViewPortlet", "cannot check permission", ade);
                hasPermission = false;
            }
        }

        if( log.isEntryExitEnabled() )
            log.exiting(WpsUtil.class.getName(), "canUserViewPortlet", new Boolean(hasPermission));

        return hasPermission;
    }

    public static ObjectID convertToObjectID(final String sSerializedOid)
    {
        if( log.isEntryExitEnabled() )
            log.entering(WpsUtil.class.getName(), "convertToObjectID", new Object[] { sSerializedOid });

        ObjectID oid = null;

        try
        {
            oid = IdentificationMgr.getIdentification().deserialize(sSerializedOid);
        } 
        catch( SerializationException se )
        {
            se.printStackTrace();
        }

        if( log.isEntryExitEnabled() )
            log.exiting(WpsUtil.class.getName(), "convertToObjectID", oid);

        return oid;
    }

    public static String convertToString(final ObjectID oid)
    {
        if( log.isEntryExitEnabled() )
            log.entering(WpsUtil.class.getName(), "convertToObjectID", new Object[] { oid });

        String sOid = null;

        try
        {
            sOid = IdentificationMgr.getIdentification().serialize(oid);
        } 
        catch( SerializationException se )
        {
            se.printStackTrace();
        }

        if( log.isEntryExitEnabled() )
            log.exiting(WpsUtil.class.getName(), "convertToObjectID", sOid);

        return sOid;
    }

    /**
     * Return the unique security name of the calling user.
     * 
     * @return the unique security name, or null if it cannot be determined
     */
    public static String getAuthenticatedUserDistinguishedName()
    {
        if( log.isEntryExitEnabled() )
            log.entering(WpsUtil.class.getName(), "getAuthenticatedUserDistinguishedName");

        String sDN = null;

        try
        {
            final Subject subject = WSSubject.getCallerSubject();

            if( log.isDebugEnabled() )
                log.debug("getAuthenticatedUserDistinguishedName", "subject", subject);

            if( subject != null )
            {
                Iterator iter = subject.getPublicCredentials(WSCredential.class).iterator();
                if( iter.hasNext() )
                    sDN = ((WSCredential)iter.next()).getUniqueSecurityName();
            }
        }
        catch( WSSecurityException wse )
        {
            log.debug("getAuthenticatedUserDistinguishedName", "unable to determine the authenticated user", wse);
        }
        catch( CredentialExpiredException e )
        {
            log.debug("getAuthenticatedUserDistinguishedName", "credentials have expired", e);
        }

        if( log.isEntryExitEnabled() )
            log.exiting(WpsUtil.class.getName(), "getAuthenticatedUserDistinguishedName", sDN);

        return sDN;
    }

    /**
     * Returns true if server security is enabled.
     * 
     * @return boolean true if server security is enabled
     */
    public static boolean isUserAuthenticated()
    {
        return WSSecurityHelper.isServerSecurityEnabled();
    }
}
