package com.ibm.portal.community;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

import java.util.Map;
import java.util.Set;

/**
 * Interface for special {@link DomainRole} instances that do provide access to
 * Localized data.
 */
public interface LocalizedDomainRole extends DomainRole
{
    /**
     * Method returns all localized data information for a role.
     * @return A localized data container for role.
     */
    public Localized getLocalizedRoleData();

	/**
	 * Method to return a Map with all related portal roles.
	 * The key represents the ObjectID of the portal role, the value
	 * holds the portal role names.
	 * @return a Map with all related portal roles.
	 */
    public Map<ObjectID, Set<String>> getContainedPortalRoles();
}
