/*
 * Resolves portal users for the admin portlets. One method maps a member DN to a display name by
 * looking up the PumaHome service through JNDI; the other builds a MemberIdentifier from the
 * current user's DN. Both methods are static and log their failures instead of throwing. They
 * return null in those cases, so callers must check the result. The logger is created once at
 * class load, from the Class object that loadClass resolves and caches in a static field.
 */
package com.ibm.wps.portlets.admin.application.util;

import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.queryservice.LocaleSelectionStrategyException;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.util.DataBackendException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * User Helper class
 */
public class MemberHelper {
    /**
     * Holds the Class object the logger initializer resolves through loadClass; it has no
     * initializer, so the value stored during that initializer stays in place.
     */
    static  Class memberHelperClass;

    /**
     * Runs during class initialization, so if loadClass fails the NoClassDefFoundError aborts
     * loading of the whole class.
     */
    private static Logger logger =
         LogManager.getLogManager().getLogger(memberHelperClass == null ? (memberHelperClass = loadClass("com.ibm.wps.portlets.admin.application.util.MemberHelper")) : memberHelperClass);

            /**
                * Get the member display name for a specified member DN(distinguish name)
                * @param memberDN WAS DN or user DN
                * @param request PortletRequest
                * @return member display name
                */
    public static String getDisplayName(String memberDN, PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "getDisplayName", "memberDN:" + memberDN);

        // Stays null unless the user is found and getPrincipalDisplayName returns normally, since
        // that call is the only assignment.
        String displayName = null;

        // if the specified member DN does not correspond to a member, then null is returned.
        if (memberDN == null) {
            if (logger.isLogging(111))
                logger.text(111, "getDisplayName", "memberDN is null");
            // A null DN returns null at once, without creating a naming context.
            return displayName;
        } else {
            InitialContext ic = null;
            // Each checked exception caught below is only traced and swallowed, so any lookup
            // failure, missing user or model error yields null rather than an exception.
            try {
                ic = new InitialContext();
                // The JNDI name must resolve to a PumaHome; if it is not bound, the
                // NamingException is caught below.
                PumaHome pumaHome = (PumaHome) ic.lookup("portal:service/usermanagement/Puma");
                User _userAccessor = pumaHome.getLocator().findUserByIdentifier(memberDN);
                if (_userAccessor != null) {
                    // The display name is computed from the user's ObjectID, not from the DN
                    // passed in.
                    displayName = AdminPortletUtils.getPrincipalDisplayName(_userAccessor.getObjectID(), request);
                } else {
                    if (logger.isLogging(111))
                        logger.text(111, "getDisplayName", "Can't find this user");
                }
            } catch (NamingException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "NamingException", e);
            } catch (PumaSystemException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "PumaSystemException", e);
            } catch (PumaMissingAccessRightsException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "PumaMissingAccessRightsException", e);
            } catch (PumaModelException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "PumaModelException", e);
            } catch (MemberNotFoundException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "MemberNotFoundException", e);
            } catch (InvalidMemberIdException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "InvalidMemberIdException", e);
            } catch (SchemaViolationException e) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "SchemaViolationException", e);
            } catch (DataBackendException dbEx) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "DataBackendException", dbEx);
            } catch (QueryProviderException qpEx) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "QueryProviderException", qpEx);
            } catch (LocaleSelectionStrategyException lsex) {
                if (logger.isLogging(111))
                    logger.text(111, "getDisplayName", "LocaleSelectionStrategyException", lsex);
            } finally {
                // Closing in finally releases the context on every path, including the caught
                // failures; a failure to close is traced only and does not change the result.
                if (ic != null) {
                    try {
                        ic.close();
                    } catch (NamingException e) {
                        if (logger.isLogging(111))
                            logger.text(111, "getDisplayName", "NamingException", e);
                    }
                }
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, "getDisplayName", displayName);

        return displayName;
    }

    /**
    * Get the current member identifier
    * @return MemberIdentifier
    */
    public static MemberIdentifier getCurrentUserMemberIdentifier() {
        if (logger.isLogging(111)) {
            logger.entry(111, "getCurrentUserMemberIdentifier");
        }

        // Remains null if reading the DN or building the identifier throws.
        MemberIdentifier mi = null;
        try {
            String dn = AuthenticationHelper.getCurrentUserDN();
            // The DN from AuthenticationHelper is passed with a null second argument to the
            // MemberIdentifier factory.
            mi = MemberIdentifier.Factory.getInstance(dn, null);

        } catch (Exception ex) {
            // This trace is called without an isLogging check, unlike the other traces in the
            // class, and any Exception, checked or runtime, ends here with null returned.
            logger.text(100, "getCurrentUserMemberIdentifier", "caught exception", ex);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "getCurrentUserMemberIdentifier", mi);
        }
        return mi;

    }

    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError carrying it as
     * cause, so static field initializers can call this without a try block.
     */
    static  Class loadClass( String className )  {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw (NoClassDefFoundError)( new NoClassDefFoundError() ).initCause( e );
        }
    }
}
