package com.ibm.portal.community;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.community.exception.CommunityException;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds the value objects passed to CommunityController. The createLocalizedDomainRoleObject
 * overloads differ in whether a domain object ID and a portal role map (portal role ID to role
 * names) are supplied. Only retrieveProtectedResourceOID declares a checked exception.
 */
public interface CommunityObjectFactory
{
	/**
	 * Creates and returns a new localized object with the provided data.
	 * 
	 * @param titleMap
	 * @param descriptionMap
	 * @return a localized object
	 */
	public Localized createLocalizedObject(Map<Locale, String> titleMap, Map<Locale, String> descriptionMap);

	/**
	 * Creates a localized domain role object from the provided data.
	 */
	public LocalizedDomainRole createLocalizedDomainRoleObject(String domainRoleName, Localized l10Data, boolean isManagerRole);

	/**
	 * Creates a localized domain role object from the provided data.
	 */
	public LocalizedDomainRole createLocalizedDomainRoleObject(String domainRoleName, Localized l10Data, Map<ObjectID, Set<String>> portalRoles, boolean isManagerRole);

	/**
	 * Creates a localized community role object from the provided data.
	 */
	public LocalizedCommunityRole createLocalizedCommunityRoleObject(String commRoleName, Localized l10Data);
	
	/**
	 * Creates a single domain role.
	 */
	public LocalizedDomainRole createLocalizedDomainRoleObject(String domainRoleName, ObjectID domainObjectOID, Localized l10Data, Map<ObjectID, Set<String>> portalRoles, boolean isManagerRole);
	
	/**
	 * Creates a single domain role.
	 */
	public LocalizedDomainRole createLocalizedDomainRoleObject(String domainRoleName, ObjectID domainObjectOID, Localized l10Data, boolean isManagerRole);
	
	/**
	 * Returns the object ID of the resource with the given name
	 * @param resourceName Name of the resource.
	 * @return OID
	 * @throws CommunityException For all other system exceptions
	 */
	public ObjectID retrieveProtectedResourceOID(String resourceName) throws CommunityException;
	
	
}
