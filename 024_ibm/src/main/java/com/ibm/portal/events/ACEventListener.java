package com.ibm.portal.events;

/**
 * <p>
 * This event listener can be implemented to get notified about changes in the access control model.
 * <p>
 * To get notified of specific changes only, the corresponding listener of this listener type can be implemented. The
 * following events can be listened for:
 * </p>
 * <ul>
 * <li>Creations and deletions of resources, see {@link ACResourceEventListener}.</li>
 * <li>Changes of (non inheritable) owners, see {@link ACOwnerEventListener}.</li>
 * <li>Changes to role mappings, i.e. users or groups assigned to a role, see {@link ACRoleMappingEventListener}.</li>
 * <li>Changes to inherit/no-inherit block setting, see {@link ACRoleBlockEventListener}.</li>
 * <li>Application Role to Principal changes, see {@link ACPrincipalsToApplicationRoleEventListener}.</li>
 * <li>Application Role to Role changes, see {@link ACRolesToApplicationRoleEventListener}.</li>
 * <li>Application Role creations and deletions, see {@link ACApplicationRoleEventListener}.</li>
 * <li>Inter-Application Role mapping changes, see {@link ACApplicationRoleToApplicationRoleEventListener}.</li>
 * <li>Domain application role data loads, see {@link ACDomainAdminDataEventListener}.</li>
 * </ul>
 */
public interface ACEventListener extends ACOwnerEventListener, ACRoleBlockEventListener, ACRoleMappingEventListener,
        ACResourceEventListener, ACApplicationRoleEventListener, ACPrincipalsToApplicationRoleEventListener,
        ACRolesToApplicationRoleEventListener, ACApplicationRoleToApplicationRoleEventListener, ACDomainAdminDataEventListener {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
