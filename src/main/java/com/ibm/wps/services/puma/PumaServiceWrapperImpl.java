package com.ibm.wps.services.puma;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.AttributeAlreadySetException;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.portal.puma.UpdateReadOnlyAttributeException;
import com.ibm.portal.puma.User;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.util.PumaSubjectHelper;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.um.exceptions.impl.AttributeNotDefinedExceptionImpl;
import com.ibm.wps.um.exceptions.impl.InvalidMemberIdentifierExceptionImpl;
import com.ibm.wps.um.exceptions.impl.MandatoryAttributeMissingExceptionImpl;
import com.ibm.wps.um.exceptions.impl.MemberAlreadyExistsExceptionImpl;
import com.ibm.wps.um.exceptions.impl.MemberNotFoundExceptionImpl;
import com.ibm.wps.um.exceptions.impl.MissingAccessRightsExceptionImpl;
import com.ibm.wps.um.exceptions.impl.ModifyReadOnlyAttributeExceptionImpl;
import com.ibm.wps.um.exceptions.impl.PumaAttributeExceptionImpl;
import com.ibm.wps.um.exceptions.impl.PumaSystemExceptionImpl;
import com.ibm.wps.um.exceptions.impl.SchemaViolationExceptionImpl;
import com.ibm.wps.um.exceptions.impl.SizeLimitExceedExceptionImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Wrapper class for UM API implementation.
 * Implements the PUMA controller, locator and profile interfaces on top of the Puma
 * service, checking the access rights of the user of the request it was created for.
 */
public class PumaServiceWrapperImpl implements PumaController, PumaLocator, PumaProfile
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Log object for this class. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PumaServiceWrapperImpl.class);

    /** The current user. */
    private User                iCurrentUser = null;

    /** True until the user of a request-less wrapper is read from the subject the thread runs as. */
    private boolean             iUserFromSubject = false;

    /**
     * The current user; a wrapper made without a request (the request-less forms of the puma
     * home) reads it from the subject the thread runs as on first need.
     */
    private User currentUser()
    {
        if (iUserFromSubject) {
            iUserFromSubject = false;
            try {
                iCurrentUser = (User) PumaSubjectHelper.getUserForSubject(WSSubject.getRunAsSubject());
            } catch (WSSecurityException ex) {
                cLogger.text(110, "currentUser", "no subject", ex);
            }
        }
        return iCurrentUser;
    }

    /**
     * Checks whether the current user has the given permissions.
     * If the user doesn't have them this method throws the appropriate exception;
     * it completes quietly if the user does have them.
     */
    private void checkACPermission(AccessControl ac, PermissionCollection pc) throws PumaSystemException, PumaMissingAccessRightsException,
                                                                                     com.ibm.portal.um.exceptions.MemberNotFoundException
    {
        // Trace calls are guarded so that the string concatenation of the arguments runs only when
        // tracing is enabled.
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "checkACPermission ac=" + ac + " pc=" + pc);
        }
        try {
            // Permission is asked for the current user taken from the request when this wrapper
            // was built, not for the principal being changed. A false answer becomes a
            // missing-access-rights exception carrying that user's ID and the requested
            // permissions. The method returns normally only when the permission is granted.
            if (!ac.hasPermission(ac.createPrincipal(currentUser()), pc)) {
                throw new MissingAccessRightsExceptionImpl(new WpsException(Messages.MISSING_ACCESS_RIGHTS_2,
                                                                            new Object[] {currentUser().getId(), pc }));
            }
        } catch (PrincipalNotFoundException ex) { // Map to new exception msgs
            // A current user that access control cannot resolve is reported as member-not-found,
            // not as a missing right.
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (AuthorizationDataException ex) {
            // Failures reading the access-control data are reported as system errors.
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "checkACPermission");
        }

    }

    /**
     * Adds a set of attributes to the supplied principal.
     *
     * Values of multi-valued attributes are appended to the existing values;
     * single-valued attributes are replaced.
     *
     * @param aPrincipal The principal to which the attributes should be added.
     * @param aValueMap A Map of the attributes to set on the principal; the key to the Map is a String containing
     *           the UM attribute name; the objects contained within the Map should conform to the UM model for
     *           the named attribute.
     *
     * @throws PumaAttributeException if one of the set of attributes does not exist in the system
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException
     *         if the currently logged on user does not have permission to use this API
     */
    public void addAttributes(Principal aPrincipal, Map aValueMap) throws PumaAttributeException, PumaSystemException, PumaModelException,
                                                                          PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "addAttributes " + aPrincipal + " Map " + aValueMap);
        }
        // Anything that is not a com.ibm.portal.um.User is handled as a group, both for the
        // permission check and for the attribute definitions used below. A null principal is not
        // an instance of User, so it takes the group path and fails at getObjectID.
        boolean isUser = aPrincipal instanceof com.ibm.portal.um.User;

        // The permission check runs before any attribute is looked at. A caller without edit
        // rights on the target therefore changes nothing.
        if (isUser) {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserPermissionFactory().getEditUserPermissions(aPrincipal.getObjectID()));
        } else {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserGroupPermissionFactory().getEditUserGroupPermissions(aPrincipal.getObjectID()));
        }

        try {
            AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
            boolean isMultiValued = false;
            // Keys are checked and applied one at a time. If a later key is undefined or
            // read-only, the changes already made for earlier keys stay on the principal object
            // and Puma.sync is not reached. An empty map applies nothing and only calls Puma.sync.
            for (Iterator it = aValueMap.keySet().iterator(); it.hasNext();) {
                String key = (String)it.next();
                // The flag is declared outside the loop, so it has to be cleared for every key.
                // Otherwise one multi-valued key would make every later single-valued key append
                // to a list instead of replacing its value.
                isMultiValued = false;
                if (isUser) {
                    if (!helper.existsForUser(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isUserAttributeReadOnly(key)) {
                        throw new ModifyReadOnlyAttributeExceptionImpl(new UpdateReadOnlyAttributeException(Messages.RUNTIME_ERROR_OCCURRED_1,
                                                                                                            new Object[] {key},
                                                                                                            (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isUserAttributeMultiValued(key)) {
                        isMultiValued = true;
                    }
                } else {
                    if (!helper.existsForGroup(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isGroupAttributeReadOnly(key)) {
                        throw new ModifyReadOnlyAttributeExceptionImpl(new UpdateReadOnlyAttributeException(Messages.RUNTIME_ERROR_OCCURRED_1,
                                                                                                            new Object[] {key},
                                                                                                            (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isGroupAttributeMultiValued(key)) {
                        isMultiValued = true;
                    }
                }
                if (isMultiValued) {
                    // Multi-valued attributes are extended, not replaced. The existing values are
                    // read, the new ones are appended, and the whole list is written back with
                    // setFromList. A principal with no value yet gives null here, and that starts
                    // an empty list.
                    List tmp = ((com.ibm.wps.puma.Principal)aPrincipal).getAsList(key);
                    if (tmp == null) {
                        tmp = new ArrayList();
                    }
                    Object obj = aValueMap.get(key);
                    // A List value adds all its elements; any other value is added as one element.
                    // Example: existing [a, b] plus "c" gives [a, b, c], and existing [a, b] plus
                    // [c, d] gives [a, b, c, d]. No duplicate check is made, so adding "a" to [a,
                    // b] gives [a, b, a].
                    if (obj instanceof List) {
                        tmp.addAll((List)obj);
                    } else {
                        tmp.add(obj);
                    }
                    ((com.ibm.wps.puma.Principal)aPrincipal).setFromList(key, tmp);
                } else {
                    ((com.ibm.wps.puma.Principal)aPrincipal).put(key, aValueMap.get(key));
                }
            }
            // The values set in the loop are handed on by this single call after every key has
            // passed its checks.
            Puma.sync((com.ibm.wps.puma.Principal)aPrincipal);
        } catch (AttributeNotDefinedException ex) {
              throw new AttributeNotDefinedExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (AttributeAlreadySetException ex) {
            // Only addAttributes maps AttributeAlreadySetException, and it becomes the general
            // attribute exception.
            throw new PumaAttributeExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "addAttributes");
        }

    }

    /**
     * Adds a set of members to a group.
     *
     * @param aGroup the group target
     * @param aPrincipals a List of principals to add to the target group
     * @throws PumaSystemException
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException
     */
    public void addToGroup(Group aGroup, List aPrincipals) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "addToGroup " + aGroup + " Map " + aPrincipals);
        }
        // Only the membership permission on the target group is checked. The principals in the
        // list are passed to Puma as given.
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserGroupPermissionFactory().getChangeUserGroupMembershipPermissions(aGroup.getObjectID()));
        try {
            Puma.addToGroup((com.ibm.wps.puma.Group)aGroup, aPrincipals);
        } catch (AttributeNotDefinedException ex) {
            // In membership changes, an undefined attribute is reported as a system error, not as
            // an attribute exception.
            throw new PumaSystemExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            // A schema violation during a membership change is likewise reported as a system
            // error.
            throw new PumaSystemExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "addToGroup");
        }
    }

    /**
     * Creates a new Group in the system; supplying the necessary information.
     *
     * @param aName the value of the default search attribute of the new group
     * @param parentDN the DN of the parent entry, or null
     * @param aInitialAttributes the initial attributes of the new group
     * @return the created group
     * @throws PumaAttributeException if one of the set of attributes does not exist in the system, or a mandatory attribute is missing
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public Group createGroup(String aName, String parentDN, Map aInitialAttributes) throws PumaAttributeException, PumaSystemException,
                                                                                           PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "createGroup name=" + aName + " parent=" + parentDN + " attr=" + aInitialAttributes);
        }
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserGroupPermissionFactory().getCreateUserGroupPermissions());
        // The group exists only in memory until Puma.add stores it. If any step before that fails,
        // nothing is added.
        com.ibm.wps.puma.Group g = new com.ibm.wps.puma.Group();
        // Without a parent DN, the parent identifier is left unset on the new member.
        if (parentDN != null) {
            g.getMember().setParentMemberIdentifier(MemberIdentifierFactory.getInstance(parentDN, null));
        }

        try {
            // The name becomes the value of the group manager's default search attribute. The
            // initial attributes are applied after it, so a map entry for that same attribute is
            // applied last.
            g.add(Puma.groupManagerInstance().getDefaultSearchAttribute(), aName);

            // aInitialAttributes must not be null; pass an empty map when there are no extra
            // attributes. The keys are not checked against AttributeDefinitionHelper here, so
            // undefined or missing mandatory attributes surface only from Puma.add.
            for (Iterator it = aInitialAttributes.keySet().iterator(); it.hasNext();) {
                String key = (String)it.next();
                g.put(key, aInitialAttributes.get(key));
            }

            Puma.add(g);
        } catch (MemberAlreadyExistsException mae) {
            throw new MemberAlreadyExistsExceptionImpl(mae);
        } catch (MissingMandatoryAttributeException mma) {
            throw new MandatoryAttributeMissingExceptionImpl(mma);
        } catch (AttributeNotDefinedException ex) {
            throw new AttributeNotDefinedExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "createGroup");
        }
        // The returned group is the same object that was passed to Puma.add.
        return g;
    }

    /**
     * Creates a new User in the system; supplying the necessary information.
     *
     * @param aName the value of the default search attribute of the new user
     * @param parentDN the DN of the parent entry, or null
     * @param aInitialAttributes the initial attributes of the new user
     * @return the created user
     * @throws PumaAttributeException if one of the set of attributes does not exist in the system, or a mandatory attribute is missing
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public com.ibm.portal.um.User createUser(String aName, String parentDN, Map aInitialAttributes) throws PumaAttributeException, PumaSystemException,
                                                                                         PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "createUser name=" + aName + " parent=" + parentDN + " attr=" + aInitialAttributes);
        }
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserPermissionFactory().getCreateUserPermissions());
        com.ibm.wps.puma.User u = new com.ibm.wps.puma.User();

        // For users, the name is set before the parent identifier and outside the try block, while
        // createGroup sets it inside the try.
        u.setAttribute(Puma.userManagerInstance().getDefaultSearchAttribute(), aName);
        if (parentDN != null) {
            u.getMember().setParentMemberIdentifier(MemberIdentifierFactory.getInstance(parentDN, null));
        }

        try {
            // aInitialAttributes must not be null. As in createGroup, the keys are not validated
            // here, and Puma.add reports undefined or missing mandatory attributes.
            for (Iterator it = aInitialAttributes.keySet().iterator(); it.hasNext();) {
                String key = (String)it.next();
                u.put(key, aInitialAttributes.get(key));
            }

            Puma.add(u);
        } catch (MemberAlreadyExistsException mae) {
            throw new MemberAlreadyExistsExceptionImpl(mae);
        } catch (MissingMandatoryAttributeException mma) {
            throw new MandatoryAttributeMissingExceptionImpl(mma);
        } catch (AttributeNotDefinedException ex) {
              throw new AttributeNotDefinedExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "createUser");
        }
        // The returned user is the same object that was passed to Puma.add.
        return u;
    }

    /**
     * Removes the given set of attributes from the supplied principal.
     *
     * @param aPrincipal the principal from which the attributes are removed
     * @param aAttributeNames the names of the attributes to remove
     * @throws PumaAttributeException if one of the set of attributes does not exist in the system
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public void removeAttributes(Principal aPrincipal, List aAttributeNames) throws PumaAttributeException, PumaSystemException, PumaModelException,
                                                                                    PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "removeAttribute p1=" + aPrincipal + " p2=" + aAttributeNames);
        }
        boolean isUser = aPrincipal instanceof com.ibm.portal.um.User;
        if (isUser) {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserPermissionFactory().getEditUserPermissions(aPrincipal.getObjectID()));
        } else {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserGroupPermissionFactory().getEditUserGroupPermissions(aPrincipal.getObjectID()));
        }

        try {
            // Each name is checked for existence and read-only state just before it is removed. A
            // failing name stops the loop after earlier names have already been removed from the
            // object and before Puma.sync runs. An empty list removes nothing and only syncs.
            for (Iterator it = aAttributeNames.iterator(); it.hasNext();) {
                AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
                String key = (String)it.next();
                if (isUser) {
                    if (!helper.existsForUser(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isUserAttributeReadOnly(key)) {
                        throw new ModifyReadOnlyAttributeExceptionImpl(new UpdateReadOnlyAttributeException(Messages.RUNTIME_ERROR_OCCURRED_1,
                                                                                                            new Object[] {key},
                                                                                                            (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                } else {
                    if (!helper.existsForGroup(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isGroupAttributeReadOnly(key)) {
                        throw new ModifyReadOnlyAttributeExceptionImpl(new UpdateReadOnlyAttributeException(Messages.RUNTIME_ERROR_OCCURRED_1,
                                                                                                            new Object[] {key},
                                                                                                            (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                }
                ((com.ibm.wps.puma.Principal)aPrincipal).remove(key);
            }
            // The removals made in the loop are handed on by this single call.
            Puma.sync((com.ibm.wps.puma.Principal)aPrincipal);
        } catch (AttributeNotDefinedException ex) {
            throw new AttributeNotDefinedExceptionImpl(ex);
         } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "removeAttributes");
        }

    }

    /**
     * Removes a set of members from a group.
     *
     * @param aGroup the group target
     * @param aPrincipals a List of principals to remove from the target group
     * @throws PumaSystemException
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException
     */
    public void removeFromGroup(Group aGroup, List aPrincipals) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "removeFromGroup name=" + aGroup + " list=" + aPrincipals);
        }
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserGroupPermissionFactory().getChangeUserGroupMembershipPermissions(aGroup.getObjectID()));
        try {
            Puma.removeFromGroup((com.ibm.wps.puma.Group)aGroup, aPrincipals);
        } catch (AttributeNotDefinedException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "removeFromGroup");
        }
    }

    /**
     * Sets the given set of attributes on the supplied principal.
     *
     * @param aPrincipal the principal on which the attributes are set
     * @param aValueMap the attribute values keyed by attribute name
     * @throws PumaAttributeException if one of the set of attributes does not exist in the system
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public void setAttributes(Principal aPrincipal, Map aValueMap) throws PumaAttributeException, PumaSystemException, PumaModelException,
                                                                          PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "setAttributes aPrincipal=" + aPrincipal + " map=" + aValueMap);
        }
        boolean isUser = aPrincipal instanceof com.ibm.portal.um.User;
        if (isUser) {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserPermissionFactory().getEditUserPermissions(aPrincipal.getObjectID()));
        } else {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserGroupPermissionFactory().getEditUserGroupPermissions(aPrincipal.getObjectID()));
        }

        try {
            AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();

            // Unlike addAttributes, this method replaces values. It never reads the existing
            // values of a multi-valued attribute first.
            for (Iterator it = aValueMap.keySet().iterator(); it.hasNext();) {
                String key = (String)it.next();
                if (isUser) {
                    // The attribute definition is dumped before the existence check, so an
                    // undefined key is traced as well. This happens only when tracing is enabled.
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "setAttributes", "attirbute=" + helper.dumpForUser(key));
                    }
                    if (!helper.existsForUser(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isUserAttributeReadOnly(key)) {
                        throw new ModifyReadOnlyAttributeExceptionImpl(new UpdateReadOnlyAttributeException(Messages.RUNTIME_ERROR_OCCURRED_1,
                                                                                                            new Object[] {key},
                                                                                                            (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    Object obj = aValueMap.get(key);
                    // Only a multi-valued attribute given a List goes through setFromList, which
                    // takes the list's elements as the new values. A single object for a
                    // multi-valued attribute, or any value for a single-valued one, is stored with
                    // put as it is. Example: [x, y] on a multi-valued key is passed to
                    // setFromList, while "x" on the same key is passed to put.
                    if (helper.isUserAttributeMultiValued(key) && obj instanceof List) {
                        if (cLogger.isLogging(112)) {
                            cLogger.text(112, "setAttributes", "multivalue+List");
                        }
                        ((com.ibm.wps.puma.Principal)aPrincipal).setFromList(key, (List)obj);
                    } else {
                        ((com.ibm.wps.puma.Principal)aPrincipal).put(key, obj);
                    }
                } else {
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "setAttributes", "attirbute=" + helper.dumpForGroup(key));
                    }
                    if (!helper.existsForGroup(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isGroupAttributeReadOnly(key)) {
                        throw new ModifyReadOnlyAttributeExceptionImpl(new UpdateReadOnlyAttributeException(Messages.RUNTIME_ERROR_OCCURRED_1,
                                                                                                            new Object[] {key},
                                                                                                            (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    Object obj = aValueMap.get(key);
                    // The group branch follows the same rule as users, with the group attribute
                    // definitions.
                    if (helper.isGroupAttributeMultiValued(key) && obj instanceof List) {
                        if (cLogger.isLogging(112)) {
                            cLogger.text(112, "setAttributes", "multivalue+List");
                        }
                        ((com.ibm.wps.puma.Principal)aPrincipal).setFromList(key, (List)obj);
                    } else {
                        ((com.ibm.wps.puma.Principal)aPrincipal).put(key, obj);
                    }
                }
            }
            // The values set in the loop are handed on by this single call. A key that fails its
            // check earlier prevents this call while leaving earlier keys set on the object.
            Puma.sync((com.ibm.wps.puma.Principal)aPrincipal);
        } catch (AttributeNotDefinedException ex) {
            throw new AttributeNotDefinedExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "setAttributes");
        }
    }

    /**
     * Finds a Group by an unique identifier in the system.
     *
     * @param aIdentifier the unique identifier of the group
     * @return the group found
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public Group findGroupByIdentifier(String aIdentifier) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findGroupByIdentifier id=" + aIdentifier);
        }
        Group result = null;
        try {
            // No access check runs in this lookup. The result is whatever Puma.findGroupById
            // returns.
            result = Puma.findGroupById(aIdentifier);
        }
        catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findGroupByIdentifier", result);
        }
        return result;
    }

    /**
     * Finds a List of Groups from the system based on an attribute name
     * value combination.
     *
     * NOTE: the user should determine how many members were returned
     * by looking at the size of the List. A size limit exception is thrown
     * if too many members were returned from the back-end based on the request; the parameters should
     * be adjusted to return less members.
     *
     * @param aAttribute the attribute name
     * @param aValue the attribute value
     * @return the groups found
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaAttributeException if the search criteria are invalid
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public List findGroupsByAttribute(String aAttribute, String aValue) throws PumaSystemException, PumaAttributeException,
                                                                                PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findGroupByAttribute attr=" + aAttribute + " value=" + aValue);
        }
        List result = null;
        try {
            // An invalid search is reported as an attribute exception, and too many results as a
            // size-limit exception. Member-not-found, invalid ID and schema violations from the
            // search all become system errors.
            result = Puma.findGroupByAttribute(aAttribute, aValue);
        } catch (InvalidSearchCriteriaException ex) {
            throw new PumaAttributeExceptionImpl(ex);
        } catch (SizeLimitExceededException ex) {
            throw new SizeLimitExceedExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findGroupByAttribute", result);
        }
        return result;
    }

    /**
     * Finds a list of groups from the system based on the default attribute
     * name value combination.
     *
     * NOTE: the user should determine how many members were returned
     * by looking at the size of the List. A size limit exception is thrown
     * if too many members were returned from the back-end based on the request; the parameters should
     * be adjusted to return less members.
     *
     * @param aValue the value of the default attribute
     * @return the groups found
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaAttributeException if the search criteria are invalid
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public List findGroupsByDefaultAttribute(String aValue) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findGroupByDefaultAttribute value=" + aValue);
        }
        List result = null;
        try {
            // This uses the single-argument search on the default attribute. The exceptions are
            // mapped exactly as in findGroupsByAttribute.
            result = Puma.findGroupByAttribute(aValue);
        } catch (InvalidSearchCriteriaException ex) {
            throw new PumaAttributeExceptionImpl(ex);
          } catch (SizeLimitExceededException ex) {
            throw new SizeLimitExceedExceptionImpl(ex);
          } catch (DataBackendException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (MemberNotFoundException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (InvalidMemberIdException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (SchemaViolationException ex) {
              throw new PumaSystemExceptionImpl(ex);
          }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findGroupByDefaultAttribute", result);
        }
        return result;
    }

    /**
     * Finds a list of groups to which the given principal belongs.
     *
     * @param aPrincipal the principal that the returned list of Group belongs to
     * @param aNested false=direct membership,
     * true=direct and indirect group membership
     *
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public List findGroupsByPrincipal(Principal aPrincipal, boolean aNested) throws PumaSystemException, PumaModelException,
                                                                                    PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findGroupByPrincipal principal=" + aPrincipal + " nested?=" + aNested);
        }
        // Users need view rights on the user, and everything else needs view rights on the group.
        boolean isUser = aPrincipal instanceof com.ibm.portal.um.User;
        if (isUser) {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserPermissionFactory().getViewUserPermissions(aPrincipal.getObjectID()));
        } else {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserGroupPermissionFactory().getViewUserGroupPermissions(aPrincipal.getObjectID()));
        }
        List result = null;
        try {
            // A principal that is not a com.ibm.portal.um.User is cast to com.ibm.wps.puma.Group.
            // Any other Principal type fails here with a ClassCastException.
            if (isUser) {
                // When aNested is true, groups reached through other groups are included. When it
                // is false, only direct memberships are returned.
                if (aNested) {
                    result = Puma.findNestedGroupByUser((com.ibm.wps.puma.User)aPrincipal);
                } else {
                    result = Puma.findGroupByUser((com.ibm.wps.puma.User)aPrincipal);
                }
            } else {
                if (aNested) {
                    result = Puma.findNestedGroupByGroup((com.ibm.wps.puma.Group)aPrincipal);
                } else {
                    result = Puma.findGroupByGroup((com.ibm.wps.puma.Group)aPrincipal);
                }
            }
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findGroupByPrincipal", result);
        }
        return result;
    }

    /**
     * Returns a list of Principals that are members of the supplied Group
     *
     * @param aGroup the group whose members are returned
     * @param aNested whether indirect members are included
     * @return the members of the group
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException
     */
    public List findMembersByGroup(Group aGroup, boolean aNested) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findMemberByGroup group=" + aGroup + " nested" + aNested);
        }
        // View rights on the group are enough to list its members. No check is made for the
        // individual members returned.
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserGroupPermissionFactory().getViewUserGroupPermissions(aGroup.getObjectID()));
        List result = null;
        try {
            if (aNested) {
                result = ((com.ibm.wps.puma.Group)aGroup).getNestedMembers();
            } else {
                result = ((com.ibm.wps.puma.Group)aGroup).getMembers();
            }
            // Returning inside the try block means no exit trace is written for this method.
            return result;
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
    }

    /**
     * Finds a user by a unique identifier in the system.
     *
     * @param aIdentifier the unique identifier of the user
     * @return the user found
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public com.ibm.portal.um.User findUserByIdentifier(String aIdentifier) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findUserByIdentifier id=" + aIdentifier);
        }
        com.ibm.portal.um.User result = null;
        try {
            // No access check runs in this lookup. The result is whatever Puma.findUserById
            // returns.
            result = Puma.findUserById(aIdentifier);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findUserByIdentifier", result);
        }
        return result;
    }

    /**
     * Finds a List of users from the system based on an attribute name
     * value combination.
     *
     * NOTE: the user should determine how many members were returned
     * by looking at the size of the List. A size limit exception is thrown
     * if too many members were returned from the back-end based on the request; the parameters should
     * be adjusted to return less members.
     *
     * @param aAttribute the attribute name
     * @param aValue the attribute value
     * @return the users found
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaAttributeException if the search criteria are invalid
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public List findUsersByAttribute(String aAttribute, String aValue) throws PumaSystemException, PumaAttributeException,
                                                                              PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findUserByAttribute att=" + aAttribute + " value=" + aValue);
        }
        List result = null;
        try {
            // The exceptions are mapped as in findGroupsByAttribute: invalid criteria becomes an
            // attribute exception, size limit becomes its own type, and the rest become system
            // errors.
            result = Puma.findUserByAttribute(aAttribute, aValue);
          } catch (InvalidSearchCriteriaException ex) {
              throw new PumaAttributeExceptionImpl(ex);
          } catch (SizeLimitExceededException ex) {
              throw new SizeLimitExceedExceptionImpl(ex);
          } catch (DataBackendException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (MemberNotFoundException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (InvalidMemberIdException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (SchemaViolationException ex) {
              throw new PumaSystemExceptionImpl(ex);
          }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findUserByAttribute", result);
        }
        return result;
    }

    /**
     * Finds a List of users from the system based on the default UM attribute
     * value combination.
     *
     * NOTE: the user should determine how many members were returned
     * by looking at the size of the List. A size limit exception is thrown
     * if too many members were returned from the back-end based on the request; the parameters should
     * be adjusted to return less members.
     *
     * @param aValue the value of the default attribute
     * @return the users found
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaAttributeException if the search criteria are invalid
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public List findUsersByDefaultAttribute(String aValue) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "findUserByDefaultAttribute value = " + aValue);
        }
        List result = null;
        try {
            // This uses the single-argument search on the default user attribute, with the same
            // exception mapping.
            result = Puma.findUserByAttribute(aValue);
          } catch (InvalidSearchCriteriaException ex) {
            throw new PumaAttributeExceptionImpl(ex);
          } catch (SizeLimitExceededException ex) {
            throw new SizeLimitExceedExceptionImpl(ex);
          } catch (DataBackendException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (MemberNotFoundException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (InvalidMemberIdException ex) {
              throw new PumaSystemExceptionImpl(ex);
          } catch (SchemaViolationException ex) {
              throw new PumaSystemExceptionImpl(ex);
          }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "findUserByDefaultAttribute", result);
        }
        return result;
    }

    /**
     * Returns a set of named attributes from the given principal.
     * Attributes without a value are left out of the returned Map.
     *
     * @param aPrincipal the principal whose attributes are read
     * @param aAttributeNames the names of the attributes to read
     * @return the attribute values keyed by attribute name
     * @throws PumaAttributeException if one of the set of attributes does not exist in the system
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public Map getAttributes(Principal aPrincipal, List aAttributeNames) throws PumaAttributeException, PumaSystemException, PumaModelException,
                                                                                PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getAttributes p1=" + aPrincipal + " p2=" + aAttributeNames);
        }
        boolean isUser = false;
        isUser = aPrincipal instanceof com.ibm.portal.um.User;
        if (isUser) {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserPermissionFactory().getViewUserPermissions(aPrincipal.getObjectID()));
        } else {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserGroupPermissionFactory().getViewUserGroupPermissions(aPrincipal.getObjectID()));
        }
        // The map is sized to the number of requested names. It ends up with fewer entries when
        // values are missing or names repeat; a repeated name gives one entry.
        Map result = new HashMap(aAttributeNames.size());

        try {
            AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
            for (Iterator it = aAttributeNames.iterator(); it.hasNext();) {
                String key = (String)it.next();
                Object obj = null;
                if (isUser) {
                    // No read-only check is made, because reading a read-only attribute is
                    // allowed. The first undefined name aborts the call, and no partial map is
                    // returned.
                    if (!helper.existsForUser(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    // Multi-valued attributes come back as a List, and single-valued ones as the
                    // stored object.
                    if (helper.isUserAttributeMultiValued(key)) {
                        obj = ((com.ibm.wps.puma.Principal)aPrincipal).getAsList(key);
                    } else {
                        obj = ((com.ibm.wps.puma.Principal)aPrincipal).get(key);
                    }
                } else {
                    if (!helper.existsForGroup(key)) {
                        throw new AttributeNotDefinedExceptionImpl(new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1,
                                                                                                    new Object[] {key},
                                                                                                    (com.ibm.wps.puma.Principal)aPrincipal));
                    }
                    if (helper.isGroupAttributeMultiValued(key)) {
                        obj = ((com.ibm.wps.puma.Principal)aPrincipal).getAsList(key);
                    } else {
                        obj = ((com.ibm.wps.puma.Principal)aPrincipal).get(key);
                    }
                }
                // Attributes without a value are left out. Callers must treat a missing key as "no
                // value" rather than expect a null entry. An empty name list gives an empty map.
                if (obj != null) {
                    result.put(key, obj);
                }
            }
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (InvalidMemberIdException ex) {
            throw new InvalidMemberIdentifierExceptionImpl(ex);
        } catch (SchemaViolationException ex) {
            throw new SchemaViolationExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getAttributes", result);
        }
        return result;
    }

    /**
     * Returns a representation of the currently logged on User.
     *
     * @return the user of the request this wrapper was created for, or null if there is none
     */
    public com.ibm.portal.um.User getCurrentUser() throws PumaException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getCurrentUser");
            cLogger.exit(112, "getCurrentUser");
        }
        // This is null when the request this wrapper was built from carried no user.
        return (com.ibm.portal.um.User) currentUser();
    }

    /**
     * @return the attribute that a user is found by by default (the login's user id)
     */
    public String getUserDefaultSearchAttributeName()
    {
        return Puma.userManagerInstance().getDefaultSearchAttribute();
    }

    /**
     * Returns a List of all the defined attributes types within the UM system.
     *
     * @return the names of the defined user attributes
     * @throws PumaSystemException
     * @throws PumaMissingAccessRightsException
     */
    public List getDefinedUserAttributeNames() throws PumaSystemException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getDefinedUserAttributes");
        }
        // No access check runs here. When tracing is enabled, the helper is asked for the list
        // twice, once for the trace and once for the result.
        AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getDefinedUserAttributes", helper.getUserAttributes());
        }
        return helper.getUserAttributes();
    }

    /**
     * Returns the definitions (AttributeDefinition) of all the user attributes of the UM system.
     */
    public List getDefinedUserAttributeDefinitions() throws PumaSystemException, PumaMissingAccessRightsException
    {
        return com.ibm.wps.puma.util.AttributeDefinitionHelper.getInstance().getUserAttributeDefinitions();
    }

    /**
     * Returns the definitions (AttributeDefinition) of all the group attributes of the UM system.
     */
    public List getDefinedGroupAttributeDefinitions() throws PumaSystemException, PumaMissingAccessRightsException
    {
        return com.ibm.wps.puma.util.AttributeDefinitionHelper.getInstance().getGroupAttributeDefinitions();
    }

    /**
     * Returns a List of all the defined attributes within the UM system that are mandatory.
     *
     * @return the names of the mandatory user attributes
     * @throws PumaSystemException
     * @throws PumaMissingAccessRightsException
     */
    public List getMandatoryUserAttributeNames() throws PumaSystemException, PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getMandatoryUserAttributeNames");
        }
        // No access check runs here. When tracing is enabled, the required attributes are fetched
        // twice.
        AttributeDefinitionHelper helper = AttributeDefinitionHelper.getInstance();
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getMandatoryUserAttributes", helper.getRequiredUserAttibutes());
        }

        return helper.getRequiredUserAttibutes();
    }

    /**
     * Deletes the given group from the system.
     *
     * @param aGroup the group to delete
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public void deleteGroup(Group aGroup) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException,
           PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "deleteGroup aGroup=" + aGroup);
        }
        // The delete permission is checked on the group's object ID before Puma.delete is called.
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserGroupPermissionFactory().getDeleteUserGroupPermissions(aGroup.getObjectID()));
        try {
            // The group must be a com.ibm.wps.puma.Group, or the cast fails with a
            // ClassCastException.
            Puma.delete((com.ibm.wps.puma.Group)aGroup);
        }catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "deletGroup");
        }

    }

    /**
     * Deletes the given user from the system.
     *
     * @param aUser the user to delete
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public void deleteUser(com.ibm.portal.um.User aUser) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException,
           PumaMissingAccessRightsException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "deleteUser aUser=" + aUser);
        }
        // The delete permission is checked on the user's object ID before Puma.delete is called.
        checkACPermission(ACManager.getAccessControl(),
                          ACManager.getAccessControl().getUserPermissionFactory().getDeleteUserPermissions());
        try {
            // The user must be a com.ibm.wps.puma.User, or the cast fails with a
            // ClassCastException.
            Puma.delete((com.ibm.wps.puma.User)aUser);
        } catch (MemberNotFoundException ex) {
            throw new MemberNotFoundExceptionImpl(ex);
        } catch (ConcurrentModificationException ex) {
            throw new PumaSystemExceptionImpl(ex);
        } catch (DataBackendException ex) {
            throw new PumaSystemExceptionImpl(ex);
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "deleteUser");
        }
    }

    /**
     * Creates the wrapper for the user the current thread runs as (no request).
     */
    public PumaServiceWrapperImpl()
    {
        iUserFromSubject = true;
    }

    /**
     * Creates the wrapper for the user of a legacy portlet request.
     * @param aRequest the legacy portlet request
     */
    public PumaServiceWrapperImpl(PortletRequest aRequest)
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "ctor.legacy.PortletRequest");
        }
        // A null request is rejected before any lookup, so every wrapper starts from a real
        // request.
        if (aRequest == null) {
            throw new NullPointerException("javax.portlet.PortletRequest was null");
        }

        // get the user for this request if one exists
        Object obj = aRequest.getUser();
        // A request without a user leaves iCurrentUser null. A user object of any other type than
        // com.ibm.portal.puma.User fails the cast with a ClassCastException.
        if (obj != null) {
            iCurrentUser = (User)obj;
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "ctor.legacy.PortletRequest", iCurrentUser);
        }
    }

    /**
     * Creates the wrapper for the user of a servlet request.
     * @param aRequest the servlet request
     */
    public PumaServiceWrapperImpl(ServletRequest aRequest)
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "ctor.ServletRequest");
        }
        // A null servlet request is rejected with a NullPointerException.
        if (aRequest == null) {
            throw new NullPointerException("javax.portlet.PortletRequest was null");
        }

        // get the user for this request if one exists
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        // The user is read from the request attribute "com.ibm.portal.puma.request-user". A
        // missing attribute leaves iCurrentUser null, and a value of another type fails the cast.
        if (obj != null) {
            iCurrentUser = (User)obj;
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "ctor.ServletRequest", iCurrentUser);
        }
    }

    /**
     * Creates the wrapper for the user of a portlet request.
     * @param aRequest the portlet request
     */
    public PumaServiceWrapperImpl(javax.portlet.PortletRequest aRequest)
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "ctor.PortletRequest");
        }
        // A null portlet request is rejected with a NullPointerException.
        if (aRequest == null) {
            throw new NullPointerException("javax.portlet.PortletRequest was null");
        }

        // get the user for this request if one exists
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        // The user is read from the same request attribute as in the servlet constructor. A
        // missing attribute leaves iCurrentUser null.
        if (obj != null) {
            iCurrentUser = (User)obj;
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "ctor.PortletRequest", iCurrentUser);
        }
    }

    /**
     * Returns the unique identifier for the given Principal.
     *
     * @param aPrincipal The principal for which the unique ID is desired.
     * @return the unique identifier of the principal
     * @throws PumaSystemException if an unexpected system level error occurs
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException if the currently logged on user does not have permission to use this API
     */
    public String getIdentifier(Principal aPrincipal) throws PumaSystemException, PumaMissingAccessRightsException, PumaModelException
    {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getIdentifier " + aPrincipal);
        }

        // The null check has to come before the permission check, because the permission is built
        // from aPrincipal.getObjectID().
        if (aPrincipal == null) {
            throw new IllegalArgumentException("A Principal must be provided");
        }

        // Reading the identifier requires view rights on the user or on the group.
        if (aPrincipal instanceof com.ibm.portal.um.User) {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserPermissionFactory().getViewUserPermissions(aPrincipal.getObjectID()));
        } else {
            checkACPermission(ACManager.getAccessControl(),
                              ACManager.getAccessControl().getUserGroupPermissionFactory().getViewUserGroupPermissions(aPrincipal.getObjectID()));
        }
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getIdentifier", ((com.ibm.portal.puma.Principal)aPrincipal).getId());
        }
        // The principal must be a com.ibm.portal.puma.Principal, or the cast fails with a
        // ClassCastException.
        return ((com.ibm.portal.puma.Principal)aPrincipal).getId();
    }
}
