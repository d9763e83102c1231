/*
 * Builds a role's name from its action set and protected resource, and saves it on the role.
 * rebuildRoleName looks up both objects by the OIDs the role holds and joins their parts in one of
 * two orders. The middle part comes from getName, which uses the resource's unique name or,
 * without one, asks getTitle. getTitle tries the friendly name service first and then the query
 * service, and appends nothing if neither gives a title. Datastore and provider exceptions are all
 * rethrown as AuthorizationDataException with the cause kept, and provider failures are logged
 * first.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ActionSetDescriptorHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.friendlyname.FriendlyNameManager;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.queryservice.DisplayableObject;
import com.ibm.wps.services.queryservice.LocaleSelectionStrategyException;
import com.ibm.wps.services.queryservice.QueryHelper;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

/**
 * Aid resolving a title for resources.
 */
public class ResourceTitleManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The logger is created once, when the class loads.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(ResourceTitleManager.class);

    /**
     * Empty message-argument array, shared by every AuthorizationDataException thrown here.
     */
    private static Object[] EMTY = new Object[0];

    /*
    * Rebuild the name of the given role, either as resource-first or action-set-first form.
    */
    static void rebuildRoleName(RoleInstance role, boolean isReorderRoleNames) throws AuthorizationDataException {

        try {

            // Both lookups pass null as the second argument to getResourceHome and find by the
            // OIDs stored on the role.
            ActionSetDescriptor actionSet = ((ActionSetDescriptorHome) ResourceHomeFactory.
                    getResourceHome(ActionSetDescriptorHome.class,
                    null)).find(role.getActionSetOID());

            ProtectedResource protRes = ((ProtectedResourceHome) ResourceHomeFactory.
                    getResourceHome(ProtectedResourceHome.class, 
                    null)).find(role.getProtectedResourceOID());

            // Capacity 200 is only an initial size; the buffer grows if the name is longer.
            StringBuffer name = new StringBuffer(200);

            // With type T, middle name N, OID O and action set A, the reordered form gives
            // "T/N/O@A" and the other branch gives "A@T/N/O".
            if (isReorderRoleNames) {

                // resourceType/name/oid@actionSet

                name.append(protRes.getResourceType().toString()).append('/');
                // Appends either the unique name or a looked-up title; if no title is found, the
                // middle part is empty, as in "T//O@A".
                getName(protRes.getExternalOID(), name);
                name.append('/').append(protRes.getExternalOID().toString()).append('@').append(actionSet.getName());
            }
            else {

                // actionSet@resourceType/name/oid

                name.append(actionSet.getName()).append('@').append(protRes.getResourceType().toString()).append('/');
                getName(protRes.getExternalOID(), name);
                name.append('/').append(protRes.getExternalOID().toString());
            }

            if (name != null) {

                // The name is set and then stored, so the new name is only saved once store()
                // returns without an exception.
                role.setName(name.toString());

                role.store();
            }
        }
        catch (DataBackendException e) {

            // Any DataBackendException or ConcurrentModificationException raised in the try block
            // ends up as the same authorization message, with the original as cause.
            throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, EMTY, e);
        }
        catch (ConcurrentModificationException e) {

            throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, EMTY, e);
        }
    }

    /*
    * Append the unique name of the resource, or its title if it has no unique name.
    */
    private static void getName(ObjectID resource, StringBuffer name) throws AuthorizationDataException {

        // A unique name takes precedence, so providers are only asked for resources without one.
        if (resource.getUniqueName() != null) {

            name.append(resource.getUniqueName());
        }
        else {

            getTitle(resource, name);
        }
    }

    /*
    * Append the title of the resource from the friendly name service or the query service, if available.
    */
    private static void getTitle(ObjectID resource, StringBuffer name) throws AuthorizationDataException {

        try {

            // Each provider is tried only if it supports the resource's type. A supported provider
            // that returns a null title falls through to the next one.
            if (FriendlyNameManager.getFriendlyName().isSupported(resource.getResourceType())) {

                if (logger.isLogging(112)) {

                    logger.exit(112, "getTitle", "trying FN ...");
                }

                String title = FriendlyNameManager.getFriendlyName().getFriendlyName(null, resource);

                if (title != null) {

                    if (logger.isLogging(112)) {

                        logger.exit(112, "getTitle", new StringBuffer().append("appending FN: ").append(title).toString());
                    }
                    name.append(title);
                    // Returning here keeps the query service from appending a second title after a
                    // friendly name.
                    return;
                }
            }

            if (QueryHelper.isLocalizedObjectQuerySupported(resource.getResourceType())) {

                if (logger.isLogging(112)) {

                    logger.exit(112, "getTitle", "trying QS ...");
                }

                // The query runs as the XML access scripting user and uses the default locale, so
                // the title is not tied to the caller's locale.
                DisplayableObject obj = QueryHelper.getDisplayableObject(
                        ACManager.getAccessControl().getXmlAccessScriptingUser(null), resource, Localizer.getDefault());

                // A null object or a null title skips to the "no provider" trace, leaving the
                // buffer unchanged.
                if (obj != null) {

                    String title = obj.getTitle();
                    if (title != null) {

                        if (logger.isLogging(112)) {

                            logger.exit(112, "getTitle", new StringBuffer().append("appending QS: ").append(title).toString());
                        }
                        name.append(title);
                        return;
                    }
                }
            }

            // Reached only when neither provider appended a title; the caller's buffer is left as
            // it was.
            if (logger.isLogging(112)) {

                logger.exit(112, "getTitle", new StringBuffer().append("no provider available for resource type: ").append(
                        resource.getResourceType()).toString());
            }
        }
        catch (FriendlyNameProviderException e) {

            if (logger.isLogging(112)) {

                logger.message(112, "getTitle", GeneralMessages.EXCEPTION_0, e);
            }

            // Each of the three provider exceptions is logged if level 112 is enabled and then
            // wrapped as an internal error, so callers only see AuthorizationDataException.
            throw new AuthorizationDataException(AccessControlMessages.INTERNAL_ERROR_0, EMTY, e);
        }
        catch (LocaleSelectionStrategyException e) {

            if (logger.isLogging(112)) {

                logger.message(112, "getTitle", GeneralMessages.EXCEPTION_0, e);
            }

            throw new AuthorizationDataException(AccessControlMessages.INTERNAL_ERROR_0, EMTY, e);
        }
        catch (QueryProviderException e) {

            if (logger.isLogging(112)) {

                logger.message(112, "getTitle", GeneralMessages.EXCEPTION_0, e);
            }

            throw new AuthorizationDataException(AccessControlMessages.INTERNAL_ERROR_0, EMTY, e);
        }
    }
    
}
